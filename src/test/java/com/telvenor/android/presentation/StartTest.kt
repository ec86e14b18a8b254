/*
 * Follows the app's start through startApp and checks the class of the activity it returns.
 * Without permissions, the start ends at the permission screen. With permissions, an unknown
 * device goes to activation and the device id stub-device-1 goes to login. A saved profile leads
 * to home, offline the profile alone is enough, and a running maintenance shows its own screen.
 * Each test sets permissions, the secure ANDROID_ID, the saved profile, the network and the stub
 * before calling startApp, because the route depends on that state.
 */
package com.telvenor.android.presentation

import app.databinding.MaintenanceRunningBinding
import app.session.ActivityIntents
import com.telvenor.android.presentation.core.errors.MaintenanceRunningActivity
import com.telvenor.android.presentation.home.HomeActivity
import com.telvenor.android.presentation.loginsignup.LoginActivity
import com.telvenor.android.presentation.loginsignup.activities.DeviceActivationSelectionActivity
import com.telvenor.android.presentation.splash.PermissionRequestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import preferences.PreferenceStore
import testing.AppTest

class StartTest : AppTest() {

    @Test
    fun withoutPermissionsThePermissionScreenComesFirst() {
        assertEquals(PermissionRequestActivity::class.java, startApp().javaClass)
    }

    @Test
    fun theDeviceCheckRoutesAKnownDeviceToLoginAndAnUnknownOneToActivation() {
        grantPermissions()
        assertEquals(DeviceActivationSelectionActivity::class.java, startApp().javaClass)
        // Before this id is set, the same start goes to activation. With stub-device-1 set, it
        // goes to login.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "stub-device-1")
        assertEquals(LoginActivity::class.java, startApp().javaClass)
    }

    @Test
    fun aDriverSavedBySignUpWithoutASavedLoginStartsAtHome() {
        grantPermissions()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "stub-device-1")
        PreferenceStore.putString("userprofile", """{"loginid":"1001","firstname":"Ada"}""")
        assertEquals(HomeActivity::class.java, startApp().javaClass)
    }

    @Test
    fun offlineTheSavedLoginAloneOpensHome() {
        grantPermissions()
        PreferenceStore.putString("userprofile", """{"loginid":"1001","firstname":"Ada"}""")
        setOnline(false)
        // Unlike the device-check tests, no device id is set here. With the network off, the saved
        // profile alone leads home.
        assertEquals(HomeActivity::class.java, startApp().javaClass)
    }

    @Test
    fun withMaintenanceRunningTheStartShowsTheMaintenanceScreenWhoseRefreshSaysWhenItEnds() {
        grantPermissions()
        stub.maintenanceRunning = true
        val maintenance = startApp()
        assertEquals(MaintenanceRunningActivity::class.java, maintenance.javaClass)
        // The assertion compares whole lists, so the screen must show exactly the title and this
        // message, in this order.
        assertEquals(listOf("Maintenance", "Scheduled maintenance: the service is back shortly."), texts(maintenance))
        stub.maintenanceRunning = false
        // maintenanceRunning is cleared before the refresh, so the refreshed status reports that
        // maintenance has ended.
        MaintenanceRunningBinding.bind(content(maintenance)).ivRefresh.performClick()
        settle(maintenance) { texts(maintenance).contains("No maintenance running. Server working fine.") }
        assertTrue(texts(maintenance).toString(), texts(maintenance).contains("No maintenance running. Server working fine."))

        // An error intent built for code 1001 must show the network error text. That is the same
        // code ErrorDisplayTest uses for a connection error.
        val error = launch(ActivityIntents.createAnyErrorIntent(app, 1001))
        assertTrue(texts(error).contains(app.getString(com.telvenor.tpassdriver.R.string.exception_error_network)))
    }
}
