/*
 * Drives the launcher slides screen under Robolectric and checks the ad ids it loads. A test may
 * first write an ad-id database as JSON to a temporary file and name that file in a system
 * property. It then launches the screen through the package's launcher intent and runs the main
 * looper, so the delayed slides and the database result get handled. Afterwards it reads the ids
 * off SlidesActivity.Companion, presses Start to get the next screen's intent, or reads the toast
 * shown for missing or unreadable data. The ids sit in static fields shared by every test, so each
 * test saves them first and writes them back when it ends.
 */
package com.velrinix.cheeetahkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fancyledkeyboard.photokeyboardaps.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SlidesActivityTest {

    /**
     * System property that holds the path of the JSON database file a test writes; restoreIds
     * clears it so a test that writes no database cannot read the previous test's file.
     */
    private static final String DB_FILE = "firebase.database.file";

    /**
     * Each test gets a fresh folder whose files JUnit deletes afterwards, so database files never
     * outlive their test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The companion's ad ids are process-wide: kept here and put back after each test. */
    private final Map<Field, Object> savedIds = new HashMap<>();

    /**
     * Runs before each test and snapshots the current values, so restoreIds can undo whatever the
     * database load writes into them.
     */
    @Before
    public void saveIds() throws Exception {
        // Only fields declared directly on SlidesActivity are scanned; a field declared elsewhere
        // would keep whatever a test left in it.
        for (Field field : SlidesActivity.class.getDeclaredFields()) {
            // The filter keeps static String fields alone, since those are what the ad-id getters
            // read back in these tests; instance fields and other types are not saved.
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                // setAccessible lets the reflective get and set below reach the field whatever its
                // declared access.
                field.setAccessible(true);
                // A static field is read with a null receiver; a null value is stored too and
                // later written back as null.
                savedIds.put(field, field.get(null));
            }
        }
    }

    /**
     * Runs after each test, passing or failing, so values loaded from one test's database never
     * reach the next.
     */
    @After
    public void restoreIds() throws Exception {
        // Clearing rather than resetting is enough here, because only the database helper ever
        // sets this property.
        System.clearProperty(DB_FILE);
        for (Map.Entry<Field, Object> saved : savedIds.entrySet()) {
            // Writes each saved value back through the same Field objects that saveIds made
            // accessible, again with a null receiver for the static field.
            saved.getKey().set(null, saved.getValue());
        }
    }

    /** The launcher screen, started through the app's launcher intent. */
    private static Activity launch() throws Exception {
        // The class to start is looked up from the package manager's launcher intent rather than
        // named directly. The first test can therefore check, with its instanceof assertion, that
        // the manifest really makes SlidesActivity the launcher.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the lifecycle through create, start and resume, so the screen is visible
        // and its delayed work has been posted before the test idles the looper.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Tests call this before launch, so the database path is already in the property when the
     * screen is built. A second call in the same test simply points the property at a new file.
     */
    private void database(String json) throws Exception {
        File file = folder.newFile();
        Files.writeString(file.toPath(), json);
        System.setProperty(DB_FILE, file.getPath());
    }

    /** Waits out the slides' delay, presses Start and returns the screen it asks for. */
    private static Intent pressStart(Activity slides) {
        // Advances the main looper's clock by 6500 ms. The first test shows the progress bar still
        // up and Start hidden at 6000 ms, so the slides delay falls between 6000 and 6500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        slides.findViewById(R.id.startButton).performClick();
        // Pressing Start must close the slides screen as well as start the next one.
        assertTrue(slides.isFinishing());
        // Returns the intent the slides screen started, or null if it started none.
        return shadowOf(slides).getNextStartedActivity();
    }

    @Test
    public void slidesShowAfterDelayAndStartLeadsToMain() throws Exception {
        Activity slides = launch();
        assertTrue(slides instanceof SlidesActivity);
        View progress = slides.findViewById(R.id.progressBar);
        View pager = slides.findViewById(R.id.slidesPager);
        View start = slides.findViewById(R.id.startButton);
        // At 6000 ms the slides are not yet shown: the progress bar is still visible and Start
        // stays invisible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.INVISIBLE, start.getVisibility());

        Intent next = pressStart(slides);
        // After the extra 500 ms inside pressStart the progress bar is hidden and the pager and
        // Start are visible.
        assertEquals(View.INVISIBLE, progress.getVisibility());
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(1, ((ViewGroup) pager).getChildCount());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void adIdsFromDatabaseReachCompanionAndChooseTheNetwork() throws Exception {
        // A database whose AdIds node has all ten children, each value distinct so any mix-up
        // between getters shows. adType is set to "al" to pick that network.
        database("{\"AdIds\": {\"adType\": \"al\", \"amBanner\": \"amB\", \"amInterstitial\": \"amI\","
                + " \"amNative\": \"amN\", \"fbBanner\": \"fbB\", \"fbInterstitial\": \"fbI\","
                + " \"fbNative\": \"fbN\", \"alBanner\": \"alB\", \"alInterstitial\": \"alI\","
                + " \"alNative\": \"alN\"}}");
        Activity slides = launch();
        // Runs the queued main-looper work so the database result is handled before the ids are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The Kotlin companion object is reached from Java through the outer class's static
        // Companion field.
        SlidesActivity.Companion ids = SlidesActivity.Companion;
        assertEquals("al", ids.getAdType());
        assertEquals("amB", ids.getAmBannerId());
        assertEquals("amI", ids.getAmInterstitialId());
        assertEquals("amN", ids.getAmNativeId());
        assertEquals("fbB", ids.getFbBannerId());
        assertEquals("fbI", ids.getFbInterstitialId());
        assertEquals("fbN", ids.getFbNativeId());
        assertEquals("alB", ids.getAlBannerId());
        assertEquals("alI", ids.getAlInterstitialId());
        assertEquals("alN", ids.getAlNativeId());

        // MAX is never ready here, so Start goes on; the home screen then shows the MAX banner.
        Intent next = pressStart(slides);
        // Builds the home screen from the very intent Start sent, so it sees the same extras and
        // the ad ids just loaded.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // With adType "al" one banner view is added to adLayout, and rlAMB stays empty.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.adLayout)).getChildCount());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.rlAMB)).getChildCount());
    }

    @Test
    public void missingChildrenKeepTheirIdsAndFetchedIdsReloadTheAds() throws Exception {
        // Only two ids are present and adType is absent. This checks that missing children leave
        // the old values untouched instead of blanking them.
        database("{\"AdIds\": {\"amBanner\": \"amB\", \"alInterstitial\": \"alI\"}}");
        // Only create() is run, so the ad objects made at creation can be captured below before
        // the looper hands over the database result.
        ActivityController<SlidesActivity> controller =
                Robolectric.buildActivity(SlidesActivity.class).create();
        // Both interstitial objects are read reflectively while they still hold the ids the screen
        // started with.
        Object maxAd = ReflectionHelpers.getField(controller.get(), "maxInterstitialAd");
        Object fbAd = ReflectionHelpers.getField(controller.get(), "fbInterstitialAd");
        shadowOf(Looper.getMainLooper()).idle();
        SlidesActivity.Companion ids = SlidesActivity.Companion;
        // With no adType child the type stays at "am", the same default the last test relies on.
        assertEquals("am", ids.getAdType());
        assertEquals("amB", ids.getAmBannerId());
        assertEquals("alI", ids.getAlInterstitialId());
        // The amInterstitial child is absent, so its field must equal the value saveIds recorded
        // before the test.
        assertEquals(savedIds.get(SlidesActivity.class.getDeclaredField("amInterstitialId")), ids.getAmInterstitialId());
        // assertNotSame means new interstitial objects were built after the fetch, so the fetched
        // ids are used to load the ads again.
        assertNotSame(maxAd, ReflectionHelpers.getField(controller.get(), "maxInterstitialAd"));
        assertNotSame(fbAd, ReflectionHelpers.getField(controller.get(), "fbInterstitialAd"));
    }

    @Test
    public void missingOrUnreadableAdIdsKeepDefaultsAndToast() throws Exception {
        // A database with no AdIds node at all: the screen toasts "No id" and keeps the default
        // type.
        database("{\"Other\": {\"adType\": \"fb\"}}");
        launch();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No id", ShadowToast.getTextOfLatestToast());
        assertEquals("am", SlidesActivity.Companion.getAdType());

        // Truncated JSON that cannot be parsed. A second launch in the same test picks up this new
        // file through the overwritten property, and that failure shows a different toast.
        database("{\"AdIds\": ");
        launch();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no firebase response", ShadowToast.getTextOfLatestToast());
        assertEquals("am", SlidesActivity.Companion.getAdType());
    }
}
