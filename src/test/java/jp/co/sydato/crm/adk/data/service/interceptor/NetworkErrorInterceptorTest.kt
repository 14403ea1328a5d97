/*
 * Checks that NetworkErrorInterceptor turns an error answer and a missing network into a
 * NetworkException, and that withNetworkRetry reports such an error and runs the stream again on
 * retry. errorOf builds a client whose only interceptor is the one under test, makes one request
 * and returns the error the exception carries, or null when the call succeeds. The first test must
 * check the server answer before it clears the active network, because OfflineError is expected
 * only after that.
 */
package jp.co.sydato.crm.adk.data.service.interceptor

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import app.binding.EmptyObservableField
import app.network.ui.withNetworkRetry
import io.reactivex.Observable
import io.reactivex.Single
import jp.co.sydato.crm.adk.data.service.HttpError
import jp.co.sydato.crm.adk.data.service.NetworkError
import jp.co.sydato.crm.adk.data.service.NetworkException
import jp.co.sydato.crm.adk.data.service.OfflineError
import jp.co.sydato.crm.adk.data.service.testServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkErrorInterceptorTest {
    /**
     * Robolectric's ConnectivityManager is handed to the interceptor, so network changes made
     * through its shadow are what the interceptor sees.
     */
    private val connectivity =
        RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * A successful response is closed so its connection is released; any exception other than
     * NetworkException escapes and fails the test.
     */
    private fun errorOf(url: String): NetworkError? = try {
        OkHttpClient.Builder().addInterceptor(NetworkErrorInterceptor(connectivity)).build()
            .newCall(Request.Builder().url(url).build()).execute().close()
        null
    } catch (e: NetworkException) {
        e.error
    }

    @Test
    fun turnsErrorAnswersAndNoNetworkIntoNetworkErrors() {
        // The message holds an escaped newline, and the expected HttpError carries it as two
        // separate lines.
        val server = testServer { 403 to """{"message":"expired token\nplease log in"}""" }
        try {
            val url = "http://127.0.0.1:${server.address.port}/api/coupons"
            assertEquals(HttpError(403, listOf("expired token", "please log in")), errorOf(url))
            // With no active network info, the same request fails as offline instead of reaching
            // the server.
            shadowOf(connectivity).setActiveNetworkInfo(null)
            assertEquals(OfflineError, errorOf(url))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun aStreamThatFailsOfflineReportsItAndRunsAgainOnRetry() {
        var runs = 0
        val event = EmptyObservableField()
        // Only the first run throws OfflineError; the next run emits the run count, so the value
        // after a retry is 2.
        val values = Observable.fromCallable { if (++runs == 1) throw NetworkException(OfflineError) else runs }
            .withNetworkRetry(Single.just(false), event).test()
        // peek reads the reported error without handling it; retry then subscribes again, which
        // produces the single value 2.
        assertEquals(OfflineError, event.get()!!.peek())
        event.get()!!.retry()
        values.assertValue(2)
    }
}
