/*
 * Checks that AdLoader.load, run under Robolectric with a new b_2 and either a new f_2 or null as
 * its third argument, reports "No fill." through onError both times.
 */
package app.adloader;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import o1.b_2;
import o1.f_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    @Test
    public void loadReportsNoFillToItsCallbackWithOrWithoutConfig() {
        List<String> answers = new ArrayList<>();
        // Both callback methods append to one list, so the single equality check fixes which
        // method ran, how often and in what order.
        AdLoadCallback callback = new AdLoadCallback() {
            @Override
            public void onError(String errorMessage) {
                answers.add(errorMessage);
            }

            @Override
            public void onLoaded(AdLoader loader) {
                answers.add("loaded");
            }
        };
        AdLoader.load(RuntimeEnvironment.getApplication(), new b_2(), new f_2(), callback);
        AdLoader.load(RuntimeEnvironment.getApplication(), new b_2(), null, callback);
        assertEquals(List.of("No fill.", "No fill."), answers);
    }
}
