/*
 * Shows a screen where the user supplies a card serial number, by NFC tag, by QR scan or by
 * typing, and asks HomeViewModel for that card's balance. The result shows the holder's details or
 * an error dialog. All three input paths write into the same edit text, and requestBalance reads
 * it. NFC is set up only for vendor-phone profiles: reader mode and an adapter-state receiver are
 * switched on in onResume and off in onPause, and the receiver keeps the NFC status icon current.
 * Balance replies come through an observed value that hides the progress indicator shown when the
 * request was sent.
 */
package app.nfc.verify

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import app.api.model.NfcUserInfo
import app.api.model.VerifyBusPassCardRequest
import app.base.BaseErrorFragment
import app.databinding.VerifyBusPassCardBinding
import app.home2.HomeViewModel
import app.nfc.NfcTagReader
import preferences.PreferenceStore
import app.session.AppConstants
import app.session.Logger
import app.session.loadImage
import app.session.openAppSettings
import app.session.setGone
import app.session.setVisible
import app.session.showAlertDialog
import app.session.showLongToast
import app.session.showShortToast
import com.telvenor.tpassdriver.R
import app.permission.PermissionBean
import app.permission.PermissionToken
import app.permission.Mayi
import di.viewModel
import me.ydcool.lib.qrmodule.activity.QrScannerActivity

/**
 * Implements ReaderCallback so that enableReaderMode can deliver discovered tags straight to this
 * fragment.
 */
class NfcScanFragment : BaseErrorFragment(), NfcAdapter.ReaderCallback {

    private lateinit var binding: VerifyBusPassCardBinding
    private val homeViewModel by viewModel<HomeViewModel>()

    /**
     * Stays null unless checkNfcAvailability finds a vendor-phone profile on a device with NFC, so
     * every later call through ?. does nothing for other users.
     */
    private var nfcAdapter: NfcAdapter? = null
    private var nfcTag: Tag? = null
    /**
     * Holds the QR result while it is trimmed down to a serial number before being put in the edit
     * text.
     */
    private var scannedText: String? = ""

