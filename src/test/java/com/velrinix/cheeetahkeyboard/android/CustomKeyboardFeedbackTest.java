/*
 * Checks that a key press gives the feedback the preference store asks for: a sound played from
 * the package assets, a vibration, or both. Before each test, Robolectric's media player shadow is
 * set up to record every player created. The asset descriptors it gets are given a data source
 * built from the asset's start offset, so the test can tell which file was played. Since the
 * feedback runs off the main thread, the tests poll with await until the player or vibrator
 * reaches the expected state.
 */
package com.velrinix.cheeetahkeyboard.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.text.InputType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import preferences.PreferenceStore;

/** A key press plays the chosen sound and vibrates, as the sound and settings screens chose. */
@RunWith(RobolectricTestRunner.class)
public class CustomKeyboardFeedbackTest {

    /**
     * The application context, shared by the store, the asset lookup and the vibrator service.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final PreferenceStore store = new PreferenceStore(app);
    /**
     * Filled by the create listener in order of creation, so index 0 is the first player a key
     * press made.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private ShadowVibrator vibrator;

    @Before
    public void recordPlayers() {
        // An asset's descriptor is told apart by where the asset starts in the package.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        // Every data source reports a 100 ms duration and no preparation delay, so prepare
        // completes at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Vibrator shadow used to see whether a vibration is running and for how long.
        vibrator = shadowOf(app.getSystemService(Vibrator.class));
    }

    /** The feedback runs on Dispatchers.IO, which hands back to the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            KeyboardHost.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void withSoundOnAKeyPlaysTheChosenAsset() throws Exception {
        store.putBoolean("enable_sound", true);
        // Sound index 5 must play sounds/pop.wav, as the data source check below shows.
        store.putInt("keyboard_sound", 5);
        new KeyboardHost("en_US", InputType.TYPE_CLASS_TEXT).key('a');
        await(() -> players.size() == 1 && players.get(0).getState() == State.STARTED);
        // The expected source is built the way the descriptor transform builds it, from the start
        // offset of pop.wav in the assets.
        long offset = app.getAssets().openFd("sounds/pop.wav").getStartOffset();
        assertEquals("pop.wav played", DataSource.toDataSource("asset at " + offset), players.get(0).getDataSource());
        // Vibration was never enabled, so a sound-only press must not vibrate.
        assertFalse(vibrator.isVibrating());
        // Cut off after 200 ms, the player is released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // END is the shadow's released state, reached once the 200 ms cut-off has run on the main
        // looper.
        assertEquals(State.END, players.get(0).getState());
    }

    @Test
    public void withVibrationOnAKeyVibratesWithoutSound() throws Exception {
        store.putBoolean("enable_vibration", true);
        new KeyboardHost("en_US", InputType.TYPE_CLASS_TEXT).key('a');
        await(vibrator::isVibrating);
        // Each key press vibrates for 60 ms.
        assertEquals(60, vibrator.getMilliseconds());
        // With enable_sound unset, no MediaPlayer is created at all.
        assertTrue(players.isEmpty());
    }
}
