/*
 * Validates the typed phone and PIN, then sends them with the saved device code as one login
 * request through the view model, and reacts to the result it posts back. submitLogin shows
 * progress and records phone and pin in fields. handleLoginResult hides progress and saves those
 * same fields, so they must still hold the submitted values when the result arrives.
 */
package com.telvenor.android.presentation.loginsignup

import app.base.BaseViewModel

import android.os.Bundle
import app.api.model.DeviceCheckResponse
import app.api.model.LoginRequest
import app.api.model.LoginUserResponse
import app.base.BaseActivity
import app.databinding.LoginActivityBinding
import app.loginsignup.LoginSignupViewModel
import app.session.ActivityIntents
import app.session.UserPrefs
import app.session.getAndroidId
import app.session.isValidPhone
import app.session.showShortToast
import app.session.startActivityAndFinish
import com.google.gson.Gson
import com.telvenor.tpassdriver.R
import di.viewModel
import preferences.PreferenceStore

/**
 * Login with phone and 6-digit PIN. On success the profile is saved, with the phone and PIN
 * under "login_email_pin" for the profile refresh, and home opens.
 */
class LoginActivity : BaseActivity() {
    private lateinit var binding: LoginActivityBinding
    /**
     * Made by the container on first use and kept in this activity's ViewModelStore.
     */
    private val viewModel by viewModel<LoginSignupViewModel>()
    /**
     * Set in submitLogin and read in handleLoginResult, so that what was actually sent is what
     * gets saved.
     */
    private var phone = ""
    private var pin = ""

    override fun getViewModel(): BaseViewModel? = viewModel

    private fun observeViewModel() {
        viewModel.loginResult.observe(this) { handleLoginResult(it) }
    }

    private fun handleLoginResult(result: LoginUserResponse?) {
        // A null result is ignored and leaves the progress shown.
        result ?: return
        hideProgress()
        val user = result.user
        // Success needs both the status flag and a user; a true status that comes with no user is
        // handled as a failure.
        if (result.isStatus && user != null) {
            // Phone 0123456789 with PIN 123456 is stored as 0123456789/123456.
            PreferenceStore.putString("login_email_pin", "$phone/$pin")
            UserPrefs.saveUser(user)
            UserPrefs.saveOfflineUser(user)
            startActivityAndFinish(this, ActivityIntents.createHomeIntent(this, true))
        } else {
            // Shows the server's message, or a generic one when the server sends none.
            showShortToast(result.message ?: getString(R.string.something_went_wrong))
        }
    }

    private fun submitLogin() {
        phone = binding.edtMobile.text.toString()
        pin = binding.otpView.text.toString()
        // The rules are checked in order, so only the first failing rule is shown.
        when {
            phone.isEmpty() -> showShortToast(getString(R.string.validation_mobile))
            !isValidPhone(phone) -> showShortToast(getString(R.string.error_mobile))
            // Refusing fewer than six characters keeps pin[0] to pin[5] in range; any characters
            // past the sixth are not sent.
            pin.length < 6 -> showShortToast(getString(R.string.error_pin))
            else -> {
                // Hidden again in handleLoginResult once a non-null result arrives.
                showProgress()
                // The six PIN digits go as separate fields; the repository joins them.
                viewModel.login(
                    LoginRequest(
                        act = "login", apiKey = "YOUR_CLIENT_ID", apiPass = "YOUR_CLIENT_SECRET", agentPhone = phone,
                        agentPin1 = pin[0].toString(), agentPin2 = pin[1].toString(), agentPin3 = pin[2].toString(),
                        agentPin4 = pin[3].toString(), agentPin5 = pin[4].toString(), agentPin6 = pin[5].toString(),
                        deviceCode = deviceCode(), agdeviceImei = getAndroidId()
                    )
                )
            }
        }
    }

    /** The device code the device check saved, or empty. */
    private fun deviceCode(): String = PreferenceStore.getString("device_check", "").let {
        // An empty preference gives an empty code without parsing; a saved check whose code is
        // null also gives an empty code.
        if (it.isEmpty()) "" else Gson().fromJson(it, DeviceCheckResponse::class.java).agdeviceCode ?: ""
    }

    private fun bindClickListeners() {
        binding.apply {
            btnContinue.setOnClickListener { submitLogin() }
            tvClearPIN.setOnClickListener { otpView.setText("") }
            tvForgot.setOnClickListener { startActivity(ActivityIntents.createForgotPasswordIntent(this@LoginActivity)) }
            tvSignup.setOnClickListener { startActivity(ActivityIntents.createSignupIntent(this@LoginActivity)) }
            tvSetup.setOnClickListener { startActivity(ActivityIntents.createDeviceActivationSelectionIntent(this@LoginActivity)) }
            btnLoginIssue.setOnClickListener {
                startActivity(ActivityIntents.createLoginIssueIntent(this@LoginActivity).putExtra("agdevice_code", deviceCode()))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvAppVersion.text = "v2.0"
        binding.tvDeviceCode.text = getString(R.string.device_code, deviceCode())
        // Registered before the buttons are bound, so the first login's result already has an
        // observer.
        observeViewModel()
        bindClickListeners()
    }
}
