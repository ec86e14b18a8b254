package app.ledger

import app.api.PaymentApi
import app.ledger.fragment.LedgerFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.AppTest

class LedgerTest : AppTest() {

    @Test
    fun theLedgerShowsTheDaysSalesAndTotals() {
        runBlocking { get<PaymentApi>().sales("sales", "key", "pass", "1001", "04A1B2C3D4", "250", "DEV1001", "35", "1", null) }
        val (home, _) = homeScreen<LedgerFragment>(7012)
        settle(home) { texts(home).contains("Fare Chidi Eze") }
        val shown = texts(home)
        assertTrue(shown.toString(), shown.contains("Fare Chidi Eze") && shown.any { it.contains("250") })
    }
}
