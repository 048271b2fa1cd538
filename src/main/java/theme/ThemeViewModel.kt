/*
 * Holds the twelve key color choices as KeyTheme entries and tracks which one is selected. init
 * builds the list and marks the stored choice. applyTheme replaces the list with copies whose
 * selected flag matches the chosen theme, then writes the choice back as a one-based index, the
 * form init reads.
 */
package theme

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
            val list = listOf(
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
            // the stored color index is one-based
            if (prefs.getBoolean("enable_color_key")) {
                // With color_key 3 this marks index 2, the blue entry. The stored value must lie
                // between 1 and 12 to index this list.
                list[prefs.getInt("color_key") - 1].selected = true
            }
            mutableColors.value = list
        }
    }

    fun applyTheme(theme: KeyTheme, index: Int) {
        // Copies form a new list, so observers receive a changed value. equals decides which entry
        // matches, and a null current value yields an empty list.
        mutableColors.value = mutableColors.value?.map {
            it.copy(selected = it == theme)
        } ?: listOf()

        prefs.putBoolean("enable_color_key", true)
        // Index 0 is stored as 1, which init turns back into list index 0.
        prefs.putInt("color_key", index + 1)
    }

    companion object Factory {

        fun create(application: Application): AbstractSavedStateViewModelFactory =
            AppViewModelFactory(application)

        private class AppViewModelFactory(private val application: Application) :
            AbstractSavedStateViewModelFactory() {
            // The key, handle and modelClass are ignored, and a new ThemeViewModel is returned
            // with an unchecked cast to T.
            override fun <T : ViewModel?> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T = ThemeViewModel(application) as T
        }
    }
}
