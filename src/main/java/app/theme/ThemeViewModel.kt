/*
 * Builds the list of keyboard themes, each a string-resource name paired with a preview drawable,
 * and tracks which one is chosen. On creation, a coroutine on the view model scope builds sixteen
 * entries, flags the one at the stored keyboard_key index and publishes the list through LiveData.
 * updateTheme republishes a copied list, stores the new position and then clears the stored
 * background, button, color, font and photo settings. Picking a theme therefore discards those
 * other customizations. Unlike sound selection, no enable flag gates the selection on load.
 */
package app.theme

import android.app.Application
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import preferences.PreferenceStore
import com.fancyledkeyboard.photokeyboardaps.R
import kotlinx.coroutines.launch

class ThemeViewModel(application: Application) : ViewModel() {

    // Preference store
    private val prefs = PreferenceStore(application.applicationContext)

    /**
     * Backing list written only by this class, through value, from the main-thread view model
     * scope.
     */
    private val themeItemsData = MutableLiveData<List<KeyTheme>>()
    val themeItems: LiveData<List<KeyTheme>> = themeItemsData

    init {
        viewModelScope.launch {
            val keyThemes = listOf(
                KeyTheme(application.getString(R.string.default_keyboard), R.drawable.default_keyboard),
                KeyTheme(application.getString(R.string.heart_water), R.drawable.theme_preview_heart_water),
                KeyTheme(application.getString(R.string.door_gradient), R.drawable.theme_preview_door_gradient),
                KeyTheme(application.getString(R.string.transparent_neon_light), R.drawable.theme_preview_transparent_square),
                KeyTheme(application.getString(R.string.girl_lying), R.drawable.theme_preview_girl_lying),
                KeyTheme(application.getString(R.string.happy_father), R.drawable.theme_preview_happy_father),
                KeyTheme(application.getString(R.string.couple), R.drawable.theme_preview_couple),
                KeyTheme(application.getString(R.string.alone), R.drawable.theme_preview_alone),
                KeyTheme(application.getString(R.string.slow_down), R.drawable.theme_preview_slow_down),
                KeyTheme(application.getString(R.string.neon_color_lights), R.drawable.theme_preview_color_neon_light),
                KeyTheme(application.getString(R.string.circle_blue), R.drawable.theme_preview_circle_blue),
                KeyTheme(application.getString(R.string.circle_green), R.drawable.theme_preview_circle_green),
                KeyTheme(application.getString(R.string.circle_pink), R.drawable.theme_preview_circle_pink),
                KeyTheme(application.getString(R.string.circle_border_gradient), R.drawable.theme_preview_circle_border_gradient),
                KeyTheme(application.getString(R.string.circle_red), R.drawable.theme_preview_circle_red),
                KeyTheme(application.getString(R.string.circle_orange), R.drawable.theme_preview_circle_orange)
            )

            // The stored int indexes the list directly, so 0 selects the default keyboard and 15
            // the orange circle.
            val key = prefs.getInt("keyboard_key")
            keyThemes[key].selected = true

            themeItemsData.value = keyThemes
        }
    }

    /**
     * Only the entry equal to theme stays selected; all others are copied with selected false.
     */
    fun updateTheme(theme: KeyTheme, position: Int) {
        // A null value before init publishes gives an empty list; each entry equal to theme is
        // copied as selected and the rest as unselected.
        val updated = themeItemsData.value?.map {
            it.copy(selected = it == theme)
        } ?: emptyList()

        themeItemsData.value = updated
        // Position should be the entry's index in this list, since init reads it back as one.
        prefs.putInt("keyboard_key", position)
        // Runs after the position is stored, so every theme change ends with the other
        // customizations reset.
        resetDefaults()
    }

    /**
     * Clear other customization
     */
    private fun resetDefaults() {
        // Index keys go back to 0 and every enable flag to false, switching off background, color,
        // button, key color, font and photo customization.
        prefs.apply {
            putInt("background_status", 0)
            putInt("button_key", 0)
            putInt("color_key", 0)
            putInt("font_key", 0)
            putBoolean("enable_background_keyboard", false)
            putBoolean("enable_color_keyboard", false)
            putBoolean("enable_button_key", false)
            putBoolean("enable_color_key", false)
            putBoolean("enable_font_key", false)
            putBoolean("enable_photo_keyboard", false)
        }
    }

    companion object ThemeFactory {
        fun create(application: Application): AbstractSavedStateViewModelFactory = object : AbstractSavedStateViewModelFactory() {
            // Ignores key, modelClass and handle and returns a new ThemeViewModel through an
            // unchecked cast.
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                @Suppress("UNCHECKED_CAST")
                return ThemeViewModel(application) as T
            }
        }
    }
}
