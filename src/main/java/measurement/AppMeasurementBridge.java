/*
 * Wraps one u2_2 instance and exposes named methods. Each method forwards its arguments unchanged
 * to one method of that instance and returns its result, if it has one. The bridge keeps no state
 * of its own beyond the wrapped instance.
 */
package measurement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.u2_2;

import java.util.List;
import java.util.Map;

/**
 * Android API for managing app measurement
 */
public class AppMeasurementBridge {

    /**
     * Set once in the constructor and used by every method below.
     */
    private final u2_2 api;

    public AppMeasurementBridge(u2_2 api) {
        this.api = api;
    }

    /**
     * Create the API object
     */
    public static AppMeasurementBridge create(
        Context context,
        String fid,
        String appId,
        String gmpAppId,
        Bundle bundle
    ) {
        // Calls a static u2_2 factory with the arguments in the same order, then p() on its
        // result, whose value is returned as the bridge.
        return u2_2.s(context, fid, appId, gmpAppId, bundle).p();
    }

    public void clearConditionalProperty(String eventName) {
        api.E(eventName);
    }

    public void logEvent(String eventName, String paramName, Bundle bundle) {
        api.F(eventName, paramName, bundle);
    }

    public void endSession(String eventName) {
        api.G(eventName);
    }

    public long getTimestamp() {
        return api.n();
    }

    public String getAppInstanceId() {
        return api.u();
    }

    public String getAppId() {
        return api.v();
    }

    /**
     * Returns a raw List as received, so callers must cast its elements.
     */
    public List getConditionalProperties(String fid, String appId) {
        return api.z(fid, appId);
    }

    public String getGmpAppId() {
        return api.w();
    }

    public String getCurrentScreenClass() {
        return api.x();
    }

    public String getCurrentScreenId() {
        return api.y();
    }

    public int getMaxUserProperties(String eventName) {
        return api.m(eventName);
    }

    /**
     * Returns a raw Map as received; the boolean is passed through unchanged.
     */
    public Map getUserProperties(
        String fid,
        String appId,
        boolean shouldCallPseudonymous
    ) {
        return api.A(fid, appId, shouldCallPseudonymous);
    }

    public void setConditionalProperty(
        String fid,
        String appId,
        Bundle bundle
    ) {
        api.H(fid, appId, bundle);
    }

    public void logBundle(Bundle bundle) {
        // Same call as logBundleAndReturn but with false as the second argument, and the result is
        // discarded.
        api.o(bundle, false);
    }

    public Bundle logBundleAndReturn(Bundle bundle) {
        // Passes true as the second argument and returns the Bundle the call produces.
        return api.o(bundle, true);
    }

    public void setDefaultEventParameters(Bundle bundle) {
        api.b(bundle);
    }

    public void setConsentSettings(Bundle bundle) {
        api.c(bundle);
    }

    public void setCurrentScreen(
        Activity activity,
        String eventName,
        String paramName
    ) {
        api.d(activity, eventName, paramName);
    }

    public void setUserProperty(
        String origin,
        String eventName,
        Object obj
    ) {
        // The fourth argument is always true; callers cannot change it.
        api.e(origin, eventName, obj, true);
    }
}
