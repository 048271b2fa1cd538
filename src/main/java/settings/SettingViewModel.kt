/*
 * Builds the settings menu as a list of MenuItem entries and publishes it through LiveData. Six
 * fixed entries come first, then restore or clear entries are appended only when the matching
 * preference flags or values are set, so the list holds six to eleven items. The list is computed
 * once, from init, so it reflects the preferences as they were when the model was constructed. The
 * companion's create method supplies a factory that builds the model from an Application.
 */
package settings

import android.app.Application
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fancyledkeyboard.photokeyboardaps.R
import menu.MenuItem
import preferences.PreferenceStore
import kotlinx.coroutines.launch

class SettingViewModel(application: Application) : ViewModel() {

    private val prefs = PreferenceStore(application.applicationContext)

    private val mutableItems = MutableLiveData<ArrayList<MenuItem>>()
    /**
     * This is a read-only view of mutableItems, and it holds null until the coroutine in loadItems
     * has set the list.
     */
    val items: LiveData<ArrayList<MenuItem>> = mutableItems

    init { loadItems(application) }

    private fun loadItems(application: Application) {
        // viewModelScope runs on the main dispatcher, which the direct value assignment at the end
        // requires, and it cancels this work if the model is cleared first.
        viewModelScope.launch {
            val list = arrayListOf(
                MenuItem(
                    1,
                    application.getString(R.string.nput_method),
                    R.drawable.ic_layout_input,
                    R.drawable.ic_create_48dp
                ),
                MenuItem(
                    2,
                    application.getString(R.string.keyboard_color),
                    R.drawable.ic_layout_color,
                    R.drawable.icon_color
                ),
                MenuItem(
                    3,
                    application.getString(R.string.key_font),
                    R.drawable.ic_layout_font,
                    R.drawable.icon_font
                ),
                MenuItem(
                    4,
                    application.getString(R.string.key_button),
                    R.drawable.ic_layout_key_button,
                    R.drawable.icon_key_button
                ),
                MenuItem(
                    5,
                    application.getString(R.string.key_color),
                    R.drawable.ic_layout_key_color,
                    R.drawable.icon_color
                ),
                MenuItem(
                    6,
                    application.getString(R.string.sound),
                    R.drawable.ic_layout_key_sound,
                    R.drawable.icon_muic
                )
            )
            // Items 7, 8 and 9 each need exactly one of the three keyboard flags on. For example,
            // with both background and photo enabled, none of the three is added.
            if (prefs.getBoolean("enable_background_keyboard") &&
                !prefs.getBoolean("enable_color_keyboard") &&
                !prefs.getBoolean("enable_photo_keyboard")
            ) {
                list.add(
                    MenuItem(
                        7,
                        application.getString(R.string.restore_background_setting),
                        R.drawable.ic_layout_input,
                        R.drawable.ic_theme
                    )
                )
            }
            if (prefs.getBoolean("enable_photo_keyboard") &&
                !prefs.getBoolean("enable_background_keyboard") &&
                !prefs.getBoolean("enable_color_keyboard")
            ) {
                list.add(
                    MenuItem(
                        8,
                        application.getString(R.string.remove_keyboard_photo),
                        R.drawable.ic_layout_color,
                        R.drawable.ic_theme
                    )
                )
            }
            if (prefs.getBoolean("enable_color_keyboard") &&
                !prefs.getBoolean("enable_background_keyboard") &&
                !prefs.getBoolean("enable_photo_keyboard")
            ) {
                list.add(
                    MenuItem(
                        9,
                        application.getString(R.string.restore_color),
                        R.drawable.ic_layout_font,
                        R.drawable.ic_theme
                    )
                )
            }
            // Items 10, 11 and 12 each depend only on their own flag, so any of them can appear
            // together.
            if (prefs.getBoolean("enable_color_key")) {
                list.add(
                    MenuItem(
                        10,
                        application.getString(R.string.restore_key_color),
                        R.drawable.ic_layout_key_button,
                        R.drawable.ic_theme
                    )
                )
            }
            if (prefs.getBoolean("enable_font_key")) {
                list.add(
                    MenuItem(
                        11,
                        application.getString(R.string.restore_key_font),
                        R.drawable.ic_layout_key_color,
                        R.drawable.ic_theme
                    )
                )
            }
            if (prefs.getBoolean("enable_button_key")) {
                list.add(
                    MenuItem(
                        12,
                        application.getString(R.string.restore_key_button),
                        R.drawable.ic_layout_key_sound,
                        R.drawable.ic_theme
                    )
                )
            }
            // Only a positive stored value adds the clear-theme entry; zero or a negative value
            // leaves it out.
            if (prefs.getInt("keyboard_key") > 0) {
                list.add(
                    MenuItem(
                        13,
                        application.getString(R.string.clear_theme),
                        R.drawable.ic_layout_theme,
                        R.drawable.ic_theme
                    )
                )
            }
            // The list is published in one assignment, so observers see the whole list at once.
            mutableItems.value = list
        }
    }

    companion object ViewModelFactory {

        fun create(application: Application): AbstractSavedStateViewModelFactory =
            AppViewModelFactory(application)

        /**
         * The key and handle are ignored and modelClass is never checked. Every call returns a new
         * SettingViewModel cast unchecked to T, so this factory fits only requests for that class.
         */
        private class AppViewModelFactory(private val application: Application) :
            AbstractSavedStateViewModelFactory() {
            override fun <T : ViewModel?> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T = SettingViewModel(application) as T
        }
    }
}
