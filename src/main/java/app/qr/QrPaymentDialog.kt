/*
 * Shows a card payment for a fixed amount, speaks the amount aloud and then plays an optional
 * sound, and collects the card's serial number from a QR scan, a card tap or text set by the host.
 * A serial is first sent for verification through the view model, and the busPassResult observer
 * either reveals the PIN field or presses submit by itself. submitPayment checks the serial and
 * any PIN before passing them to requestPayment, and the answer from paymentResult is shown in a
 * ConfirmDialog. Every close goes through scheduleDismiss, which runs once per instance and
 * dismisses after 500 ms. setSerialNumber and onQrCodeScanned write to the binding, so they need
 * the view to exist.
 */
package app.qr

import app.permission.Mayi

import di.viewModel

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import app.api.model.AddTransactionRs
import app.api.model.VerifyBusPassCardRequest
import app.base.BaseActivity
import app.databinding.DialogCardAmountBinding
import app.dialog.ConfirmDialog
import app.home2.HomeViewModel
import preferences.PreferenceStore
import app.session.Logger
import app.session.openAppSettings
import app.session.showAlertDialog
import app.session.setVisible
import app.session.showShortToast
import com.telvenor.tpassdriver.R
import me.ydcool.lib.qrmodule.activity.QrScannerActivity
import java.io.File
import java.util.Locale

/**
 * Subclasses can override requestPayment and paymentResult to send another kind of transaction
 * while reusing the scan, verification and PIN flow; onClose is only ever called with true here.
 */
