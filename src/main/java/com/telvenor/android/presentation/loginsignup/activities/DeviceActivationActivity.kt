/*
 * Runs device activation in one of three modes, taken from the launching intent's "id" extra:
 * "manual", "qr" or "advanceqr". The mode decides which input block is shown, which fields are
 * checked and which request fields are filled. Continue sends a device activation request through
 * the view model. If the observed result carries a non-zero agent id, the home screen opens.
 * Otherwise the returned invitation code is written into its field and a registration request
 * follows, ending in a dialog and the login screen. Scanning asks for camera permission, opens the
 * scanner and writes the last path segment of the scanned text into the mode's QR field.
 */
package com.telvenor.android.presentation.loginsignup.activities

import app.permission.Mayi

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.api.model.DeviceActivationRequest
import app.api.model.RegisterUserRequest
import app.base.BaseActivity
import di.viewModel
import app.databinding.DeviceActivationBinding
import app.loginsignup.LoginSignupViewModel
import preferences.PreferenceStore
import app.session.ActivityIntents
import app.session.startActivityWithOptionalCode
import app.session.Logger
import app.session.getAndroidId
import app.session.openAppSettings
import app.session.setGone
import app.session.setVisible
import app.session.showAlertDialog
import app.session.showLongToast
import app.session.showShortToast
import app.session.startFragmentActivityWithOptionalCode
import app.ui.MobileNumberDialog
import com.google.gson.Gson
import com.telvenor.tpassdriver.R
import app.permission.PermissionBean
import app.permission.PermissionToken
import me.ydcool.lib.qrmodule.activity.QrScannerActivity

class DeviceActivationActivity : BaseActivity() {

    /**
     * Assigned in onCreate before init runs; touching it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DeviceActivationBinding
    private var loadingDialog: MobileNumberDialog? = null

    // lazily resolved view model
    private val viewModel: Lazy<LoginSignupViewModel> = viewModel<LoginSignupViewModel>()

    /**
     * Each call reads the Lazy, so the view model is created on the first call (from
     * observeViewModel during init) and the same instance is reused afterwards.
     */
    override fun getViewModel(): LoginSignupViewModel = viewModel.value
    /**
     * Written only by the scanner callback; it holds the raw text first and then the trimmed text.
     */
    private var scannedText: String? = ""
    /**
     * Stays empty unless the intent carries "id". With an empty or unknown value no input block is
     * shown, and both submit methods skip every check and send only the default fields.
     */
    private var activationType: String? = ""
    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val qrScannerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // The scanner returns its text under the "result" extra. Missing data or a missing
                // key leaves null, and the field is not touched.
                scannedText = data?.extras?.getString("result")

