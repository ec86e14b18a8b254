package app.di

import java.net.URI
import v9.l_2
import v9.m_2
import v9.t_2

// Keeps only the cookies from the most recent response and sends them with requests to the host that set them.
class SessionCookieJar : m_2 {
    private var cookies: List<l_2>? = ArrayList()
    private var cookiesHost: String? = null

    override fun a(url: t_2, cookies: List<l_2>) {
        // Replaces rather than merges. Only the latest response's cookies are kept.
        this.cookies = cookies
        this.cookiesHost = hostOf(url)
    }

    override fun b(url: t_2): List<l_2> {
        val host = hostOf(url)
        // An unparseable URL or a different host gets no cookies. Case is ignored.
        if (host == null || !host.equals(cookiesHost, ignoreCase = true)) {
            return ArrayList()
        }
        return cookies ?: ArrayList()
    }

    private fun hostOf(url: t_2): String? =
        try {
            URI(url.toString()).host
        } catch (e: Exception) {
            null
        }
}
