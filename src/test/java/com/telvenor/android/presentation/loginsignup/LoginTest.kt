/*
 * Checks the login screen: a phone-and-PIN login against the stub backend, its error toasts, and
 * the links that open the other sign-in screens. The logIn helper's result is read as the intent
 * of the next screen started, and PreferenceStore is checked afterwards for the saved profile and
 * credentials.
 */
package com.telvenor.android.presentation.loginsignup

import android.content.Intent
import app.databinding.LoginActivityBinding
import com.telvenor.android.presentation.home.HomeActivity
import com.telvenor.android.presentation.loginsignup.activities.DeviceActivationSelectionActivity
import com.telvenor.android.presentation.loginsignup.activities.ForgotPasswordActivity
import com.telvenor.android.presentation.loginsignup.activities.LoginIssueActivity
import com.telvenor.tpassdriver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import preferences.PreferenceStore
import testing.AppTest

class LoginTest : AppTest() {

    @Test
    fun aDriverLogsInWithPhoneAndPinAndHomeOpensWithTheProfileSaved() {
        // A successful login must open HomeActivity and save the profile and the phone/PIN pair,
        // here 08031234567/123456.
        val next = logIn("08031234567", "123456")
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
        assertTrue(PreferenceStore.getString("userprofile", "").contains("\"firstname\":\"Ada\""))
        assertEquals("08031234567/123456", PreferenceStore.getString("login_email_pin", ""))
    }

    @Test
    fun aRefusedPinAndAnEmptyPhoneGiveTheirMessages() {
        // The PIN 654321 is refused with "Invalid PIN", while an empty phone gives the mobile
        // validation message.
        logIn("08031234567", "654321")
        assertEquals("Invalid PIN", ShadowToast.getTextOfLatestToast())
        logIn("", "123456")
        assertEquals(app.getString(R.string.validation_mobile), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theLoginScreenShowsTheSavedDeviceCodeAndItsLinksOpenTheirScreens() {
        // A stored device check supplies DEV1001, which the screen formats through the device_code
        // string.
        PreferenceStore.putString("device_check", """{"agdevice_code":"DEV1001"}""")
        val activity = launch(Intent(app, LoginActivity::class.java))
        val binding = LoginActivityBinding.bind(content(activity))
        assertEquals(app.getString(R.string.device_code, "DEV1001"), binding.tvDeviceCode.text.toString())
        val links = mapOf(
            binding.tvForgot to ForgotPasswordActivity::class.java, binding.tvSignup to SignupActivity::class.java,
            binding.tvSetup to DeviceActivationSelectionActivity::class.java, binding.btnLoginIssue to LoginIssueActivity::class.java
        )
        // Each link is clicked on the same activity and must start its mapped screen.
        // nextStartedActivity hands out intents in order, so each one is checked right after its
        // click.
        links.forEach { (link, screen) ->
            link.performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }
}
