/*
 * Shows a list of color ints as rounded swatches and reports the tapped color through onItemClick.
 */
package ui.recycler

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telvenor.tpassdriver.R

class ColorPickerAdapter(
    private val context: Context,
    private val colors: List<Int>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder>() {

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        holder.bind(colors[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.color_item, parent, false)
        return ColorViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    inner class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val colorView: View = itemView.findViewById(R.id.colorView)!!

        fun bind(color: Int) {
            // Each bind loads the rounded drawable and mutates it, so the filter changes this copy
            // and not the state shared with other uses of the same resource.
            val drawableCompat = ContextCompat.getDrawable(context, R.drawable.round_corner)
            val gd = drawableCompat?.mutate()
            // SRC_IN keeps the drawable's shape and fills it with the given color.
            gd?.colorFilter = PorterDuffColorFilter(
                color, PorterDuff.Mode.SRC_IN
            )
            colorView.background = gd
            // The listener is set again on every bind, so a recycled holder reports its new color.
            itemView.setOnClickListener {
                onItemClick(color)
            }
        }

    }
}
