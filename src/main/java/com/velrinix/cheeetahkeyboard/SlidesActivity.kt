/*
 * Runs the intro slides screen. It reads an ad network choice and ad unit IDs from the Firebase
 * "AdIds" node into companion fields, and it preloads an interstitial for each of three networks.
 * After a fixed delay it shows a pager of slides with dot indicators. The skip and start buttons
 * show the interstitial of the network named by adType, or go straight to MainActivity when that
 * network's ad is missing or not ready. goToMain stores the "first_time_lunch" flag and finishes
 * this activity, and a stored true value sends later launches straight through.
 */
package com.velrinix.cheeetahkeyboard

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.facebook.ads.InterstitialAd
import com.fancyledkeyboard.photokeyboardaps.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import app.databinding.SlidesBinding
import helpers.ActivityHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import preferences.PreferenceStore

/**
 * Implements MaxAdListener so that the MAX interstitial built in loadMaxInterstitial reports its
 * events to this activity.
 */
class SlidesActivity : AppCompatActivity(), MaxAdListener {
    /**
     * Stays null until an AdMob load succeeds, and goes back to null when a later load fails;
     * showAmInterstitial treats null as "no ad".
     */
    private var amInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    private var fbInterstitialAd: InterstitialAd? = null

    /**
     * Holds one layout resource per slide; both the dots and the pager adapter size themselves
     * from it, so it must be set before showDots or the adapter runs.
     */
    private lateinit var layouts: IntArray
    private lateinit var dots: Array<TextView?>
    private lateinit var binding: SlidesBinding
    private var maxInterstitialAd: MaxInterstitialAd? = null

    /**
     * Built lazily because the activity's Context is not usable when fields are first set.
     */
    private val preferences = lazy { PreferenceStore(this) }
    private lateinit var slidesPagerAdapter: SlidesPagerAdapter
    private var adIdsReference: DatabaseReference? = null
    private val coroutineScope = CoroutineScope(Job())

    /**
     * Rebuilds every dot on each call instead of recolouring the old ones. Both colour arrays are
     * indexed by the current page, so each must hold at least layouts.size entries. For example,
     * with one slide and page 0 there is one dot, and it takes active[0].
     */
    private fun showDots(currentPage: Int) {
        dots = arrayOfNulls(layouts.size)
        val activeColors: IntArray = resources.getIntArray(R.array.array_dot_active)
        val inactiveColors: IntArray = resources.getIntArray(R.array.array_dot_inactive)
        // Clears the dots from the previous call; without this each page change would add another
        // full row.
        binding.dotsLayout.removeAllViews()
        var index = 0
        val length = dots.size
        while (index < length) {
            dots[index] = TextView(this)
            dots[index]?.text = Html.fromHtml("&#8226;")
            dots[index]?.textSize = 35f
            dots[index]?.setTextColor(inactiveColors[currentPage])
            binding.dotsLayout.addView(dots[index])
            index++
        }
        // Recolours only the selected dot; the guard covers an empty layouts array, where dots[0]
        // would be out of range.
        if (dots.isNotEmpty()) dots[currentPage]?.setTextColor(activeColors[currentPage])
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {

        }

        // Fires for swipes as well as programmatic page changes, so the dot row always follows the
        // visible slide.
        override fun onPageSelected(position: Int) {
            showDots(position)
        }

    }

    private fun getPreferences(): PreferenceStore = preferences.value

