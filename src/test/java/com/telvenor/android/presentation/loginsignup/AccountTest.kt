/*
 * Covers the account screens against the stub server: forgot PIN, change PIN and logout, OTP after
 * the resend countdown, password reset and change from settings, and the photo upload.
 * fromSettings logs in, opens the settings tab of home and clicks the row whose title matches. It
 * returns the screen that row starts, while the other tests launch their screen directly. Results
 * are read from shown texts, toasts, whether the screen is finishing, and the class name of the
 * intent the screen starts once settled. Codes and PINs the stub sends are picked out of the shown
 * message by splitting on spaces.
 */
package com.telvenor.android.presentation.loginsignup

import android.app.Activity
import android.content.Intent
import app.databinding.SettingItemBinding
import app.databinding.SettingsBinding
import app.home3.SettingsFragment
import androidx.appcompat.app.AlertDialog
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import app.api.model.ResendOtpPrq
import app.databinding.ActivityChangePasswordBinding
import app.databinding.ChangePhotoBinding
import app.databinding.ChangePinBinding
import app.databinding.ForgotPasswordBinding
import app.databinding.OtpVerificationBinding
import app.databinding.ResetPasswordBinding
import app.network.api.UserApi
import app.result.ApiResult
import com.telvenor.android.presentation.home.HomeActivity
import com.telvenor.android.presentation.loginsignup.activities.ChangePhotoActivity
import com.telvenor.android.presentation.loginsignup.activities.ChangePinActivity
import com.telvenor.android.presentation.loginsignup.activities.ForgotPasswordActivity
import com.telvenor.android.presentation.loginsignup.activities.OtpVerificationActivity
import com.telvenor.android.presentation.loginsignup.activities.ResetPasswordActivity
import com.telvenor.tpassdriver.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import preferences.PreferenceStore
import testing.AppTest
import java.net.URL
import java.time.Duration

class AccountTest : AppTest() {

    /** Logged in as the driver, the settings tab of home: the screen that its entry of the title opens. */
    private fun fromSettings(phone: String, pin: String, title: Int): Activity {
        grantPermissions()
        logIn(phone, pin)
        val home = launch(Intent(app, HomeActivity::class.java)) as HomeActivity
        home.selectTab(5)
        // A lambda, so the list is looked up again on each call, since the settings fragment and
        // its view may not exist yet when polled.
        val list = { home.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().singleOrNull()?.view?.let { SettingsBinding.bind(it).recyclerView } }
        // Waits until the recycler view has at least one child row. Before that, childCount is 0
        // and there is nothing to bind.
        settle(home) { (list()?.childCount ?: 0) > 0 }
        // Only rows attached as children are bound, so the wanted row must be among those laid
        // out.
        val rows = (0 until list()!!.childCount).map { SettingItemBinding.bind(list()!!.getChildAt(it)) }
        // single fails unless exactly one shown row carries the title.
        rows.single { it.title.text == app.getString(title) }.container.performClick()
        // The click starts an activity, and launching the intent it recorded gives the screen that
        // is returned.
        return launch(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun forgotPinGivesANewPinThatLogsInWhileTheOldOneIsRefused() {
        val screen = launch(Intent(app, ForgotPasswordActivity::class.java))
        val binding = ForgotPasswordBinding.bind(content(screen))
        binding.mobileEdit.setText("08031234567")
        binding.continueButton.performClick()
        settle(screen) { texts(screen).any { it.startsWith("A new PIN") } }
        val message = texts(screen).single { it.startsWith("A new PIN") }
        // The message must name a six-digit PIN and the phone number. Its fourth word is the PIN,
        // which is read at index 3 below.
        assertTrue(message, message.matches(Regex("A new PIN \\d{6} was sent by SMS to 08031234567")))
        okOnDialog()
        // After the dialog's OK, the screen's next intent must open the login screen.
        assertEquals(LoginActivity::class.java.name, settle(screen)!!.component!!.className)

        // The old PIN 123456 is now refused, and the server's "Invalid PIN" appears as a toast.
        logIn("08031234567", "123456")
        assertEquals("Invalid PIN", ShadowToast.getTextOfLatestToast())
        // In "A new PIN <pin> was sent by SMS to 08031234567", index 0 is "A", 1 is "new", 2 is
        // "PIN" and 3 is the PIN.
        assertEquals(HomeActivity::class.java.name, logIn("08031234567", message.split(" ")[3])!!.component!!.className)
    }

    @Test
    fun aChangedPinClosesTheScreenAndLogoutKeepsOnlyTheSavedLogin() {
        PreferenceStore.putString("userprofile", """{"loginid":"1001","firstname":"Ada"}""")
        // login_email_pin holds the phone and PIN joined by a slash, and logout must leave it
        // unchanged.
        PreferenceStore.putString("login_email_pin", "08031234567/123456")
        val screen = launch(Intent(app, ChangePinActivity::class.java))
        val binding = ChangePinBinding.bind(content(screen))
        binding.otpViewOld.setText("123456")
        binding.otpView.setText("246810")
        binding.otpViewConfirm.setText("246810")
        binding.btnUpdate.performClick()
        settle(screen) { screen.isFinishing }
        // The latest toast serves as the assertion message, so a refusal shows its text when the
        // screen did not finish.
        assertTrue(ShadowToast.getTextOfLatestToast(), screen.isFinishing)

        val home = launch(Intent(app, HomeActivity::class.java)) as HomeActivity
        home.confirmLogout()
        okOnDialog()
        assertEquals(LoginActivity::class.java.name, settle(home)!!.component!!.className)
        // Logout clears the profile to an empty string but keeps the saved login.
        assertEquals("", PreferenceStore.getString("userprofile", ""))
        assertEquals("08031234567/123456", PreferenceStore.getString("login_email_pin", ""))
    }

    @Test
    fun theOtpSentAfterTheCountdownVerifiesTheLoggedInDriverAndHomeOpens() {
        logIn("08031234567", "123456")
        val screen = launch(Intent(app, OtpVerificationActivity::class.java))
        val binding = OtpVerificationBinding.bind(content(screen))
        // The resend link is hidden during the countdown. Idling the main looper for 46 seconds
        // runs the pending timers until it is shown.
        assertEquals(View.INVISIBLE, binding.tvResendCode.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46))
        binding.tvResendCode.performClick()
        settle(screen) { texts(screen).any { it.endsWith("sent by SMS") } }
        // The OTP is the second word of the message that ends in "sent by SMS".
        val otp = texts(screen).single { it.endsWith("sent by SMS") }.split(" ")[1]
        okOnDialog()
        binding.otpView.setText(otp)
        binding.btnVerify.performClick()
        settle(screen) { texts(screen).contains("OTP verified") }
        okOnDialog()
        assertEquals(HomeActivity::class.java.name, settle(screen)!!.component!!.className)
        // The profile saved after verification must belong to driver 1001, the one logged in.
        assertTrue(PreferenceStore.getString("userprofile", "").contains("\"loginid\":\"1001\""))
    }

    @Test
    fun aPasswordResetFromSettingsWithAnOtpSentToTheDriverLeadsToLoginAndAWrongOtpIsRefused() {
        val screen = fromSettings("08031234567", "123456", R.string.reset_password)
        // The reset screen must receive the driver's email as the "email" extra.
        assertEquals(ResetPasswordActivity::class.java to "ada.obi@mail.example", screen.javaClass to screen.intent.getStringExtra("email"))
        // A resend through UserApi makes the stub send an OTP, carried as the second word of its
        // message. The cast throws if the call returned another ApiResult.
        val sent = runBlocking { get<UserApi>().resendOtp(ResendOtpPrq("key")) } as ApiResult.Right
        val otp = sent.value.message!!.split(" ")[1]
        val binding = ResetPasswordBinding.bind(content(screen))
        binding.edtPassword.setText("newsecret")
        binding.edtConfirmPassword.setText("newsecret")
        // 000000 must be refused with "Wrong OTP" before the real code is entered.
        binding.otpView.setText("000000")
        binding.btnReset.performClick()
        settle(screen) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast())
        binding.otpView.setText(otp)
        binding.btnReset.performClick()
        assertEquals(LoginActivity::class.java.name, settle(screen)!!.component!!.className)
    }

