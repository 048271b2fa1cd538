/*
 * Checks that the emoji text view keeps its text unchanged and lays drawable spans over the emojis
 * that have a drawable. The spans are sized by the emojiconSize attribute. The emojiconTextLength
 * attribute limits how far into the text emojis are replaced.
 */
package com.velrinix.cheeetahkeyboard.ui.emojicon;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;

import com.fancyledkeyboard.photokeyboardaps.R;

import emojikeyboard.ResourceDrawableSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The emoji text view shows an emoji that has a drawable as that drawable, at its emoji size. */
@RunWith(RobolectricTestRunner.class)
public class EmojiconTextViewTest {

    @Test
    public void emojisWithADrawableGetASpanOfTheEmojiSize() {
        Context app = RuntimeEnvironment.getApplication();
        // Inflated from the item layout with no parent, so the view's attributes come from that
        // layout.
        EmojiconTextView view = (EmojiconTextView) LayoutInflater.from(app).inflate(R.layout.emojicon_item, null);
        // 😀 has a drawable, 🐶 has none and stays text.
        view.setText("a\uD83D\uDE00b\uD83D\uDC36");
        Spanned text = (Spanned) view.getText();
        assertEquals("a\uD83D\uDE00b\uD83D\uDC36", text.toString());
        ResourceDrawableSpan[] spans = text.getSpans(0, text.length(), ResourceDrawableSpan.class);
        assertEquals(1, spans.length);
        // The span covers the two UTF-16 chars of the surrogate pair that follows "a", indexes 1
        // to 3.
        assertEquals(1, text.getSpanStart(spans[0]));
        assertEquals(3, text.getSpanEnd(spans[0]));
        // The drawable id is read from the span's resId field by reflection.
        assertEquals(R.drawable.emoji_1f600, (int) ReflectionHelpers.getField(spans[0], "resId"));
        // 28dp converted to pixels with the test display's density; the drawable's bounds must be
        // a square of that size.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, app.getResources().getDisplayMetrics());
        assertEquals(new Rect(0, 0, size, size), spans[0].getDrawable().getBounds());
    }

    @Test
    public void emojisPastTheMaxLengthStayText() {
        // Built in code with a size of 10px and a text length of 2.
        EmojiconTextView view = new EmojiconTextView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.emojiconSize, "10px").addAttribute(R.attr.emojiconTextLength, "2").build());
        view.setText("\uD83D\uDE00\uD83D\uDE00");
        Spanned text = (Spanned) view.getText();
        ResourceDrawableSpan[] spans = text.getSpans(0, text.length(), ResourceDrawableSpan.class);
        // The text is four chars long; with a length of 2 only the first emoji, chars 0 to 2,
        // falls inside and gets a span, and the second stays text.
        assertEquals(1, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        // The 10px attribute gives bounds of 10 by 10, with no density scaling.
        assertEquals(new Rect(0, 0, 10, 10), spans[0].getDrawable().getBounds());
    }
}
