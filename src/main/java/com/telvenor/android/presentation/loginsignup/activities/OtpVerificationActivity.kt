/*
 * Verifies a one-time code typed by the user and lets them request a new one after a 45-second
 * wait. init subscribes to verifyResult and resendResult, wires the buttons and starts the first
 * countdown. While the countdown runs, the resend link is hidden and the remaining seconds are
 * shown; when it finishes, the link returns. Verifying and resending both show progress, and their
 * observers hide it and report the server message in a dialog. Only a successful verification,
 * after the dialog's OK is pressed, saves the returned user and opens the home screen.
 */
package com.telvenor.android.presentation.loginsignup.activities

import app.base.BaseViewModel

import di.viewModel

import android.os.Bundle
import android.os.CountDownTimer
import app.base.BaseActivity
import com.telvenor.tpassdriver.R
import app.databinding.OtpVerificationBinding
import app.loginsignup.LoginSignupViewModel
import app.api.model.BaseResponse
import app.api.model.OtpVerificationPrq
import app.api.model.RegisterUserResponse
import app.session.ActivityIntents
import app.session.UserPrefs
import app.session.setInvisible
import app.session.setVisible
import app.session.showAlertDialog
import app.session.startActivityWithOptionalCode

class OtpVerificationActivity : BaseActivity() {
    private val viewModel by viewModel<LoginSignupViewModel>()

    override fun getViewModel(): BaseViewModel? = viewModel
    private lateinit var binding: OtpVerificationBinding
    /**
     * Set by each startCountdown call; onDestroy cancels whichever timer this references.
     */
    private var countDownTimer: CountDownTimer? = null

    private fun observeViewModel() {
        viewModel.verifyResult.observe(this) {
            handleVerifyResult(it)
        }
        viewModel.resendResult.observe(this) {
            handleResendResult(it)
        }
    }

    private fun handleVerifyResult(result: RegisterUserResponse?) {
        result?.run {
            hideProgress()
            showAlertDialog(
                getString(R.string.app_name),
                this.message ?: "",
                getString(R.string.ok),
                { dialog, _ ->
                    dialog.dismiss()
                    // Saving and navigating wait for the OK press, so the message is read first;
                    // on failure the dialog simply closes and the screen stays open for another
                    // attempt.
                    if (isStatus) {
                        user?.run { UserPrefs.saveUser(this) }
                        startActivityWithOptionalCode(
                            ActivityIntents.createHomeIntent(this@OtpVerificationActivity)
                        )
                    }
                }
            )
        }
    }

    private fun handleResendResult(result: BaseResponse?) {
        result?.run {
            hideProgress()
            showAlertDialog(
                getString(R.string.app_name),
                this.message ?: "",
                getString(R.string.ok),
                { dialog, _ ->
                    dialog.dismiss()
                }
            )
            // A resend response restarts the 45-second wait, which hides the resend link again
            // until the new countdown finishes.
            startCountdown()
        }
    }

    private fun init() {
        observeViewModel()
        bindClickListeners()
        startCountdown()
    }

    private fun bindClickListeners() {
        binding.apply {

            btnVerify.setOnClickListener { verifyOtp() }
            tvResendCode.setOnClickListener { resendOtp() }
            ivBack.setOnClickListener { onBackPressed() }
        }
    }

    private fun resendOtp() {
        showProgress()
        viewModel.resendOtp()
    }

    private fun startCountdown() {
        // Runs for 45000 ms with a tick every 1000 ms. The displayed value therefore never exceeds
        // 45 seconds, which is why the minutes part is fixed at "00".
        countDownTimer = object : CountDownTimer(45000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.apply {
                    tvSeconds.setVisible()
                    tvResendCode.setInvisible()
                    // Whole seconds are truncated, so 9400 ms left gives 9, which is padded to
                    // "09" and shown as "00:09"; 12000 ms gives "00:12".
                    var timeString = (millisUntilFinished / 1000).toString()
                    if (millisUntilFinished / 1000 < 10) {
                        timeString = "0$timeString"
                    }
                    tvSeconds.text = "00:$timeString"
                }
            }

            override fun onFinish() {
                binding.apply {
                    tvSeconds.setInvisible()
                    tvResendCode.setVisible()
                }
            }
        }.start()
    }

    private fun verifyOtp() {
        binding.apply {
            val otp = otpView.text.toString()
            // Codes shorter than the otp_length resource get an error dialog; longer codes pass
            // this check and are sent as typed.
            if (otp.length < resources.getInteger(R.integer.otp_length)) {
                showAlertDialog(
                    getString(R.string.app_name),
                    getString(R.string.error_otp),
                    getString(R.string.ok),
                    { dialog, _ ->
                        dialog.dismiss()
                    }
                )
            } else {
                showProgress()
                val prq = OtpVerificationPrq("", otp)
                viewModel.verifyOtp(prq)
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OtpVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onDestroy() {
        // The countdown writes to this screen's views, so it ends with the screen.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
