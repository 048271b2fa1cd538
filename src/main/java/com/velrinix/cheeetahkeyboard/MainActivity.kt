/*
 * Main screen of the keyboard app. On creation it adds a banner from the ad network chosen by
 * SlidesActivity.adType. It shows the menu after a delay, wires the drawer header and the menu
 * buttons, and later checks whether the keyboard is enabled. Most feature buttons first need
 * KeyboardStatusChecker.isReady; otherwise they send the user to the input method picker or to
 * keyboard settings. When the keyboard is ready, the buttons show an ad and then open the target
 * screen through launchActivity, which clears the test field first. The photo button goes through
 * the storage permission request, and its answer arrives in onRequestPermissionsResult. The
 * coroutine scope and the handler both belong to the activity and are cleared in onDestroy.
 */
package com.velrinix.cheeetahkeyboard

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.applovin.mediation.ads.MaxAdView
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.fancyledkeyboard.photokeyboardaps.R
import com.google.android.material.navigation.NavigationView
import com.velrinix.cheeetahkeyboard.ui.PhotoActivity
import com.velrinix.cheeetahkeyboard.ui.PrivacyPolicyActivity
import com.velrinix.cheeetahkeyboard.ui.background.BackgroundActivity
import com.velrinix.cheeetahkeyboard.ui.language.LanguageActivity
import com.velrinix.cheeetahkeyboard.ui.settings.SettingActivity
import com.velrinix.cheeetahkeyboard.ui.theme.ThemeActivity
import preferences.PreferenceStore
import helpers.ActivityHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ads.AdHelper
import adnetwork.AdNetwork
import admob.AdRequest
import admob.BannerAdSize
import admob.BannerAdView
import keyboard.KeyboardStatusChecker
import app.databinding.MainBinding
import app.databinding.MoreMenuBinding

class MainActivity : AppCompatActivity() {

    /**
     * With SupervisorJob, a failing child does not cancel its siblings. The scope is not bound to
     * the lifecycle, which is why onDestroy cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Posts the delayed keyboard check on the main thread; its pending callbacks are removed in
     * onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())

    private lateinit var binding: MainBinding

    /**
     * Lazy because the activity has no usable context while its fields are initialized; the first
     * use is in updateEmojiHeight during onCreate.
     */
    private val prefs: PreferenceStore by lazy { PreferenceStore(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityHelper.setupWindow(this)

        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // adType is matched against exact strings; any other value, null included, adds no banner.
        if (SlidesActivity.adType == "am") {
            val bannerAdView = BannerAdView(this)
            bannerAdView.setAdSize(BannerAdSize.BANNER)
            bannerAdView.setAdUnitId(SlidesActivity.amBannerId)
            val adRequest = AdRequest.Builder().build()
            bannerAdView.loadAd(adRequest)
            findViewById<RelativeLayout>(R.id.rlAMB).addView(bannerAdView)
        } else if (SlidesActivity.adType == "fb") {
            val adView = AdView(this, SlidesActivity.fbBannerId, AdSize.BANNER_HEIGHT_50)
            findViewById<LinearLayout>(R.id.banner_container).addView(adView)
            adView.loadAd()
        } else if (SlidesActivity.adType == "al") {
            val adView = MaxAdView(SlidesActivity.alBannerId, this)
            adView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.banner_height))
            findViewById<LinearLayout>(R.id.adLayout).addView(adView)
            adView.loadAd()
        }

        // After 3500 ms the progress bar is hidden and the menu is shown. If the activity is
        // destroyed first, scope.cancel stops this coroutine.
        scope.launch(Dispatchers.Main) {
            delay(3500)
            binding.mainContent.progressBar.visibility = View.INVISIBLE
            binding.mainContent.mainMenuLayout.visibility = View.VISIBLE

        }

        setupBackHandler()

        // initSdk runs before updateEmojiHeight, which reads the keyboard height from the same
        // checker.
        initSdk()

        updateEmojiHeight()

        setupNavigation(binding.nvView)

        setupHeaderClicks()

        setupToolbarButtons()

