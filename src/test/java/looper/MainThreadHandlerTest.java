/*
 * Checks that a coroutine launched from a background thread, on a scope built from the main-thread
 * dispatcher, does not run at once. It waits until the main looper runs it.
 */
package looper;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadHandlerTest {

    @Test
    public void launchedBlockRunsOnMainLooper() throws InterruptedException {
        AtomicReference<Looper> ranOn = new AtomicReference<>();
        // Calls the Kotlin launch builder from Java; the two-argument lambda serves as the suspend
        // block and records which looper it ran on.
        Thread launcher = new Thread(() -> BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(MainThreadHandler.HANDLER),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> {
                    ranOn.set(Looper.myLooper());
                    return Unit.INSTANCE;
                }));
        launcher.start();
        // Joining ensures launch has returned, so a null afterwards means the block was only
        // queued.
        launcher.join();
        // Posted from another thread, so it waits for the main looper.
        assertNull(ranOn.get());
        // Robolectric's main looper runs queued work only when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper(), ranOn.get());
    }
}
