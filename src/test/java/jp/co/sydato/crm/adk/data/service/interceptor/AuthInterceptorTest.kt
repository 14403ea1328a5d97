/*
 * Tests AuthInterceptor both with the stub server and with an OkHttp client of its own. The first
 * call creates the account and stores its token, and an expired token is refreshed without a new
 * account. A token the server refuses is fetched again, and two concurrent refusals each keep
 * their own response body. Each test initializes AppKodein after the Firebase provider.
 */
package jp.co.sydato.crm.adk.data.service.interceptor

import android.app.Application
import android.os.Looper
import app.core.AccountManager
import app.di.AppKodein
import com.google.firebase.provider.FirebaseInitProvider
import io.reactivex.schedulers.Schedulers
import jp.co.sydato.crm.adk.data.service.Coupon
import jp.co.sydato.crm.adk.data.service.CouponService
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServerRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

@RunWith(StubServerRunner::class)
@Config(application = Application::class)
class AuthInterceptorTest {
    // the refreshed token is handed over on the main thread
    private fun CouponService.fetch(): List<List<Coupon>> {
        // Loops until a value or an error arrives, and assertNoErrors then fails the test on an
        // error.
        val call = getCoupons(false).subscribeOn(Schedulers.io()).test()
        while (call.valueCount() == 0 && call.errorCount() == 0) shadowOf(Looper.getMainLooper()).idle()
        return call.assertNoErrors().values()
    }

    /**
     * Lazy so the lookups happen after startTheApp has initialized the container.
     */
    private val coupons by lazy { AppKodein.kodein.direct.instance<CouponService>() }
    private val accountManager by lazy { AppKodein.kodein.direct.instance<AccountManager>() }

    @Before
    fun startTheApp() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "app.firebaseinitprovider")
        AppKodein.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun createsTheAccountThenRefreshesItsExpiredTokenOnce() {
        coupons.fetch()
        val account = StubServerRunner.server.app.accounts.values.single()
        val first = account.apiToken
        assertEquals(first, accountManager.token)

        // An expiry of 0 marks the token as expired, so the next fetch must refresh it.
        account.expiresAt = 0
        coupons.fetch()
        assertNotEquals(first, account.apiToken)
        assertEquals(account.apiToken, accountManager.token)
        // There is still one account, so the refresh replaced the token rather than creating an
        // account.
        assertEquals(1, StubServerRunner.server.app.accounts.size)
    }

    @Test
    fun aRefusedTokenIsFetchedAgainAndTheCallMadeOnceMore() {
        coupons.fetch()
        val account = StubServerRunner.server.app.accounts.values.single()
        // Changing the token on the server makes the app's stored one be refused. The fetch then
        // succeeding, with the manager holding the new value, shows the token was fetched again
        // and the call repeated.
        account.apiToken = "replaced"
        coupons.fetch()
        assertEquals("replaced", accountManager.token)
    }

    @Test
    fun twoCallsRefusedAtOnceEachKeepTheirOwnAnswer() {
        // A starting token so the interceptor has one to send.
        accountManager.token = "token"
        val firstWaits = CountDownLatch(1)
        val secondDone = CountDownLatch(1)
        // answers each call with a 403 naming it; the first call is held while it rebuilds its answer
        val refusing = Interceptor { chain ->
            val name = chain.request().url.encodedPath
            // Counts contentType reads for this one response. On the second read for /first it
            // blocks until the second call is done, holding the first call in the middle of
            // handling its answer.
            var typeReads = 0
            val body = object : ResponseBody() {
                val content = Buffer().writeUtf8("""{"message":"$name"}""")
                override fun contentType() = "application/json".toMediaType().also {
                    if (name == "/first" && ++typeReads == 2) { firstWaits.countDown(); secondDone.await() }
                }
                override fun contentLength() = content.size
                override fun source() = content
            }
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(403).message("").body(body).build()
        }
        // AuthInterceptor is added before the refusing interceptor, so it sees every 403 the
        // refusing one returns.
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(accountManager)).addInterceptor(refusing).build()
        fun call(name: String) = client.newCall(Request.Builder().url("http://localhost/$name").build()).execute().body!!.string()

        // The first call runs on its own thread. The test waits until it is held, then makes the
        // second call on this thread and releases the first.
        val first = Executors.newSingleThreadExecutor().submit<String> { call("first") }
        firstWaits.await()
        val second = call("second")
        secondDone.countDown()
        // Each body must name its own path, so neither call may get the other's answer.
        assertEquals(listOf("""{"message":"/first"}""", """{"message":"/second"}"""), listOf(first.get(), second))
    }
}
