/*
 * Binds a list of settings menu entries to RecyclerView rows inflated from SettingMenuItemBinding.
 * Each row shows the entry's background, icon and title, and taps are reported to the listener
 * given at construction.
 */
package menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SettingMenuItemBinding

class MenuAdapter(private val listener: MenuClickListener) :
    RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    private var items: List<MenuItem> = emptyList()

    fun setItems(list: List<MenuItem>) {
        // The list reference is stored without a copy and every row is redrawn; changing the
        // passed list later without calling this again leaves the rows stale.
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder =
        MenuViewHolder(SettingMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val menuItem = items[position]
        holder.binding.apply {
            menuLayout.setBackgroundResource(menuItem.layout)
            menuIcon.setImageResource(menuItem.icon)
            menuTitle.text = menuItem.getTitle()
            // position is the one at bind time; every change goes through notifyDataSetChanged, so
            // rows are rebound and it stays in step with items.
            root.setOnClickListener { listener.onMenuItemClick(position, menuItem) }
        }
    }

    class MenuViewHolder(val binding: SettingMenuItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface MenuClickListener {
        fun onMenuItemClick(position: Int, menuItem: MenuItem)
    }
}
