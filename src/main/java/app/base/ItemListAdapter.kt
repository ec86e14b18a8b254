/*
 * RecyclerView adapter base that keeps its items in one list and leaves view creation and binding
 * to subclasses. clear and addAll change the list and then notify only the removed or inserted
 * range.
 */
package app.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.session.Logger

abstract class ItemListAdapter<T>(private val items: ArrayList<T> = arrayListOf()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun clear() {
        Logger.logDebug("Adapter : clear called")
        val oldSize = items.size
        items.clear()
        notifyItemRangeRemoved(0, oldSize)
        Logger.logDebug("Adapter : Old size : $oldSize , new size : $itemCount")
    }

    fun getItems(): List<T> {
        // This is the backing list itself, so later changes made through the adapter show in it.
        return items
    }

    fun addAll(list: List<T>) {
        val oldSize = items.size
        items.addAll(list)
        notifyItemRangeInserted(oldSize, list.size)
    }

    fun getItem(position: Int) = items[position]

    abstract fun bindItem(holder: RecyclerView.ViewHolder, item: T?, position: Int)
    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // When the holder's adapter position is at or past the list size, bindItem gets null, so
        // it must accept a null item.
        if (holder.adapterPosition >= items.size) {
            bindItem(holder, null, position)
        } else
            bindItem(holder, items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }


}
