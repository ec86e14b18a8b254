/*
 * Types a card serial into the scan screen and submits it. The holder's first name, surname and
 * balance must appear with their labels, with ₦300 as the balance for this card.
 */
package app.nfc.verify

import app.databinding.VerifyBusPassCardBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.AppTest

class NfcScanTest : AppTest() {

    @Test
    fun aTypedCardShowsItsHolderAndBalance() {
        val (home, screen) = homeScreen<NfcScanFragment>(7004)
        val binding = VerifyBusPassCardBinding.bind(screen.requireView())
        binding.edtSerialNumber.setText("04FFEE0011")
        binding.btnSubmit.performClick()
        settle(home) { texts(home).contains("Ngozi") }
        assertTrue(texts(home).toString(), texts(home).containsAll(listOf("First name", "Ngozi", "Surname", "Ade", "Balance", "₦300")))
    }
}