    /**
     * The value stored under "first_time_lunch" is read again in onCreate. Every skip, start or ad
     * path writes false, and only the onCreate check passes true.
     */
    fun goToMain(firstTimeLaunch: Boolean) {
        getPreferences().putBoolean("first_time_lunch", firstTimeLaunch)
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and drops the
        // activities above it, instead of stacking a new copy.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        // Removes the slides from the back stack so Back from MainActivity does not return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        installSplashScreen()
        ActivityHelper.setupWindow(this)

        // Listener callbacks arrive after onCreate returns, so the ad loads below use the
        // companion IDs as they stand now, and the callback loads them again with the fetched IDs.
        adIdsReference = FirebaseDatabase.getInstance().getReference("AdIds")

        // addValueEventListener calls back again on every later change to the node, so each change
        // reloads all three interstitials with the newest IDs.
        adIdsReference!!.addValueEventListener(object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {
                Toast.makeText(this@SlidesActivity, "no firebase response", Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.exists()) {
                    // A missing child keeps the value it had, adType included.
                    adType = snapshot.child("adType").getValue(String::class.java) ?: adType

                    amBannerId = snapshot.child("amBanner").getValue(String::class.java) ?: amBannerId
                    amInterstitialId = snapshot.child("amInterstitial").getValue(String::class.java) ?: amInterstitialId
                    amNativeId = snapshot.child("amNative").getValue(String::class.java) ?: amNativeId

                    fbBannerId = snapshot.child("fbBanner").getValue(String::class.java) ?: fbBannerId
                    fbInterstitialId = snapshot.child("fbInterstitial").getValue(String::class.java) ?: fbInterstitialId
                    fbNativeId = snapshot.child("fbNative").getValue(String::class.java) ?: fbNativeId

                    alBannerId = snapshot.child("alBanner").getValue(String::class.java) ?: alBannerId
                    alInterstitialId = snapshot.child("alInterstitial").getValue(String::class.java) ?: alInterstitialId
                    alNativeId = snapshot.child("alNative").getValue(String::class.java) ?: alNativeId

                    // Reloads run only after the companion fields are updated, so the new ads use
                    // the fetched IDs.
                    loadAmInterstitial()
                    initFbInterstitial()
                    loadMaxInterstitial()
                } else {
                    Toast.makeText(this@SlidesActivity, "No id", Toast.LENGTH_SHORT).show()
                }
            }
        })

        // The init callback loads the AdMob interstitial once more, so up to three AdMob loads can
        // be made; the last one to succeed is the one kept in amInterstitialAd.
        MobileAds.initialize(this) { onMobileAdsInitialized(it) }
        loadAmInterstitial()
        initFbInterstitial()
        loadMaxInterstitial()

        binding = SlidesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Reveal the slides and the start button once the loading delay has passed
        coroutineScope.launch(Dispatchers.Main) {
            delay(6500)
            binding.progressBar.visibility = View.INVISIBLE
            binding.slidesPager.visibility = View.VISIBLE
            binding.startButton.visibility = View.VISIBLE
        }

        // goToMain only calls finish(), which does not stop this method, so the layout and pager
        // setup below still runs on that path.
        if (getPreferences().getBoolean("first_time_lunch")) {
            goToMain(true)
        }

