/*
 * Builds the HTTP stack. createHttpClient makes the OkHttpClient bound here, and each of the five
 * Retrofit service bindings fetches that client with get and wraps it in its own Retrofit instance
 * with a Gson converter. Every base URL goes through backendUrl first, so setting the backend.url
 * system property redirects the services on both hosts at once. Cookies pass through
 * SessionCookieJar, so each request carries the cookies from the latest response of the same host.
 */
package app.di

import app.api.AccountApi
import app.api.AgentApi
import app.api.LocationApi
import app.api.MaintenanceApi
import app.api.PaymentApi
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import app.config.create
import app.definition.ConfigBuilder
import app.scope.ConfigScope
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory

val networkModule: (ConfigScope) -> ConfigBuilder = create {
    single<OkHttpClient> { createHttpClient() }
    single<LocationApi> {
        val client = get<OkHttpClient>()
        // Retrofit requires the base URL to end in a slash. Example: with backend.url set to a
        // value V that ends in a slash, this becomes V followed by api/tapi/, because the regex
        // consumes the scheme, the host and the slash after them. A V without its own trailing
        // slash would run straight into api.
        val retrofit =
            Retrofit.Builder().baseUrl(backendUrl("https://www.backend-one.example/api/tapi/")).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build()
        retrofit.create(LocationApi::class.java)
    }
    single<AccountApi> {
        val client = get<OkHttpClient>()
        val retrofit =
            Retrofit.Builder().baseUrl(backendUrl("https://www.backend-one.example/api/fleet/driverapi/")).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build()
        retrofit.create(AccountApi::class.java)
    }
    single<PaymentApi> {
        val client = get<OkHttpClient>()
        val retrofit =
            Retrofit.Builder().baseUrl(backendUrl("https://www.backend-one.example/api/fleet/driverapi/")).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build()
        retrofit.create(PaymentApi::class.java)
    }
    single<AgentApi> {
        val client = get<OkHttpClient>()
        val retrofit =
            Retrofit.Builder().baseUrl(backendUrl("https://www.backend-two.example/drivers/main_api/")).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build()
        retrofit.create(AgentApi::class.java)
    }
    single<MaintenanceApi> {
        val client = get<OkHttpClient>()
        val retrofit =
            Retrofit.Builder().baseUrl(backendUrl("https://www.backend-two.example/drivers/main_api/")).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build()
        retrofit.create(MaintenanceApi::class.java)
    }
}

fun createHttpClient(): OkHttpClient {
    // The cookie manager is not attached to the client; cookies are kept by SessionCookieJar.
    val cookieManager = CookieManager()
    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
    // Level.NONE makes this interceptor log nothing, so raising the level is what turns on request
    // logging.
    val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.NONE
    }
    // The connect and read timeouts are 120 seconds each. The write timeout stays at OkHttp's
    // default.
    val client = OkHttpClient.Builder()
        .connectTimeout(120, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .addInterceptor(loggingInterceptor)
        .cookieJar(SessionCookieJar())
        .build()
    return client
}

/**
 * With the system property "backend.url" set (for example to a stub server on this machine), both
 * backends' hosts are replaced by it; unset, the URL stays as written.
 */
fun backendUrl(url: String): String =
    System.getProperty("backend.url")?.let { url.replaceFirst(Regex("^https://[^/]+/"), it) } ?: url
