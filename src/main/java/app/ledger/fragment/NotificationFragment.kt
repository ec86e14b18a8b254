/*
 * Shows a refund report as a list of ledger rows with totals, and lets the user pick the period
 * from a spinner or from a custom start and end date. After the view is created it sets up the
 * toolbar, the LiveData observer, the listeners and the list, then sends a first request whose
 * period depends on the "id" argument or on the host activity's pending-download flag. Each
 * request goes through loadReport to the shared HomeViewModel. Results come back through the
 * gLedger observer, which refills the adapter and switches the empty-state view. The pickers, the
 * spinner path and the request builder all share the startDate and endDate fields.
 */
package app.ledger.fragment

import app.base.BaseViewModel

import app.api.model.GLedgerItem
import app.api.model.LedgerItemListRequest
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import app.session.formatAmount
import app.session.setGone
import app.session.setHtmlText
import app.session.setVisible
import app.session.showShortToast
import app.databinding.SalesReportBinding
import com.telvenor.android.presentation.home.HomeActivity
import com.telvenor.android.presentation.utility.CustomLinearLayoutManager
import com.telvenor.tpassdriver.R
import app.base.BaseErrorFragment
import app.home2.HomeViewModel
import org.joda.time.DateTime
import di.viewModel
import app.ledger.adapter.TransactionAdapter
import java.util.Calendar

/**
 * Must be hosted by HomeActivity, because initialize and the click handler cast the activity with
 * as, which throws for any other host.
 */
class NotificationFragment : BaseErrorFragment() {

    private lateinit var binding: SalesReportBinding
    private val viewModel by viewModel<HomeViewModel>()
    private var adapter: TransactionAdapter? = null
    /**
     * Both stay null until the arguments or a picker set them, and loadReport sends them only when
     * both are set.
     */
    private var startDate: DateTime? = null
    private var endDate: DateTime? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SalesReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    /**
     * The observer and adapter are created before the first loadReport, because the result arrives
     * through gLedger and is added to the adapter.
     */
    private fun initialize() {
        setupToolbar()
        observeViewModel()
        setupListeners()
        setupRecyclerView()
        // With an "id" argument of 7014, spinner position 1 is selected and yesterday becomes both
        // dates. Any other id selects position 0 with today as both dates. Without an id, the
        // download flag follows hasPendingDownload on the activity.
        if(arguments?.containsKey("id") == true) {
            if(arguments?.getInt("id") != 7014) {
                binding.spinner.setSelection(0)
                startDate = DateTime()
                endDate = DateTime()
            } else {
                binding.spinner.setSelection(1)
                startDate = DateTime().minusDays(1)
                endDate = DateTime().minusDays(1)
            }
            binding.edtStartDate.setText(startDate?.toString("dd.MM.yyyy"))
            binding.edtEndDate.setText(endDate?.toString("dd.MM.yyyy"))
            loadReport(false)
        } else {
            if ((activity as HomeActivity).hasPendingDownload()) {
                loadReport(true)
            } else {
                loadReport(false)
            }
        }
    }

    /**
     * salesCount is shown as given, while totalIn and totalOut fill the sgl_transactions_totals
     * format string in that order. Both texts are rendered as HTML.
     */
    private fun showTotals(salesCount: String, totalIn: String, totalOut: String) {
        binding.tvGrandTotal.setHtmlText(salesCount)
        val total =
            String.format(getString(R.string.sgl_transactions_totals), totalIn, totalOut)
        binding.tvOtherTotal.setHtmlText(total)
    }

    /**
     * Used as the row-click callback of TransactionAdapter. It opens screen 7009 with the clicked
     * item stored under the key "GLedgerItem", which is the class's simple name.
     */
    private inner class ItemClickHandler : (GLedgerItem) -> Unit {

        override fun invoke(ledgerItem: GLedgerItem) {
            openTransaction(ledgerItem)
        }

        private fun openTransaction(ledgerItem: GLedgerItem) {
            val bundle = Bundle()
            bundle.putParcelable(GLedgerItem::class.simpleName, ledgerItem)
            (activity as HomeActivity).showScreen(7009, bundle)
        }
    }

