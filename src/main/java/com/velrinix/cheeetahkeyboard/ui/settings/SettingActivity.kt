/*
 * Runs the keyboard settings screen, which shows a two-column grid of menu items from
 * SettingViewModel, two switches for sound and vibration, and a back button. Both switches read
 * from PreferenceStore on every resume and write to it whenever they change. A click on a menu
 * item first routes by position: item 0 either opens the system input method picker or the input
 * method settings, and items 1 to 5 each open one customization screen. Next it matches the item's
 * title against the restore strings, resets the matching preference keys, and removes that item
 * from the list.
 */
package com.velrinix.cheeetahkeyboard.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.fancyledkeyboard.photokeyboardaps.R
import com.velrinix.cheeetahkeyboard.ui.color.ColorActivity
import com.velrinix.cheeetahkeyboard.ui.font.FontActivity
import com.velrinix.cheeetahkeyboard.ui.keybutton.KeyButtonActivity
import com.velrinix.cheeetahkeyboard.ui.keycolor.KeyColorActivity
import com.velrinix.cheeetahkeyboard.ui.sound.SoundActivity
import menu.MenuAdapter
import menu.MenuAdapter.MenuClickListener
import menu.MenuItem
import settings.SettingViewModel
import preferences.PreferenceStore
import helpers.ActivityHelper
import keyboard.KeyboardStatusChecker
import app.databinding.SettingBinding

class SettingActivity : AppCompatActivity(), MenuClickListener {

    private lateinit var binding: SettingBinding
    /**
     * The factory builds the view model from the application, and the view model is scoped to this
     * activity.
     */
    private val viewModel: SettingViewModel by viewModels {
        SettingViewModel.create(application)
    }
    private val adapter by lazy { MenuAdapter(this) }
    private val prefs by lazy { PreferenceStore(this) }

    /**
     * This is registered as a field initializer because registration must happen before the
     * activity reaches STARTED; the result from the system settings screen is passed to
     * handleActivityResult.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleActivityResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityHelper.setupWindow(this)
        binding = SettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ActivityHelper.setupWindow(this)

        binding.btnBack.setOnClickListener { onBackButtonClicked(this, it) }

        // The adapter is set through this@SettingActivity because inside apply the bare name would
        // refer to the RecyclerView's own adapter property.
        binding.rvSetting.apply {
            layoutManager = GridLayoutManager(this@SettingActivity, 2)
            adapter = this@SettingActivity.adapter
        }

        // These listeners are attached before onResume, so when updateSwitches sets isChecked and
        // the value actually changes, the listener fires and writes the same value back to prefs.
        setupSwitchListeners()
    }

    override fun onResume() {
        super.onResume()
        // The switches are refreshed on every resume so they match whatever the stored values are
        // when the user returns to this screen.
        updateSwitches()
    }

    override fun onStart() {
        super.onStart()
        observeMenuItems()
    }

    private fun updateSwitches() {
        binding.switchSound.isChecked = prefs.getBoolean("enable_sound")
        binding.switchVibration.isChecked = prefs.getBoolean("enable_vibration")
    }

    private fun onBackButtonClicked(activity: SettingActivity, view: View) {
        activity.onBackPressed()
    }

    private fun handleActivityResult(result: ActivityResult) {
        result.resultCode
    }

    /**
     * Each emitted list replaces the adapter's items wholesale.
     */
    private fun observeMenuItems() {
        viewModel.items.observe(this) { menuItems ->
            updateAdapterList(this, menuItems)
        }
    }

    private fun updateAdapterList(activity: SettingActivity, menuItems: ArrayList<MenuItem>) {
        activity.adapter.setItems(menuItems)
    }

    private fun setupSwitchListeners() {
        binding.switchSound.setOnCheckedChangeListener { btn, isChecked ->
            onSoundSwitchChanged(this, btn, isChecked)
        }

        binding.switchVibration.setOnCheckedChangeListener { btn, isChecked ->
            onVibrationSwitchChanged(this, btn, isChecked)
        }
    }

    private fun onSoundSwitchChanged(activity: SettingActivity, btn: CompoundButton, isChecked: Boolean) {
        activity.prefs.putBoolean("enable_sound", isChecked)
    }

    private fun onVibrationSwitchChanged(activity: SettingActivity, btn: CompoundButton, isChecked: Boolean) {
        activity.prefs.putBoolean("enable_vibration", isChecked)
    }

