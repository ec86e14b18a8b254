/*
 * Shows an error screen whose message is picked from an integer passed in the launching intent's
 * extras under "code". onCreate must inflate the binding before init, because init and
 * showErrorMessage both write through it.
 */
package com.telvenor.android.presentation.core.errors

import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.databinding.ActivityAnyErrorBinding
import app.session.Logger
import com.telvenor.tpassdriver.R

class AnyErrorActivity : BaseActivity() {

    private lateinit var binding: ActivityAnyErrorBinding

    /**
     * Stays 500 when no "code" extra is sent, so that case shows the server-error text.
     */
    private var errorCode: Int? = 500

    override fun getViewModel(): Nothing? = null

    private fun showErrorMessage() {
        Logger.instance.logDebug("Code In error activity : ${errorCode}")
        // For example, 404 and 500 give the server text, 1001 gives the network text, and any
        // other value such as 403 gives the generic text.
        when (errorCode) {
            500,
            404 -> {
                binding.txtErrorMsg.text = getString(R.string.exception_error_server)
            }

            // Network not available
            1001 -> {
                binding.txtErrorMsg.text = getString(R.string.exception_error_network)
            }

            else -> {
                binding.txtErrorMsg.text = getString(R.string.something_went_wrong)
            }
        }
    }

    private fun init() {
        setupToolbar(
            binding.llToolbarMain.toolbar,
            getString(R.string.exception),
            true,
            -1,
            ContextCompat.getColor(this, R.color.colorPrimary),
            R.drawable.ic_arrow_back_white
        )

        val extras = intent.extras
        extras?.let {
            // The key check keeps the 500 default when the extra is missing.
            if (extras.containsKey("code")) {
                errorCode = extras.getInt("code")
            }
        }

        showErrorMessage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnyErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar back arrow behaves like the system back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
