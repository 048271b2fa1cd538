/*
 * Shows a list of fonts in theme cards, each name drawn in its own typeface, with a check icon on
 * the selected one. setItems swaps the whole list and redraws all rows. A tap on a row passes its
 * position and item to the listener.
 */
package app.fonts

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThemeItemBinding

/**
 * Font rows reuse the theme card: no image, the name drawn in its own font.
 */
class FontAdapter(private val listener: FontSelectListener) :
    RecyclerView.Adapter<FontAdapter.FontViewHolder>() {

    private var items: List<FontItem> = emptyList()

    fun setItems(list: List<FontItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder =
        FontViewHolder(ThemeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        val font = items[position]
        holder.binding.apply {
            themeImage.visibility = View.GONE
            nameText.text = font.name
            // value must be a font path inside assets; the typeface is loaded anew from it on
            // every bind, as nothing here caches it.
            nameText.typeface = Typeface.createFromAsset(root.context.assets, font.value)
            // Both visibilities are set on each bind, so a recycled card from a selected font does
            // not keep its icon.
            applyIcon.visibility = if (font.selected) View.VISIBLE else View.GONE
            root.setOnClickListener { listener.onFontSelected(position, font) }
        }
    }

    class FontViewHolder(val binding: ThemeItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface FontSelectListener {
        fun onFontSelected(position: Int, font: FontItem)
    }
}
