package app.ledger.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.api.model.GLedgerItem
import app.databinding.ToolbarMainBinding
import app.session.DateParser
import app.session.formatAmount
import app.session.setHtmlText
import com.telvenor.tpassdriver.R

/**
 * Screen 7009: a tapped ledger row, from the GLedgerItem that the ledger and the reports pass
 * under its class's simple name; the fields its row shows.
 */
class LedgerItemFragment : Fragment(R.layout.fragment_ledger_item) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fun text(id: Int) = ViewCompat.requireViewById<AppCompatTextView>(view, id)
        val toolbar = ToolbarMainBinding.bind(ViewCompat.requireViewById(view, R.id.llToolbarMain))
        toolbar.tvTitle.text = getString(R.string.gledger)
        toolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        toolbar.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        @Suppress("DEPRECATION")
        val item = arguments?.getParcelable<GLedgerItem>(GLedgerItem::class.java.simpleName) ?: return
        text(R.id.tvDescription).text = item.description
        text(R.id.tvDate).text = item.date?.let { DateParser.convert(it, "dd.MM.yyyy", "dd MMMMM yyyy") }
        text(R.id.tvTime).text = item.dateTime?.let { DateParser.format(it, "dd MMMMM yyyy hh:mm a") }
        // As in its row: the balance when there is one, else the amount out.
        val amount = item.balance.takeUnless { it.isNullOrEmpty() || it == "0" } ?: item.totalOut
        text(R.id.tvAmount).setHtmlText(amount?.formatAmount() ?: "")
    }
}
