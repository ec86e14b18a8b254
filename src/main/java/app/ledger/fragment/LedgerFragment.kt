/*
 * Shows a ledger screen with totals at the top, a date-grouped list of entries below, and refresh
 * and download buttons. Every load goes through loadLedger, which shows progress and asks the
 * shared HomeViewModel for data. The result arrives through the observed gLedger LiveData in
 * onDataChanged, which fills the totals, rebuilds the list and toggles the empty state. The
 * downloadRequested flag carries the download click through to its response so a single toast
 * appears.
 */
package app.ledger.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import app.api.model.GLedgerItem
import app.api.model.LedgerItemListRequest
import app.api.model.LedgerItemListResponse
import app.base.BaseErrorFragment
import app.databinding.GledgerFragmentBinding
import di.viewModel
import app.home2.HomeViewModel
import app.ledger.adapter.TransactionAdapter
import app.session.formatAmount
import app.session.setGone
import app.session.setHtmlText
import app.session.setVisible
import app.session.showLongToast
import com.telvenor.android.presentation.home.HomeActivity
import com.telvenor.android.presentation.utility.CustomLinearLayoutManager
import com.telvenor.tpassdriver.R

class LedgerFragment : BaseErrorFragment() {
    private lateinit var binding: GledgerFragmentBinding

    private val ledgerViewModel: HomeViewModel by viewModel<HomeViewModel>()

    override fun getViewModel() = ledgerViewModel

    private var adapter: TransactionAdapter? = null

    /**
     * The download button sets this and the next response clears it after showing its toast.
     * Refresh clears it first, so a refresh response shows no toast.
     */
    private var downloadRequested: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = GledgerFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
    }

    private fun initialize() {
        setupToolbar()
        observeViewModel()
        setupClickListeners()
        setupRecyclerView()

        // The observer and adapter are set up above, before the first load. The activity's
        // pending-download flag is reset before loading, so a recreated view doesn't request the
        // download again.
        val activity = (activity as HomeActivity)
        if (activity.hasPendingDownload()) {
            activity.setPendingDownload(false)
            loadLedger(true)
        } else {
            loadLedger(false)
        }
    }

    private fun showTotals(grandTotal: String, totalIn: String, totalOut: String) {
        binding.tvGrandTotal.setHtmlText(grandTotal)
        // The string resource is a format template filled with totalIn and then totalOut.
        binding.tvOtherTotal.setHtmlText(getString(R.string.sgl_transactions_totals).format(totalIn, totalOut))
    }

    private fun setupRecyclerView() {
        // Tapping a row opens screen 7009 on HomeActivity, passing the item under its class's
        // simple name as the bundle key.
        adapter = TransactionAdapter { gLedger ->
            val bundle = Bundle().apply { putParcelable(GLedgerItem::class.simpleName, gLedger) }
            (activity as HomeActivity).showScreen(7009, bundle)
        }

        binding.recyclerView.apply {
            layoutManager = CustomLinearLayoutManager(this@LedgerFragment.context)
            adapter = this@LedgerFragment.adapter
            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_line)!!)
            })
        }
    }

    private fun setupClickListeners() {
        binding.apply {
            ivRefresh.setOnClickListener {
                onShowAllClick(it)
            }
            ivDownload.setOnClickListener {
                onShowDownloadedClick(it)
            }
        }
    }

    /**
     * Both buttons send shouldDownload true and differ only in whether the response triggers the
     * download toast.
     */
    private fun onShowAllClick(view: View) {
        downloadRequested = false
        loadLedger(true)
    }

    private fun onShowDownloadedClick(view: View) {
        downloadRequested = true
        loadLedger(true)
    }

    private fun setupToolbar() {
        binding.apply {
            tvTotalTitle.text = getString(R.string.gledger_title)
            with(llToolbarMain) {
                tvTitle.text = getString(R.string.gledger)
                toolbar.apply {
                    setNavigationIcon(R.drawable.ic_arrow_back_white)
                    setNavigationOnClickListener {
                        onNavigationClick(it)
                    }
                }
            }
        }
    }

    private fun onNavigationClick(view: View) {
        activity?.onBackPressed()
    }

    private fun observeViewModel() {
        ledgerViewModel.gLedger.observe(viewLifecycleOwner, { response ->
            onDataChanged(response)
        })
    }

    private fun onDataChanged(response: LedgerItemListResponse?) {
        response?.let {
            hideProgress()

            // Missing totals become empty strings before formatting, so formatAmount always gets a
            // non-null receiver.
            val grandTotal = (it.balance ?: "").formatAmount()
            val totalIn = (it.totalIn ?: "").formatAmount()
            val totalOut = (it.totalOut ?: "").formatAmount()
            showTotals(grandTotal, totalIn, totalOut)

            // dateKeys and the adapter are cleared before groupByDate runs, so the previous load's
            // entries never mix in. A false status or an empty record list leaves the list empty.
            ledgerViewModel.dateKeys.clear()
            adapter?.clear()
            if (it.isStatus && !it.records.isNullOrEmpty()) {
                val trxItems = ledgerViewModel.groupByDate(it.records ?: emptyList())
                adapter?.addAll(trxItems)
            }

            // The toast fires on the first response after a download click, whatever its content,
            // and then the flag resets.
            if (downloadRequested) {
                context?.showLongToast(getString(R.string.download_successfully))
                downloadRequested = false
            }

            updateEmptyState()
        }
    }

    private fun updateEmptyState() {
        // Elvis binds tighter than >, so a missing adapter counts as zero items and shows the
        // no-data text.
        val hasItem = adapter?.itemCount ?: 0 > 0
        if (hasItem) {
            binding.llNoDataFound.tvNoDataFound.setGone()
            binding.recyclerView.setVisible()
        } else {
            binding.llNoDataFound.tvNoDataFound.setVisible()
            binding.recyclerView.setGone()
        }
    }

    private fun loadLedger(shouldDownload: Boolean) {
        // Progress is hidden only in onDataChanged, once a non-null response arrives.
        showProgress()
        // The request carries a fixed "ledger" type, two fixed strings, the profile's loginId
        // (empty when there's no profile) and the download flag.
        val trxViewRequest = LedgerItemListRequest(
            "ledger",
            "RX_ID_PLACEHOLDER",
            "RX_AT_PLACEHOLDER",
            ledgerViewModel.userProfile?.loginId ?: "",
            shouldDownload
        )
        ledgerViewModel.loadGLedger(trxViewRequest)
    }
}