    @Test
    fun aPasswordChangedFromSettingsIsTheLoggedInDriversAfterTheChecks() {
        val screen = fromSettings("08032345678", "654321", R.string.change_password)
        val binding = ActivityChangePasswordBinding.bind(content(screen))
        binding.edtCurrentPassword.setText("secret9")
        binding.edtNewPassword.setText("secret2")
        binding.edtConfirmPassword.setText("secret3")
        binding.btnUpdate.performClick()
        // The new and confirm entries differ, which is refused with the conflict toast.
        assertEquals(app.getString(R.string.error_new_password_conflict), ShadowToast.getTextOfLatestToast())
        binding.edtConfirmPassword.setText("secret2")
        binding.btnUpdate.performClick()
        settle(screen) { screen.isFinishing }
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast())

        // The finished screen's binding still takes input. The current field still holds secret9,
        // which no longer matches after the change to secret2.
        binding.edtNewPassword.setText("secret4")
        binding.edtConfirmPassword.setText("secret4")
        binding.btnUpdate.performClick()
        // Waits for any toast other than the earlier success, then expects the server's refusal.
        settle(screen) { ShadowToast.getTextOfLatestToast() != "Password changed" }
        assertEquals("Old password is wrong", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCapturedPhotoIsCroppedSquareResizedAndUploaded() {
        grantPermissions()
        PreferenceStore.putString("userprofile", """{"loginid":"1001","firstname":"Ada"}""")
        val screen = launch(Intent(app, ChangePhotoActivity::class.java))
        val binding = ChangePhotoBinding.bind(content(screen))
        binding.llProfilePhoto.performClick()
        // Cancelling the camera result leaves no image, so submit shows the missing-photo toast.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, Activity.RESULT_CANCELED, null)
        binding.btnSubmit.performClick()
        assertEquals(app.getString(R.string.validation_profile_image), ShadowToast.getTextOfLatestToast())

        binding.llProfilePhoto.performClick()
        takeSquarePhoto(screen)
        // The hidden plus icon shows that the screen accepted the captured photo. This wait allows
        // more rounds than the others.
        settle(screen, rounds = 500) { binding.ivProfilePlus.visibility == View.GONE }
        assertEquals(View.GONE, binding.ivProfilePlus.visibility)

        binding.btnSubmit.performClick()
        settle(screen) { texts(screen).contains(app.getString(R.string.change_photo_success)) }
        okOnDialog()
        assertEquals(OtpVerificationActivity::class.java.name, settle(screen)!!.component!!.className)
        // The upload is fetched back from the stub under the driver's loginid 1001 and must be a
        // square of 200 by 200 pixels.
        val uploaded = URL(stub.url + "files/1001.jpg").openStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(200 to 200, uploaded.width to uploaded.height)
    }
}
