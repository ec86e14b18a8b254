package testing

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.LiveData
import app.koin.KoinLocator
import app.koin.StandAloneContext
import backend.StubBackend
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import params.KoinDefaults

/**
 * The app as Robolectric starts it (MyApplication first), talking to the stub backend. The
 * container is dropped after each test, as a new process would start without it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var stub: StubBackend

    val app: Application
        get() = RuntimeEnvironment.getApplication()

    @Before
    fun startStub() {
        stub = StubBackend().start()
        System.setProperty("backend.url", stub.url)
        setOnline(true)
    }

    @After
    fun stopStub() {
        stub.stop()
        System.clearProperty("backend.url")
        StandAloneContext::class.java.getDeclaredField("koinInstance").apply { isAccessible = true }.set(null, null)
    }

    inline fun <reified T : Any> get(): T = KoinLocator.getKoin().get("", T::class, null, KoinDefaults.emptyParameters())

    fun setOnline(online: Boolean) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Runs the main looper until the live data holds a value, for at most ten seconds. */
    fun <T> await(liveData: LiveData<T>): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            liveData.value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("No value posted")
    }
}
