/*
 * Runs a fare screen with a collect tab and a refund tab. Each tab lists the stored fare amounts
 * after a leading other-amount entry, and picking one opens a payment or refund dialog that
 * carries the last known coordinates and an optional audio file taken from the loaded language
 * items. Card taps arrive through NFC reader mode, which is used only for a profile whose qrNfc is
 * "YES". QR codes arrive from a scanner activity once camera permission is granted. A scanned
 * code, or a card serial read while no payment dialog is open, goes to a scan dialog that checks
 * it against today's date. Setup runs in initUi after the view exists, reader mode is switched on
 * in onResume and off in onPause, and onDestroyView stops location updates and releases the
 * sounds.
 */
package fare

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.media.MediaPlayer
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import ui.recycler.NumberListAdapter
import com.google.android.material.tabs.TabLayout
import com.telvenor.android.presentation.home.HomeActivity
import com.telvenor.android.presentation.home.modules.menu2.DeviceSettingActivity
import com.telvenor.tpassdriver.R
import app.permission.Mayi
import app.permission.PermissionBean
import app.permission.PermissionToken
import app.base.BaseActivity
import app.api.model.UserProfile
import app.base.BaseErrorFragment
import app.databinding.EnterAmountItemBinding
import app.databinding.Menu2FragmentBinding
import app.qr.QrPaymentDialog
import app.qr.QrScanDialog
import dialogs.RefundAmountDialog
import app.location.LocationHelper
import android.location.LocationListener
import di.viewModel
import me.ydcool.lib.qrmodule.activity.QrScannerActivity
import app.api.model.LanguageItem
import app.api.model.LanguageItemListResponse
import app.nfc.NfcTagReader
import org.joda.time.DateTime
import preferences.PreferenceStore
import sound.ToneHelper
import app.session.Logger
import app.session.UserPrefs
import app.session.loadRoundedImage
import app.session.openAppSettings
import app.session.setGone
import app.session.setVisible
import app.session.showAlertDialog
import app.session.showLongToast
import app.session.showShortToast
import app.home2.HomeViewModel

/**
 * Implements NfcAdapter.ReaderCallback so that enableReaderMode can deliver tags straight to
 * onTagDiscovered, which the platform calls on a background thread rather than the main thread.
 */
class FareCollectionFragment : BaseErrorFragment(), NfcAdapter.ReaderCallback {

    /**
     * Assigned in onCreateView, so all view work waits until onViewCreated; touching it earlier
     * throws.
     */
    private lateinit var binding: Menu2FragmentBinding
    /**
     * Stays null until showNfcUnsupported looks it up for a profile whose qrNfc is "YES"; while it
     * is null, enableNfcReader and disableNfcReader do nothing.
     */
    private var nfcAdapter: NfcAdapter? = null
    private var nfcTag: Tag? = null
    /**
     * Created only after every location permission is granted, and stopped in onDestroyView.
     */
    private var locationHelper: LocationHelper? = null

    /**
     * Both players are created in initUi and released in onDestroyView, so each view gets fresh
     * players.
     */
    private var successSound: MediaPlayer? = null
    private var errorSound: MediaPlayer? = null
    private var toneHelper: ToneHelper? = null

    /**
     * Both adapters are rebuilt in initUi and again on every onResume, so changes to the stored
     * amounts or colors show when the screen returns.
     */
    private var collectAdapter: NumberListAdapter? = null
    private var refundAdapter: NumberListAdapter? = null
    /**
     * Non-null while a payment dialog is open, and this is what sends a card serial into that
     * dialog instead of a new scan dialog; the dialog's completion callback clears it.
     */
    private var collectFragment: QrPaymentDialog? = null
    private var refundFragment: RefundAmountDialog? = null

    /**
     * Resolved on first use; every profile check in this class goes through requireViewModel and
     * so through this lazy.
     */
    private val viewModelLazy: Lazy<HomeViewModel> = viewModel<HomeViewModel>()

    override fun getViewModel(): HomeViewModel = this.requireViewModel()

    private fun requireViewModel(): HomeViewModel = viewModelLazy.value

