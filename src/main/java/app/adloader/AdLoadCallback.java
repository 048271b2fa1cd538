/*
 * Abstract callback with two outcomes for a load: an error message string, or an AdLoader.
 */
package app.adloader;

public abstract class AdLoadCallback {

    public abstract void onError(String errorMessage);

    public abstract void onLoaded(AdLoader loader);
}