    private fun setupRecyclerView() {
        adapter = TransactionAdapter(ItemClickHandler())
        binding.recyclerView.layoutManager = CustomLinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        val itemDecorator = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        itemDecorator.setDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.divider_line
            )!!
        )
        binding.recyclerView.addItemDecoration(itemDecorator)
    }

    private fun setupListeners() {
        binding.edtStartDate.setOnClickListener { showStartDatePicker() }
        // An end date can be picked only after a start date, since the end picker uses startDate
        // as its minimum and dereferences it with !!.
        binding.edtEndDate.setOnClickListener {
            if (startDate == null)
                context?.let { ctx ->
                    ctx.showShortToast(getString(R.string.validation_start_date))
                }
            else
                showEndDatePicker()
        }
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The first call reports the selection the screen opened with, which is already loaded.
            private var opening = true

            // Position 2 only reveals the date fields, and the request waits until an end date is
            // picked. Every other position hides the fields and reloads with the download flag
            // set.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                if (opening) {
                    opening = false
                    return
                }
                // the third option is the custom date range
                if (pos == 2) {
                    binding.llDates.setVisible()
                } else {
                    binding.llDates.setGone()
                    loadReport(true)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        }
    }

    /**
     * The picker opens on today but cannot go earlier than startDate. Picking a date sends a
     * request with the download flag set.
     */
    private fun showEndDatePicker() {
        val c = Calendar.getInstance()
        val dialog = DatePickerDialog(requireContext(), DatePickerDialog.OnDateSetListener { _, y, m, d ->
            endDate = DateTime().withYear(y).withMonthOfYear(m + 1).withDayOfMonth(d)
            binding.edtEndDate.setText(endDate?.toString("dd.MM.yyyy"))
            loadReport(true)
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.minDate = startDate!!.millis
        dialog.show()
    }

    /**
     * The start picker is capped at the current moment. It only stores and shows the date, and no
     * request is sent until an end date is chosen.
     */
    private fun showStartDatePicker() {
        val c = Calendar.getInstance()
        val dialog = DatePickerDialog(requireContext(), DatePickerDialog.OnDateSetListener { _, y, m, d ->
            startDate = DateTime().withYear(y).withMonthOfYear(m + 1).withDayOfMonth(d)
            binding.edtStartDate.setText(startDate?.toString("dd.MM.yyyy"))
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.maxDate = DateTime().millis
        dialog.show()
    }

    private fun setupToolbar() {
        binding.toolbarMain.tvTitle.text = getString(R.string.refund_report)
        binding.toolbarMain.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        binding.toolbarMain.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
    }

    /**
     * req.date is the spinner position plus one, so the custom range at position 2 sends "3".
     */
    private fun loadReport(isDownloading: Boolean = false) {
        val loginId = viewModel.userProfile?.loginId ?: ""
        val token = "YOUR_API_TOKEN"
        val key = "YOUR_API_KEY"

        val req =
            LedgerItemListRequest("refundreport", token, key, loginId, isDownloading)
        req.date = (binding.spinner.selectedItemPosition + 1).toString()
        // Positions 2 and up need both dates; otherwise a toast is shown and no request is sent.
        // Lower positions send dates only when both are already set, as after opening with an "id"
        // argument. Dates go out as yyyy-MM-dd.
        if (binding.spinner.selectedItemPosition >= 2) {
            if (startDate == null) {
                context?.let { ctx ->
                    ctx.showShortToast(getString(R.string.validation_start_date))
                }
                return
            }
            if (endDate == null) {
                context?.let { ctx ->
                    ctx.showShortToast(getString(R.string.validation_end_date))
                }
                return
            }
            req.startDate = startDate?.toString("yyyy-MM-dd")
            req.endDate = endDate?.toString("yyyy-MM-dd")
        } else if (startDate != null && endDate != null) {
            req.startDate = startDate?.toString("yyyy-MM-dd")
            req.endDate = endDate?.toString("yyyy-MM-dd")
        }
        // The progress indicator is hidden only in the gLedger observer, when a non-null value
        // arrives.
        showProgress()
        viewModel.loadRefundReport(req)
    }

    private fun observeViewModel() {
        viewModel.gLedger.observe(viewLifecycleOwner) {
            // A null value is ignored, and the progress indicator stays visible.
            if (it != null) {
                hideProgress()
                val totals = "Sales Count : ${it.balance ?: ""}"
                showTotals(
                    totals,
                    (it.totalIn ?: "").formatAmount(),
                    (it.totalOut ?: "").formatAmount()
                )
                // Both are emptied before every refill, so rows from an earlier report are not
                // mixed with the new one.
                viewModel.dateKeys.clear()
                adapter?.clear()
                // When isStatus is false, the totals are still shown but the list stays empty.
                if (it.isStatus) {
                    val records = it.records
                    if (records.isNullOrEmpty().not()) {
                        // The comparison is an exact string match. A record whose totalOut is
                        // null, empty or "0" is dropped, while "0.00" is kept.
                        val list = records?.filter { item ->
                            item?.totalOut.isNullOrEmpty().not() && item?.totalOut != "0"
                        } ?: emptyList()

                        val rows = viewModel.groupByDate(list)
                        adapter?.addAll(rows)
                    }
                }
                updateEmptyState()
            }
        }
    }

    override fun getViewModel(): BaseViewModel? = viewModel
    /**
     * Switches between the list and the no-data text based on the adapter's item count. A null
     * adapter counts as zero items.
     */
    private fun updateEmptyState() {
        if ((adapter?.itemCount ?: 0) > 0) {
            binding.noDataFound.tvNoDataFound.setGone()
            binding.recyclerView.setVisible()
        } else {
            binding.noDataFound.tvNoDataFound.setVisible()
            binding.recyclerView.setGone()
        }
    }
}
