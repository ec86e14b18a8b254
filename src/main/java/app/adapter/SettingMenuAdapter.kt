/*
 * Turns menu items into rows. createItemViewHolder inflates one SettingItemBinding per holder, and
 * bindItem fills it through MenuViewHolder.bind. The click listener is attached once per holder
 * and looks up the item when tapped, so a reused row reports the item it currently shows.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.model.SettingMenuItem
import app.base.ItemListAdapter
import app.databinding.SettingItemBinding
import app.session.loadImage

/**
 * Rows of a menu: icon (or the item's image when it has one), title and subtitle. A tap passes
 * the item to onClick.
 */
class SettingMenuAdapter(val onClick: (SettingMenuItem) -> Unit) : ItemListAdapter<SettingMenuItem>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        MenuViewHolder(SettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindItem(holder: RecyclerView.ViewHolder, item: SettingMenuItem?, position: Int) {
        // A null item skips binding, so a reused row keeps its old contents.
        if (item != null) (holder as MenuViewHolder).bind(item)
    }

    inner class MenuViewHolder(private val itemBinding: SettingItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        init {
            itemBinding.container.setOnClickListener { onClick(getItem(adapterPosition)) }
        }

        fun bind(item: SettingMenuItem) {
            // A null or empty imageUrl makes the icon the image source as well.
            itemBinding.image.loadImage(if (item.imageUrl.isNullOrEmpty()) item.icon else item.imageUrl, item.icon)
            itemBinding.title.text = item.title
            itemBinding.subTitle.text = item.subTitle
        }
    }
}
