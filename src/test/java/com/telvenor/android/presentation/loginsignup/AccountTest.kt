package com.telvenor.android.presentation.loginsignup

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.databinding.ChangePinBinding
import app.databinding.ForgotPasswordBinding
import com.telvenor.android.presentation.home.HomeActivity
import com.telvenor.android.presentation.loginsignup.activities.ChangePinActivity
import com.telvenor.android.presentation.loginsignup.activities.ForgotPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import preferences.PreferenceStore
import testing.AppTest

class AccountTest : AppTest() {

    private fun okOnDialog() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun forgotPinSendsTheSmsAndLeadsToLogin() {
        val screen = launch(Intent(app, ForgotPasswordActivity::class.java))
        val binding = ForgotPasswordBinding.bind(content(screen))
        binding.mobileEdit.setText("08031234567")
        binding.continueButton.performClick()
        settle(screen) { texts(screen).contains("A new PIN was sent by SMS to 08031234567") }
        assertTrue(texts(screen).toString() + ShadowToast.getTextOfLatestToast(), texts(screen).contains("A new PIN was sent by SMS to 08031234567"))
        okOnDialog()
        assertEquals(LoginActivity::class.java.name, settle(screen)!!.component!!.className)
    }

    @Test
    fun aChangedPinClosesTheScreenAndLogoutKeepsOnlyTheSavedLogin() {
        PreferenceStore.putString("userprofile", """{"loginid":"1001","firstname":"Ada"}""")
        PreferenceStore.putString("login_email_pin", "08031234567/123456")
        val screen = launch(Intent(app, ChangePinActivity::class.java))
        val binding = ChangePinBinding.bind(content(screen))
        binding.otpViewOld.setText("123456")
        binding.otpView.setText("246810")
        binding.otpViewConfirm.setText("246810")
        binding.btnUpdate.performClick()
        settle(screen) { screen.isFinishing }
        assertTrue(ShadowToast.getTextOfLatestToast(), screen.isFinishing)

        val home = launch(Intent(app, HomeActivity::class.java)) as HomeActivity
        home.confirmLogout()
        okOnDialog()
        assertEquals(LoginActivity::class.java.name, settle(home)!!.component!!.className)
        assertEquals("", PreferenceStore.getString("userprofile", ""))
        assertEquals("08031234567/123456", PreferenceStore.getString("login_email_pin", ""))
    }
}
