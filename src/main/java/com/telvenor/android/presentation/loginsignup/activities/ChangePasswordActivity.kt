/*
 * Lets the user change their password by reading three text fields, checking them locally, and
 * only then asking the login view model to change it. The answer arrives through the view model's
 * changePasswordResult live data: the screen hides the progress indicator, then closes on success
 * or shows the returned message on failure. The binding must be inflated in onCreate before init
 * sets up the toolbar, the observer and the click handlers.
 */
package com.telvenor.android.presentation.loginsignup.activities

import app.base.BaseViewModel

import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import com.telvenor.tpassdriver.R
import app.databinding.ActivityChangePasswordBinding
import app.loginsignup.LoginSignupViewModel
import app.api.model.BaseResponse
import di.viewModel
import app.session.isPasswordMatching
import app.session.isValidPassword
import app.session.showLongToast
import app.session.showShortToast

class ChangePasswordActivity : BaseActivity() {
    private lateinit var binding: ActivityChangePasswordBinding
    private val viewModel: LoginSignupViewModel by viewModel()

    private fun observeViewModel() {
        viewModel.changePasswordResult.observe(this) {
            it?.let {
                handleAuthResult(it)
            }
        }
    }

    /**
     * A null message becomes an empty string, so a toast still shows. Progress is hidden in both
     * branches.
     */
    private fun handleAuthResult(it: BaseResponse) {
        hideProgress()
        val success = it.isStatus
        val message = it.message.orEmpty()
        if (success) {
            showLongToast(message)
            finish()
        } else {
            showShortToast(message)
        }
    }

    private fun submitPasswordChange() {
        val currentPassword = binding.edtCurrentPassword.text.toString()
        val newPassword = binding.edtNewPassword.text.toString()
        val confirmationPassword = binding.edtConfirmPassword.text.toString()

        // Checks run from top to bottom and stop at the first failure, so only one toast appears.
        // For example, an empty current password is reported even when the new entries are also
        // invalid.
        when {
            currentPassword.isEmpty() -> {
                showShortToast(getString(R.string.validation_current_password))
            }

            !isValidPassword(newPassword) -> {
                showShortToast(getString(R.string.error_password))
            }

            !isValidPassword(confirmationPassword) -> {
                showShortToast(getString(R.string.error_password))
            }

            // Reached only when both new entries already pass isValidPassword.
            !isPasswordMatching(newPassword, confirmationPassword) -> {
                showShortToast(getString(R.string.error_new_password_conflict))
            }

            else -> {
                // Progress is shown before the request so that handleAuthResult has something to
                // hide.
                showProgress()
                viewModel.changePassword(currentPassword, newPassword)
            }
        }
    }

    private fun setClickListeners() {
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.btnUpdate.setOnClickListener { submitPasswordChange() }
    }

    private fun init() {
        setupToolbar(
            binding.llToolbarMain.toolbar,
            getString(R.string.change_password),
            true,
            -1,
            ContextCompat.getColor(this, R.color.colorPrimary),
            R.drawable.ic_arrow_back_white
        )
        observeViewModel()
        setClickListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    /**
     * The toolbar home button acts like the back arrow, and the item is still passed to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getViewModel(): BaseViewModel? = viewModel
}
