/*
 * Fills a grid of emoji cells from a list or array of Emoji items, showing each item's emoji text
 * in a TextView inflated from the emojicon_item layout. Cells are recycled through a ViewHolder
 * kept in the view's tag, and taps on a cell go to whichever OnEmojiClickListener was set last.
 */
package emojikeyboard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.fancyledkeyboard.photokeyboardaps.R
import emoji.Emoji

class EmojiAdapter : ArrayAdapter<Emoji> {

    private var clickListener: EmojiGridPage.OnEmojiClickListener? = null

    constructor(context: Context, data: MutableList<Emoji>) : super(context, R.layout.emojicon_item, data)

    constructor(context: Context, data: Array<Emoji>) : super(context, R.layout.emojicon_item, data)

    fun setClickListener(emojiClickListener: EmojiGridPage.OnEmojiClickListener?) {
        clickListener = emojiClickListener
    }

    /**
     * Does the same as setClickListener, since both write the single listener field.
     */
    fun setItemClickListener(emojiClickListener: EmojiGridPage.OnEmojiClickListener?) {
        clickListener = emojiClickListener
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: View.inflate(context, R.layout.emojicon_item, null).also { view ->
            ViewHolder().apply {
                emojicon = view.findViewById(R.id.emojicon_icon)

                view.tag = this
            }
        }

        val emoji = getItem(position)

        (view.tag as ViewHolder).apply {
            emojicon?.text = emoji?.emoji
            // The listener is read when the tap happens, so a listener set after the cell is bound
            // still receives the click.
            emojicon?.setOnClickListener { clickListener?.onEmojiClick(getItem(position)) }
        }

        return view
    }

    inner class ViewHolder {
        var emojicon: TextView? = null
    }
}
