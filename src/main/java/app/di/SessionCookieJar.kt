package app.di

import java.net.URI
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

// Keeps, for each host, the cookies from its most recent response and sends them with requests to that host.
class SessionCookieJar : CookieJar {
    private val cookies = HashMap<String, List<Cookie>>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Replaces rather than merges. Only the host's latest response's cookies are kept.
        hostOf(url)?.let { this.cookies[it.lowercase()] = cookies }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val host = hostOf(url)
        // An unparseable URL or a host that set none gets no cookies. Case is ignored.
        return host?.let { cookies[it.lowercase()] } ?: ArrayList()
    }

    private fun hostOf(url: HttpUrl): String? =
        try {
            URI(url.toString()).host
        } catch (e: Exception) {
            null
        }
}
