/*
 * Sets a new password using a one-time code, for the email passed in by the launching intent. init
 * subscribes to resetPasswordResult, wires the back and reset buttons and reads the optional
 * "email" extra. A submit validates the fields in a fixed order. Only when every check passes does
 * it show progress and call resetPassword with the email, the password and the code. The observed
 * response hides progress, then either toasts and opens the login screen, or toasts the server
 * message.
 */
package com.telvenor.android.presentation.loginsignup.activities

import app.base.BaseViewModel

import di.viewModel

import android.os.Bundle
import app.base.BaseActivity
import com.telvenor.tpassdriver.R
import app.databinding.ResetPasswordBinding
import app.loginsignup.LoginSignupViewModel
import app.api.model.ResetPasswordResponse
import app.session.ActivityIntents
import app.session.showLongToast
import app.session.showAlertDialog
import app.session.showShortToast
import app.session.startActivityWithOptionalCode

class ResetPasswordActivity : BaseActivity() {
    private val viewModel by viewModel<LoginSignupViewModel>()

    override fun getViewModel(): BaseViewModel? = viewModel
    private lateinit var binding: ResetPasswordBinding
    /**
     * Stays empty when no "email" extra is given, and a null read is passed on as an empty string
     * at the resetPassword call.
     */
    private var email: String? = ""

    private fun observeViewModel() {
        viewModel.resetPasswordResult.observe(this) {
            handleResetResult(it)
        }
    }

    private fun handleResetResult(result: ResetPasswordResponse?) {
        result?.run {
            hideProgress()
            if (isStatus) {
                showLongToast(message ?: "")
                startActivityWithOptionalCode(ActivityIntents.createLoginIntent(this@ResetPasswordActivity, true))
            } else {
                showShortToast(message ?: "")
            }
        }
    }

    private fun submitPasswordReset() {
        binding.apply {
            val password = edtPassword.text.toString()
            val confirmPassword = edtConfirmPassword.text.toString()
            val otp = otpView.text.toString()

            // Only the first failing check is reported; both empty-field cases use the same
            // validation_password message.
            when {
                password.isEmpty() -> {
                    val errorMsg = getString(R.string.validation_password)
                    showShortToast(errorMsg)
                }

                confirmPassword.isEmpty() -> {
                    val errorMsg = getString(R.string.validation_password)
                    showShortToast(errorMsg)
                }

                // Both bounds come from integer resources and are inclusive. Length is checked
                // before the match, so a short password typed the same in both fields still shows
                // error_password.
                password.length < resources.getInteger(R.integer.min_length_password) ||
                        password.length > resources.getInteger(R.integer.max_length_password) -> {
                    val errorMsg = getString(R.string.error_password)
                    showShortToast(errorMsg)
                }

                password != confirmPassword -> {
                    val errorMsg = getString(R.string.error_password_conflict)
                    showShortToast(errorMsg)
                }

                // The code is checked last, and unlike the other checks it reports through a
                // dialog instead of a toast.
                otp.length < resources.getInteger(R.integer.otp_length) -> {
                    showAlertDialog(
                        getString(R.string.app_name),
                        getString(R.string.error_otp),
                        getString(R.string.ok),
                        { dialog, _ ->
                            dialog.dismiss()
                        }
                    )
                }

                else -> {
                    showProgress()
                    viewModel.resetPassword(email ?: "", password, otp)
                }
            }

        }
    }

    private fun bindClickListeners() {
        binding.apply {

            ivBack.setOnClickListener { onBackPressed() }
            btnReset.setOnClickListener { submitPasswordReset() }
        }
    }

    private fun init() {
        observeViewModel()
        bindClickListeners()
        // Clicks are handled only after onCreate returns, so the email is already read when any
        // submit runs.
        if (intent.extras != null && intent.extras!!.containsKey("email")) {
            email = intent?.extras?.getString("email")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }
}
