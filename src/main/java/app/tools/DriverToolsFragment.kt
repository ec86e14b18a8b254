package app.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapter.SettingMenuAdapter
import app.api.model.SettingMenuItem
import app.databinding.Menu3FragmentBinding
import com.telvenor.android.presentation.home.HomeActivity
import com.telvenor.android.presentation.utility.CustomLinearLayoutManager
import com.telvenor.tpassdriver.R

/** Tab 4: the driver's card tools, each opened by its screen id. */
class DriverToolsFragment : Fragment() {
    private lateinit var binding: Menu3FragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Menu3FragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.llToolbarMain.tvTitle.text = getString(R.string.tools)
        val adapter = SettingMenuAdapter { item -> (activity as HomeActivity).showScreen(item.id) }
        adapter.addAll(listOf(SettingMenuItem(7004, getString(R.string.tools_get_balance), R.drawable.ic_nfc_state_on)))
        binding.recyclerView.layoutManager = CustomLinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }
}