    override fun getViewModel(): HomeViewModel = homeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VerifyBusPassCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    /**
     * Reader mode delivers tags off the main thread, so both outcomes are posted with
     * runOnUiThread before views are touched. A null tag or an empty read gives the generic error
     * dialog. A successful read only fills the field; the user still presses submit.
     */
    override fun onTagDiscovered(tag: Tag?) {
        this.nfcTag = tag

        val serialNumber = tag?.let { NfcTagReader().read(it) }

        activity?.also {
            if (!serialNumber.isNullOrEmpty()) {
                it.runOnUiThread {
                    binding.edtSerialNumber.setText(serialNumber)
                }
            } else {
                it.runOnUiThread {
                    context?.showAlertDialog(
                        title = getString(R.string.app_name),
                        msg = getString(R.string.something_went_wrong),
                        positiveText = getString(R.string.ok),
                        listener = { dialog, _ ->
                            dialog.dismiss()
                        },
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        enableNfcReader()

        // Registered on every resume and unregistered in onPause, so each registration is paired
        // and the receiver never updates views while paused.
        context?.registerReceiver(
            nfcStateReceiver,
            IntentFilter("android.nfc.action.ADAPTER_STATE_CHANGED")
        )
    }

    override fun onPause() {
        // Reader mode is turned off before super.onPause, while the activity reference is still
        // the one passed to enableReaderMode.
        disableNfcReader()
        context?.unregisterReceiver(nfcStateReceiver)
        super.onPause()
    }

    private fun setupViews() {
        setupToolbar()
        observeBalance()
        // Runs from onViewCreated, before the first onResume, so nfcAdapter is already set when
        // enableNfcReader first runs.
        checkNfcAvailability()
        setClickListeners()
        val user = homeViewModel.userProfile
        // The status row is tied to the same vendor-phone check that gates NFC setup.
        if (user != null && user.isVendorPhone) binding.llNFCStatus.setVisible()
        else binding.llNFCStatus.setGone()
    }

    private fun setupToolbar() = with(binding) {
        llToolbarMain.tvTitle.text = getString(R.string.tools_get_balance)
        llToolbarMain.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        llToolbarMain.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setClickListeners() {
        binding.btnSubmit.setOnClickListener {
            requestBalance()
        }

        binding.btnNFCStateRestart.setOnClickListener {
            restartNfcReader()
            // The toast appears two seconds after the restart whatever the adapter state is,
            // because nothing here checks whether the restart worked.
            Handler().postDelayed({
                context?.showLongToast(   getString(R.string.restart_nfc_successfully))

            }, 2000)

        }

        binding.ivScan.setOnClickListener {
            requestCameraPermission()
        }
    }

    private fun checkNfcAvailability() {
        context?.let { ctx ->
            val user = homeViewModel.userProfile

            if (user != null && user.isVendorPhone) {
                nfcAdapter = NfcAdapter.getDefaultAdapter(ctx)

                // A null default adapter means the device has no NFC. Confirming the dialog leaves
                // the screen.
                if (nfcAdapter == null) {
                    ctx.showAlertDialog(
                        title = getString(R.string.app_name),
                        msg = getString(R.string.nfc_not_supported),
                        positiveText = getString(R.string.ok),
                        listener = { dialog, _ ->
                            dialog.dismiss()
                            activity?.onBackPressed()
                        },
                    )
                }
            }
        }
    }

    private fun enableNfcReader() {
        nfcAdapter?.apply {
            // Check NFC is enabled or not
            if (!isEnabled) showNfcOffDialog()

            // Enable reader mode
            val extras = Bundle()
            // Sets the presence-check interval for a tag held on the reader to 250 milliseconds.
            extras.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 250)

            // Polls for NFC-A, B, F, V and barcode tags.
            val flags = NfcAdapter.FLAG_READER_NFC_A or
                    NfcAdapter.FLAG_READER_NFC_B or
                    NfcAdapter.FLAG_READER_NFC_F or
                    NfcAdapter.FLAG_READER_NFC_V or
                    NfcAdapter.FLAG_READER_NFC_BARCODE

            enableReaderMode(activity, this@NfcScanFragment, flags, extras)

            // isEnabled is read again here, so the icon reflects the adapter state at the moment
            // reader mode is enabled.
            if (this.isEnabled) {
                binding.ivImageNFCState.setImageResource(R.drawable.ic_nfc_state_on)
            } else {
                binding.ivImageNFCState.setImageResource(R.drawable.ic_nfc_state_off)
            }
        }
    }

    private fun disableNfcReader() {
        val user = homeViewModel.userProfile
        // Uses the same vendor gate as checkNfcAvailability. For other users nfcAdapter is null
        // anyway.
        if (user != null && user.isVendorPhone) {
            nfcAdapter?.disableReaderMode(activity)
        }
    }

    private fun restartNfcReader() {
        // Disabling first and then enabling again re-arms reader mode with the same flags and
        // extras.
        disableNfcReader()
        enableNfcReader()
    }

    /**
     * Both buttons leave this screen. The positive button also opens the system NFC settings, so
     * the user comes back to a fresh onResume.
     */
    private fun showNfcOffDialog() {
        context?.showAlertDialog(
            title = getString(R.string.app_name),
            msg = getString(R.string.nfc_turn_off),
            positiveText = getString(R.string.settings),
            listener = { dialog, _ ->
                dialog.dismiss()
                startActivity(Intent(android.provider.Settings.ACTION_NFC_SETTINGS))
                activity?.onBackPressed()
            },
            negativeText = getString(R.string.cancel),
            negativeListener = { dialog, _ ->
                dialog.dismiss()
                activity?.onBackPressed()
            }
        )
    }

    private val nfcStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            if (NfcAdapter.ACTION_ADAPTER_STATE_CHANGED == action) {
                // A missing extra defaults to STATE_OFF. Any state other than STATE_ON, including
                // the turning-on and turning-off transitions, shows the off icon.
                val state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF)
                if (state == NfcAdapter.STATE_ON) {
                    binding.ivImageNFCState.setImageResource(R.drawable.ic_nfc_state_on)
                } else {
                    binding.ivImageNFCState.setImageResource(R.drawable.ic_nfc_state_off)
                }
            }
        }
    }

    private fun observeBalance() {
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. A null
        // value is ignored and leaves the progress indicator showing.
        homeViewModel.balance.observe(viewLifecycleOwner) { balanceResponse ->
            if (balanceResponse != null) {
                hideProgress()

                val userInfo = balanceResponse.userInfo

                // Success needs both the status flag and a non-null userInfo. Otherwise the
                // content is hidden and the server message is shown, which is blank when the
                // message is null.
                if (balanceResponse.isStatus && userInfo != null) {
                    bindUserProfile(userInfo)
                } else {
                    binding.llContent.setGone()

                    context?.showAlertDialog(
                        title = getString(R.string.app_name),
                        msg = balanceResponse.message.orEmpty(),
                        positiveText = getString(R.string.ok),
                        listener = { dialog, _ ->
                            dialog.dismiss()
                        },
                    )
                }
            }
        }
    }

    // Binds the bus pass holder's details
    private fun bindUserProfile(userInfo: NfcUserInfo) = with(binding) {
        llContent.setVisible()
        llItem4.setVisible()
        ivProfile.loadImage(userInfo.image.orEmpty(), R.drawable.icn_placeholder_square)
        tvTitle1Value.text = userInfo.firstname.orEmpty()
        tvTitle2Value.text = userInfo.surname.orEmpty()
        tvTitle3Value.text = userInfo.phone.orEmpty()
        // With currency symbol "$" and balance "12.50" this shows "$12.50". A null balance shows
        // the symbol alone.
        tvTitle4Value.text = "${AppConstants.getCurrencySymbol()}${userInfo.balance.orEmpty()}"
    }

    private fun requestBalance() {
        // Reads whatever is in the field, whether it was typed, read from an NFC tag or taken from
        // a QR scan.
        val serialNumber = binding.edtSerialNumber.text.toString()

        if (serialNumber.isEmpty()) {
            context?.showShortToast(
                getString(R.string.validation_serial_number)
            )
            return
        }

        // loginId becomes an empty string when no profile is loaded. The request is still sent.
        val request = VerifyBusPassCardRequest(
            act = "getbalance",
            apikey = "YOUR_API_KEY",
            apiPass = "YOUR_API_TOKEN",
            loginId = homeViewModel.userProfile?.loginId.orEmpty(),
            serialNumber = serialNumber
        )

        // The progress indicator shown here is hidden in observeBalance when a non-null reply
        // arrives.
        showProgress()
        homeViewModel.loadBalance(request)
    }

    /**
     *    ***QR Code from CAMERA Start here***
     */
    /** [Request permission for CAMERA] */
    private fun requestCameraPermission() {

        // Flow: the rationale dialog continues the request through nextRequest.proceed, and the
        // result callback decides between opening settings, scanning or asking again.
        Mayi.withActivity(requireActivity())
            .withPermissions(CAMERA)
            .onRationale(this::permissionRationaleMultiCamera)
            .onResult(this::permissionResultMultiCamera)
            .onErrorListener(this::inCaseOfErrorCamera)
            .check()
    }

    private fun inCaseOfErrorCamera(e: Exception) {
        context?.showAlertDialog(
            title = getString(R.string.app_name),
            msg = "Error for permission : ${e.message}",
            positiveText = getString(R.string.ok),
            listener = { dialog, _ ->
                dialog.dismiss()
            },
        )
    }

    private fun permissionRationaleMultiCamera(permission: Array<PermissionBean>, nextRequest: PermissionToken) {
        context?.showAlertDialog(
            title = getString(R.string.app_name),
            msg = getString(R.string.permission_camera),
            positiveText = getString(R.string.ok),
            listener = { dialog, id ->
                dialog.dismiss()
                nextRequest.proceed()
            },
        )
    }

    private fun permissionResultMultiCamera(permission: Array<PermissionBean>) {
        when {
            // Checked first: if every requested permission is permanently denied, only the app
            // settings screen can change that.
            permission.all { it.isPermanentlyDenied } -> {
                context?.showAlertDialog(
                    title = getString(R.string.app_name),
                    msg = getString(R.string.permission_always_denied),
                    positiveText = getString(R.string.settings),
                    listener = { dialog, id ->
                        dialog.dismiss()
                        activity?.openAppSettings()
                    },
                    negativeText = getString(R.string.cancel),
                    negativeListener = { dialog, id ->
                        dialog.dismiss()
                    },
                )
            }

            permission.all { it.isGranted } -> {
                launchQrScanner()
            }

            else -> {
                // Any other mix asks again, so the loop ends only when the permission is granted,
                // permanently denied or the dialog is cancelled.
                requestCameraPermission()
            }
        }
    }

    private fun launchQrScanner() {
        // The stored preference, default "1", is overridden with "2" when the profile's camera
        // field is exactly "Back". The chosen value is passed to the scanner as the "type" extra.
        var cameraType = PreferenceStore.getString("pref_camera", "1")
        val userProfile = homeViewModel.userProfile
        if (userProfile?.camera?.contentEquals("Back") == true) {
            cameraType = "2"
        }

        val bundle = Bundle()
        bundle.putString("type", cameraType)

        val intent = Intent(requireContext(), QrScannerActivity::class.java)
        intent.putExtras(bundle)
        qrScannerLauncher.launch(intent)
    }

    /**
     * Registered in a property initializer so the launcher exists during fragment construction,
     * before the fragment is created, as registerForActivityResult requires.
     */
    private val qrScannerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                scannedText = result.data?.extras?.getString("result")

                if (!scannedText.isNullOrEmpty()) {
                    Logger.instance.logDebug("ScanText : $scannedText")

                    // Keep only the serial number part of the scanned code
                    scannedText = scannedText?.substringAfterLast("/")
                    // For "a/b/ABC123-7", substringAfterLast gives "ABC123-7" and the split keeps
                    // "ABC123". Text with no slash or dash passes through unchanged.
                    scannedText = scannedText?.split("-")?.first()

                    binding.edtSerialNumber.setText(scannedText)
                }
            }
        }

    /**Code for QR Code from Camera end ---- */

}
