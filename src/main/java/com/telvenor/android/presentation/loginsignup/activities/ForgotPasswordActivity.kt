/*
 * Starts a PIN reset from a phone number. The number is checked locally, wrapped in a
 * ForgotPinRequest with the sms_to_repin action and sent through the shared LoginSignupViewModel.
 * On a successful reply an alert shows the server message, and its OK button moves on to the login
 * screen. A failed reply only shows a toast and keeps the screen open for another try.
 */
package com.telvenor.android.presentation.loginsignup.activities

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.api.model.ForgotPinRequest
import app.api.model.ForgotPinResponse
import app.base.BaseActivity
import app.databinding.ForgotPasswordBinding
import app.loginsignup.LoginSignupViewModel
import app.session.ActivityIntents
import app.session.isValidPhone
import app.session.showAlertDialog
import app.session.showShortToast
import app.session.startActivityWithOptionalCode
import com.telvenor.tpassdriver.R
import di.viewModel

class ForgotPasswordActivity : BaseActivity() {

    private lateinit var binding: ForgotPasswordBinding
    private val loginSignupViewModel by viewModel<LoginSignupViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun getViewModel(): LoginSignupViewModel {
        return getForgotViewModel()
    }

    private fun observeState() {
        // Replies to the reset request are handled as ForgotPinResponse from forgotPinResult.
        getForgotViewModel().forgotPinResult.observe(this) { handleState(it) }
    }

    private fun handleState(response: ForgotPinResponse?) {
        // A null reply returns early without hiding the progress indicator.
        if (response == null) return
        hideProgress()
        if (response.isStatus) {
            this.showAlertDialog(
                title = getString(R.string.app_name),
                msg = response?.message ?: "",
                positiveText = getString(R.string.ok),
                listener = { dialog, which -> onDialogOkClicked(dialog, which) }
            )
        } else {
            this.showShortToast(response.message ?: "")
        }
    }

    /**
     * Dismisses the alert before launching the login intent; this activity itself is not finished
     * here.
     */
    private fun onDialogOkClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        this.startActivityWithOptionalCode(ActivityIntents.factory.createLoginIntent(this, true))

    }

    private fun getForgotViewModel(): LoginSignupViewModel {
        return loginSignupViewModel
    }

    /**
     * An empty input and an invalid number each stop with their own toast, in that order, so no
     * request is made and no progress is shown.
     */
    private fun submitMobile() {
        val mobile = binding.mobileEdit.text.toString()
        if (mobile.isEmpty()) {
            this.showShortToast(getString(R.string.validation_mobile))
            return
        }
        if (!this.isValidPhone(mobile)) {
            this.showShortToast(getString(R.string.error_mobile))
            return
        }
//        submit
        showProgress()
        val forgotPinRequest = ForgotPinRequest(
            act = "sms_to_repin",
            apiKey = "S_KEY_PLACEHOLDER",
            apiPass = "M_KEY_PLACEHOLDER",
            agentPhone = mobile
        )
        getForgotViewModel().performForgotPin(forgotPinRequest)
    }

    private fun setupClickListeners() {
        binding.backIcon.setOnClickListener { onBackClicked(it) }
        binding.continueButton.setOnClickListener { onSubmitClicked(it) }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onSubmitClicked(view: View) {
        submitMobile()
    }

    /**
     * Observation is set up before the click listeners so a reply to any submit has an observer.
     */
    private fun init() {
        observeState()
        setupClickListeners()
    }
}
