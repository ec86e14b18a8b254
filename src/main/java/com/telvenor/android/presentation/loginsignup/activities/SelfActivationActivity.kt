package com.telvenor.android.presentation.loginsignup.activities

import android.os.Bundle
import app.base.BaseActivity
import com.telvenor.tpassdriver.R
import app.databinding.SelfActivationBinding
import app.loginsignup.LoginSignupViewModel
import app.api.model.SelfActivationRequest
import app.api.model.SelfActivationResponse
import app.session.ActivityIntents
import app.session.UserPrefs
import session.getAndroidId
import session.isValidPhone
import session.showLongToast
import session.showShortToast
import session.startActivityWithOptionalCode

class SelfActivationActivity : BaseActivity() {
    override val viewModel by la.a_2.e(this, SelfActivationViewModelType, null, null, null, qa.b_2.a())
    private lateinit var binding: SelfActivationBinding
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
                        val loginCredentials = (this.phone ?: "") + "/" + pin
                        PreferenceStore.putString("login_email_pin", loginCredentials)
                    }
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
            val phone = mobileInput.text.toString()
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

                pin.isEmpty() -> {
                    val errorMsg = getString(R.string.validation_pin)
                    showShortToast(errorMsg)
                }

                pin.length < 6 -> {
                    val errorMsg = getString(R.string.error_pin)
                    showShortToast(errorMsg)
                }


                else -> {
                    showProgress()
                    // The six PIN digits are sent as separate fields
                    val prq = SelfActivationRequest(
                        "self_activation",
                        "YOUR_CLIENT_ID",
                        "YOUR_CLIENT_SECRET",
                        phone,
                        pin[0].toString(), pin[1].toString(), pin[2].toString(),
                        pin[3].toString(), pin[4].toString(), pin[5].toString(),
                        getAndroidId(this@SelfActivationActivity)
                    )
                    viewModel.performSelfActivation(prq)
                }
            }
        }
    }

    private fun bindClickListeners() {
        binding.apply {

            clearPinText.setOnClickListener { otpView.setText("") }
            continueButton.setOnClickListener { submitActivation() }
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

    private companion object {
        val SelfActivationViewModelType = LoginSignupViewModel::class
    }
}
