/*
 * Drives the driver's device-activation and sign-up screens end to end under Robolectric. Each
 * test launches one activity through the AppTest helpers, types into its view binding and clicks,
 * then waits with settle for the backend reply. Outcomes are read from the latest toast, from the
 * intent that settle returns for the screen started next, and from what PreferenceStore holds
 * afterwards. The scanner and state-picker screens are launched from the intent the screen
 * started, and their result is passed back with receiveResult, so those steps must run in that
 * order.
 */
package com.telvenor.android.presentation.loginsignup

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.BitmapFactory
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.databinding.ActivitySignupBinding
import app.databinding.DeviceActivationBinding
import app.databinding.DeviceActivationSelectionBinding
import app.databinding.LoginIssueActivityBinding
import app.databinding.SelfActivationBinding
import app.databinding.SettingItemBinding
import app.databinding.StateListBinding
import com.telvenor.android.presentation.home.HomeActivity
import com.telvenor.android.presentation.loginsignup.activities.DeviceActivationActivity
import com.telvenor.android.presentation.loginsignup.activities.DeviceActivationSelectionActivity
import com.telvenor.android.presentation.loginsignup.activities.LoginIssueActivity
import com.telvenor.android.presentation.loginsignup.activities.OtpVerificationActivity
import com.telvenor.android.presentation.loginsignup.activities.SelfActivationActivity
import com.telvenor.tpassdriver.R
import me.ydcool.lib.qrmodule.activity.QrScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import preferences.PreferenceStore
import testing.AppTest
import java.net.URL

class ActivationTest : AppTest() {

    /**
     * Opens the activation screen in the mode given by the "id" extra ("manual", "qr" or
     * "advanceqr" below) and binds its content view, so a test gets both the activity and its
     * fields.
     */
    private fun activation(mode: String): Pair<Activity, DeviceActivationBinding> {
        val screen = launch(Intent(app, DeviceActivationActivity::class.java).putExtra("id", mode))
        return screen to DeviceActivationBinding.bind(content(screen))
    }

    @Test
    fun theSelectionListsTheFourMethodsAndHandsTheDeviceCodeToTheLoginIssueScreen() {
        // Gives the emulated device a fixed Android id before launch, because the selection screen
        // reports a device code for the device.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "stub-device-1")
        val screen = launch(Intent(app, DeviceActivationSelectionActivity::class.java))
        val binding = DeviceActivationSelectionBinding.bind(content(screen))
        // Waits until all four method rows are laid out and the latest dialog has closed, so the
        // texts below are read only once the list is complete.
        settle(screen) { binding.recyclerView.childCount == 4 && !ShadowDialog.getLatestDialog().isShowing }
        listOf(R.string.activation_title_1, R.string.activation_title_2, R.string.activation_title_3, R.string.activation_title_4)
            .forEach { assertTrue(texts(screen).contains(app.getString(it))) }

        // Row index 1 is the QR method, so the activation screen it starts must carry "qr" as its
        // id extra.
        SettingItemBinding.bind(binding.recyclerView.getChildAt(1)).container.performClick()
        val method = shadowOf(screen).nextStartedActivity
        assertEquals(DeviceActivationActivity::class.java.name to "qr", method.component!!.className to method.getStringExtra("id"))

        // The login-issue button must forward the device code DEV1001 under the agdevice_code
        // extra.
        binding.loginIssueButton.performClick()
        val issue = shadowOf(screen).nextStartedActivity
        assertEquals(LoginIssueActivity::class.java.name to "DEV1001", issue.component!!.className to issue.getStringExtra("agdevice_code"))
    }