open class QrPaymentDialog(
    protected val amount: String,
    private val location: String,
    private val soundPath: String? = "",
    private val onClose: (Boolean) -> Unit
) : DialogFragment() {

    /**
     * Every request and both observed results go through this one instance.
     */
    protected val viewModel: HomeViewModel by viewModel<HomeViewModel>()

    private lateinit var binding: DialogCardAmountBinding

    // Text to speak
    private var tts: TextToSpeech? = null

    // Timer
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set in scheduleDismiss and never cleared, so an instance closes at most once.
     */
    private var closing = false
    /**
     * Holds only the delayed dismiss, and onDestroy clears its queue.
     */
    private val handler = Handler()

    // Sound played after the spoken amount
    private var mediaPlayer: MediaPlayer? = null

    // PIN
    private var isPinRequired: Boolean = false

    private var qrCode: String = ""
    /**
     * Holds the scanner's raw result first and then the trimmed serial.
     */
    private var scanText: String? = ""

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is started.
     */
    private val scanQrCode = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ::onQrResultAvailable
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog itself is created, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Any method that touches binding before this line throws, since the property is lateinit.
        binding = DialogCardAmountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // onTick writes to the binding, so the timer (and a pending dismiss) must not outlive the
        // fragment; the speech engine and the sound are released with it.
        countDownTimer?.cancel()
        handler.removeCallbacksAndMessages(null)
        tts?.shutdown()
        mediaPlayer?.release()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    /**
     * Method to handle QR code scanned result
     */
    private fun onQrResultAvailable(res: ActivityResult) {
        // A cancelled scan or an empty result changes nothing and sends no request.
        if (res.resultCode == Activity.RESULT_OK) {
            scanText = res.data?.extras?.getString("result")
            if (!scanText.isNullOrEmpty()) {
                Logger.logDebug("ScanText : $scanText")
                // Keeps the text after the last slash, up to the first dash: "a/b/1234-5678"
                // becomes "1234".
                scanText = scanText?.substringAfterLast("/")?.split("-")?.first()
                binding.edtSerialNumber.setText(scanText)
                // A scanned serial is verified at once, with no submit tap.
                submitCardVerification()
            }
        }
    }

    /**
     * Method to initialize all view
     */
    private fun bindViews() {
        // With amount "500" the label reads ₦500.
        binding.tvAmount.text = "\u20A6$amount"
        binding.edtLocation.setText(location)

        // Observers are attached before any verification can be sent, so no answer arrives
        // unobserved.
        observeViewModel()
        initClickListeners()
        initTextToSpeech()
    }

    /** A card tapped while the dialog is open: it is checked as a scanned one is. */
    fun setSerialNumber(serialNumber: String) {
        binding.edtSerialNumber.setText(serialNumber)
        // Same path as a scan: the field is filled, then verification is sent.
        submitCardVerification()
    }

    /**
     * Start Count down after qrcode scaned
     */
    fun onQrCodeScanned(qrCode: String) {

        // Set Qr code value
        this.qrCode = qrCode
        binding.edtSerialNumber.setText(qrCode)

        // Unlike a tap or scan, this sends no verification; it only starts the countdown that
        // closes the dialog.
        startCountdown()
    }

    /**
     * Start Count down after qrcode scaned
     */
    private fun startCountdown() {
        countDownTimer = object : CountDownTimer(2000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The first tick comes just under 2000 ms, so 1999/1000 + 1 shows 2, and the next,
                // near 999 ms, shows 1.
                val second = (millisUntilFinished / 1000).toInt() + 1
                binding.tvTimerSecond.text = "$second"
                binding.progressPercentage.setProgress(second.toDouble(), 2.0)
            }

            override fun onFinish() {
                // The countdown ending takes the same close path as the close icon.
                scheduleDismiss()
            }
        }

        // The counter appears only once a countdown starts.
        binding.rlCounter.setVisible()
        countDownTimer?.start()
    }

    /**
     * Initialize all click listeners
     */
    private fun initClickListeners() {
        binding.ivClose.setOnClickListener {
            scheduleDismiss()
        }

        binding.tvClearPIN.setOnClickListener {
            // Clears the PIN entry only; the serial number stays.
            binding.otpView.setText("")
        }

        binding.btnSubmit.setOnClickListener {
            submitPayment()
        }

        binding.ivScan.setOnClickListener {
            // The scanner opens only after the camera permission check succeeds.
            requestCameraPermission()
        }
    }

    private fun scheduleDismiss() {
        // Once only: a second tap, or the countdown's end, queues no second close.
        if (closing) return
        closing = true
        // Cancelling first stops any later onTick from overwriting the zeroed counter.
        countDownTimer?.cancel()
        binding.tvTimerSecond.text = "${0}"
        binding.progressPercentage.setProgress(0.0, 4.0)
        // Schedule dismiss
        handler.postDelayed({
            // If the fragment is destroyed within the 500 ms, onDestroy drops this callback and
            // onClose is not called.
            dismissAfterDelay()
        }, 500)
    }

    /**
     * Dismiss dialog after Delay time
     */
    private fun dismissAfterDelay() {
        // The countdown was cancelled when the dismiss was scheduled; this keeps it stopped.
        countDownTimer?.cancel()
        // The host is told before the dialog is dismissed.
        onClose(true)
        dismiss()
    }

    /**
     * Speak the amount and play the optional sound file afterwards
     */
    private fun initTextToSpeech() {
        // With amount "500" and no language preference, this becomes "500 Naira will be deducted".
        // With a language set and a non-empty sound path, only "500 Naira" is spoken and the sound
        // follows. With a language set and a null sound path, neither the suffix nor a sound is
        // added.
        var textToSpeech = "$amount Naira"
        val soundLan = PreferenceStore.getString("pref_sound_language", "")
        tts = TextToSpeech(context) { status ->

            // Build the text to speak
            if (soundLan.isEmpty()) {
                textToSpeech = "$textToSpeech will be deducted"
            } else {
                if (soundPath?.isEmpty() == true) {
                    textToSpeech = "$textToSpeech will be deducted"
                }
            }

            if (status == TextToSpeech.SUCCESS) {
                // QUEUE_ADD appends to what is already queued, and the utterance id is what makes
                // the progress listener's callbacks fire.
                tts?.speak(textToSpeech, TextToSpeech.QUEUE_ADD, null, "1")

                // Set sound if has
                if (soundPath?.isNotEmpty() == true) {
                    val soundFile = File(soundPath ?: "")
                    // A missing or zero-length file creates no player, so onDone's safe call does
                    // nothing.
                    if (soundFile.exists() && soundFile.length() > 0) {
                        mediaPlayer = MediaPlayer().apply {
                            setDataSource(soundPath)
                            // prepare runs synchronously, so the player is ready before the speech
                            // ends.
                            prepare()
                        }
                    }
                }

                tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                    override fun onStart(utteranceId: String?) {

                    }

                    override fun onDone(utteranceId: String?) {
                        // The sound starts only after the spoken text has finished.
                        mediaPlayer?.start()
                    }

                    override fun onError(utteranceId: String?) {

                    }

                    override fun onError(utteranceId: String?, errorCode: Int) {

                    }
                })
            }
        }.apply {
            // Runs straight after construction, before the init callback can speak.
            language = Locale.US
        }
    }

    /**
     * Request Camera Permission
     */
    private fun requestCameraPermission() {
        Mayi.withActivity(requireActivity())
            .withPermissions(Manifest.permission.CAMERA)
            .onRationale { permissionBeans, token ->
                context?.also {
                    it.showAlertDialog(
                        getString(R.string.app_name),
                        getString(R.string.permission_camera),
                        getString(R.string.ok),
                        { dialog, _ ->
                            dialog.dismiss()
                            // proceed continues the pending request once the rationale is
                            // acknowledged.
                            token.proceed()
                        }
                    )
                }
            }
            .onResult { permissionBeans ->
                if (permissionBeans.all { it.isPermanentlyDenied }) {
                    context?.also {
                        it.showAlertDialog(
                            getString(R.string.app_name),
                            getString(R.string.permission_always_denied),
                            getString(R.string.settings), { dialog, _ ->
                                dialog.dismiss()
                                activity?.openAppSettings()
                            },
                            getString(R.string.cancel), { dialog, _ ->
                                dialog.dismiss()
                            }
                        )
                    }
                } else if (permissionBeans.all { it.isGranted }) {
                    openQrScanner()
                } else
                    requestCameraPermission()
            }
            .onErrorListener { e -> inCaseOfErrorCamera(e) }
            .check()
    }

    /**
     * Open QRCode Scanner to scan QRCode
     */
    private fun openQrScanner() {
        // The stored preference, default "1", picks the scanner's camera, but a profile camera of
        // "Back" always replaces it with "2".
        val pref = PreferenceStore.getString("pref_camera", "1")
        var camera = pref
        val driver = viewModel.userProfile
        if (driver?.camera == "Back") {
            camera = "2"
        }
        val extras = Bundle()
        // The scanner reads the choice from the "type" extra.
        extras.putString("type", camera)

        val intent = Intent(requireContext(), QrScannerActivity::class.java).apply {
            putExtras(extras)
        }

        scanQrCode.launch(intent)
    }

    private fun inCaseOfErrorCamera(e: Exception) {
        context?.also {
            it.showAlertDialog(
                getString(R.string.app_name),
                "Error for permission : ${e.message}",
                getString(R.string.ok),
                { dialog, _ -> dialog.dismiss() }
            )
        }
    }

    /**
     * Request Card Verification
     */
    private fun submitCardVerification() {
        // An empty field shows a toast and sends nothing, so no progress is shown.
        val serialNumber = binding.edtSerialNumber.text.toString()
        if (serialNumber.isEmpty()) {
            context?.also {
                it.showShortToast(getString(R.string.validation_serial_number))
            }
            return
        }

        // A missing profile or login id sends an empty driver id.
        val driverId = viewModel.userProfile?.loginId ?: ""
        val verifyPassRequest = VerifyBusPassCardRequest(
            "cardverify",
            "CLIENT_ID_PLACEHOLDER",
            "CLIENT_SECRET_PLACEHOLDER",
            driverId,
            serialNumber,
        )

        // Get bus pass information
        (activity as BaseActivity).showProgress()
        // The progress shown above is hidden by the busPassResult observer when the answer
        // arrives.
        viewModel.verifyBusPassCard(verifyPassRequest)
    }

    /**
     * Request payment
     */
    private fun submitPayment() {
        val serialNumber = binding.edtSerialNumber.text.toString()
        if (serialNumber.isEmpty()) {
            context?.also {
                it.showShortToast(getString(R.string.validation_serial_number))
            }

            return
        }
        // Stays null when no PIN is needed, so requestPayment gets null instead of an empty
        // string.
        var pin: String? = null
        if (isPinRequired) {
            pin = binding.otpView.text.toString()
            if (pin.isEmpty()) {
                context?.also {
                    it.showShortToast(getString(R.string.validation_pin))
                }

                return
            }
        }

        (activity as BaseActivity).showProgress()
        // The sale, or a subclass's own request, goes out here; its answer comes through
        // paymentResult.
        requestPayment(serialNumber, pin)
    }

    /** Sends the sale; the refund dialog sends a refund instead. */
    protected open fun requestPayment(serialNumber: String, pin: String?) = viewModel.addTransaction(serialNumber, amount, pin)

    /** Where the payment's answer comes. */
    protected open fun paymentResult(): MutableLiveData<AddTransactionRs> = viewModel.transactionResult

    /**
     * Observe View model response
     */
    private fun observeViewModel() {

        // Verify BusPass Status
        viewModel.busPassResult.observe(viewLifecycleOwner, {
            // Null values are ignored, and any non-null answer hides the progress.
            if (it != null) {
                (activity as BaseActivity).hideProgress()
                // Reset on each answer so an earlier card's PIN need never carries over; a failed
                // answer leaves it false and shows nothing.
                isPinRequired = false

                val busPassResponse = it
                val userInfo = busPassResponse.userInfo
                if (busPassResponse.isStatus && userInfo != null) {
                    // Only the exact text "YES" requires a PIN.
                    isPinRequired = userInfo.pin == "YES"
                    if (isPinRequired) {
                        binding.llOtpView.setVisible()
                    } else {
                        // Without a PIN, payment follows verification at once, passing through
                        // submitPayment's checks.
                        binding.btnSubmit.performClick()
                    }
                }
            }
        })

        // Payment Result
        paymentResult().observe(viewLifecycleOwner, {
            if (it != null) {
                (activity as BaseActivity).hideProgress()

                // Picks the success or declined icon from the answer's status.
                val icon = if (it.isStatus) R.drawable.ic_payment_success else R.drawable.ic_payment_decliend
                val confirmDialog = ConfirmDialog(
                    message = it.message ?: "",
                    positiveText = getString(R.string.ok),
                    positiveListener = { _ ->
                        if (it.isStatus) {
                            // Only a successful payment closes the dialog; after a decline it
                            // stays open for another try.
                            scheduleDismiss()
                        }
                    },
                    icon = icon
                )

                // Shown on the child fragment manager, so the confirmation belongs to this dialog.
                confirmDialog.show(childFragmentManager, confirmDialog.tag)
            }
        })
    }
}
