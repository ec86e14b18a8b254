/*
 * Checks the verify screen for a tapped card and for an unknown one. A tag passed to
 * onTagDiscovered fills the serial field without showing the holder. Submitting then shows the
 * holder's details but no balance. An unknown serial shows the server's message.
 */
package app.nfc.verify

import android.nfc.Tag
import app.databinding.VerifyBusPassCardBinding
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.AppTest

class NfcVerifyTest : AppTest() {

    @Test
    fun aTappedOrTypedCardShowsItsHolderAndAnUnknownOneTheServersMessage() {
        val (home, screen) = homeScreen<NfcVerifyFragment>(7005)
        val binding = VerifyBusPassCardBinding.bind(screen.requireView())

        screen.onTagDiscovered(Tag.createMockTag(byteArrayOf(0x04, 0xA1.toByte(), 0xB2.toByte(), 0xC3.toByte(), 0xD4.toByte()), intArrayOf(), arrayOf(), 0L))
        settle(home) { binding.edtSerialNumber.text.toString().isNotEmpty() }
        // At this point only the serial is filled. The holder labels appear only after submit.
        assertFalse(texts(home).contains("First name"))
        binding.btnSubmit.performClick()
        settle(home) { texts(home).contains("Chidi") }
        assertTrue(texts(home).toString(), texts(home).containsAll(listOf("04A1B2C3D4", "First name", "Chidi", "Surname", "Eze", "Phone")))
        assertFalse(texts(home).contains("Balance"))

        binding.edtSerialNumber.setText("FFFF")
        binding.btnSubmit.performClick()
        settle(home) { texts(home).contains("Card not found") }
        assertTrue(texts(home).contains("Card not found"))
    }
}
