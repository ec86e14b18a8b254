/*
 * Shows four ways to activate the device as a list and sends the chosen one to the matching
 * activation screen, plus a button that opens a login-issue screen. On start it asks the view
 * model for a device code keyed by the Android ID. The reply arrives through deviceCheckResult, is
 * cached in agDeviceCode and is passed on to the login-issue screen. Coming back from that screen
 * with request code 1006 repeats the check, so the cached code is refreshed. Menu ids 1900 to 1903
 * are created in setupList and must match the cases in openActivationMethod.
 */
package com.telvenor.android.presentation.loginsignup.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.model.DeviceCheckResponse
import app.api.model.SettingMenuItem
import app.base.BaseActivity
import app.base.ItemListAdapter
import app.databinding.DeviceActivationSelectionBinding
import app.databinding.SettingItemBinding
import app.loginsignup.LoginSignupViewModel
import app.session.ActivityIntents
import app.session.getAndroidId
import app.session.loadImage
import app.session.startActivityWithOptionalCode
import com.telvenor.android.presentation.utility.CustomLinearLayoutManager
import com.telvenor.tpassdriver.R
import di.viewModel

class DeviceActivationSelectionActivity : BaseActivity() {

    private lateinit var binding: DeviceActivationSelectionBinding
    private lateinit var adapter: ActivationAdapter
    private val loginSignupViewModel by viewModel<LoginSignupViewModel>()
    /**
     * Starts as an empty string and changes only on a successful device check; a failed check
     * keeps whatever value was there before.
     */
    private var agDeviceCode: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceActivationSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun getViewModel(): LoginSignupViewModel {
        return getActivationViewModel()
    }

    /**
     * 1006 is the code passed when launching the login-issue screen in onAgDeviceClicked, so only
     * a return from that screen re-runs the device check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1006) {
            fetchDeviceCode()
        }
    }

    private fun handleItemClick(item: SettingMenuItem) {
        openActivationMethod(item)
    }

    private fun observeState() {
        getActivationViewModel().deviceCheckResult.observe(this) { handleState(it) }
    }

    private fun handleState(response: DeviceCheckResponse?) {
        // A null reply is ignored without hiding the progress shown by fetchDeviceCode.
        if (response == null) return
        hideProgress()
        // On failure the progress is hidden but agDeviceCode is left unchanged.
        if (response.isStatus) {
            agDeviceCode = response.agdeviceCode ?: ""
        }
    }

    private fun fetchDeviceCode() {
        showProgress()
        getActivationViewModel().deviceCheck(this.getAndroidId())
    }

    private fun getActivationViewModel(): LoginSignupViewModel {
        return loginSignupViewModel
    }

    /**
     * The first three ids open the same device-activation screen and differ only in the "id" extra
     * ("manual", "qr" or "advanceqr"). 1903 opens the self-activation screen with no extras, and
     * any other id does nothing.
     */
    private fun openActivationMethod(item: SettingMenuItem) {
        val intent: Intent
        val bundle: Bundle
        when (item.id) {
            1900 -> {
                bundle = Bundle()
                bundle.putString("id", "manual")
                intent = ActivityIntents.factory.createDeviceActivationIntent(this)
                intent.putExtras(bundle)
                this.startActivityWithOptionalCode(intent)
            }

            1901 -> {
                bundle = Bundle()
                bundle.putString("id", "qr")
                intent = ActivityIntents.factory.createDeviceActivationIntent(this)
                intent.putExtras(bundle)
                this.startActivityWithOptionalCode(intent)
            }

            1902 -> {
                bundle = Bundle()
                bundle.putString("id", "advanceqr")
                intent = ActivityIntents.factory.createDeviceActivationIntent(this)
                intent.putExtras(bundle)
                this.startActivityWithOptionalCode(intent)
            }

            1903 -> {
                intent = ActivityIntents.factory.createSelfActivationIntent(this)
                this.startActivityWithOptionalCode(intent)
            }

            else -> {}
        }
    }

    /**
     * Each item's id is what openActivationMethod switches on, so a new entry here needs a
     * matching case there or its taps are silently dropped.
     */
    private fun setupList() {
        adapter = ActivationAdapter { handleItemClick(it) }
        val items = mutableListOf<SettingMenuItem>()
        items.add(SettingMenuItem(1900, getString(R.string.activation_title_1), R.drawable.ic_m_manual_activation,getString(R.string.activation_title_1_value)))
        items.add(SettingMenuItem(1901, getString(R.string.activation_title_2), R.drawable.icn_m_qr_generate, getString(R.string.activation_title_2_value)))
        items.add(SettingMenuItem(1902, getString(R.string.activation_title_3), R.drawable.ic_m_advance_qr, getString(R.string.activation_title_3_value)))
        items.add(SettingMenuItem(1903, getString(R.string.activation_title_4), R.drawable.ic_m_self_activation, getString(R.string.activation_title_4_value)))
        adapter.addAll(items)
        binding.recyclerView.layoutManager = CustomLinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    private fun setupClickListeners() {
        binding.loginIssueButton.setOnClickListener { onAgDeviceClicked(it) }
    }

    private fun onAgDeviceClicked(view: View) {
        val intent = ActivityIntents.factory.createLoginIssueIntent(this)
        val bundle = Bundle()
        // Sent as an empty string if no device check has succeeded yet.
        bundle.putString("agdevice_code", agDeviceCode ?: "")
        intent.putExtras(bundle)
        startActivityWithOptionalCode(intent, 1006)
    }

    private fun setupToolbar() {
        binding.toolbarMain.tvTitle.text = getString(R.string.device_activation)
        binding.toolbarMain.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        binding.toolbarMain.toolbar.setNavigationOnClickListener { onBackClicked(it) }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * observeState runs before fetchDeviceCode so the first reply already has an observer.
     */
    private fun init() {
        setupToolbar()
        setupClickListeners()
        observeState()
        setupList()
        fetchDeviceCode()
    }

    /**
     * Click handling is passed in as a lambda, so the adapter holds no navigation logic of its
     * own.
     */
    class ActivationAdapter(val onClick: (SettingMenuItem) -> Unit) : ItemListAdapter<SettingMenuItem>() {

        override fun createItemViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val itemBinding = SettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ActivationViewHolder(itemBinding)
        }

        override fun bindItem(holder: RecyclerView.ViewHolder, item: SettingMenuItem?, position: Int) {
            // Null items are skipped, so that row keeps whatever it showed before.
            if (holder != null && item != null) {
                (holder as ActivationViewHolder).bind(item)
            }
        }

        inner class ActivationViewHolder(private val itemBinding: SettingItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

            /**
             * The listener is attached once per holder and looks up the item by adapter position
             * at click time, so a recycled holder reports the row it currently shows.
             */
            init {
                itemBinding.container.setOnClickListener { onItemClicked(it) }
            }

            private fun onItemClicked(view: View) {
                onClick(getItem(adapterPosition))
            }

            fun bind(item: SettingMenuItem) {
                itemBinding.image.loadImage(item.icon, R.drawable.ic_user_placeholder)
                itemBinding.title.text = item.title
                itemBinding.subTitle.text = item.subTitle
            }
        }
    }
}
