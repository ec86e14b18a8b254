package app.di

import app.api.AccountApi
import app.api.AgentApi
import app.api.LocationApi
import app.api.MaintenanceApi
import app.api.PaymentApi
import fb.g_2
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import v9.x_2

val networkModule: (ma.b_2) -> wa.a_2 = ya.b {
    // All five APIs share this one client and its single cookie jar, so a response from either
    // backend replaces the cookies held for the other.
    single<x_2> { createHttpClient() }
    single<LocationApi> {
        val client = get<x_2>()
        // Retrofit requires the base URL to end with '/'; the relative paths in LocationApi
        // resolve under it.
        val retrofit =
            Retrofit.Builder().baseUrl("https://www.backend-one.example/api/tapi/").g(client)
                .b(gb.a_2.f()).a(
                    g_2.d()
                ).build()
        retrofit.create(LocationApi::class.java)
    }
    single<AccountApi> {
        val client = get<x_2>()
        val retrofit =
            Retrofit.Builder().baseUrl("https://www.backend-one.example/api/fleet/driverapi/").g(client)
                .b(gb.a_2.f()).a(
                    g_2.d()
                ).build()
        retrofit.create(AccountApi::class.java)
    }
    single<PaymentApi> {
        val client = get<x_2>()
        val retrofit =
            Retrofit.Builder().baseUrl("https://www.backend-one.example/api/fleet/driverapi/").g(client)
                .b(gb.a_2.f()).a(
                    g_2.d()
                ).build()
        retrofit.create(PaymentApi::class.java)
    }
    single<AgentApi> {
        val client = get<x_2>()
        // AgentApi and MaintenanceApi go to the second backend; cookies from the first are not
        // sent there.
        val retrofit =
            Retrofit.Builder().baseUrl("https://www.backend-two.example/drivers/main_api/").g(client)
                .b(gb.a_2.f()).a(
                    g_2.d()
                ).build()
        retrofit.create(AgentApi::class.java)
    }
    single<MaintenanceApi> {
        val client = get<x_2>()
        val retrofit =
            Retrofit.Builder().baseUrl("https://www.backend-two.example/drivers/main_api/").g(client)
                .b(gb.a_2.f()).a(
                    g_2.d()
                ).build()
        retrofit.create(MaintenanceApi::class.java)
    }
}

/**
 * Each call builds a new client with its own SessionCookieJar. The module calls this once, so
 * every API shares it.
 */
fun createHttpClient(): x_2 {
    // The cookie manager is not attached to the client; cookies are kept by SessionCookieJar.
    val cookieManager = CookieManager()
    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
    val loggingInterceptor = ga.a_2().apply {
        e(ga.a_2.a_3.NONE)
    }
    val client = x_2.b_2()
        .d(120, TimeUnit.SECONDS)
        .f(120, TimeUnit.SECONDS)
        .a(loggingInterceptor)
        .e(SessionCookieJar())
        .b()
    return client
}
