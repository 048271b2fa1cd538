/*
 * Text span that draws a drawable resource as a square of the given pixel size. The drawable is
 * loaded on first request and cached.
 */
package emojikeyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public final class ResourceDrawableSpan extends DynamicDrawableSpan {
    private final Context context;

    private final int resId;

    private final int size;

    private Drawable drawable;

    public ResourceDrawableSpan(Context context, int resId, int size) {
        super();
        this.context = context;
        this.resId = resId;
        this.size = size;
    }

    @Override
    public Drawable getDrawable() {
        // While the drawable is still null, each call tries again. An exception such as a missing
        // resource is swallowed, and null is returned.
        if (this.drawable == null) {
            try {
                this.drawable = this.context.getResources().getDrawable(this.resId);
                if (this.drawable != null)
                    this.drawable.setBounds(0, 0, this.size, this.size);
            } catch (Exception e) {}
        }
        return this.drawable;
    }
}
