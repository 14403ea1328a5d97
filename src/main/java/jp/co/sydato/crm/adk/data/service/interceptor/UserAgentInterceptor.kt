/*
 * Adds an app version header and a User-Agent of the form ANDROID/<release>/<model>/ysn_app to
 * each request, replacing any existing values.
 */
package jp.co.sydato.crm.adk.data.service.interceptor

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class UserAgentInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder()
            .run {
                header("X-APP-VERSION", "4.4.1")
            }
            .run {
                header("User-Agent", "ANDROID/${Build.VERSION.RELEASE}/${Build.MODEL}/ysn_app")
            }
            .build())
}
