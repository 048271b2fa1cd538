/*
 * Builds a fixed list of keyboard key themes, marks the one stored in preferences as selected and
 * publishes the list through LiveData. selectTheme swaps the list for copies in which only the
 * chosen theme is selected, then writes its index and an enable flag to preferences. The init
 * block reads those same keys back the next time the view model is created. The companion factory
 * builds instances for a saved-state view model provider.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fancyledkeyboard.photokeyboardaps.R
import app.theme.KeyTheme
import preferences.PreferenceStore
import kotlinx.coroutines.launch

class ThemeViewModel(app: Application) : ViewModel() {

    /**
     * Shared by both sides of the round trip: the init block reads "enable_button_key" and
     * "button_key", and selectTheme writes them.
     */
    private val prefs = PreferenceStore(app.applicationContext)

    private val themesData = MutableLiveData<List<KeyTheme>>()
    val themes: LiveData<List<KeyTheme>> = themesData

    init {
        // viewModelScope runs on the main dispatcher, so assigning themesData.value inside this
        // coroutine is allowed.
        viewModelScope.launch {
            val items = mutableListOf(
                KeyTheme(app.getString(R.string.transparent), R.drawable.key_bg_fill_white),
                KeyTheme(app.getString(R.string.fire), R.drawable.fire),
                KeyTheme(app.getString(R.string.drop), R.drawable.drop),
                KeyTheme(app.getString(R.string.diamond), R.drawable.diamond),
                KeyTheme(app.getString(R.string.enso), R.drawable.enso),
                KeyTheme(app.getString(R.string.square), R.drawable.square),
                KeyTheme(app.getString(R.string.triangle), R.drawable.triangle),
                KeyTheme(app.getString(R.string.hexagon), R.drawable.hexagon),
                KeyTheme(app.getString(R.string.hexagon_diamond), R.drawable.hexagon_2),
                KeyTheme(app.getString(R.string.hexagon_transparent), R.drawable.hexagon_3),
                KeyTheme(app.getString(R.string.circle), R.drawable.circle),
            )

            // The saved selection is applied only while "enable_button_key" is set. The stored
            // "button_key" value indexes this list directly, so the order of entries must match
            // the indices passed to selectTheme.
            if (prefs.getBoolean("enable_button_key")) {
                // The stored value is used as a raw list position, so only 0 through 10 match the
                // eleven entries above; index 3, for example, selects the diamond theme.
                val idx = prefs.getInt("button_key")
                items[idx].selected = true
            }
            themesData.value = items
        }
    }

    fun selectTheme(theme: KeyTheme, index: Int) {
        themesData.value = themesData.value?.map {
            // KeyTheme supports copy, so == compares every property, selected included; each entry
            // equal to the passed theme becomes selected and every other entry is cleared. If the
            // list is still null, the result is an empty list, but the preferences below are
            // written anyway.
            it.copy(selected = it == theme)
        } ?: emptyList()

        // Setting the flag together with the index is what makes the next init apply this
        // selection.
        prefs.putBoolean("enable_button_key", true)
        prefs.putInt("button_key", index)
    }

    companion object Factory {
        /** Factory for creating the view model:  ThemeViewModel.create(application) */
        fun create(application: Application): AbstractSavedStateViewModelFactory =
            object : AbstractSavedStateViewModelFactory() {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T {
                    // The key, modelClass and handle are ignored, and a ThemeViewModel is returned
                    // for any requested class; the unchecked cast is only checked where the caller
                    // uses the result.
                    return ThemeViewModel(application) as T
                }
            }
    }
}
