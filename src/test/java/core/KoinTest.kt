package core

import app.config.create
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class KoinTest {

    class Repository
    class ViewModel(val repository: Repository)

    @Test
    fun sharesASingleMakesAFactoryEachTimeAndRefusesWhatNoModuleDefines() {
        val koin = Koin.create()
        koin.loadModules(listOf(create {
            single { Repository() }
            factory { ViewModel(get()) }
        }))
        val scope = koin.getConfigScope()
        val first: ViewModel = scope.get("", ViewModel::class, null) { params.KoinQualifier() }
        val second: ViewModel = scope.get("", ViewModel::class, null) { params.KoinQualifier() }
        assertNotSame(first, second)
        assertSame(first.repository, second.repository)
        assertThrows(IllegalStateException::class.java) {
            scope.get<String>("", String::class, null) { params.KoinQualifier() }
        }
    }
}
