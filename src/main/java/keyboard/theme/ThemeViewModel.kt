/*
 * Holds the keyboard color choices for a theme picker and saves the chosen color in
 * PreferenceStore. When the view model is created, it builds twelve KeyTheme entries in
 * viewModelScope. If color keyboards are enabled, it marks the saved entry as selected, then
 * publishes the list through colors. applyThemeColor publishes a new list with only the tapped
 * theme marked and sets the stored keyboard mode to color. The nested factory lets the view model
 * be built from an Application.
 */
package keyboard.theme

import android.app.Application
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.theme.KeyTheme
import com.fancyledkeyboard.photokeyboardaps.R
import preferences.PreferenceStore
import kotlinx.coroutines.launch

class ThemeViewModel(application: Application) : ViewModel() {

    private val prefs = PreferenceStore(application.applicationContext)

    private val mutableColors = MutableLiveData<List<KeyTheme>>()
    val colors: LiveData<List<KeyTheme>> = mutableColors

    init {
        viewModelScope.launch {
            val colors = listOf(
                KeyTheme(application.getString(R.string.white), R.color.white),
                KeyTheme(application.getString(R.string.black), R.color.black),
                KeyTheme(application.getString(R.string.blue), R.color.keyboardColor1),
                KeyTheme(application.getString(R.string.red), R.color.keyboardColor2),
                KeyTheme(application.getString(R.string.pink), R.color.keyboardColor3),
                KeyTheme(application.getString(R.string.purple), R.color.keyboardColor4),
                KeyTheme(application.getString(R.string.sky_blue), R.color.keyboardColor5),
                KeyTheme(application.getString(R.string.dark_green), R.color.keyboardColor6),
                KeyTheme(application.getString(R.string.light_green), R.color.keyboardColor7),
                KeyTheme(application.getString(R.string.parrot), R.color.keyboardColor8),
                KeyTheme(application.getString(R.string.yellow), R.color.keyboardColor9),
                KeyTheme(application.getString(R.string.orange), R.color.keyboardColor10)
            )

            // The saved color value is used as an index into this list
            if (prefs.getBoolean("enable_color_keyboard")) {
                val selectedPosition = prefs.getInt("color_keyboard")
                // The entry is changed in place before the list is published; for example, a saved
                // value of 2 marks the blue entry.
                colors[selectedPosition].selected = true
            }

            mutableColors.value = colors
        }
    }

    fun applyThemeColor(theme: KeyTheme, position: Int) {
        // Each entry is compared with == against theme, so equal entries become selected and all
        // others are cleared. If no list has been published yet, the result is an empty list.
        mutableColors.value = mutableColors.value?.map { it.copy(selected = it == theme) } ?: emptyList()

        prefs.run {
            putInt("color_keyboard", position)
            putInt("background_status", 3)

            // Turns off the background and photo modes so that only the color mode flag is true.
            putBoolean("enable_background_keyboard", false)
            putBoolean("enable_color_keyboard", true)
            putBoolean("enable_photo_keyboard", false)
        }
    }

    companion object {
        fun create(application: Application): AbstractSavedStateViewModelFactory {
            return ThemeViewModelFactory(application)
        }

        class ThemeViewModelFactory(private val application: Application) :
            AbstractSavedStateViewModelFactory() {

            /**
             * Every requested modelClass gets a ThemeViewModel; the key and the saved-state handle
             * are ignored.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T = ThemeViewModel(application) as T
        }
    }
}