        layouts = intArrayOf(
            R.layout.layout_introslide_one
        )
        // adding bottom dots
        showDots(0)
        // The adapter reads layouts directly, so it must be attached after layouts is set.
        slidesPagerAdapter = SlidesPagerAdapter()
        binding.slidesPager.adapter = slidesPagerAdapter
        binding.slidesPager.addOnPageChangeListener(pageChangeListener)
        binding.skipText.setOnClickListener(View.OnClickListener { view -> onSkipClick(view) })
        binding.startButton.setOnClickListener(View.OnClickListener { view -> onStartClick(view) })
    }

    private fun initFbInterstitial() {
        fbInterstitialAd = InterstitialAd(this, fbInterstitialId)
    }

    private fun onMobileAdsInitialized(status: InitializationStatus) {
        loadAmInterstitial()
    }

    /**
     * An adType other than "am", "fb" or "al" matches no branch, and the tap does nothing. In the
     * "al" branch, maxInterstitialAd is non-null because onCreate has already called
     * loadMaxInterstitial.
     */
    private fun onSkipClick(view: View?) {
        if (adType == "am") {
            showAmInterstitial()
        } else if (adType == "fb") {
            if (fbInterstitialAd != null) {
                if (!fbInterstitialAd!!.isAdLoaded) {
                    goToMain(false)
                }
            } else {
                goToMain(false)
            }
            fbInterstitialAd?.show()
        } else if (adType == "al") {
            if (maxInterstitialAd!!.isReady) {
                maxInterstitialAd!!.showAd()
            } else {
                goToMain(false)
            }
        }
    }

    /**
     * Same branching as onSkipClick, used by the start button.
     */
    private fun onStartClick(view: View?) {
        if (adType == "am") {
            showAmInterstitial()
        } else if (adType == "fb") {
            if (fbInterstitialAd != null) {
                if (!fbInterstitialAd!!.isAdLoaded) {
                    goToMain(false)
                }
            } else {
                goToMain(false)
            }
            fbInterstitialAd?.show()
        } else if (adType == "al") {
            if (maxInterstitialAd!!.isReady) {
                maxInterstitialAd!!.showAd()
            } else {
                goToMain(false)
            }
        }
    }

    /**
     * When amInterstitialAd is non-null, the trip to MainActivity waits for
     * InterstitialCloseListener, which was attached at load time.
     */
    private fun showAmInterstitial() {
        if (amInterstitialAd != null) {
            amInterstitialAd!!.show(this)
        } else {
            goToMain(false)
        }
    }

    /**
     * Each call replaces the previous MAX ad object, so repeated Firebase updates leave only the
     * newest one in use.
     */
    fun loadMaxInterstitial() {
        maxInterstitialAd = MaxInterstitialAd(alInterstitialId, this)
        maxInterstitialAd!!.setListener(this)
        maxInterstitialAd!!.loadAd()
    }

    fun loadAmInterstitial() {
        val adRequest = AdRequest.Builder().build()
        // The load is asynchronous; amInterstitialAd stays unchanged until one of the callbacks
        // below runs.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, amInterstitialId,
            adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    amInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                    amInterstitialAd = interstitialAd
                    // The close listener is attached only to ads that loaded, which are the only
                    // ones that can be shown.
                    interstitialAd.setFullScreenContentCallback(InterstitialCloseListener(this@SlidesActivity))
                }
            })
    }

    /**
     * These fields live on the class, not the instance, so fetched IDs outlive this activity and
     * later instances start from them.
     */
    companion object {
        var adType = "am"
        var amBannerId = "ca-app-pub-3940256099942544/6300978111"
        var amInterstitialId = "ca-app-pub-3940256099942544/1033173712"
        var amNativeId = "ca-app-pub-3940256099942544/2247696110"
        var fbBannerId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID"
        var fbInterstitialId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID"
        var fbNativeId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID"
        var alBannerId = "YOUR_AL_BANNER_ID"
        var alInterstitialId = "YOUR_AL_INTERSTITIAL_ID"
        var alNativeId = "YOUR_AL_NATIVE_ID"
    }

    override fun onAdLoaded(ad: MaxAd) {
        TODO("Not yet implemented")
    }

    override fun onAdDisplayed(ad: MaxAd) {
        TODO("Not yet implemented")
    }

    override fun onAdHidden(ad: MaxAd) {
        TODO("Not yet implemented")
    }

    /**
     * A click on the MAX ad goes straight to MainActivity.
     */
    override fun onAdClicked(ad: MaxAd) {
        goToMain(false)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        TODO("Not yet implemented")
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        TODO("Not yet implemented")
    }

    /**
     * Inner class, so it reads the activity's layouts array; count and content always follow that
     * array.
     */
    inner class SlidesPagerAdapter : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Passing false to inflate and then adding the view by hand lets the pager control
            // when the page joins the container.
            val view = inflater.inflate(layouts[position], container, false)
            container.addView(view)
            return view
        }

        override fun getCount(): Int {
            return layouts.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough to match them.
            return view === obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removes the page the pager no longer keeps alive.
            val view = obj as View
            container.removeView(view)
        }
    }
}
