/*
 * Shows text with emoji spans: each setText call copies the text into a SpannableStringBuilder and
 * has EmojiconHandler add emojis using three fields for size, alignment and length limit. The
 * fields come from the Emojicon styleable attributes at construction; with no attributes, the size
 * falls back to the current text size.
 */
package com.velrinix.cheeetahkeyboard.ui.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.fancyledkeyboard.photokeyboardaps.R;

import app.resources.AttributeIds;

import kotlin.jvm.internal.Intrinsics;

import emojikeyboard.EmojiconHandler;

/**
 * A {@link TextView} that passes its text through {@link EmojiconHandler} before showing it.
 */
public final class EmojiconTextView extends AppCompatTextView {
    private int emojiconSize;
    private int emojiconAlignment;
    /**
     * Stays -1 unless the emojiconTextLength attribute sets it; addEmojis receives the value
     * unchanged.
     */
    private int emojiconMaxLength = -1;

    private void readAttributes(final AttributeSet attrs) {
        if (attrs == null) {
            emojiconSize = (int) getTextSize();
        } else {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttributeIds.Emojicon);
            emojiconSize = (int) typedArray.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
            emojiconAlignment = typedArray.getInteger(R.styleable.Emojicon_emojiconAlignment, 0);
            emojiconMaxLength = typedArray.getInteger(R.styleable.Emojicon_emojiconTextLength, -1);
            typedArray.recycle();
        }

        // Field initializers and this method run only after the superclass constructor, which may
        // already have set text while the fields were still zero. Calling setText again
        // re-processes the current text with the values just read.
        setText(getText());
    }

    public EmojiconTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * Only later setText calls use the new size; text already shown keeps its existing spans.
     */
    public final void setEmojiconSize(final int emojiconSize) {
        this.emojiconSize = emojiconSize;
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        final SpannableStringBuilder builder = new SpannableStringBuilder(text);
        final EmojiconHandler handler = EmojiconHandler.INSTANCE;
        final Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The builder is changed in place and then handed to the superclass, so the view stores
        // the spanned copy, not the caller's text.
        handler.addEmojis(context, builder, emojiconSize, emojiconAlignment, emojiconMaxLength);
        super.setText(builder, type);
    }
}
