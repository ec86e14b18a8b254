/*
 * Lets a driver check a bus-pass card by its serial number, which can be typed in, read from an
 * NFC tag or taken from a scanned QR code, then sent to HomeViewModel for checking. The result
 * comes back through the busPassResult observer, which shows either the holder's profile or an
 * alert. NFC runs in reader mode, switched on in onResume and off in onPause, while a broadcast
 * receiver keeps the NFC status icon in step with the adapter. nfcAdapter is set only for vendor
 * phones, in checkNfcSupport. That happens from onViewCreated before the first onResume, so
 * enableNfcReaderMode simply returns when it is null.
 */
package app.nfc.verify

import app.base.BaseViewModel

import di.viewModel

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.api.model.NfcUserInfo
import app.api.model.VerifyBusPassCardRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.nfc.NfcTagReader
import app.databinding.VerifyBusPassCardBinding
import com.telvenor.tpassdriver.R
import app.permission.PermissionBean
import app.permission.PermissionToken
import app.session.Logger
import app.session.loadImage
import app.session.openAppSettings
import app.session.setGone
import app.session.setVisible
import app.session.showAlertDialog
import app.session.showLongToast
import app.session.showShortToast
import app.base.BaseErrorFragment
import app.permission.Mayi
import app.home2.HomeViewModel
import me.ydcool.lib.qrmodule.activity.QrScannerActivity
import preferences.PreferenceStore

class NfcVerifyFragment : BaseErrorFragment(), NfcAdapter.ReaderCallback {
    private var nfcAdapter: NfcAdapter? = null
    private var tag: Tag? = null
    /**
     * Exposed through getViewModel so BaseErrorFragment gets the same instance the fragment uses
     * for requests and results.
     */
    private val viewModel: HomeViewModel by viewModel<HomeViewModel>()
    override fun getViewModel(): BaseViewModel? = viewModel
    private lateinit var binding: VerifyBusPassCardBinding

    /**
     * Pairs with verifyCard: showProgress there is undone by hideProgress here, but only when a
     * non-null response arrives. Success needs both isStatus and a non-null userInfo. Any other
     * case hides the content block and shows the server message, or an empty message when it is
     * null.
     */
    private fun observeState() {
        viewModel.busPassResult.observe(viewLifecycleOwner, Observer { response ->
            response?.let {
                hideProgress()
                val profile = it.userInfo
                if (it.isStatus && profile != null) bindProfile(profile)
                else {
                    binding.llContent.setGone()
                    context?.showAlertDialog(
                        title = getString(R.string.app_name),
                        msg = it.message ?: "",
                        positiveText = getString(R.string.ok),
                        listener = { d, _ ->
                            d.dismiss()
                        }
                    )
                }
            }
        })
    }

    private fun setupViews() {
        setupToolbar()
        observeState()
        checkNfcSupport()
        bindClickListeners()

        // The same isVendorPhone flag also decides whether an adapter is fetched and whether
        // reader mode is disabled, so non-vendor devices never see or use NFC.
        if (viewModel.userProfile?.isVendorPhone == true)
            binding.llNFCStatus.setVisible()
        else binding.llNFCStatus.setGone()
    }

