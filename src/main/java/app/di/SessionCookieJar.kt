package app.di

import java.net.URI
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

// Keeps only the cookies from the most recent response and sends them with requests to the host that set them.
class SessionCookieJar : CookieJar {
    private var cookies: List<Cookie>? = ArrayList()
    private var cookiesHost: String? = null

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Replaces rather than merges. Only the latest response's cookies are kept.
        this.cookies = cookies
        this.cookiesHost = hostOf(url)
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val host = hostOf(url)
        // An unparseable URL or a different host gets no cookies. Case is ignored.
        if (host == null || !host.equals(cookiesHost, ignoreCase = true)) {
            return ArrayList()
        }
        return cookies ?: ArrayList()
    }

    private fun hostOf(url: HttpUrl): String? =
        try {
            URI(url.toString()).host
        } catch (e: Exception) {
            null
        }
}
