/*
 * Exercises the data layer through the view models and the shared HTTP client. It covers login
 * with six separate PIN digits, a sale followed by balance and ledger reads, ledger rows kept in
 * Room and served offline, and per-server cookies in the cookie jar. Results are read with await
 * on each LiveData. A value is cleared to null before the next call, so the following await can
 * only return the new result.
 */
package app.data

import app.api.model.LedgerItemListRequest
import app.api.model.LoginRequest
import app.api.model.VerifyBusPassCardRequest
import app.dao.ReferenceDao
import app.home2.HomeViewModel
import app.loginsignup.LoginSignupViewModel
import kotlin.concurrent.thread
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import preferences.PreferenceStore
import testing.AppTest

class DataLayerTest : AppTest() {

    /**
     * Builds a login request whose six PIN fields take the six given strings in order. Fewer than
     * six arguments throw ArrayIndexOutOfBoundsException at the first missing pin index.
     */
    private fun login(vararg pin: String) = LoginRequest(act = "login", agentPhone = "08031234567",
        agentPin1 = pin[0], agentPin2 = pin[1], agentPin3 = pin[2], agentPin4 = pin[3], agentPin5 = pin[4], agentPin6 = pin[5])

    @Test
    fun loginSendsTheSixPinDigitsJoinedAndAWrongPinIsRefused() {
        val viewModel = get<LoginSignupViewModel>()
        viewModel.login(login("1", "2", "3", "4", "5", "6"))
        val profile = await(viewModel.loginResult)
        assertTrue(profile.isStatus)
        assertEquals("1001", profile.user!!.loginId)
        viewModel.loginResult.value = null
        // Joined, these digits give 654321 rather than 123456, and the server refuses that PIN
        // with "Invalid PIN".
        viewModel.login(login("6", "5", "4", "3", "2", "1"))
        val refused = await(viewModel.loginResult)
        assertFalse(refused.isStatus)
        assertEquals("Invalid PIN", refused.message)
    }

    @Test
    fun aSaleLowersTheBalanceAndItsLedgerRowIsServedFromRoomOffline() {
        PreferenceStore.putString("userprofile", """{"loginid":"1001"}""")
        val viewModel = get<HomeViewModel>()
        viewModel.addTransaction("04A1B2C3D4", "150", null)
        assertTrue(await(viewModel.transactionResult).isStatus)
        viewModel.loadBalance(VerifyBusPassCardRequest("getbalance", "key", "pass", "1001", "04A1B2C3D4"))
        // The balance after the sale is 4850, which means the card's balance was 5000 before: 5000
        // - 150 = 4850.
        assertEquals("4850", await(viewModel.balance).userInfo!!.balance)

        viewModel.loadGLedger(LedgerItemListRequest("ledger", "key", "pass", "1001", true))
        assertEquals("150", await(viewModel.gLedger).totalIn)
        var stored = 0
        // The DAO is read on a separate thread, and join makes the count visible before the
        // assertion. By default Room refuses queries on the main thread.
        thread { stored = get<ReferenceDao>().getLedgers().size }.join()
        assertEquals(1, stored)

        setOnline(false)
        viewModel.gLedger.value = null
        // The last argument is false here, not the forced download of the true calls. Offline, the
        // single stored row must come back with the same total and description.
        viewModel.loadGLedger(LedgerItemListRequest("ledger", "key", "pass", "1001", false))
        val offline = await(viewModel.gLedger)
        assertEquals("150", offline.totalIn)
        assertEquals("Fare Chidi Eze", offline.records!!.single().description)

        // A forced download replaces the cached rows: the other driver's ledger has none.
        setOnline(true)
        viewModel.gLedger.value = null
        viewModel.loadGLedger(LedgerItemListRequest("ledger", "key", "pass", "1002", true))
        await(viewModel.gLedger)
        thread { stored = get<ReferenceDao>().getLedgers().size }.join()
        assertEquals(0, stored)
    }

    @Test
    fun eachServerKeepsItsOwnSessionCookie() {
        val jar = get<OkHttpClient>().cookieJar()
        val first = HttpUrl.get("http://127.0.0.1:8081/")
        val second = HttpUrl.get("http://localhost:8082/")
        // The two URLs differ in host and port, and each gets a cookie with the same name. Reading
        // back one cookie per URL shows that neither cookie overwrote the other.
        jar.saveFromResponse(first, listOf(Cookie.parse(first, "session=a")!!))
        jar.saveFromResponse(second, listOf(Cookie.parse(second, "session=b")!!))
        assertEquals("a", jar.loadForRequest(first).single().value())
        assertEquals("b", jar.loadForRequest(second).single().value())
    }
}
