/*
 * Shows a ledger sales report. It builds a LedgerItemListRequest from the period spinner and the
 * chosen start and end dates, asks HomeViewModel to load it, and renders the LiveData result as
 * totals plus a date-grouped transaction list. initView wires the toolbar, observer, listeners and
 * RecyclerView before the first load, so the observer exists when results arrive. startDate and
 * endDate are shared by the date pickers and the request builder. Spinner changes, end-date picks
 * and the initial setup each trigger a reload, while picking a start date only updates its field.
 */
package app.ledger.fragment

import app.base.BaseViewModel

import app.api.model.GLedgerItem
import app.api.model.LedgerItemListRequest
import app.api.model.LedgerItemListResponse
import app.base.BaseErrorFragment
import app.databinding.SalesReportBinding
import app.home2.HomeViewModel
import app.ledger.adapter.TransactionAdapter
import app.session.formatAmount
import app.session.setGone
import app.session.setHtmlText
import app.session.setVisible
import app.session.showShortToast
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.telvenor.android.presentation.home.HomeActivity
import com.telvenor.android.presentation.utility.CustomLinearLayoutManager
import com.telvenor.tpassdriver.R
import java.util.Calendar
import org.joda.time.DateTime
import di.viewModel

class WalletFragment : BaseErrorFragment() {
    private lateinit var binding: SalesReportBinding
    /**
     * Null until setupRecyclerView runs; updateEmptyState treats null as zero items.
     */
    private var adapter: TransactionAdapter? = null
    /**
     * Both dates stay null unless initView receives an "id" argument or the user picks them; while
     * either is null, positions 0 and 1 send no range.
     */
    private var startDate: DateTime? = null
    private var endDate: DateTime? = null

    private val viewModel: HomeViewModel by viewModel()

    override fun getViewModel(): BaseViewModel? = viewModel


