/*
 * Opens the contact dialog from the settings tab of home, recreates the activity and opens the
 * dialog again. It then sends a message and checks the email intent. The send starts a chooser
 * whose EXTRA_INTENT is an ACTION_SEND intent carrying the typed subject and body.
 */
package com.telvenor.android.presentation.home

import android.content.Intent
import app.databinding.DialogContactUsBinding
import app.databinding.SettingsBinding
import app.home3.SettingsFragment
import app.ui.AddContactDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class ContactTest : AppTest() {

    /** The settings tab's contact entry: the dialog it opens. */
    private fun openContact(home: HomeActivity): AddContactDialog {
        // Tab 5 is the settings tab, as the following wait for SettingsFragment shows.
        home.selectTab(5)
        settle(home) { home.supportFragmentManager.fragments.any { it is SettingsFragment && it.view != null } }
        val settings = home.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        SettingsBinding.bind(settings.requireView()).tvContactUs.performClick()
        // The dialog belongs to the settings fragment, so it is looked up in childFragmentManager.
        // single fails if there is no dialog or more than one.
        settle(home) { settings.childFragmentManager.fragments.any { it is AddContactDialog && it.view != null } }
        return settings.childFragmentManager.fragments.filterIsInstance<AddContactDialog>().single()
    }

    @Test
    fun contactUsSendsAnEmailWithTheTypedSubjectAndBody() {
        preferences.PreferenceStore.putString("userprofile", """{"loginid":"1001","firstname":"Ada"}""")
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        openContact(controller.get())
        // A rotation makes the showing dialog again.
        controller.recreate()
        // The activity is read again after recreate because the earlier instance has been
        // replaced.
        val home = controller.get()
        val dialog = openContact(home)
        val binding = DialogContactUsBinding.bind(dialog.requireView())
        binding.edtSubject.setText("Card reader")
        binding.edtBody.setText("The reader stopped")
        binding.btnSend.performClick()
        // The next started activity is the chooser, with the email intent nested inside it.
        val chooser = shadowOf(home).nextStartedActivity
        // This getParcelableExtra overload, which takes a class argument, exists from API 33.
        val email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        assertEquals("Card reader", email.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("The reader stopped", email.getStringExtra(Intent.EXTRA_TEXT))
    }
}