    @Test
    fun aLoginIssueRegistersTheDeviceToTheDriverAndGoesBackToTheSelection() {
        // The device code extra is empty here, so the outcome turns on the PIN typed.
        val screen = launch(Intent(app, LoginIssueActivity::class.java).putExtra("agdevice_code", ""))
        val binding = LoginIssueActivityBinding.bind(content(screen))
        binding.edtMobile.setText("08031234567")
        binding.otpView.setText("111111")
        binding.btnContinue.performClick()
        // The PIN 111111 is refused, so the wait ends on the first toast, which must be "Invalid
        // PIN".
        settle(screen) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid PIN", ShadowToast.getTextOfLatestToast())

        binding.otpView.setText("123456")
        binding.btnContinue.performClick()
        // Once 123456 is accepted, the screen goes back to the method selection and shows a
        // registration toast.
        assertEquals(DeviceActivationSelectionActivity::class.java.name, settle(screen)!!.component!!.className)
        assertEquals("Device registered to Ada", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aManualActivationWithTheDriversOwnDetailsIsSavedHomeOpensAndTheNextStartOpensLogin() {
        val (screen, binding) = activation("manual")
        // Manual mode shows exactly these five bracketed field labels, in this order.
        assertEquals(listOf("[Mobile number]", "[Branch code]", "[Account id]", "[Invitation code]", "[Verification PIN]"), texts(screen).filter { it.startsWith("[") })
        // When every field is empty, submitting stops at the mobile check first.
        binding.btnContinue.performClick()
        assertEquals(app.getString(R.string.validation_mobile), ShadowToast.getTextOfLatestToast())

        binding.edtMobile.setText("08031234567")
        binding.edtBranchCode.setText("B01")
        binding.edtAccountId.setText("ACC1001")
        binding.edtInvitationCode.setText("INV1001")
        binding.edtVerificationPin.setText("9999")
        binding.btnContinue.performClick()
        // Waiting for the toast to change from the mobile message keeps the earlier toast from
        // being read before the backend answers.
        settle(screen) { ShadowToast.getTextOfLatestToast() != app.getString(R.string.validation_mobile) }
        assertEquals("The activation details do not match this driver", ShadowToast.getTextOfLatestToast())

        // Only the PIN 4321 matches this driver; 9999 was refused above.
        binding.edtVerificationPin.setText("4321")
        binding.btnContinue.performClick()
        assertEquals(HomeActivity::class.java.name, settle(screen)!!.component!!.className)
        // The saved activation JSON must hold agent id 1001 and the PIN that was typed.
        val saved = PreferenceStore.getString("device_activation", "")
        assertTrue(saved, saved.contains("\"agent_agentid\":1001") && saved.contains("\"pin\":\"4321\""))
        // With activation saved and permissions granted, a fresh start must land on LoginActivity.
        grantPermissions()
        assertEquals(LoginActivity::class.java, startApp().javaClass)
    }

    @Test
    fun anAdvanceQrCodeAloneActivatesItsDriver() {
        val (screen, binding) = activation("advanceqr")
        // In advance-QR mode the single field is the whole input, and leaving it empty gives the
        // invitation-QR validation toast.
        assertEquals(listOf("[Advance QR code]"), texts(screen).filter { it.startsWith("[") })
        binding.btnContinue.performClick()
        assertEquals(app.getString(R.string.validation_invitation_qr), ShadowToast.getTextOfLatestToast())
        binding.edtInvitationQRAdvance.setText("AQR-ACC1001")
        binding.btnContinue.performClick()
        assertEquals(HomeActivity::class.java.name, settle(screen)!!.component!!.className)
    }

    @Test
    fun aScannedQrCodeOfANewDriverActivatesThenRegistersAndLeadsToLogin() {
        // Permissions are granted first, so tapping the QR icon starts the scanner activity that
        // the test reads next.
        grantPermissions()
        val (screen, binding) = activation("qr")
        binding.ivInvitationQR.performClick()
        val scan = shadowOf(screen).nextStartedActivity
        val scanner = launch(scan) as QrScannerActivity
        // The scanner's content holds an EditText at index 0 and a Button at index 1. Typing a
        // link there and pressing the button sets the scanner's result.
        val typed = content(scanner) as ViewGroup
        (typed.getChildAt(0) as EditText).setText("https://operator.example/invite/QR-ACC1001")
        (typed.getChildAt(1) as Button).performClick()
        // Once the scanner result is passed back, the invitation field holds QR-ACC1001, taken
        // from the scanned link.
        shadowOf(screen).receiveResult(scan, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        assertEquals("QR-ACC1001", binding.edtInvitationQR.text.toString())

        binding.edtMobile.setText("08039998888")
        binding.edtBranchCode.setText("B01")
        binding.btnContinue.performClick()
        // The wait ends when 1003 appears on screen. That dialog must be confirmed before the
        // screen moves on to login.
        settle(screen) { texts(screen).contains("1003") }
        okOnDialog()
        assertEquals(LoginActivity::class.java.name, settle(screen)!!.component!!.className)
    }

    @Test
    fun aSelfActivationSavesTheDriverAndLeadsToLogin() {
        val screen = launch(Intent(app, SelfActivationActivity::class.java))
        val binding = SelfActivationBinding.bind(content(screen))
        binding.edtMobile.setText("08031234567")
        binding.otpView.setText("123456")
        binding.btnContinue.performClick()
        assertEquals(LoginActivity::class.java.name, settle(screen)!!.component!!.className)
        // Self activation stores the mobile number and the PIN joined by a slash, and a profile
        // with login id 1001.
        assertEquals("08031234567/123456", PreferenceStore.getString("login_email_pin", ""))
        assertTrue(PreferenceStore.getString("userprofile", "").contains("\"loginid\":\"1001\""))
    }

    @Test
    fun aSignUpWithPhotoDateStateAndPinRegistersTheDriverAndAsksForTheOtp() {
        grantPermissions()
        // Registering a camera activity for ACTION_IMAGE_CAPTURE gives the photo button's intent a
        // handler to resolve to.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" }
        })
        // A saved activation is read when the screen launches, so its PIN 5555 fills in the
        // verification field.
        PreferenceStore.putString("device_activation", """{"account_id":"ACC2001","invitation_code":"INV2001","pin":"5555"}""")
        val screen = launch(Intent(app, SignupActivity::class.java))
        val binding = ActivitySignupBinding.bind(content(screen))
        assertEquals("5555", binding.verificationPin.text.toString())

        binding.pickImageButton.performClick()
        takeSquarePhoto(screen)
        binding.firstName.setText("Bola")
        binding.surname.setText("Ade")
        binding.email.setText("bola.ade@mail.example")
        binding.mobile.setText("08037776666")
        // DatePicker months count from zero, so month 2 with day 5 is shown as 05 March 1990 once
        // the main looper has run the click.
        binding.dob.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 2, 5) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("05 March 1990", binding.dob.text.toString())
        binding.genderSpinner.setSelection(1)
        binding.pin.setText("135790")
        binding.confirmPin.setText("135790")
        // All other fields are filled, so the missing state is the message shown.
        binding.submitButton.performClick()
        assertEquals(app.getString(R.string.select_state), ShadowToast.getTextOfLatestToast())

        binding.stateView.performClick()
        val pick = shadowOf(screen).nextStartedActivity
        val picker = launch(pick)
        // The state list is the first child of the picker's content. Its first of two rows is
        // Lagos, which goes back to the form through receiveResult.
        val states = StateListBinding.bind((content(picker) as ViewGroup).getChildAt(0))
        settle(picker) { states.recyclerView.childCount == 2 }
        states.recyclerView.getChildAt(0).performClick()
        shadowOf(screen).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("Lagos", binding.stateView.text.toString())

        binding.submitButton.performClick()
        // The new driver's id 1003 appears in a dialog, and confirming it opens OTP verification.
        settle(screen) { texts(screen).contains("1003") }
        okOnDialog()
        assertEquals(OtpVerificationActivity::class.java.name, settle(screen)!!.component!!.className)
        // The stub backend keeps the uploaded photo under the driver id, and its width must equal
        // its height.
        val photo = URL(stub.url + "files/1003.jpg").openStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(photo.width, photo.height)
    }
}
