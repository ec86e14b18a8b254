/*
 * Lets a signed-in user replace their PIN. Three PIN fields are read and checked locally in a
 * fixed order, and only then sent to the shared LoginSignupViewModel. The result comes back later
 * through changePinResult, which init subscribes to before any click listener is attached, so
 * every submit has an observer waiting. A success closes the screen; a failure leaves it open with
 * the entered values so the user can retry.
 */
package com.telvenor.android.presentation.loginsignup.activities

import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import app.api.model.BaseResponse
import app.base.BaseActivity
import app.databinding.ChangePinBinding
import app.loginsignup.LoginSignupViewModel
import app.session.isConfirmPasswordMatching
import app.session.isValidPin
import app.session.showLongToast
import app.session.showShortToast
import com.telvenor.tpassdriver.R
import di.viewModel

class ChangePinActivity : BaseActivity() {

    /**
     * Assigned in onCreate before init runs, and every view access below depends on that order.
     */
    private lateinit var binding: ChangePinBinding
    private val loginSignupViewModel by viewModel<LoginSignupViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangePinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun getViewModel(): LoginSignupViewModel {
        return getPinViewModel()
    }

    /**
     * Using the activity as the lifecycle owner means results are delivered only while the screen
     * is active.
     */
    private fun observeResult() {
        getPinViewModel().changePinResult.observe(this) { handleResult(it) }
    }

    private fun handleResult(response: BaseResponse?) {
        // A null emission is ignored, and the progress indicator started by submitChangePin stays
        // visible.
        if (response == null) return
        hideProgress()
        if (response.isStatus) {
            this.showLongToast(response?.message ?: "")
            finish()
        } else {
            this.showShortToast(response.message ?: "")
        }
    }

    private fun getPinViewModel(): LoginSignupViewModel {
        return loginSignupViewModel
    }

    /**
     * Checks stop at the first failure with one toast each. The old PIN only has to be non-empty
     * and at least six characters long, while the new and confirm PINs go through isValidPin and
     * must then match. For example, an old PIN of "12345" fails the length check before the new
     * PIN is looked at.
     */
    private fun submitChangePin() {
        val oldPin = binding.otpViewOld.text.toString()
        val newPin = binding.otpView.text.toString()
        val confirmPin = binding.otpViewConfirm.text.toString()

        if (oldPin.isEmpty()) {
            this.showShortToast(getString(R.string.validation_old_pin))
            return
        }
        if (oldPin.length < 6) {
            this.showShortToast(getString(R.string.error_pin))
            return
        }
        if (newPin.isEmpty()) {
            this.showShortToast(getString(R.string.validation_pin))
            return
        }
        if (!this.isValidPin(newPin)) {
            this.showShortToast(getString(R.string.error_pin))
            return
        }
        if (!this.isValidPin(confirmPin)) {
            this.showShortToast(getString(R.string.error_pin))
            return
        }
        if (!this.isConfirmPasswordMatching(newPin, confirmPin)) {
            this.showShortToast(getString(R.string.error_new_pin_conflict))
            return
        }

        // Progress is shown only once every check has passed, and handleResult hides it again.
        showProgress()
        getPinViewModel().changePin(oldPin, newPin)
    }

    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener { onBackClicked(it) }
        binding.btnUpdate.setOnClickListener { onSubmitClicked(it) }
        binding.ivPassword.setOnClickListener { onToggleClicked(it) }
        binding.tvClearPIN.setOnClickListener { onClearClicked(it) }

    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onSubmitClicked(view: View) {
        submitChangePin()
    }

    private fun onToggleClicked(view: View) {
        togglePinVisibility()
    }

    /**
     * Only the new and confirm fields are cleared; the old PIN is kept.
     */
    private fun onClearClicked(view: View) {
        binding.otpView.setText("")
        binding.otpViewConfirm.setText("")
    }

    private fun init() {
        setupToolbar(
            binding.toolbarMain.toolbar,
            getString(R.string.change_pin),
            true,
            -1,
            ContextCompat.getColor(this, R.color.colorPrimary),
            R.drawable.ic_arrow_back_white
        )
        observeResult()
        setupClickListeners()

    }

    /**
     * The icon's selected state doubles as the visibility flag: selected means the new-PIN field
     * shows plain digits, and unselected masks them. The old and confirm fields are never changed
     * here.
     */
    private fun togglePinVisibility() {
        if (binding.ivPassword.isSelected) {
            binding.ivPassword.isSelected = false
            binding.otpView.inputType = InputType.TYPE_NUMBER_VARIATION_PASSWORD or InputType.TYPE_CLASS_NUMBER
        } else {
            binding.ivPassword.isSelected = true
            binding.otpView.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home item triggers back navigation, but the event still falls through to the
            // superclass and its result is returned.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
