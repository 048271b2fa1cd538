// Stand-in for the Google measurement SDK, under the name measurement.AppMeasurementBridge calls:
// it keeps in memory what it is told and answers from that; nothing is sent anywhere.
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import measurement.AppMeasurementBridge;

/**
 * Calls go to in-memory stores: F and o append to one event list, H adds conditional properties
 * that z filters and E removes by name, and e, d, b and c overwrite the latest user property,
 * screen, default parameters and consent. s ignores its context, fid and bundle; m gives 25 for
 * any name; A copies every user property whatever its arguments.
 */
public class u2_2 {

    private final String appId;
    private final String gmpAppId;
    private final String appInstanceId = UUID.randomUUID().toString();

    private final List<Bundle> events = new ArrayList<>();
    private final List<String> endedSessions = new ArrayList<>();
    private final Map<String, Object> userProperties = new HashMap<>();
    private final List<ConditionalProperty> conditionalProperties = new ArrayList<>();

    private String screenName;
    private String screenClass;
    private Bundle defaultEventParameters;
    private Bundle consentSettings;

    private u2_2(String appId, String gmpAppId) {
        this.appId = appId;
        this.gmpAppId = gmpAppId;
    }

    public static u2_2 s(Context context, String fid, String appId, String gmpAppId, Bundle bundle) {
        return new u2_2(appId, gmpAppId);
    }

    public AppMeasurementBridge p() {
        return new AppMeasurementBridge(this);
    }

    /**
     * Clears the conditional properties set under this name.
     */
    public void E(String name) {
        for (int i = conditionalProperties.size() - 1; i >= 0; i--) {
            if (name.equals(conditionalProperties.get(i).name)) {
                conditionalProperties.remove(i);
            }
        }
    }

    /**
     * Logs an event; the bundle is kept with the name and origin added.
     */
    public void F(String origin, String name, Bundle params) {
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("origin", origin);
        event.putString("name", name);
        events.add(event);
    }

    public void G(String name) {
        endedSessions.add(name);
    }

    public long n() {
        return System.currentTimeMillis();
    }

    public String u() {
        return appInstanceId;
    }

    public String v() {
        return appId;
    }

    public String w() {
        return gmpAppId;
    }

    public String x() {
        return screenClass;
    }

    public String y() {
        return screenName;
    }

    /**
     * The bundles set by H whose name equals name and whose origin starts with originPrefix; a
     * null argument matches all.
     */
    public List<Bundle> z(String name, String originPrefix) {
        List<Bundle> result = new ArrayList<>();
        for (ConditionalProperty property : conditionalProperties) {
            if ((name == null || name.equals(property.name))
                    && (originPrefix == null
                    || (property.origin != null && property.origin.startsWith(originPrefix)))) {
                result.add(property.bundle);
            }
        }
        return result;
    }

    public int m(String name) {
        return 25;
    }

    public Map<String, Object> A(String origin, String name, boolean includeInternal) {
        return new HashMap<>(userProperties);
    }

    public void H(String name, String origin, Bundle bundle) {
        conditionalProperties.add(new ConditionalProperty(name, origin, bundle));
    }

    /**
     * Logs the bundle; it is handed back only when returnBundle is true.
     */
    public Bundle o(Bundle bundle, boolean returnBundle) {
        events.add(bundle);
        return returnBundle ? bundle : null;
    }

    public void b(Bundle bundle) {
        defaultEventParameters = bundle;
    }

    public void c(Bundle bundle) {
        consentSettings = bundle;
    }

    public void d(Activity activity, String screenName, String screenClass) {
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    public void e(String origin, String name, Object value, boolean logged) {
        userProperties.put(name, value);
    }

    private static final class ConditionalProperty {

        final String name;
        final String origin;
        final Bundle bundle;

        ConditionalProperty(String name, String origin, Bundle bundle) {
            this.name = name;
            this.origin = origin;
            this.bundle = bundle;
        }
    }
}
