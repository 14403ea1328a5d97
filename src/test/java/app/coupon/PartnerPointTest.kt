/*
 * Posts a card's one-time barcode through the CouponService from the container. It then checks
 * that the stub server's single account carries exactly one linkage.
 */
package app.coupon

import android.app.Application
import android.os.Looper
import app.di.AppKodein
import io.reactivex.schedulers.Schedulers
import jp.co.sydato.crm.adk.data.service.CouponService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServerRunner

@RunWith(StubServerRunner::class)
@Config(application = Application::class)
class PartnerPointTest {
    @Test
    fun registeringTheCardsOneTimeBarcodeLinksTheAccount() {
        AppKodein.initialize(RuntimeEnvironment.getApplication())
        val call = AppKodein.kodein.direct.instance<CouponService>().postRakutenPoint("4000123412341234").subscribeOn(Schedulers.io()).test()
        // The call runs on an IO thread. Idling the main looper until the call completes or fails
        // lets any work posted there run, so the assert sees a finished call.
        while (call.completions() == 0L && call.errorCount() == 0) shadowOf(Looper.getMainLooper()).idle()
        call.assertComplete()
        assertEquals(setOf("RakutenLinkage"), StubServerRunner.server.app.accounts.values.single().linkages)
    }
}