    /**
     * Chooses between the list and the no-data text from the adapter's current count, so it must
     * run after the adapter has been refilled.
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


    /**
     * loadRecords goes straight into the request: true after user changes and for a pending
     * download, false on an ordinary first load.
     */
    private fun loadSalesReport(loadRecords: Boolean = false) {
        // An absent profile or loginId leaves uid empty instead of failing.
        var uid = ""

        viewModel.userProfile?.let {
            uid = it.loginId ?: ""
        }

        val r = LedgerItemListRequest("ledger", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", uid, loadRecords)
        // The period code sent to the server is the 1-based spinner position
        r.date = (binding.spinner.selectedItemPosition + 1).toString()


        // Positions 2 and above require both dates; a missing one shows a toast and returns before
        // showProgress, so no progress indicator is left showing.
        if (binding.spinner.selectedItemPosition >= 2) {
            if (startDate == null) {
                context?.showShortToast(getString(R.string.validation_start_date))
                return
            }


            if (endDate == null) {
                context?.showShortToast(getString(R.string.validation_end_date))
                return
            }

            r.startDate = startDate?.toString("yyyy-MM-dd") ?: ""
            r.endDate = endDate?.toString("yyyy-MM-dd") ?: ""
        } else {
            // For positions 0 and 1 the range is optional and sent only when both ends are set;
            // for example, opening with id 7014 sends yesterday as both start and end, formatted
            // yyyy-MM-dd.
            if (startDate != null && endDate != null) {
                r.startDate = startDate?.toString("yyyy-MM-dd") ?: ""
                r.endDate = endDate?.toString("yyyy-MM-dd") ?: ""
            }
        }

        // Progress is hidden again in onSalesLoaded, and only when a non-null response arrives.
        showProgress()
        viewModel.loadSalesReport(r)
    }

    private fun initView() {
        setupToolbar()
        observeViewModel()
        setupListeners()
        setupRecyclerView()

        // With an "id" argument, id 7014 selects position 1 with both dates one day ago; any other
        // id selects position 0 with both dates today, and both fields show dd.MM.yyyy.
        if (arguments?.containsKey("id") == true) {
            val id = arguments?.getInt("id")
            if (id != null && id == 7014) {
                binding.spinner.setSelection(1)
                startDate = DateTime().minusDays(1)
                endDate = DateTime().minusDays(1)
            } else {
                binding.spinner.setSelection(0)
                startDate = DateTime()
                endDate = DateTime()
            }

            binding.edtStartDate.setText(startDate?.toString("dd.MM.yyyy") ?: "")
            binding.edtEndDate.setText(endDate?.toString("dd.MM.yyyy") ?: "")

            loadSalesReport()
        } else {
            // Without arguments no dates are set, and records are requested only when the hosting
            // HomeActivity reports a pending download; the cast requires that host.
            if ((activity as HomeActivity).hasPendingDownload()) {
                loadSalesReport(true)
            } else {
                loadSalesReport()
            }
        }
    }

    /**
     * salesCount is shown as given; the two amounts fill sgl_transactions_totals in order, in then
     * out, and both texts are rendered as HTML.
     */
    private fun showTotals(salesCount: String, totalIn: String, totalOut: String) {
        binding.tvGrandTotal.setHtmlText(salesCount)

        val totalString = String.format(
            getString(R.string.sgl_transactions_totals),
            totalIn,
            totalOut,
        )

        binding.tvOtherTotal.setHtmlText(totalString)
    }


    private fun setupRecyclerView() {
        // Tapping a row passes the item as a parcelable, keyed by GLedgerItem's simple class name,
        // to HomeActivity.showScreen with code 7009.
        adapter = TransactionAdapter { item ->
            val args = Bundle()
            args.putParcelable(GLedgerItem::class.java.simpleName, item)
            (activity as HomeActivity).showScreen(7009, args)
        }

        binding.recyclerView.layoutManager = CustomLinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        val div = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be resolved.
        div.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_line)!!)
        binding.recyclerView.addItemDecoration(div)
    }


    private fun setupListeners() {
        binding.edtStartDate.setOnClickListener(this::onStartDateClick)
        binding.edtEndDate.setOnClickListener(this::onEndDateClick)
        binding.spinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // The first call reports the selection the screen opened with, which initView loads.
                private var opening = true

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (opening) {
                        opening = false
                        return
                    }

                    // Position 2 only reveals the date row and waits for an end-date pick to
                    // reload; every other position hides it and reloads at once with loadRecords
                    // true.
                    if (position == 2) {
                        binding.llDates.setVisible()
                    } else {
                        binding.llDates.setGone()
                        loadSalesReport(true)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
    }

    private fun onStartDateClick(view: View) {
        showStartDatePicker()
    }

    private fun onEndDateClick(view: View) {
        // The end picker needs startDate as its minimum, so without one the user gets the same
        // toast as the request validation.
        if (startDate == null) {
            context?.showShortToast(getString(R.string.validation_start_date))
            return
        }


        showEndDatePicker()
    }

    private fun showEndDatePicker() {
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)
        // The dialog opens on today's date whatever was picked before.
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { picker: DatePicker, selectedYear: Int, selectedMonth: Int, selectedDay: Int ->
                onEndDateSet(picker, selectedYear, selectedMonth, selectedDay)
            },
            year,
            month,
            day
        )
        // Days before the start date cannot be chosen; the !! relies on onEndDateClick having
        // checked startDate.
        datePickerDialog.datePicker.minDate = startDate!!.millis
        datePickerDialog.show()
    }


    private fun onEndDateSet(picker: DatePicker?, selectedYear: Int, selectedMonth: Int, selectedDay: Int) {
        // DatePicker months are 0-based and Joda's are 1-based, hence +1: picking March gives
        // selectedMonth 2 and monthOfYear 3. The time of day is taken from now.
        endDate = DateTime().withYear(selectedYear).withMonthOfYear(selectedMonth + 1).withDayOfMonth(selectedDay)
        binding.edtEndDate.setText(endDate?.toString("dd.MM.yyyy") ?: "")
        // An end-date pick completes the range, so it triggers the reload.
        loadSalesReport(true)
    }

    private fun showStartDatePicker() {
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { picker: DatePicker, selectedYear: Int, selectedMonth: Int, selectedDay: Int ->
                onStartDateSet(picker, selectedYear, selectedMonth, selectedDay)
            },
            year,
            month,
            day
        )
        // Start dates after today cannot be chosen.
        datePickerDialog.datePicker.maxDate = DateTime().millis
        datePickerDialog.show()
    }


    private fun onStartDateSet(picker: DatePicker?, selectedYear: Int, selectedMonth: Int, selectedDay: Int) {
        // Only stores and shows the date; the report reloads when the end date is picked or the
        // spinner changes.
        startDate = DateTime().withYear(selectedYear).withMonthOfYear(selectedMonth + 1).withDayOfMonth(selectedDay)
        binding.edtStartDate.setText(startDate?.toString("dd.MM.yyyy") ?: "")
    }

    private fun setupToolbar() {
        binding.toolbarMain.tvTitle.text = getString(R.string.sales_report)
        binding.toolbarMain.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        binding.toolbarMain.toolbar
            .setNavigationOnClickListener(this::onBackClick)
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun observeViewModel() {
        viewModel.gLedger.observe(viewLifecycleOwner, this::onSalesLoaded)
    }

    /**
     * A null result is ignored entirely, which leaves progress shown.
     */
    private fun onSalesLoaded(result: LedgerItemListResponse?) {
        result?.let { response ->
            hideProgress()
            // A missing balance shows an empty count, and missing totals pass an empty string to
            // formatAmount.
            val countSting = "Sales Count : ${response.balance ?: ""}"
            val inSting = (response.totalIn ?: "").formatAmount()
            val outSting = (response.totalOut ?: "").formatAmount()
            showTotals(countSting, inSting, outSting)

            // dateKeys is cleared together with the adapter so groupByDate builds its headers
            // fresh for each response.
            viewModel.dateKeys.clear()
            adapter?.clear()

            // A false status or an empty record list leaves the list empty, and updateEmptyState
            // then shows the no-data text.
            if (response.isStatus) {
                if (!response.records.isNullOrEmpty()) {
                    val list = mutableListOf<GLedgerItem>()

                    response.records.orEmpty().forEach { item ->
                        val value = item.totalOut
                        // Rows whose totalOut is null, empty or exactly "0" are dropped; a value
                        // such as "0.00" passes this check.
                        if (!value.isNullOrEmpty() && value != "0")
                            list.add(item)
                    }

                    // groupByDate returns the items with date header entries interleaved, and the
                    // adapter shows them in that order.
                    val listWithHeaders = viewModel.groupByDate(list)
                    adapter?.addAll(listWithHeaders)
                }
            }


            updateEmptyState()
        }
    }

    /**
     * binding is lateinit and assigned here, so every other method depends on onCreateView having
     * run first.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = SalesReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs after the view exists, so viewLifecycleOwner is available for the
        // observer.
        initView()
    }
}