                if (!scannedText.isNullOrEmpty()) {
                    Logger.logDebug("ScanText : $scannedText")
                    // Keeps only the text after the last slash, e.g. "a/b/CODE1" becomes "CODE1".
                    // Text without a slash stays whole.
                    scannedText = scannedText?.substringAfterLast("/")
                    Logger.logDebug("ScanText : $scannedText")

                    // set the scanned text
                    when (activationType) {
                        "manual" -> binding.edtInvitationQR.setText(scannedText)
                        "qr" -> binding.edtInvitationQR.setText(scannedText)
                        "advanceqr" -> binding.edtInvitationQRAdvance.setText(scannedText)
                        else -> {
                            // An empty or unknown mode writes to the standard QR field, the same
                            // as "manual" and "qr".
                            binding.edtInvitationQR.setText(scannedText)
                        }
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceActivationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run after setContentView, because it reads the intent and changes views through
        // binding.
        init()
    }

    private fun bindClickListeners() {
        binding.run {
            // Continue always goes to submitActivation. The registration path is reached only from
            // the activation result observer.
            btnContinue.setOnClickListener { submitActivation() }

            // Both icons start the same permission flow; the field that receives the scan is
            // chosen by activationType in the callback, not by which icon was tapped.
            ivInvitationQR.setOnClickListener { requestCameraPermission() }
            ivInvitationQRAdvance.setOnClickListener { requestCameraPermission() }
        }
    }


    private fun setupToolbar() {
        binding.toolbarMain.run {
            tvTitle.text = getString(R.string.device_activation)
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }

    private fun init() {

        //get the activation type
        val data: Intent? = intent
        // The containsKey check plus the ?: "" fallback keep activationType non-null even when the
        // extra's value is null.
        if (data?.extras?.containsKey("id") == true) {
            activationType = data.extras?.getString("id") ?: ""
        }
        when {
            !activationType.isNullOrEmpty() -> {
                when (activationType) {
                    "manual" -> {
                        binding.llActivationManual.setVisible()
                    }

                    "qr" -> {
                        binding.llActivationQR.setVisible()
                    }

                    "advanceqr" -> {
                        // This mode validates only the advance QR field, so the mobile and branch
                        // code inputs are hidden.
                        binding.llAdvanceActivationQR.setVisible()
                        binding.tilMobile.setGone()
                        binding.tilBranchCode.setGone()
                    }

                    else -> {
                        //not found
                    }
                }
            }
        }

        setupToolbar()
        observeViewModel()
        bindClickListeners()
    }

    /**
     * Builds a RegisterUserRequest using the same per-mode checks as submitActivation and sends it
     * through registerUser; the answer arrives in registerResult. It is called only from the
     * activation observer, right after the invitation code field was filled from the response, so
     * in manual mode that server value is what gets checked and sent.
     */
    private fun validateAndActivate() {
        val branchCode = binding.edtBranchCode.text.toString()
        val mobile = binding.edtMobile.text.toString()
        val qrCode = binding.edtInvitationQR.text.toString()
        val advanceQrCode = binding.edtInvitationQRAdvance.text.toString()
        val accountId = binding.edtAccountId.text.toString()
        val inviationCoe = binding.edtInvitationCode.text.toString()
        val verificationPin = binding.edtVerificationPin.text.toString()

        // Mode-specific fields start empty and only the current mode's branch fills them. For
        // example, a "qr" request carries invQrcode and leaves accountId, invitationCode and
        // verificationPin empty. Mobile and branch code are always copied, even in advanceqr where
        // their inputs are hidden.
        val requestModel = RegisterUserRequest(
            action = "agent_registration",
            apiKey = "YOUR_API_USERNAME",
            apiPass = "YOUR_API_PASSWORD",
            agdeviceImei = this.getAndroidId(),
            branchCode = branchCode,
            invQrcode = "",
            agentPhone = mobile,
            invAllcode = "",
            accountId = "",
            invitationCode = "",
            verificationPin = ""
        )
        when (activationType) {
            "manual" -> {
                if (mobile.isEmpty()) {
                    this.showShortToast(getString(R.string.validation_mobile))
                    return
                }

                if (branchCode.isEmpty()) {
                    this.showShortToast(getString(R.string.validation_branch_code))
                    return
                }

                // Fires only when all four inputs are empty, showing one summary message instead
                // of the first single-field message. qrCode counts here even though manual mode
                // never sends it.
                if (qrCode.isEmpty() && accountId.isEmpty() && inviationCoe.isEmpty() && verificationPin.isEmpty()) {
                    this.showShortToast(getString(R.string.validation_inviationinfo))
                    return
                }

                if (accountId.isEmpty()) {
                    this.showShortToast(getString(R.string.validation_account_id))
                    return
                }

                if (inviationCoe.isEmpty()) {
                    this.showShortToast(getString(R.string.validation_inviationcode))
                    return
                }

                if (verificationPin.isEmpty()) {
                    this.showShortToast(getString(R.string.validation_verification_pin))
                    return
                }
                // These fields are set only after every check passes. A failed check returns
                // before showProgress, so no request is sent and no spinner appears.
                requestModel.accountId = accountId
                requestModel.invitationCode = inviationCoe
                requestModel.verificationPin = verificationPin
            }

            "qr" -> {
                if (mobile.isEmpty()) {
                    this.showShortToast(getString(R.string.validation_mobile))
                    return
                }
                if (branchCode.isEmpty()) {
                    this.showShortToast(getString(R.string.validation_branch_code))
                    return
                }
                if (qrCode.isEmpty()) {
                    this.showShortToast(getString(R.string.validation_invitation_qr))
                    return
                }
                requestModel.invQrcode = qrCode
            }

            "advanceqr" -> {
                if (advanceQrCode.isEmpty()) {
                    this.showShortToast(getString(R.string.validation_invitation_qr))
                    return
                }
                requestModel.invAllcode = advanceQrCode
            }
        }

        // Progress is shown only here; each observer hides it when a result arrives.
        showProgress()
        getViewModel().registerUser(requestModel)
    }


    private fun observeViewModel() {
        // Null emissions are ignored through ?.run. Inside run, `this` is the result object, so
        // calls on the activity need the labelled receiver.
        getViewModel().deviceActivationResult.observe(this) {
            it?.run {
                hideProgress()
                if (isStatus) {
                    this@DeviceActivationActivity.showLongToast(message ?: "")
                    // The typed pin is copied into the response before it is serialised, so the
                    // JSON stored under "device_activation" includes it.
                    verificationPin = binding.edtVerificationPin.text.toString()
                    PreferenceStore.putString("device_activation", Gson().toJson(this))

                    val agentID = agentAgentid
                    // Both null and 0 mean no agent. For example, agentAgentid 0 takes the
                    // registration branch below.
                    if (agentID != null && agentID != 0) {
                        Logger.logDebug("AgentID : Agent found")
                        Logger.logDebug("AgentID :$agentID")
                        startActivityWithOptionalCode(
                            ActivityIntents.createHomeIntent(this@DeviceActivationActivity)
                        )
                    } else {
                        Logger.logDebug("AgentID : Not found New User")
                        // Has to happen before validateAndActivate, which reads this field. A null
                        // code writes an empty string, and manual-mode validation then stops with
                        // the invitation code message.
                        binding.edtInvitationCode.setText(invitationCode ?: "")
                        validateAndActivate()
                    }
                } else {
                    this@DeviceActivationActivity.showShortToast(message ?: "")
                }
            }
        }

        // On success, loadingDialog is dismissed only if it holds a dialog; the ?. skips a null
        // one.
        getViewModel().generalStatus.observe(this) {
            it?.run {
                hideProgress()
                if (isStatus) {
                    loadingDialog?.dismiss()
                    this@DeviceActivationActivity.showLongToast(message ?: "")
                } else {
                    this@DeviceActivationActivity.showShortToast(message ?: "")
                }
            }
        }

        getViewModel().registerResult.observe(this) {
            it?.run {
                hideProgress()
                // Success shows records and failure shows message. A null value in either case
                // gives an empty dialog text.
                val msg = if (isStatus) records else message
                showAlertDialog(
                    getString(R.string.app_name),
                    msg ?: "",
                    getString(R.string.ok),
                    listener = { dialog, _ ->
                        dialog.dismiss()
                        if (isStatus) {
                            // Navigation happens only on success, and only after the user taps OK.
                            startActivityWithOptionalCode(
                            ActivityIntents.createLoginIntent(
                                    this@DeviceActivationActivity,
                                    true
                                )
                            )
                        }
                    }
                )
            }
        }
    }

    private fun requestCameraPermission() {
        // check() starts the request. A rationale goes to permissionRationaleMulti, the outcome to
        // permissionResultMulti and a failure to inCaseOfError.
        Mayi.withActivity(this)
            .withPermissions(Manifest.permission.CAMERA)
            .onRationale { permissions, token ->
                permissionRationaleMulti(permissions, token)
            }
            .onResult { result ->
                permissionResultMulti(result)
            }
            .onErrorListener { error ->
                inCaseOfError(error)
            }
            .check()
    }

    /**
     * The dialog has only a positive button. The request continues through token.proceed() after
     * the dialog is dismissed.
     */
    private fun permissionRationaleMulti(permissions: Array<PermissionBean>, token: PermissionToken) {
        this.showAlertDialog(
            title = getString(R.string.app_name),
            msg = getString(R.string.permission_camera),
            positiveText = getString(R.string.ok),
            listener = { dialog, _ ->
                dialog.dismiss()
                token.proceed()
            }
        )
    }

    /**
     * The permanently-denied test runs before the granted test. An empty array satisfies all(), so
     * it would take the settings branch.
     */
    private fun permissionResultMulti(permissions: Array<PermissionBean>) {
        // If every entry passes b(), the user is offered app settings. If every entry passes a(),
        // the scanner opens. Any other mix offers to ask again.
        if (permissions.all { it.isPermanentlyDenied }) {
            this.showAlertDialog(
                title = getString(R.string.app_name),
                msg = getString(R.string.permission_always_denied),
                positiveText = getString(R.string.settings),
                listener = { dialog, _ ->
                    dialog.dismiss()
                    this.openAppSettings()
                },
                negativeText = getString(R.string.cancel),
                negativeListener = { dialog, _ -> dialog.dismiss() }
            )
        } else if (permissions.all { it.isGranted }) {
            launchQrScanner()
        } else {
            // Grant restarts the whole permission request; cancel leaves the scan.
            this.showAlertDialog(
                title = getString(R.string.app_name),
                msg = getString(R.string.permission_denied),
                positiveText = getString(R.string.grant),
                listener = { dialog, _ ->
                    dialog.dismiss()
                    requestCameraPermission()
                },
                negativeText = getString(R.string.cancel),
                negativeListener = { dialog, _ -> dialog.dismiss() }
            )
        }
    }

    /**
     * The exception text is interpolated directly, so a null message shows the word "null".
     */
    private fun inCaseOfError(error: Exception) {
        this.showAlertDialog(
            title = getString(R.string.app_name),
            msg = "Error for permission : ${error.message}",
            positiveText = getString(R.string.ok),
            listener = { dialog, _ -> dialog.dismiss() }
        )
    }

    private fun launchQrScanner() {
        // The scanner's answer comes back through qrScannerLauncher, not through onActivityResult.
        val intent = Intent(this, QrScannerActivity::class.java).apply {
            putExtras(Bundle().apply {
                putString("type", "2")
            })
        }
        qrScannerLauncher.launch(intent)
    }

    /**
     * Mirrors the checks in validateAndActivate but builds a DeviceActivationRequest and calls
     * deviceActivation; its answer arrives in deviceActivationResult. A change to the checks in
     * one method needs the same change in the other to keep both requests consistent.
     */
    private fun submitActivation() {
        val branchCode = binding.edtBranchCode.text.toString()
        val mobile = binding.edtMobile.text.toString()
        val qrCode = binding.edtInvitationQR.text.toString()
        val advanceQrCode = binding.edtInvitationQRAdvance.text.toString()
        val accountId = binding.edtAccountId.text.toString()
        val inviationCoe = binding.edtInvitationCode.text.toString()
        val verificationPin = binding.edtVerificationPin.text.toString()

        // Arguments are positional: mobile and branchCode go in by position, and the mode-specific
        // fields start empty and are set by property in the branches below.
        val requestModel = DeviceActivationRequest(
            "device_activation",
            "YOUR_API_USERNAME",
            "YOUR_API_PASSWORD",
            "",
            "",
            "",
            "",
            this.getAndroidId(),
            mobile,
            branchCode,
            ""
        )
        when (activationType) {
            "manual" -> {
                if (mobile.isEmpty()) {
                    this.showShortToast(getString(R.string.validation_mobile))
                    return
                }

                if (branchCode.isEmpty()) {
                    this.showShortToast(getString(R.string.validation_branch_code))
                    return
                }

                if (qrCode.isEmpty() && accountId.isEmpty() && inviationCoe.isEmpty() && verificationPin.isEmpty()) {
                    this.showShortToast(getString(R.string.validation_inviationinfo))
                    return
                }

                if (accountId.isEmpty()) {
                    this.showShortToast(getString(R.string.validation_account_id))
                    return
                }

                if (inviationCoe.isEmpty()) {
                    this.showShortToast(getString(R.string.validation_inviationcode))
                    return
                }

                if (verificationPin.isEmpty()) {
                    this.showShortToast(getString(R.string.validation_verification_pin))
                    return
                }
                requestModel.accountId = accountId
                requestModel.invitationCode = inviationCoe
                requestModel.verificationPin = verificationPin
            }

            "qr" -> {
                if (mobile.isEmpty()) {
                    this.showShortToast(getString(R.string.validation_mobile))
                    return
                }
                if (branchCode.isEmpty()) {
                    this.showShortToast(getString(R.string.validation_branch_code))
                    return
                }
                if (qrCode.isEmpty()) {
                    this.showShortToast(getString(R.string.validation_invitation_qr))
                    return
                }
                requestModel.invQrcode = qrCode
            }

            "advanceqr" -> {
                if (advanceQrCode.isEmpty()) {
                    this.showShortToast(getString(R.string.validation_invitation_qr))
                    return
                }
                requestModel.invAllcode = advanceQrCode
            }
        }
        // Reached only when the current mode's checks pass or the mode is empty or unknown.
        showProgress()
        getViewModel().deviceActivation(requestModel)
    }

}
