/*
 * Adds the account token as an X-API-TOKEN header to requests and retries once when the server
 * refuses it. intercept sends through proceedWithToken, then tests the reply with isUnauthorized
 * and isTokenExpired; the latter stores a 403 body in the thread-local body field, from which
 * intercept rebuilds that response.
 */
package jp.co.sydato.crm.adk.data.service.interceptor

import app.core.AccountManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import jp.co.sydato.crm.adk.data.service.ErrorResponse
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

class AuthInterceptor(private val accountManager: AccountManager) : Interceptor {

    /**
     * Holds the 403 body read by isTokenExpired, since reading consumes the response stream;
     * intercept rebuilds the response from this string. Each calling thread has its own, as the
     * client shares one interceptor between calls.
     */
    private val body = ThreadLocal<String>() // enable retrieving of input stream

    @Throws(IOException::class)
    private fun isTokenExpired(response: Response): Boolean {
        if (response.code != 403) {
            return false
        }
        // Reading the body consumes it, so the text is kept for intercept to restore; a 403 with
        // no body counts as not expired.
        val bodyString: String = response.body?.string() ?: return false
        body.set(bodyString)
        try {
            val errorResponse: ErrorResponse = Gson().fromJson(bodyString, object : TypeToken<ErrorResponse>() {}.type)
            // Expiry is recognised only when messages contains "expired token"; any other 403 is
            // passed on.
            return errorResponse.messages.contains("expired token")
        } catch (e: JsonSyntaxException) {
            // string is not error response (it maybe some content)
            return false
        }
    }

    private fun isUnauthorized(response: Response) = response.code == 401

    @Throws(IOException::class)
    private fun proceedWithToken(chain: Interceptor.Chain, token: String): Response {
        val newRequest = chain.request().newBuilder()
            .header("X-API-TOKEN", token)
            .build()
        return chain.proceed(newRequest)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only the exact path /api/account goes out without a token; /api/account/x, with three
        // segments, still gets one.
        return if (request.url.encodedPathSegments == listOf("api", "account")) {
            chain.proceed(request)
        } else {
            val token = accountManager.token
            if (token == null) {
                // With no cached token, the call blocks until tokenSingle emits one.
                val tokenResol = accountManager.tokenSingle.blockingGet()
                return proceedWithToken(chain, tokenResol)
            } else {
                proceedWithToken(chain, token).let {
                    if (isUnauthorized(it) || isTokenExpired(it)) {
                        // The refused response is closed before the call is made again.
                        it.close()
                        val freshToken = accountManager.token
                        // A different cached token means another call refreshed it in the
                        // meantime, so it is reused; otherwise a new one is awaited. The retried
                        // response is returned without further checks.
                        if (freshToken != null && token != freshToken) {
                            proceedWithToken(chain, freshToken)
                        } else {
                            val tokenResol = accountManager.tokenSingle.blockingGet()
                            proceedWithToken(chain, tokenResol)
                        }
                    } else {
                        // isTokenExpired already read the body of a 403 that was not expiry, so a
                        // new body is built from the stored text with the original content type.
                        if (it.code == 403) it.newBuilder()
                            .body(it.body!!.contentType().let { type ->
                                ResponseBody.create(type, body.get()!!)
                            }).build()
                        else it
                    }
                }
            }
        }
    }
}
