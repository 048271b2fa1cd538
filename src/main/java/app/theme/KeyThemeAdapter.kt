/*
 * Shows theme grid entries as cards, each filled with a colour or an image according to its
 * resource type, named, and checked when selected. setItems replaces the list and rebinds all
 * rows. A tap sends the entry and its position to the listener.
 */
package app.theme

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThemeItemBinding

class KeyThemeAdapter(private val listener: KeyThemeSelectListener) :
    RecyclerView.Adapter<KeyThemeAdapter.ThemeViewHolder>() {

    private var items: List<KeyTheme> = emptyList()

    fun setItems(list: List<KeyTheme>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder =
        ThemeViewHolder(ThemeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val theme = items[position]
        holder.binding.apply {
            // Colour entries paint the image's background; drawable entries set its image.
            if (root.resources.getResourceTypeName(theme.res) == "color") {
                // Each branch clears what the other sets. Otherwise a card last bound to a colour
                // and reused for a drawable would show the image over the old colour.
                themeImage.setImageDrawable(null)
                themeImage.setBackgroundColor(ContextCompat.getColor(root.context, theme.res))
            } else {
                themeImage.background = null
                themeImage.setImageResource(theme.res)
            }
            nameText.text = theme.name
            applyIcon.visibility = if (theme.selected) View.VISIBLE else View.GONE
            // The listener receives the same KeyTheme object held in items, so a caller that
            // toggles selected edits the list's entry directly.
            root.setOnClickListener { listener.onThemeSelected(theme, position) }
        }
    }

    class ThemeViewHolder(val binding: ThemeItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface KeyThemeSelectListener {
        fun onThemeSelected(theme: KeyTheme, position: Int)
    }
}