    private var scannedText: String? = ""
    /**
     * Both strings stay empty until locationCallback gets a first fix. Until then dialogs receive
     * "," as their location and NFC results carry no location line.
     */
    private var latitude = ""
    private var longitude = ""
    /**
     * Starts empty and is filled by onViewModelUpdate, so audio lookups made before the languages
     * load find nothing and use an empty path.
     */
    private var serviceItems: List<LanguageItem> = ArrayList()

    /**
     * true shows the collect list and false the refund list; the tab listener sets it.
     */
    private var collectMode = true

    /**
     * Registered as a field initializer because activity-result launchers have to be registered
     * before the fragment is started.
     */
    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onScanResult(it)
    }

    /**
     * Observes the languages before resetViewModelState asks for them, so that the response
     * reaches onViewModelUpdate.
     */
    private fun initUi() {
        observeViewModel()

        setToolbarTitle()

        setupProfile()

        resetViewModelState()

        successSound = MediaPlayer.create(context, R.raw.success)
        errorSound = MediaPlayer.create(context, R.raw.error)
        successSound?.isLooping = true
        errorSound?.isLooping = true //set your audio to play across loop
        toneHelper = ToneHelper(context)

        setToolbarTitle()
        setupClickListeners()

        // Must run before onResume calls enableNfcReader, because this is the step that looks up
        // the NFC adapter.
        showNfcUnsupported()

        setupCollectAdapter()
        setupRefundAdapter()
        // Asked each time a view is created; only a full grant starts location updates.
        requestLocationPermission()
        // Makes the panels match collectMode even when the tab selection above triggers no
        // listener call.
        updateFareVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the view to the fragment manager.
        binding = Menu2FragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Reader mode works only while the activity is in the foreground, so it is turned off here and
     * turned back on in onResume.
     */
    override fun onPause() {
        disableNfcReader()
        super.onPause()
    }

    override fun onDestroyView() {
        // Made again with the next view (initUi).
        locationHelper?.stop()
        // Releasing frees the native players, and any later use of these instances would fail
        // until initUi creates new ones.
        successSound?.release()
        errorSound?.release()
        super.onDestroyView()
    }

    /**
     * The date, NFC button and fare lists are refreshed each time the screen returns, and reader
     * mode is re-enabled after onPause turned it off.
     */
    override fun onResume() {
        super.onResume()
        showCurrentDate()
        refreshNfcVisibility()
        setupCollectAdapter()
        setupRefundAdapter()
        enableNfcReader()
    }

    /**
     * Drops the tag only when the profile has a qrNfc value other than "YES". A null profile or a
     * null qrNfc still lets the tag through. Every dialog step is posted to the UI thread because
     * this runs off it.
     */
    override fun onTagDiscovered(tag: Tag) {
        // Get The Profile
        val profile: UserProfile? = requireViewModel().userProfile
        if (profile?.qrNfc != null && profile.qrNfc != "YES") {
            return
        }

        nfcTag = tag
        val cardSerial = NfcTagReader().read(tag)
        // A null or empty serial counts as a failed read and shows the generic error dialog.
        if (cardSerial.isNullOrEmpty()) {
            activity?.runOnUiThread {
                showScanError()
            }
        } else {
            var locationText = ""
            val parseCardNumber = "Card serial number: " + cardSerial
            // A location line is added only when both coordinates are known. With latitude "12.5"
            // and longitude "77.25", the text is "\nLocation: 12.5,77.25".
            if (latitude.isNotEmpty() && longitude.isNotEmpty()) {
                locationText = "\nLocation: " + latitude + "," + longitude
            }

            // If the fragment is no longer attached, activity is null and the result is dropped.
            activity?.runOnUiThread {
                handleCardDetected(cardSerial, parseCardNumber, locationText)
            }
        }
    }

    /**
     * An open payment dialog takes the raw serial. Otherwise the scan dialog gets the serial for
     * its date check, while parseCardNumber and locationText are passed along in its serial and
     * location slots.
     */
    private fun handleCardDetected(cardSerial: String, parseCardNumber: String, locationText: String) {
        if (collectFragment != null && collectFragment?.isVisible == true) {
            collectFragment?.setSerialNumber(cardSerial)
        } else {
            showSerialDialog(parseCardNumber, locationText)
        }
    }

    /**
     * Valid only when the text before the first dash equals today's day, month and four-digit year
     * written with no separators, in the default time zone. split always returns at least one
     * part, so text with no dash is compared whole.
     */
    private fun isValidQrCode(scannedText: String): Boolean {
        var isValid = false
        val splittedText = scannedText.split("-")
        if (splittedText.isNotEmpty()) {
            val firstPart = splittedText.first()
            val dateFormat = "ddMMyyyy"
            val todayText = DateTime().toString(dateFormat)
            if (firstPart == todayText) {
                isValid = true
            }
        }
        return isValid
    }

    /**
     * Location permissions go through the same rationale, result and error path as the camera
     * request, using the location variants of those handlers.
     */
    private fun requestLocationPermission() {
        Mayi.withActivity(requireActivity())
            .withPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .onRationale(this::permissionRationaleMultiLocation)
            .onResult(this::permissionResultMultiLocation)
            .onErrorListener(this::inCaseOfErrorLocation)
            .check()
    }

    private fun requestCameraPermission() {
        Mayi.withActivity(requireActivity())
            .withPermissions(
                Manifest.permission.CAMERA
            )
            .onRationale(this::permissionRationaleMulti)
            .onResult(this::permissionResultMulti)
            .onErrorListener(this::inCaseOfError)
            .check()
    }

    /**
     * token.proceed is what continues the permission request after the user reads the explanation.
     */
    private fun permissionRationaleMulti(
        permissions: Array<PermissionBean>,
        token: PermissionToken
    ) {
        context?.let {
            it.showAlertDialog(
                getString(R.string.app_name),
                getString(R.string.permission_camera),
                getString(R.string.ok),
                { dialog, _ ->
                    dialog.dismiss()
                    token.proceed()
                }
            )
        }
    }

    private fun permissionRationaleMultiLocation(
        permissions: Array<PermissionBean>,
        token: PermissionToken
    ) {
        context?.let {
            it.showAlertDialog(
                getString(R.string.app_name),
                getString(R.string.permission_location),
                getString(R.string.ok),
                { dialog, _ ->
                    dialog.dismiss()
                    token.proceed()
                }
            )
        }
    }

    /**
     * If every permission is permanently denied, a dialog offers the app settings. If all are
     * granted, the scanner opens. Any other outcome asks for the camera permission again.
     */
    private fun permissionResultMulti(permissions: Array<PermissionBean>) {
        if (permissions.all { it.isPermanentlyDenied }) {
            // Permission was permanently denied. Show the settings dialog.
            context?.let {
                it.showAlertDialog(
                    getString(R.string.app_name),
                    getString(R.string.permission_always_denied),
                    getString(R.string.settings),
                    { dialog, _ ->
                        dialog.dismiss()
                        activity?.openAppSettings()
                    },
                    getString(R.string.cancel),
                    { dialog, _ ->
                        dialog.dismiss()
                    }
                )
            }
        } else {
            if (permissions.all { it.isGranted }) {
                // All permissions granted
                launchQrScanner()
            } else {
                requestCameraPermission()
            }
        }
    }

    /**
     * Unlike the camera path, a partial result asks nothing further. With coarse granted and fine
     * denied, neither branch runs, so no location is ever collected and the coordinates stay
     * empty.
     */
    private fun permissionResultMultiLocation(permissions: Array<PermissionBean>) {
        if (permissions.all { it.isPermanentlyDenied }) {
            // Permission was permanently denied. Show the settings dialog.
            context?.let {
                it.showAlertDialog(
                    getString(R.string.app_name),
                    getString(R.string.permission_always_denied),
                    getString(R.string.settings),
                    { dialog, _ ->
                        dialog.dismiss()
                        activity?.openAppSettings()
                    },
                    getString(R.string.cancel),
                    { dialog, _ ->
                        dialog.dismiss()
                    }
                )
            }
        } else {
            if (permissions.all { it.isGranted }) {
                // All permissions granted
                startLocationHelper()
            }
        }
    }

    /**
     * Shows the exception message from the permission helper in a plain OK dialog.
     */
    private fun inCaseOfError(e: Exception) {
        context?.let {
            it.showAlertDialog(
                getString(R.string.app_name),
                "Error for permission : ${e.message}",
                getString(R.string.ok),
                { dialog, _ ->
                    dialog.dismiss()
                }
            )
        }
    }

    private fun inCaseOfErrorLocation(e: Exception) {
        context?.let {
            it.showAlertDialog(
                getString(R.string.app_name),
                "Error for permission : ${e.message}",
                getString(R.string.ok),
                { dialog, _ ->
                    dialog.dismiss()
                }
            )
        }
    }

    /**
     * Uses the activity rather than the context because onTagDiscovered reaches this through
     * runOnUiThread.
     */
    private fun showScanError() {
        activity?.let {
            it.showAlertDialog(
                getString(R.string.app_name),
                getString(R.string.something_went_wrong),
                getString(R.string.ok),
                { dialog, _ ->
                    dialog.dismiss()
                }
            )
        }
    }

    /**
     * The "type" extra comes from pref_camera, defaulting to "1", but a profile camera of "Back"
     * forces "2" whatever is stored.
     */
    private fun launchQrScanner() {
        var type = PreferenceStore.getString("pref_camera", "1")
        val profile: UserProfile? = requireViewModel().userProfile
        if (profile?.camera != null && profile.camera == "Back") {
            type = "2"
        }
        val bundle = Bundle()
        // set extra parameters
        bundle.putString("type", type)
        val intent = Intent(requireContext(), QrScannerActivity::class.java)
        intent.putExtras(bundle)
        scanLauncher.launch(intent)
    }

    /**
     * Only RESULT_OK with a non-empty "result" extra continues. The text is cut to what follows
     * its last '/', so "a/b/c" becomes "c", and text without a slash is kept whole.
     */
    private fun onScanResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            scannedText = intent?.extras?.getString("result")

            if (!scannedText.isNullOrEmpty()) {
                Logger.logDebug("ScanText : $scannedText")

                scannedText = scannedText?.substringAfterLast("/")
                Logger.logDebug("ScanText : $scannedText")

                // QR results carry no location text, unlike card reads.
                showSerialDialog(scannedText ?: "", "")
            }
        }
    }

    /**
     * Refund audio comes from the first language item whose name contains the stored sound
     * language and, ignoring case, "refund". The collect path needs an exact name match instead.
     * No stored language, or no match, gives an empty path.
     */
    private fun showRefundDialog(fareAmount: Int) {
        var refundAudio = ""
        val soundLanguage = PreferenceStore.getString("pref_sound_language", "")
        if (soundLanguage.isNotEmpty()) {
            val languageToPlay =
                serviceItems.firstOrNull { it.name.contains(soundLanguage) && it.name.contains("refund", true) }
            refundAudio = languageToPlay?.mp3Local ?: ""
        }

        val location = "$latitude,$longitude"

        // Create and show AmountPad dialog
        refundFragment =
            RefundAmountDialog(fareAmount.toString(), location, refundAudio) {
                refundFragment?.dismiss()
                refundFragment = null
                (activity as HomeActivity).setPendingDownload(true)
                binding.tabLayout.getTabAt(0)?.select()
            }
        refundFragment!!.show(childFragmentManager, refundFragment!!.tag)
    }

    /**
     * Colors default to black on white. The list is the entry 100400 followed by the stored
     * amounts, so stored [20, 50] becomes [100400, 20, 50].
     */
    private fun setupCollectAdapter() {
        val amounts = UserPrefs.getFareAmounts()
        val textColor = PreferenceStore.getInt("pref_text_color", Color.BLACK)
        val bgColor = PreferenceStore.getInt("pref_text_bg", Color.WHITE)
        collectAdapter = NumberListAdapter(textColor, bgColor) { number ->
            // 100400 is the "other amount" entry
            if (number == 100400) {
                showAmountDialog(true)
            } else {
                showCollectDialog(number)
            }
        }
        val list: MutableList<Int> = ArrayList()
        list.add(100400)
        list.addAll(amounts)
        collectAdapter?.addAll(list)
        binding.recyclerView.adapter = collectAdapter
    }

    /**
     * Same construction as setupCollectAdapter, but picks open the refund flow and the adapter
     * goes to the refund list.
     */
    private fun setupRefundAdapter() {
        val amounts = UserPrefs.getFareAmounts()
        val textColor = PreferenceStore.getInt("pref_text_color", Color.BLACK)
        val bgColor = PreferenceStore.getInt("pref_text_bg", Color.WHITE)
        refundAdapter = NumberListAdapter(textColor, bgColor) { number ->
            // 100400 is the "other amount" entry
            if (number == 100400) {
                showAmountDialog(false)
            } else {
                showRefundDialog(number)
            }
        }
        val list: MutableList<Int> = ArrayList()
        list.add(100400)
        list.addAll(amounts)
        refundAdapter?.addAll(list)
        binding.recyclerViewRefund.adapter = refundAdapter
    }

    /**
     * Audio is the mp3Local of the item whose name equals the stored sound language; otherwise it
     * is empty.
     */
    private fun showCollectDialog(fareAmount: Int) {
        var audio = ""
        val soundLanguage = PreferenceStore.getString("pref_sound_language", "")
        if (soundLanguage.isNotEmpty()) {
            val languageToPlay = serviceItems.firstOrNull { it.name == soundLanguage }
            audio = languageToPlay?.mp3Local ?: ""
        }

        val location = "$latitude,$longitude"

        // Create and show AmountPad dialog
        collectFragment = QrPaymentDialog(fareAmount.toString(), location, audio) {
            collectFragment?.dismiss()
            collectFragment = null
            (activity as HomeActivity).setBottomBarVisible(true)
            // The ledger tab downloads, so that it shows the sale just made.
            (activity as HomeActivity).setPendingDownload(true)
            (activity as HomeActivity).selectTab(2)
        }
        collectFragment!!.show(childFragmentManager, collectFragment!!.tag)
    }


    private fun setupClickListeners() {
        binding.btnScan.setOnClickListener {
            onScanButtonClick(it)
        }

        binding.ivRestartBPass.setOnClickListener {
            onRefreshNfcClick(it)
        }

        binding.ivVerifyBPass.setOnClickListener {
            onHomeMenuClick(it)
        }

        binding.ivSetting.setOnClickListener {
            openDeviceSettings(it)
        }

        binding.tvMyProfile.setOnClickListener {
            openHomeCollect(it)
        }
        binding.ivProfile.setOnClickListener {
            openHomeRefund(it)
        }

        binding.ivProfileShortcut.setOnClickListener {
            openHomeTab(it)
        }

        binding.tvLogout.setOnClickListener {
            openDrawer(it)
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Compares the tab label with the collect string, so any other tab, including one
                // with a null label, switches to refund mode.
                collectMode = tab?.text.contentEquals(getString(R.string.tab_collect))
                updateFareVisibility()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

        // Initially Select Collect Tab
        binding.tabLayout.getTabAt(0)?.select()
    }

    private fun openHomeTab(view: View) {
        (activity as HomeActivity).showScreen(50002)
    }

    private fun openDrawer(view: View) {
        (activity as HomeActivity).confirmLogout()
    }

    private fun onScanButtonClick(view: View) {
        requestCameraPermission()
    }

    /**
     * The toast appears 2000 ms later whether or not reader mode actually came back; if the
     * fragment has been detached by then, context is null and no toast is shown.
     */
    private fun onRefreshNfcClick(view: View) {
        restartNfc()
        // Show Toast After 2 seconds
        Handler().postDelayed({
            showNfcRestarted()
        }, 2000)
    }

    /**
     * Disabling first and then enabling makes the platform register this callback afresh with the
     * current flags.
     */
    private fun restartNfc() {
        disableNfcReader()
        enableNfcReader()
    }

    private fun showNfcRestarted() {
        context?.let {
            it.showLongToast("NFC Service restart successfully.")
        }
    }

    private fun onHomeMenuClick(view: View) {
        (activity as HomeActivity).showScreen(7005)
    }

    private fun openDeviceSettings(view: View) {
        startActivity(Intent(context, DeviceSettingActivity::class.java))
    }

    private fun openHomeCollect(view: View) {
        (activity as HomeActivity).showScreen(50002)
    }

    private fun openHomeRefund(view: View) {
        (activity as HomeActivity).showScreen(50002)
    }

    /**
     * Exactly one of the two fare panels is visible at any time.
     */
    private fun updateFareVisibility() {
        if (collectMode) {
            binding.llCollectFare.setVisible()
            binding.llRefundFare.setGone()
        } else {
            binding.llCollectFare.setGone()
            binding.llRefundFare.setVisible()
        }
    }

    private fun setToolbarTitle() {
        binding.llToolbarMain.tvTitle.text = getString(R.string.app_name)
    }

    /**
     * Reads the profile from the host activity rather than the view model; a missing image path
     * loads an empty string.
     */
    private fun setupProfile() {
        val profile: UserProfile? = (activity as BaseActivity).getUserProfile()
        profile?.let {
            val imageFilePath = it.image
            binding.ivProfile.loadRoundedImage(imageFilePath ?: "")
        }
    }

    /**
     * Can only show the restart button, never hide it.
     */
    private fun refreshNfcVisibility() {
        PreferenceStore.getString("pref_camera", "1")
        PreferenceStore.getString("pref_screen", "1")

        val profile: UserProfile? = requireViewModel().userProfile
        var showNfc = false
        profile?.let {
            showNfc = it.qrNfc == "YES"
        }

        if (showNfc) {
            binding.ivRestartBPass.setVisible()
        }
    }

    /**
     * Five M's in the pattern give the full month name in the default locale.
     */
    private fun showCurrentDate() {
        val dateFormat = "dd MMMMM yyyy"
        val todayText = DateTime().toString(dateFormat)
        binding.tvDate.text = todayText
    }

    /**
     * Looks up the adapter only for a profile whose qrNfc is "YES". A device with no NFC hardware
     * then gets the restart button hidden and an alert.
     */
    private fun showNfcUnsupported() {
        val profile: UserProfile? = requireViewModel().userProfile
        var showQr = false
        profile?.let {
            showQr = it.qrNfc == "YES"
        }

        if (showQr) {
            nfcAdapter = NfcAdapter.getDefaultAdapter(requireContext())
            if (nfcAdapter == null) {
                binding.ivRestartBPass.setGone()

                context?.let {
                    it.showAlertDialog(
                        getString(R.string.app_name),
                        getString(R.string.nfc_not_supported),
                        getString(R.string.ok),
                        { dialog, _ ->
                            dialog.dismiss()
                        }
                    )
                }
            }
        }
    }

    /**
     * Tied to viewLifecycleOwner so the observer ends with the view and a recreated view does not
     * pile up observers.
     */
    private fun observeViewModel() {
        requireViewModel().languages.observe(viewLifecycleOwner) {
            onViewModelUpdate(it)
        }
    }

    /**
     * Card serials and QR text both get the same date-prefix check. Closing the dialog refreshes
     * the shown date, and the validity is logged again 500 ms later.
     */
    private fun showSerialDialog(serialNumber: String, location: String) {
        val scanResult = serialNumber
        val isValidQr = isValidQrCode(scanResult)
        Logger.logDebug("QR Valid : $isValidQr")

        // Create and show AmountPad dialog
        val qrFragment = QrScanDialog(scanResult, isValidQr, location) {
            showCurrentDate()
        }
        qrFragment.show(childFragmentManager, qrFragment.tag)

        Handler().postDelayed({
            onValidityDelayed(isValidQr)
        }, 500)
    }

    private fun onValidityDelayed(isValid: Boolean) {
        Logger.logDebug("IsValidQR : $isValid")
    }

    /**
     * A null response changes nothing and leaves the progress indicator shown; null records become
     * an empty list.
     */
    private fun onViewModelUpdate(response: LanguageItemListResponse?) {
        response?.let {
            hideProgress()
            serviceItems = response.records ?: emptyList()
        }
    }

    private fun resetViewModelState() {
        requireViewModel().loadLanguages(false)
    }

    /**
     * Each call builds a new helper whose listener writes the coordinates used by dialogs and card
     * reads.
     */
    private fun startLocationHelper() {
        locationHelper = LocationHelper(requireContext())
        locationHelper?.apply {
            setListener(locationCallback)
            start()
        }
    }

    /**
     * Offers the wireless settings screen, where NFC can be switched on.
     */
    private fun showNfcTurnOff() {
        context?.let {
            it.showAlertDialog(
                getString(R.string.app_name),
                getString(R.string.nfc_turn_off),
                getString(R.string.settings),
                { dialog, _ ->
                    dialog.dismiss()
                    openWirelessSettings()
                },
                getString(R.string.cancel),
                { dialog, _ ->
                    dialog.dismiss()
                }
            )
        }
    }

    /**
     * Stores the raw Double text, so the coordinates keep full precision, while the %f form with
     * six decimals is used only for the log.
     */
    private val locationCallback: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            val locationText = String.format("%f,%f", location.latitude, location.longitude)
            Logger.logDebug("Location received : $locationText")

            latitude = location.latitude.toString()
            longitude = location.longitude.toString()
        }
    }

    private fun openWirelessSettings() {
        startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }

    /**
     * The local binding shadows the fragment's view binding, so amountEdit refers to this dialog's
     * layout. A parsed amount, zero included, goes to the collect or refund flow according to
     * forCollect.
     */
    private fun showAmountDialog(forCollect: Boolean) {
        val inflater = layoutInflater
        val binding: EnterAmountItemBinding = EnterAmountItemBinding.inflate(inflater)
        val dialog = AlertDialog.Builder(requireContext(), R.style.MyDialogTheme)
            .setTitle(getString(R.string.app_name))
            .setView(binding.root)
            .setPositiveButton("Proceed") { dialog, _ ->
                // Empty text, or a number too long for an Int, is an invalid amount.
                val amount = binding.amountEdit.text.toString().toIntOrNull()
                if (amount != null) {
                    dialog.dismiss()
                    if (forCollect) {
                        showCollectDialog(amount)
                    } else {
                        showRefundDialog(amount)
                    }
                } else {
                    context?.let {
                        it.showShortToast("Invalid amount")
                    }
                }
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }.create()

        dialog.show()
    }

    /**
     * Does nothing for a null profile, a qrNfc other than "YES", or a null adapter. With NFC
     * switched off, the settings prompt still appears and reader mode is requested anyway.
     * Presence is checked every 250 ms, and the flags cover NFC-A, B, F, V and barcode tags.
     */
    private fun enableNfcReader() {
        val profile: UserProfile? = requireViewModel().userProfile
        if (profile != null) {
            if (profile.qrNfc == "YES") {
                nfcAdapter?.let {
                    if (!it.isEnabled) {
                        showNfcTurnOff()
                    }
                    val options = Bundle()
                    options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 250)
                    val flags = NfcAdapter.FLAG_READER_NFC_A or
                            NfcAdapter.FLAG_READER_NFC_B or
                            NfcAdapter.FLAG_READER_NFC_F or
                            NfcAdapter.FLAG_READER_NFC_V or
                            NfcAdapter.FLAG_READER_NFC_BARCODE
                    it.enableReaderMode(requireActivity(), this, flags, options)
                }
            }
        }
    }

    /**
     * Uses the same guards as enableNfcReader, so it only undoes a registration that could have
     * been made.
     */
    private fun disableNfcReader() {
        val profile: UserProfile? = requireViewModel().userProfile
        if (profile != null) {
            if (profile.qrNfc == "YES") {
                nfcAdapter?.disableReaderMode(requireActivity())
            }
        }
    }

    /**
     * A result for request code 999 runs the location permission request again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 999) {
            requestLocationPermission()
        }
    }
}