        // Runs 4000 ms after creation, just after the 3500 ms menu reveal.
        handler.postDelayed({
            checkKeyboardDelayed(this@MainActivity)
        }, 4000)

    }

    /* open dialog on back press */
    private fun setupBackHandler() {
        // The callback is created enabled, so back presses never finish this activity directly;
        // each one opens DialogActivity instead.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                startActivity(Intent(this@MainActivity, DialogActivity::class.java))
            }
        })
    }

    private fun setupHeaderClicks() {
        // The header is bound only when the navigation view has one, so a layout without a header
        // leaves these links unwired.
        if (binding.nvView.headerCount > 0) {
            MoreMenuBinding.bind(binding.nvView.getHeaderView(0)).apply {
                backIcon.setOnClickListener { onHeaderDismissClick(this@MainActivity, it) }
                feedbackLayout.setOnClickListener { onHeaderFeedbackClick(this@MainActivity, this@MainActivity, it) }
                backLayout.setOnClickListener { onHeaderCloseClick(this@MainActivity, it) }
                rateLayout.setOnClickListener { onHeaderRateClick(this@MainActivity, this@MainActivity, it) }
                shareLayout.setOnClickListener { onHeaderShareClick(this@MainActivity, this@MainActivity, it) }
                privacyLayout.setOnClickListener { onHeaderPrivacyClick(this@MainActivity, this@MainActivity, it) }
            }
        }
    }

    /**
     * None of the header handlers use host, self or view; each one acts on this activity and then
     * closes the drawer.
     */
    private fun onHeaderRateClick(host: Any, self: MainActivity, view: View) {
        ActivityHelper.rateApp(this@MainActivity)
        binding.drawerLayout.closeDrawers()
    }

    private fun onHeaderCloseClick(host: Any, view: View) {
        binding.drawerLayout.closeDrawers()
    }

    private fun onHeaderShareClick(host: Any, self: MainActivity, view: View) {
        ActivityHelper.shareApp(this@MainActivity)
        binding.drawerLayout.closeDrawers()
    }

    private fun onHeaderFeedbackClick(host: Any, self: MainActivity, view: View) {
        ActivityHelper.openFeedback(this@MainActivity)
        binding.drawerLayout.closeDrawers()
    }

    private fun onHeaderPrivacyClick(host: Any, self: MainActivity, view: View) {
        ActivityHelper.openActivity(this@MainActivity, PrivacyPolicyActivity::class.java, null)
        binding.drawerLayout.closeDrawers()
    }

    private fun onHeaderDismissClick(host: Any, view: View){
        binding.drawerLayout.closeDrawers()
    }

    private fun setupToolbarButtons() {
        binding.mainContent.apply {
            menuIcon.setOnClickListener { onMenuButtonClick(this@MainActivity, it) }
            themeLayout.setOnClickListener { onThemeButtonClick(this@MainActivity, it) }
            photoLayout.setOnClickListener { onPhotoButtonClick(this@MainActivity, it) }
            storeLayout.setOnClickListener { onBackgroundButtonClick(this@MainActivity, it) }
            languageLayout.setOnClickListener { onLanguageButtonClick(this@MainActivity, it) }
            settingLayout.setOnClickListener { onSettingsButtonClick(this@MainActivity, it) }
        }
    }

    private fun onMenuButtonClick(host: Any, view: View) {
        binding.drawerLayout.openDrawer(Gravity.START)
    }

    /**
     * Theme, background, language and settings share this gate: when the keyboard is not ready,
     * the user is sent to enable or pick it instead of opening the screen.
     */
    private fun onThemeButtonClick(host: Any, view: View) {
        if (!KeyboardStatusChecker.isReady(this@MainActivity)) {
            showKeyboardPicker()
        } else {
            // Navigation happens only inside the showAd callback, so AdHelper decides when, or
            // whether, ThemeActivity opens.
            AdHelper.showAd(this@MainActivity, type = AdNetwork.Facebook, showAd = {
                navigateTo(this@MainActivity, ThemeActivity::class.java)
            })
        }
    }

    private fun onPhotoButtonClick(host: Any, view: View){
        openPhotoPicker()
    }

    private fun onBackgroundButtonClick(host: Any, view: View) {
        if (!KeyboardStatusChecker.isReady(this@MainActivity)) {
            showKeyboardPicker()
        } else {
            AdHelper.showAd(this@MainActivity, type = AdNetwork.Facebook, showAd = {
                navigateTo(this@MainActivity, BackgroundActivity::class.java)
            })
        }
    }

    private fun onLanguageButtonClick(host: Any, view: View) {
        if (!KeyboardStatusChecker.isReady(this@MainActivity)) {
            showKeyboardPicker()
        } else {
            AdHelper.showAd(this@MainActivity, type = AdNetwork.Facebook, showAd = {
                navigateTo(this@MainActivity, LanguageActivity::class.java)
            })
        }
    }

    private fun onSettingsButtonClick(host: Any, view: View) {
        if (!KeyboardStatusChecker.isReady(this@MainActivity)) {
            showKeyboardPicker()
        } else {
            // Settings opens directly, with no ad step.
            launchActivity(SettingActivity::class.java)
        }
    }

    /* sdk initialize */
    private fun initSdk() {
        KeyboardStatusChecker.initialize(this, this)
    }

    /* check status of keyboard */
    private fun isKeyboardEnabled(): Boolean {
        val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val enabledInputMethods = manager.enabledInputMethodList

        var isEnabled = false
        // Every enabled input method is checked without stopping early. Any ID that contains the
        // package name as a substring counts as this keyboard.
        for (i in enabledInputMethods.indices) {
            val id = enabledInputMethods[i].id
            if (id.contains(packageName)) {
                isEnabled = true
            }
        }
        return isEnabled
    }

    /* show photo picker */
    private fun openPhotoPicker() {
        val permission = Manifest.permission.READ_EXTERNAL_STORAGE
        // If the permission is missing, a request is sent and the flow continues in
        // onRequestPermissionsResult; if it is granted, an ad is shown before PhotoActivity opens.
        if (ContextCompat.checkSelfPermission(this@MainActivity, permission) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission()
        } else {
            AdHelper.showAd(this@MainActivity, type = AdNetwork.Facebook, showAd = {
                navigateTo(this@MainActivity, PhotoActivity::class.java)
            })
        }
    }

    /* show input method picker */
    private fun showKeyboardPicker() {
        // If this keyboard is already enabled, the system picker lets the user switch to it;
        // otherwise keyboard settings open so it can be enabled first.
        if (isKeyboardEnabled()) {
            val inputMethodService = applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodService.showInputMethodPicker()
        } else {
            ActivityHelper.openKeyboardSettings(this@MainActivity)
        }
    }

    /* request storage permission */
    private fun requestStoragePermission() {
        // The request code sent here is the one onRequestPermissionsResult matches.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            REQ_READ_EXTERNAL_STORAGE
        )
    }

    /* check if keyboard is enabled or not */
    private fun checkKeyboardDelayed(host: Any) {
        // The host passed here is always this activity, from the postDelayed call in onCreate.
        val self = host as MainActivity
        if (!self.isKeyboardEnabled()) {
            ActivityHelper.openKeyboardSettings(self)
        }
    }

    /* update navigation bar */
    private fun selectNavItem(menuItem: MenuItem) {
        menuItem.isChecked = true
        title = menuItem.title
        binding.drawerLayout.closeDrawers()
    }

    /* update emoji drawer height according to keyboard height */
    private fun updateEmojiHeight() {
        val height = KeyboardStatusChecker.getKeyboardHeight(this)
        // Stores 40 percent of the keyboard height, using integer division that truncates: 800
        // gives 320, and 801 gives 32040 / 100 = 320.
        prefs.putInt("emoji_height", height * 40 / 100)
    }

    /* initialize navigation bar */
    private fun setupNavigation(navigationView: NavigationView) =
        navigationView.setNavigationItemSelectedListener { onNavItemSelected(this, it) }

    /* mark the selected navigation item and close the drawer */
    private fun onNavItemSelected(host: Any, item: MenuItem): Boolean {
        val self = host as MainActivity
        self.selectNavItem(item)
        // Returning true tells the NavigationView to show the item as selected.
        return true
    }

    /* navigate to next activity */
    private fun navigateTo(host: Any, target: Class<*>) {
        val self = host as MainActivity
        self.launchActivity(target)
    }

    private fun launchActivity(targetActivity: Class<*>) {
        // Focus is cleared and the test field emptied before every launch, for both the ad-gated
        // routes and the direct ones.
        ActivityHelper.clearFocus(this)
        binding.mainContent.testKeyboardEdit.setText("")
        ActivityHelper.openActivity(this, targetActivity, null)
    }

    /* handling storage permission request response */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQ_READ_EXTERNAL_STORAGE) {
            // An empty grantResults array, as from a cancelled request, counts as a denial. A
            // grant opens PhotoActivity directly, without the ad shown on the normal path.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchActivity(PhotoActivity::class.java)
            } else {
                ActivityHelper.showPermissionDenied(this@MainActivity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /* the delayed reveal and keyboard check end with the activity */
    override fun onDestroy() {
        // Cancelling the scope and removing handler callbacks keeps the delayed reveal and the
        // keyboard check from running after the activity is gone.
        scope.cancel()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /**
         * The code that ties the storage permission request to its result.
         */
        private const val REQ_READ_EXTERNAL_STORAGE: Int = 100
    }
}