    private val adapterStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            // A missing state extra falls back to STATE_OFF, and every state other than STATE_ON,
            // including the turning-on and turning-off states, shows the off icon.
            if (action == NfcAdapter.ACTION_ADAPTER_STATE_CHANGED) {
                val state = intent.getIntExtra(
                    NfcAdapter.EXTRA_ADAPTER_STATE,
                    NfcAdapter.STATE_OFF
                )

                if (state == NfcAdapter.STATE_ON)
                    binding.ivImageNFCState.setImageResource(R.drawable.ic_nfc_state_on)
                else
                    binding.ivImageNFCState.setImageResource(R.drawable.ic_nfc_state_off)
            }
        }

    }

    private fun enableNfcReaderMode() {
        // Null for non-vendor phones and for devices without NFC, so this whole method is a no-op
        // there.
        if (nfcAdapter == null) return
        if (nfcAdapter?.isEnabled != true) {
            // The dialog does not stop the steps below: reader mode is still requested, and the
            // icon is set from the current enabled state.
            showNfcDisabledDialog()
        }
        val options = Bundle()
        options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 250)
        // Reader mode sends every tag of these technologies straight to onTagDiscovered on this
        // fragment instead of through intent dispatch, with a 250 ms presence-check delay.
        nfcAdapter?.enableReaderMode(
            activity,
            this,
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B
                    or NfcAdapter.FLAG_READER_NFC_F or NfcAdapter.FLAG_READER_NFC_V
                    or NfcAdapter.FLAG_READER_NFC_BARCODE, options
        )

        if (nfcAdapter?.isEnabled == true) {
            binding.ivImageNFCState.setImageResource(R.drawable.ic_nfc_state_on)
        } else {
            binding.ivImageNFCState.setImageResource(R.drawable.ic_nfc_state_off)
        }
    }

    private fun restartNfc() {
        // Disabling first means the enable call starts from a clean reader-mode registration for
        // the host activity.
        disableNfcReaderMode()
        enableNfcReaderMode()
    }

    private fun bindClickListeners() {
        binding.btnSubmit.setOnClickListener { verifyCard() }
        binding.btnNFCStateRestart.setOnClickListener {
            restartNfc()
            // The toast is posted 2000 ms later whatever the restart did, and context?.let keeps
            // it from showing if the fragment has detached in the meantime.
            Handler().postDelayed({
                context?.showLongToast(getString(R.string.restart_nfc_successfully))
            }, 2000)
        }
        binding.ivScan.setOnClickListener {

           requestCameraPermission()

        }
    }

    private fun requestCameraPermission(){
        // Mayi sends each outcome to one handler: rationale to a dialog that resumes the request,
        // the final result to permissionResultMultiCamera, and failures to an error dialog.
        Mayi.withActivity(requireActivity())
            .withPermissions(Manifest.permission.CAMERA)
            .onRationale { permissions, token ->
                permissionRationaleMultiCamera(permissions, token)
            }
            .onResult { permissions ->
                permissionResultMultiCamera(permissions)
            }
            .onErrorListener {
                inCaseOfErrorCamera(it)
            }
            .check()
    }
    private fun inCaseOfErrorCamera(exception: Exception) {
        context?.showAlertDialog(
            title = getString(R.string.app_name),
            msg = "Error for permission : " + exception.message,
            positiveText = getString(R.string.ok),
            listener = { d, _ ->
                d.dismiss()
            }
        )
    }
    private fun permissionRationaleMultiCamera(permissions: Array<PermissionBean>, token: PermissionToken) {
        context?.showAlertDialog(
            title = getString(R.string.app_name),
            msg = getString(R.string.permission_camera),
            positiveText = getString(R.string.ok),
            listener = { dialog, _ ->
                dialog.dismiss()
                token.proceed()
            })
    }
    private fun permissionResultMultiCamera(permissions: Array<PermissionBean>) {

        // Only CAMERA is requested, so "all" here means that single permission. Permanently denied
        // leads to the app-settings offer, granted opens the scanner, and any other denial asks
        // again.
        if (permissions.all { it.isPermanentlyDenied }) {
            context?.showAlertDialog(
                title = getString(R.string.app_name),
                msg = getString(R.string.permission_always_denied),
                positiveText = getString(R.string.settings),
                listener = { dialog, _ ->
                    dialog.dismiss()
                    activity?.openAppSettings()
                },
                negativeText = getString(R.string.cancel),
                negativeListener = { dialog, _ ->
                    dialog.dismiss()
                }
            )
        } else {
            if (permissions.all { it.isGranted }) {
                openQrScanner()

            } else {
                requestCameraPermission()
            }
        }
    }
    private fun openQrScanner() {
        val mCameraType = PreferenceStore.getString("pref_camera", "1")
        // A profile camera of "Back" forces "2". Otherwise the stored "pref_camera" value is used,
        // defaulting to "1", and it is passed to the scanner as the "type" extra.
        val cameraType = if (viewModel.userProfile?.camera == "Back") "2" else mCameraType
        val bundle = Bundle()
        bundle.putString("type", cameraType)
        val intent = Intent(requireContext(), QrScannerActivity::class.java)
        intent.putExtras(bundle)
        scanLauncher.launch(intent)

    }
    /**
     * Registered in a property initializer so the launcher exists when the fragment is
     * constructed, as registerForActivityResult requires before the fragment is created.
     */
    private val scanLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK){
                // Cancelled scans or an empty "result" leave the serial field untouched.
                scannedText = result.data?.extras?.getString("result")
                if (!scannedText.isNullOrEmpty()) {
                    Logger.logDebug("ScanText : $scannedText")
                    // Keep only the part after the last "/" and before the first "-"
                    scannedText = scannedText?.substringAfterLast("/")
                    // For example, "host/cards/AB123-7" becomes "AB123-7" after the previous step,
                    // and the first split part, "AB123", goes into the serial field. Text with no
                    // "-" is kept whole.
                    val order = scannedText?.split("-")
                    scannedText = order?.first()
                    binding.edtSerialNumber.setText(scannedText)
                }
            }
        }

    /**
     * Read and written only inside the scanLauncher callback, which runs well after construction,
     * so declaring it below the launcher is harmless.
     */
    private var scannedText:String? ="";


    private fun bindProfile(profile: NfcUserInfo) {
        binding.llContent.setVisible()
        val httpUrl = profile.image
        // Null profile fields become empty strings, so fields left over from an earlier result are
        // cleared rather than kept.
        binding.ivProfile.loadImage(image = (httpUrl ?: ""), placeholder = R.drawable.icn_placeholder_square)
        binding.tvTitle1Value.setText(profile.firstname ?: "")
        binding.tvTitle2Value.setText(profile.surname ?: "")
        binding.tvTitle3Value.setText(profile.phone ?: "")
    }

    private fun checkNfcSupport() {
        // Reached only from setupViews, so the adapter is looked up once per view. For unsupported
        // hardware the dialog's OK also navigates back out of the screen.
        context?.let { context ->
            if (viewModel.userProfile?.isVendorPhone == true) {
                nfcAdapter = NfcAdapter.getDefaultAdapter(context)

                if (nfcAdapter == null) {

                    context?.showAlertDialog(
                        title = getString(R.string.app_name),
                        msg = getString(R.string.nfc_not_supported),
                        positiveText = getString(R.string.ok),
                        listener = { d, _ ->
                            d.dismiss()
                            activity?.onBackPressed()
                        }
                    )
                }
            }
        }
    }

    private fun showNfcDisabledDialog() {
        // Both buttons leave the screen. The positive one first opens the system NFC settings, so
        // the user comes back to a fresh onResume that checks the adapter again.
        context?.showAlertDialog(
            title = getString(R.string.app_name),
            msg = getString(R.string.nfc_turn_off),
            positiveText = getString(R.string.settings),
            listener = { dialog, _ ->
                dialog.dismiss()
                startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
                activity?.onBackPressed()
            },
            negativeText = getString(R.string.cancel),
            negativeListener = { dialog, _ ->
                dialog.dismiss()
                activity?.onBackPressed()
            }
        )
    }

    private fun disableNfcReaderMode() {
        // Guarded by the vendor flag rather than by the adapter itself. nfcAdapter?. still covers
        // vendor phones where no adapter was found.
        if (viewModel.userProfile?.isVendorPhone == true)
            nfcAdapter?.disableReaderMode(activity)
    }

    private fun setupToolbar() {
        binding.llToolbarMain.tvTitle.setText(getString(R.string.tools_verify_bpass))
        binding.llToolbarMain.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        binding.llToolbarMain.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
    }

    private fun verifyCard() {
        val serialNumber = binding.edtSerialNumber.text.toString()
        // An empty serial stops here with a toast, so no progress indicator is started and no
        // request is sent.
        if (serialNumber.isEmpty()) {
            context?.showShortToast(getString(R.string.validation_serial_number))
            return
        }

        // With no profile the request goes out with an empty loginId instead of being blocked.
        val loginId = viewModel.userProfile?.loginId ?: ""
        val request = VerifyBusPassCardRequest(
            act = "cardverify",
            apikey = "YOUR_APP_ID",
            apiPass = "YOUR_APP_KEY",
            loginId = loginId,
            serialNumber = serialNumber
        )
        showProgress()
        viewModel.verifyBusPassCard(request)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every later use of the lateinit binding, including the receiver and the NFC callbacks,
        // depends on this assignment having run first.
        binding = VerifyBusPassCardBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onResume() {
        super.onResume()

        enableNfcReaderMode()

        // Registered here and unregistered in onPause. Keeping the pair balanced matters, because
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        context?.registerReceiver(
            adapterStateReceiver,
            IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
        )
    }

    override fun onPause() {
        disableNfcReaderMode()
        context?.unregisterReceiver(adapterStateReceiver)
        super.onPause()
    }

    /**
     * Called by NfcAdapter on a binder thread, not the UI thread, so every view and dialog change
     * below is posted with runOnUiThread.
     */
    override fun onTagDiscovered(tag: Tag?) {
        this.tag = tag
        val tagId = tag?.let { NfcTagReader().read(it) }
        // A null tag or a read that gives no ID both end in the generic error dialog. The serial
        // field is filled only with a non-empty ID, which the user still submits by hand.
        if (!tagId.isNullOrEmpty()) {
            activity?.runOnUiThread {
                binding.edtSerialNumber.setText(tagId)
            }
        } else {
            activity?.runOnUiThread {
                context?.showAlertDialog(
                    title = getString(R.string.app_name),
                    msg = getString(R.string.something_went_wrong),
                    positiveText = getString(R.string.ok),
                    listener = { d, _ ->
                        d.dismiss()
                    })
            }
        }
    }
}
