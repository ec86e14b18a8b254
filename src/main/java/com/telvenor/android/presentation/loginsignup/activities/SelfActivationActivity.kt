/*
 * Activates this device for a user from a phone number and a six-digit PIN. A submit validates the
 * fields, then shows progress and sends a self activation request through performSelfActivation.
 * The request carries the phone, each PIN digit separately and the device's Android ID. The
 * observed selfActivationResult hides progress. On success it stores a phone/PIN string when a PIN
 * is held, saves the returned user as both the current and the offline user, and opens the login
 * screen; on failure it only toasts the server message.
 */
package com.telvenor.android.presentation.loginsignup.activities

import app.base.BaseViewModel

import android.os.Bundle
import app.base.BaseActivity
import di.viewModel
import preferences.PreferenceStore
import com.telvenor.tpassdriver.R
import app.databinding.SelfActivationBinding
import app.loginsignup.LoginSignupViewModel
import app.api.model.SelfActivationRequest
import app.api.model.SelfActivationResponse
import app.session.ActivityIntents
import app.session.UserPrefs
import app.session.getAndroidId
import app.session.isValidPhone
import app.session.showLongToast
import app.session.showShortToast
import app.session.startActivityWithOptionalCode

class SelfActivationActivity : BaseActivity() {
    private val viewModel by viewModel<LoginSignupViewModel>()
    override fun getViewModel(): BaseViewModel? = viewModel
    private lateinit var binding: SelfActivationBinding
    /**
     * Set from the PIN field on each submit and read again when the response arrives, so any
     * stored credentials use the PIN from the most recent submit.
     */
    private var pin = ""

    private fun observeViewModel() {
        viewModel.selfActivationResult.observe(this) {
            handleActivationResult(it)
        }
    }

    private fun handleActivationResult(result: SelfActivationResponse?) {
        result?.run {
            hideProgress()
            if (isStatus) {
                showLongToast(message ?: "")


                user?.run {
                    if (pin.isNotEmpty()) {
                        // Joins phone and PIN with a slash, so phone "5550100" and PIN "123456"
                        // give "5550100/123456"; a null phone gives "/123456".
                        val loginCredentials = (this.phone ?: "") + "/" + pin
                        PreferenceStore.putString("login_email_pin", loginCredentials)
                    }
                    // The same user object is passed to both saves.
                    UserPrefs.saveUser(this)
                    UserPrefs.saveOfflineUser(this)
                }

                showLongToast(message ?: "")
                if(isStatus){
                    startActivityWithOptionalCode(
                        ActivityIntents.createLoginIntent(
                            this@SelfActivationActivity,
                            true
                        )
                    )
                }


            } else {
                showShortToast(message ?: "")
            }
        }
    }

    private fun submitActivation() {
        binding.apply {
            val phone = edtMobile.text.toString()
            pin = otpView.text.toString()

            when {
                phone.isEmpty() -> {
                    val errorMsg = getString(R.string.validation_mobile)
                    showShortToast(errorMsg)
                }

                !isValidPhone(phone) -> {
                    val errorMsg = getString(R.string.error_mobile)
                    showShortToast(errorMsg)
                }

                // Checks run in order and only the first failure is toasted, so a bad phone hides
                // any PIN problem.
                pin.isEmpty() -> {
                    val errorMsg = getString(R.string.validation_pin)
                    showShortToast(errorMsg)
                }

                // Only a minimum is enforced, so a seven-character PIN passes and only its first
                // six characters are sent.
                pin.length < 6 -> {
                    val errorMsg = getString(R.string.error_pin)
                    showShortToast(errorMsg)
                }


                else -> {
                    // Progress is hidden in handleActivationResult once a non-null response
                    // arrives.
                    showProgress()
                    // The six PIN digits are sent as separate fields
                    val prq = SelfActivationRequest(
                        "self_activation",
                        "YOUR_CLIENT_ID",
                        "YOUR_CLIENT_SECRET",
                        phone,
                        pin[0].toString(), pin[1].toString(), pin[2].toString(),
                        pin[3].toString(), pin[4].toString(), pin[5].toString(),
                        this@SelfActivationActivity.getAndroidId()
                    )
                    viewModel.performSelfActivation(prq)
                }
            }
        }
    }

    private fun bindClickListeners() {
        binding.apply {

            tvClearPIN.setOnClickListener { otpView.setText("") }
            btnContinue.setOnClickListener { submitActivation() }
        }
    }

    private fun init() {
        observeViewModel()
        bindClickListeners()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelfActivationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }
}
