/*
 * Builds a menu of SettingMenuItem entries under a toolbar title, both taken from open methods so
 * subclasses can show another menu in the same layout. onViewCreated sets the title, loads items()
 * into a SettingMenuAdapter on a CustomLinearLayoutManager, and hands each tapped item's id to the
 * hosting HomeActivity's showScreen.
 */
package app.menu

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

/** Tab 3: the reports (ledger, sales today and yesterday, refunds), each opened by its screen id. */
open class Menu3Fragment : Fragment() {
    private lateinit var binding: Menu3FragmentBinding

    /**
     * title() and items() are called only from onViewCreated, so overrides can use getString
     * because the fragment is attached by then.
     */
    protected open fun title(): String = getString(R.string.sales_report)

    protected open fun items(): List<SettingMenuItem> = listOf(
        SettingMenuItem(7012, getString(R.string.gledger), R.drawable.icn_m_schools),
        SettingMenuItem(7015, getString(R.string.sales_report), R.drawable.icn_m_qr_generate),
        SettingMenuItem(7014, getString(R.string.sales_report_yesterday), R.drawable.icn_m_qr_generate),
        SettingMenuItem(7016, getString(R.string.refund_report), R.drawable.icn_m_shipping)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Menu3FragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.llToolbarMain.tvTitle.text = title()
        // Any id other than 7014 is passed to showScreen unchanged with a null bundle. The cast
        // throws if the host is not a HomeActivity.
        val adapter = SettingMenuAdapter { item ->
            // 7014 is the sales report (7015) opened on yesterday, told by its "id" argument.
            val bundle = if (item.id == 7014) Bundle().apply { putInt("id", 7014) } else null
            (activity as HomeActivity).showScreen(if (item.id == 7014) 7015 else item.id, bundle)
        }
        // items() is called once per view creation, so the list is rebuilt whenever the view is
        // recreated.
        adapter.addAll(items())
        binding.recyclerView.layoutManager = CustomLinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }
}
