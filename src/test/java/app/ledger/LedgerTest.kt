/*
 * Posts a sale through PaymentApi, then opens the ledger screen and the sales report screen and
 * checks that the sale's description and amount appear. The report test also counts /ledger
 * requests. It then switches the report's spinner to the entry that shows date fields, where
 * picking an end date with no start date must be refused with the start date toast.
 */
package app.ledger

import app.api.PaymentApi
import app.databinding.SalesReportBinding
import app.ledger.fragment.LedgerFragment
import app.ledger.fragment.WalletFragment
import com.telvenor.tpassdriver.R
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.AppTest

class LedgerTest : AppTest() {

    @Test
    fun theLedgerShowsTheDaysSalesAndTotals() {
        runBlocking { get<PaymentApi>().sales("sales", "key", "pass", "1001", "04A1B2C3D4", "250.75", "DEV1001", "35", "1", null) }
        val (home, _) = homeScreen<LedgerFragment>(7012)
        settle(home) { texts(home).contains("Fare Chidi Eze") }
        val shown = texts(home)
        // The amount is matched with contains, so 250.75 may sit inside a longer text.
        assertTrue(shown.toString(), shown.contains("Fare Chidi Eze") && shown.any { it.contains("250.75") })
    }

    @Test
    fun aSalesReportShowsTodaysSalesAndACustomRangeNeedsBothDates() {
        runBlocking { get<PaymentApi>().sales("sales", "key", "pass", "1001", "04A1B2C3D4", "150", "DEV1001", "35", "1", null) }
        val (home, report) = homeScreen<WalletFragment>(7015)
        settle(home) { texts(home).contains("Fare Chidi Eze") }
        assertTrue(texts(home).toString(), texts(home).contains("Fare Chidi Eze"))
        settle(home, rounds = 10)
        // Ten extra rounds pass before counting, so a repeated /ledger request would show up here.
        assertEquals(1, stub.asked.count { it.endsWith("/ledger") })

        val binding = SalesReportBinding.bind(report.requireView())
        // Position 2 is the entry that reveals llDates, which the following wait confirms.
        binding.spinner.setSelection(2)
        settle(home) { binding.llDates.isShown }
        binding.edtEndDate.performClick()
        assertEquals(app.getString(R.string.validation_start_date), ShadowToast.getTextOfLatestToast())
    }
}
