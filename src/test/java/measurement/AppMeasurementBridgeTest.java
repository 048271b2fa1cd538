/*
 * Checks that the bridge returns the ids it was created with and keeps the user and conditional
 * properties it is given. Conditional properties are filtered by name and origin and can be
 * removed by name.
 */
package measurement;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppMeasurementBridgeTest {

    @Test
    public void returnsThePropertiesAndIdsGivenThroughIt() {
        AppMeasurementBridge bridge = AppMeasurementBridge.create(RuntimeEnvironment.getApplication(),
                "fid-1", "app-1", "gmp-1", new Bundle());
        assertEquals("app-1", bridge.getAppId());
        assertEquals("gmp-1", bridge.getGmpAppId());

        bridge.setUserProperty("app", "theme", "dark");
        // The property set under origin "app" comes back as a name-to-value map.
        assertEquals(Map.of("theme", "dark"), bridge.getUserProperties(null, null, false));

        Bundle theme = new Bundle();
        Bundle font = new Bundle();
        bridge.setConditionalProperty("theme", "app", theme);
        bridge.setConditionalProperty("font", "app", font);
        // Bundle has no value equality, so these lists must hold the very bundles that were passed
        // in.
        assertEquals(List.of(theme), bridge.getConditionalProperties("theme", "app"));
        bridge.clearConditionalProperty("theme");
        // A null name returns every conditional property for the origin, here only font after the
        // clear.
        assertEquals(List.of(font), bridge.getConditionalProperties(null, "app"));
    }
}
