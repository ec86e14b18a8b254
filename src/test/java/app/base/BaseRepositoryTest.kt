/*
 * Runs a local HTTP server whose reply is changed between calls, and checks which MyException kind
 * safeApiCall turns each reply into, including the failure after the server stops.
 */
package app.base

import app.api.MaintenanceApi
import com.sun.net.httpserver.HttpServer
import com.telvenor.android.domain.exceptions.MyException
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.AppTest

class BaseRepositoryTest : AppTest() {

    @Test
    fun refusedAndUnreadableAnswersAndADroppedConnectionBecomeTheirKinds() = runBlocking {
        var answer = 503 to ""
        // Port 0 lets the system choose a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = answer.second.toByteArray()
            // A length of -1 sends no body, as for the empty replies.
            exchange.sendResponseHeaders(answer.first, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Points backend.url at this server before the API is taken from the container.
        System.setProperty("backend.url", "http://127.0.0.1:${server.address.port}/")
        val api = get<MaintenanceApi>()
        val repository = BaseRepository()
        suspend fun error() = repository.safeApiCall { api.maintenanceCheck("maintenance_check", "key", "pass") }.fold({ it }, { null })
        // A 503 is expected to mean maintenance, while the 500 below means the server is not
        // available.
        assertTrue(error() is MyException.MaintenanceException)
        answer = 500 to ""
        val refused = error()
        assertTrue(refused is MyException.ServerNotAvailableException)
        assertEquals(500, refused!!.code)
        answer = 200 to "<html><body>Sign in to the network</body></html>"
        assertTrue(error() is MyException.JsonException)
        // Once the server is stopped, the next call cannot connect.
        server.stop(0)
        val lost = error()
        assertTrue(lost is MyException.InternetConnectionException)
        assertEquals(1001, lost!!.code)
    }
}
