package jp.co.sydato.crm.adk.data.service.interceptor

import android.app.Application
import android.os.Looper
import app.core.AccountManager
import app.di.AppKodein
import com.google.firebase.provider.FirebaseInitProvider
import io.reactivex.schedulers.Schedulers
import jp.co.sydato.crm.adk.data.service.Coupon
import jp.co.sydato.crm.adk.data.service.CouponService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServerRunner

@RunWith(StubServerRunner::class)
@Config(application = Application::class)
class AuthInterceptorTest {
    // the refreshed token is handed over on the main thread
    private fun CouponService.fetch(): List<List<Coupon>> {
        val call = getCoupons(false).subscribeOn(Schedulers.io()).test()
        while (call.valueCount() == 0 && call.errorCount() == 0) shadowOf(Looper.getMainLooper()).idle()
        return call.assertNoErrors().values()
    }

    @Test
    fun createsTheAccountThenRefreshesItsExpiredTokenOnce() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "app.firebaseinitprovider")
        AppKodein.initialize(RuntimeEnvironment.getApplication())
        val coupons = AppKodein.kodein.direct.instance<CouponService>()
        val accountManager = AppKodein.kodein.direct.instance<AccountManager>()

        coupons.fetch()
        val account = StubServerRunner.server.app.accounts.values.single()
        val first = account.apiToken
        assertEquals(first, accountManager.token)

        account.expiresAt = 0
        coupons.fetch()
        assertNotEquals(first, account.apiToken)
        assertEquals(account.apiToken, accountManager.token)
        assertEquals(1, StubServerRunner.server.app.accounts.size)
    }
}
