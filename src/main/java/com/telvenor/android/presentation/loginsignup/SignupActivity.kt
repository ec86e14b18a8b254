/*
 * Runs the driver-agent signup screen: it collects profile fields, a cropped square photo, a birth
 * date and a state, and sends them to LoginSignupViewModel as one RegisterUserRequest. The photo
 * goes through a chain: the storage and camera permission check, then the camera capture into a
 * FileProvider file (request 1000), then the crop launcher, which stores the final URI and path.
 * State selection returns through onActivityResult under request 5002. On start it also asks for
 * location permission if GPS is on, and pre-fills activation fields from a stored JSON. The
 * registration result comes back through an observed LiveData and, on success, moves on to OTP
 * verification.
 */
package com.telvenor.android.presentation.loginsignup

import app.base.BaseViewModel


import di.viewModel

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.InputType
import androidx.core.content.FileProvider
import app.api.model.DeviceActivationResponse
import app.api.model.RegisterUserRequest
import app.api.model.StateItem
import app.base.BaseActivity
import app.databinding.ActivitySignupBinding
import android.location.LocationListener
import app.location.LocationHelper
import app.loginsignup.LoginSignupViewModel
import app.session.ActivityIntents
import app.session.Logger
import preferences.PreferenceStore
import app.session.getAndroidId
import app.session.isValidEmail
import app.session.isValidPhone
import app.session.loadImage
import app.session.openAppSettings
import app.session.setGone
import app.session.showAlertDialog
import app.session.showShortToast
import app.session.startActivityWithOptionalCode
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.gson.Gson
import com.telvenor.tpassdriver.R
import app.permission.PermissionBean
import app.permission.PermissionToken
import app.permission.Mayi
import java.io.File
import java.util.Calendar
import org.joda.time.DateTime

class SignupActivity : BaseActivity() {

    private lateinit var binding: ActivitySignupBinding
    private val viewModel: LoginSignupViewModel by viewModel<LoginSignupViewModel>()

    /**
     * Only ever stopped here, through a safe call, so when it is null the listener's stop is a
     * no-op.
     */
    private var loader: LocationHelper? = null
    /**
     * Set twice in the photo flow: first to the FileProvider URI of the camera output, then to the
     * cropped image's URI. submitSignup treats null as "no photo chosen".
     */
    private var imageUri: Uri? = null
    /**
     * Tracks imageUri as a file path: the capture file path while the camera runs, then the crop
     * result's path. An empty string rather than null is sent when no path is known.
     */
    private var imagePath: String? = ""
    /**
     * Holds the picked birth date. Only its formatted text in binding.dob is read by submitSignup.
     */
    private var dateOfBirth = DateTime()
    private var deviceActivation: DeviceActivationResponse? = null
    private var selectedState: StateItem? = null

