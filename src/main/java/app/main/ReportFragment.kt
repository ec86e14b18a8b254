/*
 * Lists cities from HomeViewModel in a RecyclerView through the nested CityAdapter, one city title
 * per row. onViewCreated wires the toolbar and buttons, observes the cities LiveData and then
 * makes a first load with isDownloading false. The download and refresh buttons both reload with
 * isDownloading true. Each load shows progress, which the observer hides once a non-null response
 * arrives; it then replaces the adapter's items and toggles the no-data text.
 */
package app.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.model.CityItem
import app.base.BaseErrorFragment
import app.base.ItemListAdapter
import app.databinding.StateItemBinding
import app.databinding.StateListBinding
import app.home2.HomeViewModel
import app.session.setGone
import app.session.setVisible
import app.session.showLongToast
import com.telvenor.tpassdriver.R
import di.viewModel

/** The city list (settings item 5005): from Room, or from the server when empty or downloaded. */
class ReportFragment : BaseErrorFragment() {
    private val homeViewModel by viewModel<HomeViewModel>()
    private lateinit var binding: StateListBinding
    private val adapter = CityAdapter()
    /**
     * Set true by the download button. While it is true, each result the observer receives also
     * shows the download-success toast.
     */
    private var pendingDownload = false

    class CityAdapter : ItemListAdapter<CityItem>() {
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(StateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

        /**
         * A null item sets a null title, which the text view shows as empty.
         */
        override fun bindItem(holder: RecyclerView.ViewHolder, item: CityItem?, position: Int) {
            StateItemBinding.bind(holder.itemView).tvStateTitle.text = item?.cityTitle
        }
    }

    override fun getViewModel() = homeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StateListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.llToolbarMain.tvTitle.text = getString(R.string.city)
        binding.llToolbarMain.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        binding.llToolbarMain.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.recyclerView.adapter = adapter
        binding.ivDownload.setOnClickListener { pendingDownload = true; loadData(true) }
        binding.ivRefresh.setOnClickListener { loadData(true) }
        homeViewModel.cities.observe(viewLifecycleOwner) { response ->
            if (response == null) return@observe
            hideProgress()
            adapter.clear()
            // A response whose records are null is handled as an empty list.
            adapter.addAll(response.records ?: emptyList())
            if (adapter.itemCount > 0) binding.llNoDataFound.tvNoDataFound.setGone() else binding.llNoDataFound.tvNoDataFound.setVisible()
            if (pendingDownload) context?.showLongToast(getString(R.string.download_successfully))
        }
        // The first load passes false, so it is not treated as a download and does not set
        // pendingDownload.
        loadData(false)
    }

    private fun loadData(isDownloading: Boolean) {
        showProgress()
        homeViewModel.loadCities(isDownloading)
    }
}
