/*
 * Shows integers as clickable cards with fixed text and background colors, and passes the tapped
 * value to listener.
 */
package ui.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemListAdapter
import app.databinding.NumberItemBinding
import app.session.setGone
import app.session.setVisible

class NumberListAdapter(
    val textColor: Int,
    val bgColor: Int,
    val listener: (Int) -> Unit
) : ItemListAdapter<Int>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = NumberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NumberViewHolder(binding)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Int?, position: Int) {
        // A null item leaves the holder untouched.
        if (holder != null && item != null) {
            (holder as NumberViewHolder).bind(item)
        }
    }

    inner class NumberViewHolder(private val itemBinding: NumberItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(item: Int) {
            // this value is shown as an image instead of text
            if (item == 100_400) {
                itemBinding.tvTitle.setGone()
                itemBinding.ivImage.setVisible()
            } else {
                itemBinding.tvTitle.setVisible()
                itemBinding.ivImage.setGone()
            }
            itemBinding.tvTitle.text = "$item"
            itemBinding.tvTitle.setTextColor(textColor)
            itemBinding.card.setCardBackgroundColor(bgColor)
            // The click listener is replaced on each bind, so it passes the value this holder now
            // shows.
            itemBinding.card.setOnClickListener { listener.invoke(item) }
        }
    }
}
