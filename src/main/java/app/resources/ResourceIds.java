/*
 * Holds one integer id constant, assigned once in a static initializer.
 */
package app.resources;

public abstract class ResourceIds {

    public static final int layoutResId;

    static {
        layoutResId = 2131427390;
    }
}
