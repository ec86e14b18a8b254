/*
 * Walks the home screen's navigation. Home opens on fare collection, back asks to confirm the
 * exit, and the negative button keeps home open. Tabs 2 and 5 show the ledger and settings, and
 * screen ids 50002 and 5002 show the document and trip screens. Back from the trip screen returns
 * to the document screen, so a screen opened by id returns to the one before it.
 */
package com.telvenor.android.presentation.home

import android.content.Intent
import androidx.fragment.app.Fragment
import app.document.DocumentFragment
import app.home3.SettingsFragment
import app.home3.TripFragment
import app.ledger.fragment.LedgerFragment
import fare.FareCollectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import preferences.PreferenceStore
import testing.AppTest

class HomeTest : AppTest() {

    private fun home(): HomeActivity {
        // The profile supplies the name Ada Obi that the document screen must show.
        PreferenceStore.putString("userprofile", """{"loginid":"1001","firstname":"Ada","surname":"Obi","phone":"08031234567"}""")
        return launch(Intent(app, HomeActivity::class.java)) as HomeActivity
    }

    /**
     * Returns the fragment currently in the container view, or null if there is none.
     */
    private fun HomeActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(com.telvenor.tpassdriver.R.id.container)

    @Test
    fun tabsAndScreenIdsOpenTheirScreensAndBackReturns() {
        val home = home()
        assertTrue(home.shown() is FareCollectionFragment)
        home.onBackPressed()
        assertTrue(texts(home).contains("Are you sure do you want to exit from App?"))
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        home.selectTab(2)
        settle(home) { home.shown() is LedgerFragment }
        assertTrue(home.shown() is LedgerFragment)
        home.selectTab(5)
        settle(home) { home.shown() is SettingsFragment }
        assertTrue(home.shown() is SettingsFragment)

        home.showScreen(50002)
        settle(home) { home.shown() is DocumentFragment }
        assertTrue(texts(home).contains("Ada Obi"))
        home.showScreen(5002)
        // The wait is on the state titles rather than the fragment type, so the trip list has
        // loaded before the assertions.
        settle(home) { texts(home).contains("Lagos") }
        assertTrue(texts(home).toString(), home.shown() is TripFragment)
        assertTrue(texts(home).toString(), texts(home).contains("Oyo"))
        home.onBackPressed()
        assertTrue(home.shown() is DocumentFragment)
    }
}
