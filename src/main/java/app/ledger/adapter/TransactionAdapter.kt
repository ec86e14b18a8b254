/*
 * Renders ledger entries as RecyclerView rows and reports taps through the constructor's listener.
 * The base adapter calls createItemViewHolder to inflate a row and bindItem to fill it. Each
 * holder looks up its item from the adapter when clicked, so the listener gets whatever item sits
 * at that row's position at that moment.
 */
package app.ledger.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.api.model.GLedgerItem
import app.base.ItemListAdapter
import app.databinding.ItemTransactionBinding
import app.session.DateParser
import app.session.formatAmount
import app.session.setGone
import app.session.setHtmlText
import app.session.setVisible
import com.telvenor.tpassdriver.R

class TransactionAdapter(
    val listener: (GLedgerItem) -> Unit
) : ItemListAdapter<GLedgerItem>() {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTransactionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TransactionViewHolder(binding)
    }

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: GLedgerItem?,
        position: Int
    ) {
        if (holder != null && item != null) {
            (holder as TransactionViewHolder).bind(item)
        }
    }

    inner class TransactionViewHolder(
        private val binding: ItemTransactionBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.llTransaction.setOnClickListener {
                // The item is looked up at click time rather than captured in bind, because
                // RecyclerView reuses holders for different positions.
                listener(getItem(adapterPosition))
            }
        }

        fun bind(item: GLedgerItem) {
            binding.apply {

                // The date is reparsed from dd.MM.yyyy into a form with the month name, and a null
                // date clears the text.
                tvDate.text = item.date?.let { DateParser.convert(it, "dd.MM.yyyy", "dd MMMMM yyyy") }
                tvTime.text = item.dateTime?.let { DateParser.format(it, "dd MMMMM yyyy hh:mm a") }

                tvDescription.text = item.description

                // A non-zero balance is shown in green, otherwise the outgoing total in red
                val amount = tvAmount
                // Only null, empty or the literal string "0" count as no balance, so a value such
                // as "0.00" is still shown green.
                if (!item.balance.isNullOrEmpty() && item.balance != "0") {
                    amount.setHtmlText(item.balance?.formatAmount() ?: "")
                    amount.setTextColor(
                        ContextCompat.getColor(amount.context, R.color.colorGreen)
                    )
                } else {
                    amount.setHtmlText(item.totalOut?.formatAmount() ?: "")
                    amount.setTextColor(
                        ContextCompat.getColor(amount.context, R.color.colorRed)
                    )
                }


                // Rows flagged isFirst show the date and view. Both branches set visibility
                // because a reused row would otherwise keep the previous row's state.
                if (item.isFirst == true) {
                    tvDate.setVisible()
                    view.setVisible()
                } else {
                    tvDate.setGone()
                    view.setGone()
                }
            }
        }
    }
}
