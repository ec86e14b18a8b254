/*
 * Validates a phone number and six-digit PIN on this device, then sends a self device check
 * request through the shared LoginSignupViewModel. onCreate inflates the binding before init,
 * which reads the optional "agdevice_code" extra, subscribes to selfDeviceCheckResult and wires
 * the buttons. A submit that passes validation shows progress and calls performSelfDeviceCheck.
 * The observed response hides progress, then either toasts and opens the device activation
 * selection screen, or only toasts the server message.
 */
package com.telvenor.android.presentation.loginsignup.activities

import app.base.BaseViewModel

import di.viewModel

import android.os.Bundle
import app.base.BaseActivity
import com.telvenor.tpassdriver.R
import app.databinding.LoginIssueActivityBinding
import app.loginsignup.LoginSignupViewModel
import app.api.model.SelfDeviceCheckRequest
import app.api.model.SelfDeviceCheckResponse
import app.session.ActivityIntents
import app.session.getAndroidId
import app.session.isValidPhone
import app.session.showLongToast
import app.session.showShortToast
import app.session.startActivityWithOptionalCode

class LoginIssueActivity : BaseActivity() {
    private val viewModel by viewModel<LoginSignupViewModel>()

    override fun getViewModel(): BaseViewModel? = viewModel
    private lateinit var binding: LoginIssueActivityBinding
    /**
     * Overwritten from the PIN field on every submit attempt, including attempts that then fail
     * validation.
     */
    private var pin = ""
    /**
     * Stays empty unless the launching intent carries "agdevice_code"; a null read from the extras
     * is sent as an empty field when the request is built.
     */
    private var agDeviceCode: String? = ""

    private fun observeViewModel() {
        viewModel.selfDeviceCheckResult.observe(this) {
            handleLoginResult(it)
        }
    }

    private fun handleLoginResult(result: SelfDeviceCheckResponse?) {
        // A null result is skipped entirely, including the hideProgress call.
        result?.run {
            hideProgress()
            if (isStatus) {
                showLongToast(message ?: "")
                startActivityWithOptionalCode(
                    ActivityIntents.createDeviceActivationSelectionIntent(this@LoginIssueActivity, true)
                )
            } else {
                showShortToast(message ?: "")
            }
        }
    }

    private fun submitLogin() {
        binding.apply {
            val phone = edtMobile.text.toString()
            pin = otpView.text.toString()

            // The checks run in order and only the first one that fails is toasted; for example,
            // an empty phone with a three-digit PIN shows only the mobile validation message.
            when {
                phone.isEmpty() -> {
                    val errorMsg = getString(R.string.validation_mobile)
                    showShortToast(errorMsg)
                }

                !isValidPhone(phone) -> {
                    val errorMsg = getString(R.string.error_mobile)
                    showShortToast(errorMsg)
                }

                pin.isEmpty() -> {
                    val errorMsg = getString(R.string.validation_pin)
                    showShortToast(errorMsg)
                }

                // Only a minimum length is enforced, and the request reads indexes 0 to 5, so
                // "1234567" sends the digits 1 to 6 and drops the 7.
                pin.length < 6 -> {
                    val errorMsg = getString(R.string.error_pin)
                    showShortToast(errorMsg)
                }


                else -> {
                    // The six PIN digits are sent as separate fields
                    val prq = SelfDeviceCheckRequest(
                        "self_device_check",
                        "YOUR_CLIENT_ID",
                        "YOUR_CLIENT_SECRET",
                        this@LoginIssueActivity.getAndroidId(),
                        agDeviceCode ?: "",
                        phone,
                        pin[0].toString(), pin[1].toString(), pin[2].toString(),
                        pin[3].toString(), pin[4].toString(), pin[5].toString()
                    )
                    // Progress is shown before the call and hidden in handleLoginResult once a
                    // non-null response arrives.
                    showProgress()
                    viewModel.performSelfDeviceCheck(prq)
                }
            }
        }
    }

    private fun bindClickListeners() {
        binding.apply {

            btnContinue.setOnClickListener { submitLogin() }
            // Clears only the PIN; the phone number stays as typed.
            tvClearPIN.setOnClickListener { otpView.setText("") }
        }
    }

    private fun init() {

        if (intent.extras != null && intent.extras!!.containsKey("agdevice_code")) {
            agDeviceCode = intent?.extras?.getString("agdevice_code")
        }
        observeViewModel()
        bindClickListeners()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before init, because the click listeners and submitLogin read
        // their views through it.
        binding = LoginIssueActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }
}
