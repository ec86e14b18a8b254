package app.base

import app.api.MaintenanceApi
import app.di.networkModule
import com.sun.net.httpserver.HttpServer
import com.telvenor.android.domain.exceptions.MyException
import core.Koin
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import params.KoinDefaults

class BaseRepositoryTest {

    @Test
    fun aRefusedAnswerAndADroppedConnectionBecomeTheirKinds() = runBlocking {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange -> exchange.sendResponseHeaders(503, -1); exchange.close() }
        server.start()
        System.setProperty("backend.url", "http://127.0.0.1:${server.address.port}/")
        try {
            val koin = Koin.create()
            koin.loadModules(listOf(networkModule))
            val api: MaintenanceApi = koin.getConfigScope().get("", MaintenanceApi::class, null, KoinDefaults.emptyParameters())
            val repository = BaseRepository()
            val refused = repository.safeApiCall { api.maintenanceCheck("maintenance_check", "key", "pass") }
            val error = refused.fold({ it }, { null })
            assertTrue(error is MyException.ServerNotAvailableException)
            assertEquals(503, error!!.code)
            server.stop(0)
            val dropped = repository.safeApiCall { api.maintenanceCheck("maintenance_check", "key", "pass") }
            val lost = dropped.fold({ it }, { null })
            assertTrue(lost is MyException.InternetConnectionException)
            assertEquals(1001, lost!!.code)
        } finally {
            System.clearProperty("backend.url")
        }
    }
}