    /**
     * The position switch and the title checks are independent. For example, a restore item at
     * position 3 would both open KeyButtonActivity and run its reset. Each title check compares
     * against a localized string resource, so matching depends on the current locale's text.
     */
    override fun onMenuItemClick(position: Int, menuItem: MenuItem) {
        when (position) {
            0 -> {
                // If the keyboard is already enabled, the user can only switch to it; otherwise
                // the user is sent to the system screen to enable it.
                if (KeyboardStatusChecker.isKeyboardEnabled(this)) {
                    showImePicker()
                } else {
                    val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                    settingsLauncher.launch(intent)
                }
            }
            1 -> ActivityHelper.openActivity(this, ColorActivity::class.java, null)
            2 -> ActivityHelper.openActivity(this, FontActivity::class.java, null)
            3 -> ActivityHelper.openActivity(this, KeyButtonActivity::class.java, null)
            4 -> ActivityHelper.openActivity(this, KeyColorActivity::class.java, null)
            5 -> ActivityHelper.openActivity(this, SoundActivity::class.java, null)
        }

        // ====== Restore actions handling ======
        if (menuItem.getTitle() == getString(R.string.restore_background_setting)) {
            prefs.putBoolean("enable_background_keyboard", false)
            prefs.putInt("background_status", 0)
            refreshMenu(position)
            Toast.makeText(this, getString(R.string.restore_background), Toast.LENGTH_SHORT).show()
        }

        if (menuItem.getTitle() == getString(R.string.remove_keyboard_photo)) {
            prefs.putBoolean("enable_photo_keyboard", false)
            prefs.putInt("background_status", 0)
            refreshMenu(position)
            Toast.makeText(this, getString(R.string.remove_photo), Toast.LENGTH_SHORT).show()
        }

        if (menuItem.getTitle() == getString(R.string.restore_color)) {
            prefs.putBoolean("enable_background_keyboard", false)
            prefs.putBoolean("enable_color_keyboard", false)
            prefs.putInt("background_status", 0)
            refreshMenu(position)
            Toast.makeText(this, getString(R.string.restore_color), Toast.LENGTH_SHORT).show()
        }

        if (menuItem.getTitle() == getString(R.string.restore_key_color)) {
            prefs.putInt("color_key", 0)
            prefs.putBoolean("enable_color_key", false)
            refreshMenu(position)
            Toast.makeText(this, getString(R.string.restore_key_color), Toast.LENGTH_SHORT).show()
        }

        if (menuItem.getTitle() == getString(R.string.restore_key_font)) {
            prefs.putInt("font_key", 0)
            prefs.putBoolean("enable_font_key", false)
            refreshMenu(position)
            Toast.makeText(this, getString(R.string.restore_key_font), Toast.LENGTH_SHORT).show()
        }

        if (menuItem.getTitle() == getString(R.string.restore_key_button)) {
            prefs.putBoolean("enable_button_key", false)
            refreshMenu(position)
            Toast.makeText(this, getString(R.string.restore_key_button), Toast.LENGTH_SHORT).show()
        }

        // Clearing the theme resets every key that resetThemeSettings covers and also zeroes
        // keyboard_key, which that method does not touch.
        if (menuItem.getTitle() == getString(R.string.clear_theme)) {
            resetThemeSettings()
            prefs.putInt("keyboard_key", 0)
            refreshMenu(position)
            Toast.makeText(this, getString(R.string.clear_theme), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Does nothing when the view model has not yet emitted a list; otherwise it edits that same
     * list in place rather than posting a new value.
     */
    private fun refreshMenu(position: Int) {
        viewModel.items.value?.let { menuItems ->
            removeItemAndRefresh(position, this, menuItems)
        }
    }

    /**
     * removeAt throws if position is outside the list. The list object is the one held by the view
     * model's LiveData, so the removal stays visible to later reads of items.value until a new
     * list is posted.
     */
    private fun removeItemAndRefresh(position: Int, activity: SettingActivity, menuItems: ArrayList<MenuItem>) {
        menuItems.removeAt(position)
        activity.adapter.setItems(menuItems)
        activity.adapter.notifyDataSetChanged()
    }

    /**
     * Reset all theme-related settings
     */
    private fun resetThemeSettings() {
        // All index keys go back to 0 and all enable flags go to false. keyboard_key is left for
        // the caller to reset.
        prefs.putInt("background_status", 0)
        prefs.putInt("button_key", 0)
        prefs.putInt("color_key", 0)
        prefs.putInt("font_key", 0)
        prefs.putBoolean("enable_background_keyboard", false)
        prefs.putBoolean("enable_color_keyboard", false)
        prefs.putBoolean("enable_button_key", false)
        prefs.putBoolean("enable_color_key", false)
        prefs.putBoolean("enable_font_key", false)
        prefs.putBoolean("enable_photo_keyboard", false)
    }

    /**
     * This re-checks the enabled input method list before showing the picker. If no input method
     * from this package is found, nothing happens.
     */
    private fun showImePicker() {
        if (isImeEnabled()) {
            val imeManager = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imeManager.showInputMethodPicker()
        }
    }

    /**
     * The result is true when the id of any enabled input method contains this app's package name;
     * the loop keeps scanning after the first match.
     */
    private fun isImeEnabled(): Boolean {
        var enabled = false
        val imeManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val list = imeManager.enabledInputMethodList
        for (i in list.indices) {
            if (list[i].id.contains(packageName)) enabled = true
        }
        return enabled
    }
}
