package emojikeyboard

import android.content.Context
import android.text.Spannable
import android.text.Spanned

object EmojiconHandler {

    /**
     * Puts a ResourceDrawableSpan of emojiSize over each emoji in the first textLength chars (all
     * when -1) that has a drawable named "emoji_" plus its hex code point, e.g. emoji_1f600. Other
     * characters stay as text. Alignment is accepted for the callers; the span draws bottom-aligned.
     */
    @Suppress("UNUSED_PARAMETER")
    fun addEmojis(context: Context, text: Spannable, emojiSize: Int, alignment: Int, textLength: Int) {
        val end = if (textLength < 0 || textLength > text.length) text.length else textLength
        for (span in text.getSpans(0, end, ResourceDrawableSpan::class.java)) {
            text.removeSpan(span)
        }
        var i = 0
        while (i < end) {
            val codePoint = Character.codePointAt(text, i)
            val next = i + Character.charCount(codePoint)
            if (next > end) break
            if (codePoint >= 0x80) {
                val resId = context.resources.getIdentifier("emoji_" + Integer.toHexString(codePoint), "drawable", context.packageName)
                if (resId != 0) {
                    text.setSpan(ResourceDrawableSpan(context, resId, emojiSize), i, next, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            i = next
        }
    }
}
