package config

import java.net.URI

/**
 * The one setting that points every base URL of the code at another server, such as the stand-in in
 * `stubs/server`: the system property `sydato.server` (e.g. `http://127.0.0.1:8080`). Unset, each URL
 * stays as the code gives it; set, its scheme, host and port are replaced and its path and query kept.
 */
object ServerSettings {
    const val PROPERTY = "sydato.server"

    @JvmStatic
    fun url(url: String): String {
        val root = System.getProperty(PROPERTY) ?: return url
        val uri = URI(url)
        return root.trimEnd('/') + url.substring(uri.scheme.length + 3 + uri.rawAuthority.length)
    }
}
