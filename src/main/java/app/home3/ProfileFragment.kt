/*
 * Shows a list of language entries from HomeViewModel in a RecyclerView, under a toolbar with back
 * navigation and refresh and download icons. On view creation, initViews sets up the toolbar,
 * starts observing the view model's languages LiveData, builds the adapter and divider, wires the
 * icons, and only then requests a load. Each load shows a progress indicator, which the observer
 * hides when a non-null response arrives. The observer replaces the adapter contents with the
 * filtered records and updates the empty-state text. Both icons force a refresh; the download icon
 * also sets downloadPending so that the next response shows a toast.
 */
package app.home3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.api.model.LanguageItem
import app.base.BaseErrorFragment
import app.base.ItemListAdapter
import app.databinding.StateItemBinding
import app.databinding.StateListBinding
import app.home2.HomeViewModel
import app.session.setInvisible
import app.session.setVisible
import app.session.showLongToast
import com.telvenor.tpassdriver.R
import di.viewModel

class ProfileFragment : BaseErrorFragment() {
    private lateinit var binding: StateListBinding
    /**
     * Null until setupRecyclerView assigns it, so every use goes through a safe call.
     */
    private var adapter: DownloadAdapter? = null
    private var downloadPending = false
    private val homeViewModel by viewModel<HomeViewModel>()

    override fun getViewModel(): HomeViewModel = homeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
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
        // The observer is registered before the adapter is built, and loadItems runs last, so the
        // first request starts only after the list and listeners are ready.
        observeData()
        setupRecyclerView()
        setupClickListeners()
        loadItems()
    }

    private fun observeData() {
        // Scoping to viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not end up with two observers.
        homeViewModel.languages.observe(viewLifecycleOwner) { response ->
            response?.run {
                hideProgress()
                // Clearing before addAll replaces the list rather than appending, so repeated
                // refreshes do not duplicate rows; null records leave the list empty.
                adapter?.clear()
                // Entries whose name mentions "refund" are not listed
                adapter?.addAll(records?.filter {
                    // The second argument enables case-insensitive matching, so "Refund" and
                    // "REFUND" are also dropped.
                    !it.name.contains("refund", true)
                } ?: emptyList())
                updateEmptyState()
                // Only the download icon sets this flag, and its result clears it, so other results
                // come without a toast.
                if (downloadPending) {
                    context?.showLongToast(getString(R.string.download_successfully))
                    downloadPending = false
                }
            }
        }
    }

    private fun setupRecyclerView() {
        adapter = DownloadAdapter {
        }
        binding.recyclerView.adapter = adapter
        val divider = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        divider.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_line)!!)
        binding.recyclerView.addItemDecoration(divider)
    }

    private fun setupClickListeners() {
        binding.ivDownload.setOnClickListener {
            downloadPending = true
            loadItems(true)
        }
        binding.ivRefresh.setOnClickListener {
            loadItems(true)
        }
    }

    private fun setupToolbar() {
        binding.llToolbarMain.tvTitle.text = getString(R.string.language)
        binding.llToolbarMain.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        binding.llToolbarMain.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun updateEmptyState() {
        // A null adapter counts as zero items.
        val hasItems = (adapter?.itemCount ?: 0) > 0
        if (hasItems) {
            binding.recyclerView.setVisible()
            binding.llNoDataFound.tvNoDataFound.setInvisible()
        } else {
            binding.llNoDataFound.tvNoDataFound.setVisible()
        }
    }

    /**
     * The initial load passes false, while both toolbar icons pass true.
     */
    private fun loadItems(forceRefresh: Boolean = false) {
        showProgress()
        homeViewModel.loadLanguages(forceRefresh)
    }

    class DownloadAdapter(
        private val onItemClick: (LanguageItem) -> Unit
    ) : ItemListAdapter<LanguageItem>() {

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = StateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(binding)
        }

        override fun bindItem(holder: RecyclerView.ViewHolder, item: LanguageItem?, position: Int) {
            // Null items are skipped; the cast holds because createItemViewHolder only returns
            // ItemViewHolder instances.
            item?.run {
                (holder as ItemViewHolder?)?.bind(this)
            }
        }

        inner class ItemViewHolder(private val binding: StateItemBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: LanguageItem) {
                binding.tvName.text = item.name
            }
        }
    }
}
