/*
 * Builds the list of keyboard click sounds offered for selection and keeps the chosen one in the
 * preference store. On creation, a coroutine on the view model scope builds ten name/value pairs
 * from string resources. It marks the stored index as selected only when sound is enabled, then
 * publishes the list through LiveData. updateSound republishes a copied list and stores the
 * position, which init later reads back as a list index.
 */
package app.sound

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

class SoundViewModel(val application: Application) : ViewModel() {

    // Preference store
    private val prefs = PreferenceStore(application.applicationContext)

    private val soundItemsData = MutableLiveData<List<SoundItem>>()
    val soundItems: LiveData<List<SoundItem>> = soundItemsData

    init {
        viewModelScope.launch {
            val soundItems = listOf(
                SoundItem(application.getString(R.string.click), application.getString(R.string.click_value)),
                SoundItem(application.getString(R.string.dog), application.getString(R.string.dog_value)),
                SoundItem(application.getString(R.string.funny), application.getString(R.string.funny_value)),
                SoundItem(application.getString(R.string.knock), application.getString(R.string.knock_value)),
                SoundItem(application.getString(R.string.littlero), application.getString(R.string.littlero_value)),
                SoundItem(application.getString(R.string.pop), application.getString(R.string.pop_value)),
                SoundItem(application.getString(R.string.shooting), application.getString(R.string.shooting_value)),
                SoundItem(application.getString(R.string.taira), application.getString(R.string.taira_value)),
                SoundItem(application.getString(R.string.type), application.getString(R.string.type_value)),
                SoundItem(application.getString(R.string.water), application.getString(R.string.water_value))
            )

            // When sound is disabled, no entry is flagged, but the stored index is left as it is.
            if (prefs.getBoolean("enable_sound")) {
                val key = prefs.getInt("keyboard_sound")
                // The stored int indexes the list directly, so 0 to 9 map to click through water
                // in the order above; for example, 3 selects knock.
                soundItems[key].isSelected = true
            }

            soundItemsData.value = soundItems
        }
    }

    fun updateSound(sound: SoundItem, position: Int) {
        // A null value before init publishes gives an empty list. Entries are matched with equals,
        // so each entry equal to sound becomes selected and the rest are copied unselected.
        val updated = soundItemsData.value?.map {
            it.copy(isSelected = it == sound)
        } ?: emptyList()

        soundItemsData.value = updated
        prefs.putInt("keyboard_sound", position)
    }

    companion object SoundFactory {
        fun create(application: Application): AbstractSavedStateViewModelFactory = object : AbstractSavedStateViewModelFactory() {
            // Ignores key, modelClass and handle and returns a new SoundViewModel through an
            // unchecked cast.
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                @Suppress("UNCHECKED_CAST")
                return SoundViewModel(application) as T
            }
        }
    }
}
