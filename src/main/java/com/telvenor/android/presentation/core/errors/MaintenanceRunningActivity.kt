/*
 * Shows whether server maintenance is in progress. It first shows cached info from UserPrefs, then
 * fetches fresh info through HomeViewModel, whose maintenanceInfo LiveData feeds
 * handleMaintenanceInfo. A successful response is timestamped, shown, and saved as JSON in
 * PreferenceStore. isMaintenanceRunning is set each time info is shown and decides whether back
 * leaves the screen or ends the process.
 */
package com.telvenor.android.presentation.core.errors

import app.base.BaseViewModel

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import app.api.model.MaintenanceInfo
import app.api.model.MaintenanceInfoRs
import app.base.BaseActivity
import app.databinding.MaintenanceRunningBinding
import di.viewModel
import app.home2.HomeViewModel
import preferences.PreferenceStore
import app.session.UserPrefs
import app.session.isNetworkAvailable
import app.session.setVisible
import com.google.gson.Gson
import com.telvenor.tpassdriver.R
import org.joda.time.DateTime

class MaintenanceRunningActivity : BaseActivity() {

    private lateinit var binding: MaintenanceRunningBinding

    private val viewModel: HomeViewModel by viewModel()
    override fun getViewModel(): BaseViewModel? = viewModel

    /**
     * Stays false until some info has been shown, so back works normally before then.
     */
    private var isMaintenanceRunning = false

    private fun observeMaintenanceInfo() {
        viewModel.maintenanceInfo.observe(this) {
            it ?: return@observe
            handleMaintenanceInfo(it)
        }
    }

    private fun handleMaintenanceInfo(response: MaintenanceInfoRs?) {
        response ?: return
        // Hides the progress that checkConnectionAndRefresh showed. When response.isStatus is
        // false, the text already on screen stays.
        hideProgress()

        if (response.isStatus) {
            // Stamps the current time as two-digit day, month and year plus a 12-hour time with
            // AM/PM. The time is set before saving, so the stored JSON keeps it.
            response.maintenanceInfo?.date = DateTime().toString("dd/MM/yy hh:mm a")
            showMaintenanceInfo(response.maintenanceInfo!!)
            PreferenceStore.putString("maintenance_info", Gson().toJson(response.maintenanceInfo))
        }
    }

    private fun checkConnectionAndRefresh() {
        // When offline, nothing happens: no progress is shown and no request is sent.
        if (!this.isNetworkAvailable()) {
            return
        }
        showProgress()
        viewModel.checkMaintenanceInfo()
    }

    @SuppressLint("SetTextI18n")
    private fun showMaintenanceInfo(maintenanceInfo: MaintenanceInfo) {
        binding.txtErrorMsg.setVisible()
        // This isStatus marks maintenance in progress, unlike response.isStatus, which marks a
        // successful call.
        isMaintenanceRunning = maintenanceInfo.isStatus

        if (isMaintenanceRunning)
            binding.txtErrorMsg.text = maintenanceInfo.message
        else
            binding.txtErrorMsg.text = "No maintenance running. Server working fine."
    }

    private fun setupRetryListener() {
        binding.ivRefresh.setOnClickListener {
            checkConnectionAndRefresh()
        }
    }

    private fun init() {
        setupToolbar(
            binding.toolbarMain.toolbar,
            getString(R.string.maintenance_info),
            true,
            -1,
            ContextCompat.getColor(this, R.color.colorPrimary),
            R.drawable.ic_arrow_back_white
        )
        UserPrefs.getMaintenanceInfo()?.let {
            showMaintenanceInfo(it)
        }
        observeMaintenanceInfo()
        setupRetryListener()
        val extras = intent?.extras
        // An "id" extra skips the automatic fetch. Only id 100000 replaces the text with the
        // certificate message. Other ids leave the cached text until the refresh icon is tapped.
        if (extras?.containsKey("id") == true) {
            // Server certificate error code
            if (extras.getInt("id") == 100000) {
                binding.txtErrorMsg.text = getString(R.string.exception_error_server_certificate)
            }
        } else {
            checkConnectionAndRefresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MaintenanceRunningBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The toolbar home item also ends up here. While maintenance runs, the task is sent to the
        // background and the process is killed instead of returning to the previous screen.
        if (isMaintenanceRunning) {
            moveTaskToBack(true)
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(1)
        } else {
            super.onBackPressed()
        }
    }
}
