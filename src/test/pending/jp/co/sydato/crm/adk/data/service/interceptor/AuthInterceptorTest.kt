// Waits in src/test/pending until app/di/AppKodein.kt compiles (its modules name the screens); then it moves to src/test/java.
package jp.co.sydato.crm.adk.data.service.interceptor

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.room.Room
import app.core.AccountManager
import app.core.ApiManager
import app.di.AppKodein
import config.ServerSettings
import io.reactivex.schedulers.Schedulers
import jp.co.sydato.crm.adk.data.db.AppDatabase
import jp.co.sydato.crm.adk.data.service.AccountService
import jp.co.sydato.crm.adk.data.service.CouponService
import jp.co.sydato.crm.adk.data.service.HttpCacheManager
import jp.co.sydato.crm.adk.data.service.testServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthInterceptorTest {
    @After
    fun tearDown() {
        System.clearProperty(ServerSettings.PROPERTY)
    }

    @Test
    fun sendsTheTokenAndRefreshesItOnceWhenExpired() {
        val tokens = mutableListOf<String?>()
        var accountCalls = 0
        val server = testServer { exchange ->
            if (exchange.requestURI.path == "/api/account") {
                accountCalls++
                200 to """{"api_token":"fresh","gender":"male","birthday":"2000-01-01"}"""
            } else {
                val token = exchange.requestHeaders.getFirst("X-API-TOKEN")
                tokens += token
                if (token == "fresh") 200 to """{"coupons":[]}""" else 403 to """{"message":"expired token"}"""
            }
        }
        System.setProperty(ServerSettings.PROPERTY, "http://127.0.0.1:${server.address.port}")
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("account", Context.MODE_PRIVATE).edit()
            .putString("uuid", "u1").putString("token", "stale").commit()
        val apiManager = ApiManager(Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
            .allowMainThreadQueries().build().appDao())
        val accountManager = AccountManager(context, AccountService(apiManager))
        AppKodein.kodein = Kodein {
            bind<Context>() with instance(context)
            bind<ConnectivityManager>() with instance(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            bind<AccountManager>() with instance(accountManager)
        }
        try {
            val coupons = CouponService(HttpCacheManager(context), apiManager).getCoupons(false)
                .subscribeOn(Schedulers.io()).test()
            // the refreshed token is handed over on the main thread
            var rounds = 0
            while (coupons.valueCount() == 0 && coupons.errorCount() == 0 && rounds++ < 200) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            coupons.assertValue(emptyList())
            assertEquals(listOf("stale", "fresh"), tokens)
            assertEquals(1, accountCalls)
            assertEquals("fresh", accountManager.token)
        } finally {
            server.stop(0)
        }
    }
}
