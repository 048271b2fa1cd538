/*
 * Lists key sounds, each with a title and an apply button whose label marks the selected one.
 * setItems replaces the list and redraws every row. Only a tap on the button, not on the row,
 * calls the listener with the sound and its position.
 */
package app.sound

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SoundItemBinding

class SoundAdapter(private val listener: SoundSelectListener) :
    RecyclerView.Adapter<SoundAdapter.SoundViewHolder>() {

    private var items: List<SoundItem> = emptyList()

    fun setItems(list: List<SoundItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundViewHolder =
        SoundViewHolder(SoundItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SoundViewHolder, position: Int) {
        val sound = items[position]
        holder.binding.apply {
            soundTitle.text = sound.name
            // The selected sound's button reads "Applied".
            applyButton.text = if (sound.isSelected) "Applied" else "Apply"
            // position is captured at bind time; it stays current as long as list changes go
            // through setItems, which rebinds all rows.
            applyButton.setOnClickListener { listener.onSoundSelected(sound, position) }
        }
    }

    class SoundViewHolder(val binding: SoundItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface SoundSelectListener {
        fun onSoundSelected(sound: SoundItem, position: Int)
    }
}