    /**
     * Logs the first fix as "lat,long" using %f, which gives six decimals, e.g.
     * 12.500000,-3.250000. It then stops loader so no further updates are logged.
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            val latLongString = String.format("%f,%f", location.latitude, location.longitude)
            Logger.logDebug("Location received : $latLongString")
            loader?.stop()
        }
    }

    /**
     * Receives the square crop started from onActivityResult. On success it replaces the camera
     * URI and path with the cropped ones and shows the preview. On failure it toasts the error
     * message, or an empty string if there is none.
     */
    private val cropLauncher = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            val uriContent = result.uriContent
            if (uriContent != null) {
                imageUri = uriContent
                // The path is resolved against this activity's context so it can be put into
                // agentImage.
                imagePath = result.getUriFilePath(this)
                imageUri?.let {
                    binding.ivProfile.loadImage(it)
                    // The plus overlay is hidden only once a cropped image is actually shown.
                    binding.ivProfilePlus.setGone()
                }
            }
        } else {
            this.showShortToast(result.error?.message ?: "")
        }
    }

    /**
     * Location permission is requested only when the GPS provider is already on. Otherwise the
     * user is sent towards the system location settings instead.
     */
    private fun checkGpsEnabled() {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        val statusOfGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (statusOfGPS)
            requestLocationPermission()
        else
            showGpsDialog()
    }

    /**
     * Uses one fixed file name in the app-specific Pictures directory, so each capture overwrites
     * the last. createNewFile returns false rather than throwing when the file already exists.
     */
    private fun createImageFile(): File {
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val photo = File(storageDir, "profilepic.png")
        photo.createNewFile()
        imagePath = photo.absolutePath
        return photo
    }

    private fun inCaseOfError(e: Exception) {
        showAlertDialog(
                            getString(R.string.app_name),
                            "Error for permission : ${e.message}",
                            getString(R.string.ok),
                            { dialog, _ -> dialog.dismiss() })
    }

    private fun inCaseOfErrorLocation(e: Exception) {
        showAlertDialog(
                            getString(R.string.app_name),
                            "Error for permission : ${e.message}",
                            getString(R.string.ok),
                            { dialog, _ -> dialog.dismiss() })
    }

    /**
     * Validates fields in a fixed order and stops at the first failure with one toast, so the user
     * sees one problem at a time. Only after every check passes is the request built and the
     * progress shown.
     */
    private fun submitSignup() {
        val name = binding.firstName.text.toString()
        val surname = binding.surname.text.toString()
        val accountId = binding.accountId.text.toString()
        val inviationCode = binding.invitationCode.text.toString()
        val verificationPin = binding.verificationPin.text.toString()
        val email = binding.email.text.toString()
        val mobile = binding.mobile.text.toString()
        val dob = binding.dob.text.toString()
        val agentPin = binding.pin.text.toString()

        val confirmPin = binding.confirmPin.text.toString()
        // The spinner position itself is sent as the gender, e.g. position 2 becomes "2". Position
        // 0 is rejected below as "nothing chosen".
        val gender = binding.genderSpinner.selectedItemPosition.toString()


        when {
            imageUri == null -> {
                val error = getString(R.string.validation_profile_image)
                this.showShortToast(error)
                return
            }

            name.isEmpty() -> {
                val error = getString(R.string.validation_firstname)
                this.showShortToast(error)
                return
            }

            surname.isEmpty() -> {
                val error = getString(R.string.validation_surname)
                this.showShortToast(error)
                return
            }

            accountId.isEmpty() -> {
                val error = getString(R.string.validation_account_id)
                this.showShortToast(error)
                return
            }

            inviationCode.isEmpty() -> {
                val error = getString(R.string.validation_inviationcode)
                this.showShortToast(error)
                return
            }

            verificationPin.isEmpty() -> {
                val error = getString(R.string.validation_verification_pin)
                this.showShortToast(error)
                return
            }

            email.isEmpty() -> {
                val error = getString(R.string.validation_email)
                this.showShortToast(error)
                return
            }

            !this.isValidEmail(email) -> {
                val error = getString(R.string.error_email)
                this.showShortToast(error)
                return
            }

            mobile.isEmpty() -> {
                val error = getString(R.string.validation_mobile)
                this.showShortToast(error)
                return
            }

            !this.isValidPhone(mobile) -> {
                val error = getString(R.string.error_mobile)
                this.showShortToast(error)
                return
            }

            dob.isEmpty() -> {
                val error = getString(R.string.validation_dob)
                this.showShortToast(error)
                return
            }

            binding.genderSpinner.selectedItemPosition == 0 -> {
                val error = getString(R.string.validation_gender)
                this.showShortToast(error)
                return
            }

            selectedState == null -> {
                val error = getString(R.string.select_state)
                this.showShortToast(error)
                return
            }

            agentPin.isEmpty() -> {
                val error = getString(R.string.validation_pin)
                this.showShortToast(error)
                return
            }

            // This check guarantees at least six characters, so indexing agentPin[0] to
            // agentPin[5] below cannot go out of range.
            agentPin.length < 6 -> {
                val error = getString(R.string.error_pin)
                this.showShortToast(error)
                return
            }

            confirmPin.isEmpty() -> {
                val error = getString(R.string.validation_pin_confirm)
                this.showShortToast(error)
                return
            }

            !agentPin.contentEquals(confirmPin) -> {
                val error = getString(R.string.error_pin_conflict)
                this.showShortToast(error)
                return
            }
        }

        // The PIN is sent as six separate one-character fields. Digits past the sixth are not
        // sent, e.g. "1234567" sends 1,2,3,4,5,6.
        val pin1 = agentPin[0]
        val pin2 = agentPin[1]
        val pin3 = agentPin[2]
        val pin4 = agentPin[3]
        val pin5 = agentPin[4]
        val pin6 = agentPin[5]

        val registerRequest = RegisterUserRequest(
            action = "agent_registration",
            apiKey = "YOUR_API_KEY",
            apiPass = "YOUR_API_PASS",
            accountId = accountId,
            invitationCode = inviationCode,
            currentIp = this.getAndroidId(),
            verificationPin = verificationPin,
            agdeviceImei = this.getAndroidId(),
            agentFname = name,
            agentSurname = surname,
            agentGender = gender,
            agentPhone = mobile,
            agentDob = dob,
            agentEmail = email,
            agentPin1 = pin1.toString(),
            agentPin2 = pin2.toString(),
            agentPin3 = pin3.toString(),
            agentPin4 = pin4.toString(),
            agentPin5 = pin5.toString(),
            agentPin6 = pin6.toString(),
            agentImage = imagePath ?: "",
            invAllcode = selectedState?.stateId.toString()
        )

        Logger.logDebug("RegisterPRQ")

        // The progress indicator is hidden again only in the registerResult observer, once a
        // result arrives.
        showProgress()
        viewModel.registerUser(registerRequest)
    }

    /**
     * Shows the location rationale. Pressing OK calls token.proceed(), which continues the
     * permission request.
     */
    private fun permissionRationaleMultiLocation(permissions: Array<PermissionBean>, token: PermissionToken) {
        val title = getString(R.string.app_name)
        val message = getString(R.string.permission_location)
        showAlertDialog(
            title,
            message,
            getString(R.string.ok),
            { dialog, _ ->
                dialog.dismiss()
                // Without proceed the pending permission request would not continue after the
                // rationale.
                token.proceed()
            }
        )
    }

    private fun permissionRationaleMulti(permissions: Array<PermissionBean>, token: PermissionToken) {
        val title = getString(R.string.app_name)
        val message = getString(R.string.permission_storage)
        showAlertDialog(
            title,
            message,
            getString(R.string.ok),
            { dialog, _ ->
                dialog.dismiss()
                token.proceed()
            }
        )
    }

    /**
     * Handles the storage and camera result in three cases. If every permission is permanently
     * denied, it offers app settings, and cancelling closes the screen. If all are granted, the
     * camera opens. In a mixed or temporary denial, a retry dialog re-runs the whole request.
     */
    private fun permissionResultMulti(permissions: Array<PermissionBean>) {
        val alwaysDenied = permissions.all { it.isPermanentlyDenied }
        if (alwaysDenied) {
            val title = getString(R.string.app_name)
            val message = getString(R.string.permission_always_denied)
            showAlertDialog(
                title,
                message,
                getString(R.string.settings),
                { dialog, _ ->
                    dialog.dismiss()
                    this.openAppSettings()
                },
                getString(R.string.cancel),
                { dialog, _ ->
                    dialog.dismiss()
                    // Cancelling here closes the signup screen entirely, not just the dialog.
                    finish()
                }
            )
        } else {
            val isGranted = permissions.all { it.isGranted }
            if (isGranted) {
                openCamera()
            } else {
                // Some were denied: they may be asked for again.
                showAlertDialog(
                    getString(R.string.app_name),
                    getString(R.string.permission_denied),
                    getString(R.string.grant),
                    { dialog, _ ->
                        dialog.dismiss()
                        requestStorageCameraPermission()
                    },
                    getString(R.string.cancel),
                    { dialog, _ -> dialog.dismiss() }
                )
            }
        }
    }

    /**
     * Uses the same permanent-denial handling as permissionResultMulti, so cancelling also closes
     * the screen.
     */
    private fun permissionResultMultiLocation(permissions: Array<PermissionBean>) {
        val alwaysDenied = permissions.all { it.isPermanentlyDenied }
        if (alwaysDenied) {
            val title = getString(R.string.app_name)
            val message = getString(R.string.permission_always_denied)
            showAlertDialog(
                title,
                message,
                getString(R.string.settings),
                { dialog, _ ->
                    dialog.dismiss()
                    this.openAppSettings()
                },
                getString(R.string.cancel),
                { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
            )
        } else {
            val isGranted = permissions.all { it.isGranted }
            if (isGranted) {
            }
        }
    }

    private fun bindClickListeners() {
        // Request code 5002 is what onActivityResult uses to read the chosen StateItem back.
        binding.stateView.setOnClickListener { startActivityWithOptionalCode(ActivityIntents.createStateSelectionIntent(this), 5002) }
        binding.backButton.setOnClickListener { onBackPressed() }
        // The photo flow starts with permissions, not the camera. openCamera runs only from
        // permissionResultMulti once everything is granted.
        binding.pickImageButton.setOnClickListener { requestStorageCameraPermission() }
        binding.submitButton.setOnClickListener { submitSignup() }
        binding.dob.setOnClickListener { showDatePicker() }
        binding.passwordToggle.setOnClickListener { togglePasswordVisibility() }
    }

    /**
     * The dialog opens at today's date. Its month is zero-based, so selectedMonth + 1 converts it
     * for Joda: picking 0 (January) sets month 1. The text uses the pattern "dd MMMMM yyyy",
     * giving the full month name, e.g. "05 March 1990". That text, not dateOfBirth, is what
     * submitSignup sends.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val datePicker = DatePickerDialog(this,
            { _, selectedYear, selectedMonth, selectedDay ->
                dateOfBirth = DateTime().withYear(selectedYear)
                    .withMonthOfYear(selectedMonth + 1).withDayOfMonth(selectedDay)
                binding.dob.setText(dateOfBirth.toString("dd MMMMM yyyy"))
            }, year, month, day)
        // Capping at the current instant keeps future birth dates out of the picker.
        datePicker.datePicker.maxDate = DateTime().millis
        datePicker.show()
    }

    private fun showGpsDialog() {
        val title = getString(R.string.app_name)
        val message = getString(R.string.gps_permission_msg)
        showAlertDialog(
            title,
            message,
            getString(R.string.yes),
            { dialog, _ ->
                dialog.dismiss()
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            },
            getString(R.string.cancel),
            { dialog, _ ->
                dialog.dismiss()
            }
        )
    }

    /**
     * Opens the camera only if some app handles ACTION_IMAGE_CAPTURE. The full-size photo is
     * written into the FileProvider file passed as EXTRA_OUTPUT, and the result comes back in
     * onActivityResult under request code 1000.
     */
    private fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: java.lang.Exception) {
                // Error occurred while creating the File
            }

            // Reset to an empty string when file creation failed, so a stale path is not kept.
            imagePath = photoFile?.absolutePath ?: ""

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match the FileProvider declared for this package, or
                // getUriForFile throws.
                imageUri = FileProvider.getUriForFile(this, "${packageName}.fileprovider", photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                startActivityForResult(takePictureIntent, 1000)
            }
        }
    }

    /**
     * The selected state of the toggle means the PIN is shown as plain digits. Unselected means
     * the digits are masked through the numeric password variation.
     */
    private fun togglePasswordVisibility() {
        if (binding.passwordToggle.isSelected) {
            binding.passwordToggle.isSelected = false
            binding.pin.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        } else {
            binding.passwordToggle.isSelected = true
            binding.pin.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    /**
     * The observer is attached before any registration can be submitted. Stored device-activation
     * JSON, if present, pre-fills the account ID, invitation code and verification PIN. Null
     * fields become empty text.
     */
    private fun init() {
        observeViewModel()
        bindClickListeners()
        checkGpsEnabled()

        val deviceActivationStr = PreferenceStore.getString("device_activation", "")
        if (deviceActivationStr.isNotEmpty()) {
            deviceActivation = Gson().fromJson(deviceActivationStr, DeviceActivationResponse::class.java)
            deviceActivation?.let {
                binding.accountId.setText(it.accountId ?: "")
                binding.invitationCode.setText(it.invitationCode ?: "")
                binding.verificationPin.setText(it.verificationPin ?: "")
            }
        }
    }

    /**
     * A successful result shows records and a failed one shows message, with an empty string if
     * either is null. The OTP verification screen opens only when OK is pressed on a successful
     * result.
     */
    private fun observeViewModel() {
        viewModel.registerResult.observe(this) {
            it?.let {
                hideProgress()
                showAlertDialog(
                    getString(R.string.app_name),
                    if (it.isStatus) it.records ?: "" else it.message ?: "",
                    getString(R.string.ok),
                    { dialog, _ ->
                        dialog.dismiss()
                        if (it.isStatus) {
                            startActivityWithOptionalCode(
                                ActivityIntents.factory.createOtpVerificationIntent(this, true)
                            )
                        }
                    }
                )
            }
        }
    }

    private fun requestLocationPermission() {
        Mayi.withActivity(this)
            .withPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
            )
            .onRationale(::permissionRationaleMultiLocation)
            .onResult(::permissionResultMultiLocation)
            .onErrorListener(::inCaseOfErrorLocation)
            .check()
    }

    /**
     * From API 33 onward only READ_MEDIA_IMAGES is asked for, instead of the two legacy storage
     * permissions. CAMERA is always included.
     */
    private fun requestStorageCameraPermission() {
        // From API 33 storage permissions are never granted; images are read with READ_MEDIA_IMAGES.
        val storage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Mayi.withActivity(this)
            .withPermissions(
                *storage,
                android.Manifest.permission.CAMERA
            )
            .onRationale(::permissionRationaleMulti)
            .onResult(::permissionResultMulti)
            .onErrorListener(::inCaseOfError)
            .check()
    }

    /**
     * Gives BaseActivity access to this screen's view model.
     */
    override fun getViewModel(): BaseViewModel? = viewModel

    /**
     * Routes two results. A successful capture (1000) starts a 1:1 crop with guidelines on
     * imageUri. A return from state selection (5002) reads the StateItem stored under its class's
     * simple name. A cancelled state selection leaves selectedState null and clears the shown
     * title.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            Logger.logDebug("Selected Image URI : $imageUri")
            Logger.logDebug("Selected Image Path : $imagePath")
            cropLauncher.launch(
                CropImageContractOptions(
                    imageUri,
                    CropImageOptions(guidelines = CropImageView.Guidelines.ON, fixAspectRatio = true, aspectRatioX = 1, aspectRatioY = 1)
                )
            )
        } else if (requestCode == 5002) {
            selectedState = data?.extras?.getParcelable(StateItem::class.java.simpleName)
            binding.stateView.text = selectedState?.stateTitle ?: ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created and set as content before init, because init and the listeners it
        // registers use binding.
        binding = ActivitySignupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }
}
