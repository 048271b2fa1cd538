/*
 * Supplies the list of keyboard background themes shown in the store and records which one the
 * user picks. The init block builds fourteen themes from string and drawable resources. It marks
 * the one saved in PreferenceStore as selected, then publishes the list through storesData, which
 * stores exposes read-only. applyThemeToStores rewrites that list and the preferences together, so
 * the index it saves is the one a later instance reads back when it starts.
 */
package app.store

import android.app.Application
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.theme.KeyTheme
import com.fancyledkeyboard.photokeyboardaps.R
import kotlinx.coroutines.launch
import preferences.PreferenceStore

class StoreViewModel(application: Application) : ViewModel() {

    private val preferences = PreferenceStore(application.applicationContext)

    companion object {
        // For Factory
        fun provideFactory(application: Application): AbstractSavedStateViewModelFactory =
            object : AbstractSavedStateViewModelFactory() {
                // Ignores key, modelClass and handle and always returns a new StoreViewModel, so
                // the cast only holds when StoreViewModel is the requested class.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T = StoreViewModel(application) as T
            }
    }

    private val storesData = MutableLiveData<List<KeyTheme>>()

    val stores: LiveData<List<KeyTheme>> get() = storesData

    init {
        // Observers of stores see no value until this coroutine assigns storesData at the end of
        // the block.
        viewModelScope.launch {
            val stores = mutableListOf(
                KeyTheme(application.getString(R.string.store1), R.drawable.store1),
                KeyTheme(application.getString(R.string.store2), R.drawable.store2),
                KeyTheme(application.getString(R.string.store3), R.drawable.store3),
                KeyTheme(application.getString(R.string.store4), R.drawable.store4),
                KeyTheme(application.getString(R.string.store5), R.drawable.store5),
                KeyTheme(application.getString(R.string.store6), R.drawable.store6),
                KeyTheme(application.getString(R.string.store7), R.drawable.store7),
                KeyTheme(application.getString(R.string.store8), R.drawable.store8),
                KeyTheme(application.getString(R.string.store9), R.drawable.store9),
                KeyTheme(application.getString(R.string.store10), R.drawable.store10),
                KeyTheme(application.getString(R.string.store11), R.drawable.store11),
                KeyTheme(application.getString(R.string.store12), R.drawable.store12),
                KeyTheme(application.getString(R.string.store13), R.drawable.store13),
                KeyTheme(application.getString(R.string.store14), R.drawable.store14),
            )
            // Mark the saved background as selected
            if (preferences.getBoolean("enable_background_keyboard")) {
                // The saved index is used directly as a list index, so it must lie in 0..13;
                // applyThemeToStores is what writes it.
                val position = preferences.getInt("background_keyboard")
                stores[position].apply {
                    selected = true
                }
            }
            storesData.value = stores
        }
    }

    fun applyThemeToStores(selectedKeyTheme: KeyTheme, position: Int) {
        // Rebuilds every entry instead of mutating it, setting selected only where an entry equals
        // selectedKeyTheme; if no list has been published yet, the result is an empty list.
        storesData.value = storesData.value?.map {
            KeyTheme(it.name, it.res, it == selectedKeyTheme)
        } ?: emptyList()
        preferences.putInt("background_keyboard", position)
        // Together these writes make the background the active option: its index and status are
        // stored, its flag is turned on and the colour and photo flags are turned off.
        preferences.putInt("background_status", 2)
        preferences.putBoolean("enable_background_keyboard", true)
        preferences.putBoolean("enable_color_keyboard", false)
        preferences.putBoolean("enable_photo_keyboard", false)
    }
}
