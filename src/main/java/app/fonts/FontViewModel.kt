/*
 * Keeps the keyboard's font picker list and its saved choice. The init block builds a fixed list
 * of eleven FontItem entries from string resources, marks the stored entry as selected and
 * publishes the list through fonts. applyFont republishes the list with one entry marked and saves
 * that entry's key, which the next instance reads back at startup.
 */
package app.fonts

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

class FontViewModel(application: Application) : ViewModel() {

    companion object {
        /**
         * Lets the lifecycle provider build this model with an Application argument; key and
         * handle are ignored.
         */
        fun createFactory(application: Application) = object : AbstractSavedStateViewModelFactory() {
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T {
                // Always returns a FontViewModel whatever modelClass asks for, so request it only
                // for this class.
                @Suppress("UNCHECKED_CAST")
                return FontViewModel(application) as T
            }
        }
    }

    private val prefs = PreferenceStore(application.applicationContext)

    /**
     * Backing holder; callers only see the read-only fonts view below.
     */
    private val mutableFonts = MutableLiveData<List<FontItem>>()
    val fonts: LiveData<List<FontItem>> = mutableFonts

    init {
        // fonts holds null until this block has set its value.
        viewModelScope.launch() {
            val list = listOf(
                FontItem(
                    application.getString(R.string.default_font),
                    application.getString(R.string.default_font_value)
                ),
                FontItem(
                    application.getString(R.string.allura),
                    application.getString(R.string.allura_value)
                ),
                FontItem(
                    application.getString(R.string.blackjack),
                    application.getString(R.string.blackjack_value)
                ),
                FontItem(
                    application.getString(R.string.caviar_dreams),
                    application.getString(R.string.caviar_dreams_value)
                ),
                FontItem(
                    application.getString(R.string.chunkfive),
                    application.getString(R.string.chunkfive_value)
                ),
                FontItem(
                    application.getString(R.string.franky),
                    application.getString(R.string.franky_value)
                ),
                FontItem(
                    application.getString(R.string.grandhotel),
                    application.getString(R.string.grandhotel_value)
                ),
                FontItem(
                    application.getString(R.string.great_vibes),
                    application.getString(R.string.great_vibes_value)
                ),
                FontItem(
                    application.getString(R.string.kaushanscript),
                    application.getString(R.string.kaushanscript_value)
                ),
                FontItem(
                    application.getString(R.string.lato_heavy),
                    application.getString(R.string.lato_heavy_value)
                ),
                FontItem(
                    application.getString(R.string.pacifico),
                    application.getString(R.string.pacifico_value)
                )
            )
            // applyFont writes font_key before it sets this flag, so the flag's presence means a
            // key was saved.
            if (prefs.contains("enable_font_key")) {
                // The stored key is a position in the list above: 0 is the default font, 1 is
                // Allura, 10 is Pacifico. It must lie in 0..10.
                list[prefs.getInt("font_key")].selected = true
            }
            mutableFonts.value = list
        }
    }

    /**
     * Matching uses ==, so every entry equal to font is marked. If the list is still null, an
     * empty list is published.
     */
    fun applyFont(font: FontItem, fontKey: Int) {
        // Only the given font stays marked as selected
        val itemList = mutableFonts.value
            ?.map { it.copy(selected = it == font) }
            .orEmpty()
        mutableFonts.value = itemList
        // fontKey is saved as given and is not checked against font, so it should be font's
        // position in the list.
        prefs.putInt("font_key", fontKey)
        prefs.putBoolean("enable_font_key", true)
    }
}
