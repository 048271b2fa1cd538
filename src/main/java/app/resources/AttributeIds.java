package app.resources;

import com.fancyledkeyboard.photokeyboardaps.R;

/**
 * Holds the attribute arrays read by custom views.
 */
public abstract class AttributeIds {

    /**
     * Emojicon size, max text length and alignment, at indices 0, 1 and 2.
     */
    public static final int[] Emojicon;

    static {
        Emojicon = R.styleable.Emojicon;
    }
}
