package app.nfc.verify

import android.content.Intent
import android.nfc.Tag
import app.databinding.VerifyBusPassCardBinding
import com.telvenor.android.presentation.home.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import preferences.PreferenceStore
import testing.AppTest

class NfcVerifyTest : AppTest() {

    @Test
    fun aTappedOrTypedCardShowsItsHolderAndAnUnknownOneTheServersMessage() {
        PreferenceStore.putString("userprofile", """{"loginid":"1001","firstname":"Ada"}""")
        val home = launch(Intent(app, HomeActivity::class.java)) as HomeActivity
        home.showScreen(7005)
        settle(home) { home.supportFragmentManager.fragments.any { it is NfcVerifyFragment && it.view != null } }
        val screen = home.supportFragmentManager.fragments.filterIsInstance<NfcVerifyFragment>().single()
        val binding = VerifyBusPassCardBinding.bind(screen.requireView())

        screen.onTagDiscovered(Tag.createMockTag(byteArrayOf(0x04, 0xA1.toByte(), 0xB2.toByte(), 0xC3.toByte(), 0xD4.toByte()), intArrayOf(), arrayOf(), 0L))
        settle(home) { binding.edtSerialNumber.text.toString().isNotEmpty() }
        binding.btnSubmit.performClick()
        settle(home) { texts(home).contains("Chidi") }
        assertTrue(texts(home).toString(), texts(home).containsAll(listOf("04A1B2C3D4", "Chidi", "Eze")))

        binding.edtSerialNumber.setText("FFFF")
        binding.btnSubmit.performClick()
        settle(home) { texts(home).contains("Card not found") }
        assertTrue(texts(home).contains("Card not found"))
    }
}
