/*
 * Checks the device settings screen. An empty fare start is refused with a toast and the screen
 * stays open. A range of 200 to 400 in steps of 100 is saved as the fare amounts 200, 300 and 400.
 * The chosen back camera and small screen are stored as "2" and come back checked when the screen
 * reopens. The test ends by showing that a fare range in the saved profile takes precedence over
 * the one saved here.
 */
package com.telvenor.android.presentation.home

import android.content.Intent
import app.databinding.DeviceSettingBinding
import app.session.UserPrefs
import com.telvenor.android.presentation.home.modules.menu2.DeviceSettingActivity
import com.telvenor.tpassdriver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import preferences.PreferenceStore
import testing.AppTest

class DeviceSettingTest : AppTest() {

    @Test
    fun theSavedFareRangeIsWhatTheFareScreenOffersAndTheChosenCameraAndScreenStayChecked() {
        PreferenceStore.putString("userprofile", """{"loginid":"1001","firstname":"Ada"}""")
        val screen = launch(Intent(app, DeviceSettingActivity::class.java))
        settle(screen)
        val binding = DeviceSettingBinding.bind(content(screen))
        binding.pricingStartEdit.setText("")
        binding.saveButton.performClick()
        assertEquals(app.getString(R.string.validation_pricing), ShadowToast.getTextOfLatestToast())
        // A refused save leaves the screen open, so the valid values below are entered on the same
        // screen.
        assertFalse(screen.isFinishing)
        binding.pricingStartEdit.setText("200")
        binding.pricingEndEdit.setText("400")
        binding.pricingIntervalEdit.setText("100")
        // Front camera and normal screen are the checked defaults before any choice.
        assertTrue(binding.frontCameraRadio.isChecked && binding.deviceNormalRadio.isChecked)
        binding.backCameraRadio.performClick()
        binding.deviceSmallRadio.performClick()
        binding.saveButton.performClick()
        assertTrue(screen.isFinishing)
        // Going from 200 to 400 in steps of 100 gives 200, 300 and 400, with both ends included.
        assertEquals(listOf(200, 300, 400), UserPrefs.getFareAmounts())
        assertEquals("2" to "2", PreferenceStore.getString("pref_camera", "") to PreferenceStore.getString("pref_screen", ""))

        val reopened = DeviceSettingBinding.bind(content(launch(Intent(app, DeviceSettingActivity::class.java))))
        // The order is front, back, normal, small, so only back and small are checked.
        assertEquals(listOf(false, true, false, true), with(reopened) { listOf(frontCameraRadio, backCameraRadio, deviceNormalRadio, deviceSmallRadio).map { it.isChecked } })

        // The profile's range wins over the saved one: a decimal counts by its whole part, text not at all.
        PreferenceStore.putString("userprofile", """{"loginid":"1001","pricestart":"250.00","priceend":"many"}""")
        assertEquals(listOf(300, 400), UserPrefs.getFareAmounts())
    }
}
