/*
 * Shows a list of state items from HomeViewModel and hands the tapped item to the hosting
 * StateSelectionActivity. onViewCreated wires the toolbar, the observer on homeViewModel.states,
 * the adapter and the buttons, then requests the first load. Each non-null response replaces the
 * whole adapter contents, hides the progress indicator and switches between the list and the
 * no-data text. The download and refresh buttons both reload with isDownloading set. Download also
 * raises pendingDownload, so the next response shows a success toast once.
 */
package app.home3

import di.viewModel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.api.model.StateItem
import app.base.BaseErrorFragment
import app.base.ItemListAdapter
import app.databinding.StateItemBinding
import app.databinding.StateListBinding
import app.home2.HomeViewModel
import com.telvenor.android.presentation.loginsignup.activities.StateSelectionActivity
import app.session.setGone
import app.session.setInvisible
import app.session.setVisible
import app.session.showLongToast
import com.telvenor.tpassdriver.R

class TripFragment : BaseErrorFragment() {
    private val homeViewModel: HomeViewModel by viewModel<HomeViewModel>()
    private lateinit var binding: StateListBinding
    private var adapter: StateAdapter? = null
    /**
     * Only the download button sets this, and the observer clears it after the toast, so a refresh
     * alone never shows the toast.
     */
    private var pendingDownload = false

    class StateAdapter(private val onClick: (StateItem) -> Unit) :
        ItemListAdapter<StateItem>() {
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return StateViewHolder(StateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun bindItem(holder: RecyclerView.ViewHolder, item: StateItem?, position: Int) {
            // A null item leaves the holder unbound, so a recycled row keeps the title it showed
            // before.
            if (holder != null && item != null) {
                (holder as StateViewHolder).bind(item)
            }
        }

        inner class StateViewHolder(private val itemBinding: StateItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            init {
                // The position is read when the row is clicked, not when it is bound, so a reused
                // holder reports the item it currently shows.
                itemBinding.root.setOnClickListener { onClick(getItem(adapterPosition)) }
            }

            fun bind(item: StateItem) {
                itemBinding.tvStateTitle.text = item.stateTitle
            }
        }
    }

    override fun getViewModel() = homeViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = StateListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        setupToolbar()
        setupObservers()
        setupRecyclerView()
        setupClickListeners()
        loadData()
    }

    private fun setupRecyclerView() {
        // If the host activity is not a StateSelectionActivity, the as? cast yields null and taps
        // do nothing.
        adapter = StateAdapter { (activity as? StateSelectionActivity)?.select(it) }
        binding.recyclerView.adapter = adapter
        val itemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        itemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_line)!!)
        binding.recyclerView.addItemDecoration(itemDecoration)
    }

    private fun setupClickListeners() {
        binding.ivDownload.setOnClickListener {
            onDownloadClick()
        }
        binding.ivRefresh.setOnClickListener {
            onRefreshClick()
        }
    }

    private fun onDownloadClick() {
        pendingDownload = true
        loadData(isPull = true)
    }

    private fun onRefreshClick() {
        loadData(isPull = true)
    }

    private fun setupToolbar() {
        binding.llToolbarMain.tvTitle.text = getString(R.string.state)
        binding.llToolbarMain.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        binding.llToolbarMain.toolbar.setNavigationOnClickListener { onBackClick() }
    }

    private fun onBackClick() {
        activity?.onBackPressed()
    }

    private fun setupObservers() {
        // Null responses are skipped entirely, so the progress indicator shown by loadData stays
        // up until a non-null value arrives.
        homeViewModel.states.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                hideProgress()
                adapter?.apply {
                    clear()
                    // A null stateItems is treated as an empty list, which leads updateEmptyView
                    // to show the no-data text.
                    addAll(response.stateItems ?: emptyList())
                }
                updateEmptyView()

                // Show download success toast if download was requested
                if (pendingDownload) {
                    context?.showLongToast(getString(R.string.download_successfully))
                    pendingDownload = false
                }
            }
        }
    }

    private fun updateEmptyView() {
        // A null adapter counts as zero items. With zero items the list becomes gone and the
        // no-data text visible. Otherwise the text is only made invisible, so it keeps its layout
        // space.
        if ((adapter?.itemCount ?: 0) > 0) {
            binding.recyclerView.setVisible()
            binding.llNoDataFound.tvNoDataFound.setInvisible()
        } else {
            binding.recyclerView.setGone()
            binding.llNoDataFound.tvNoDataFound.setVisible()
        }
    }

    /**
     * The first load from initViews passes false, while both toolbar buttons pass true as
     * isDownloading.
     */
    private fun loadData(isPull: Boolean = false) {
        showProgress()
        homeViewModel.loadStates(isDownloading = isPull)
    }
}
