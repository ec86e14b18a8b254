package app.home3

import app.api.PaymentApi
import app.ledger.fragment.NotificationFragment
import app.main.ReportFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.AppTest

class RefundAndCityTest : AppTest() {

    @Test
    fun theRefundReportListsTodaysRefunds() {
        runBlocking { get<PaymentApi>().refund("refund", "key", "pass", "1001", "04A1B2C3D4", "100", "DEV1001", "35", "1") }
        val (home, _) = homeScreen<NotificationFragment>(7016)
        settle(home) { texts(home).contains("Refund Chidi Eze") }
        assertTrue(texts(home).toString(), texts(home).contains("Refund Chidi Eze"))
    }

    @Test
    fun theCityListComesFromTheServer() {
        val (home, _) = homeScreen<ReportFragment>(5005)
        settle(home) { texts(home).contains("Ibadan") }
        assertTrue(texts(home).toString(), texts(home).containsAll(listOf("Ikeja", "Lekki", "Ibadan")))
    }
}
