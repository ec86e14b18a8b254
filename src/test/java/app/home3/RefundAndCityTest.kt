/*
 * Checks the refund report, the city list and the city cache. A refund posted through PaymentApi
 * must appear on the report screen, which must request /refundreport exactly once. The city screen
 * must show the server's cities. A forced city download must replace the cached cities, so a city
 * the server lacks is gone when read offline.
 */
package app.home3

import app.api.PaymentApi
import app.api.model.CityItem
import app.dao.ReferenceDao
import app.home2.HomeViewModel
import app.ledger.fragment.NotificationFragment
import app.main.ReportFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.AppTest
import kotlin.concurrent.thread

class RefundAndCityTest : AppTest() {

    @Test
    fun theRefundReportListsTodaysRefunds() {
        // runBlocking waits for the suspend call, so the refund exists on the stub before the
        // screen loads.
        runBlocking { get<PaymentApi>().refund("refund", "key", "pass", "1001", "04A1B2C3D4", "100", "DEV1001", "35", "1") }
        val (home, _) = homeScreen<NotificationFragment>(7016)
        settle(home) { texts(home).contains("Refund Chidi Eze") }
        assertTrue(texts(home).toString(), texts(home).contains("Refund Chidi Eze"))
        settle(home, rounds = 10)
        // After ten more rounds, a single request ending in /refundreport shows the screen did not
        // ask again.
        assertEquals(1, stub.asked.count { it.endsWith("/refundreport") })
    }

    @Test
    fun theCityListComesFromTheServer() {
        val (home, _) = homeScreen<ReportFragment>(5005)
        settle(home) { texts(home).contains("Ibadan") }
        assertTrue(texts(home).toString(), texts(home).containsAll(listOf("Ikeja", "Lekki", "Ibadan")))
    }

    @Test
    fun aForcedCityDownloadDropsTheCitiesTheServerNoLongerHas() {
        // A city with id 999, which the server list lacks, is stored first on a worker thread. If
        // the forced download only added rows, this city would still be read back offline.
        thread { get<ReferenceDao>().insertCities(listOf(CityItem(999, "Gone"))) }.join()
        val viewModel = get<HomeViewModel>()
        viewModel.loadCities(true)
        await(viewModel.cities)
        setOnline(false)
        viewModel.cities.value = null
        viewModel.loadCities(false)
        val cached = await(viewModel.cities).records!!.map { it.cityTitle }
        assertTrue(cached.toString(), "Ikeja" in cached && "Gone" !in cached)
    }
}
