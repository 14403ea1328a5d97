package app.data

import app.config.ApiConfig

/**
 * The web pages that open in the app's own web view; any other address leaves the app.
 */
object PageRepository {
    /** The app's own sites. */
    fun getPages() = listOf(Regex("^https://api\\.app4\\.([a-z]+\\.)?example/"), Regex("^https://api\\.crm\\.example/web/"), Regex("^https://test\\.webview\\.example/"))

    /** The V-point pages whose sign-in and agreement run in the web view. */
    fun getOtherPages() = listOf(ApiConfig.getVPointUrl(), ApiConfig.getBaseUrl()).map { Regex("^" + Regex.escape(it.substringBefore('?'))) }
}
