/*
 * Drives the coupon list, detail and use flow against the stub server, with a plain
 * AppCompatActivity hosting CouponsFragment. The lazy properties build that chain on first access:
 * initializing AppKodein, starting the host, committing the fragment and taking its first child as
 * the RecyclerView. The helpers open the first coupon from the list, and they press use and
 * confirm it in the latest dialog. until polls the main looper until a condition holds.
 */
package app.coupon.detail

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.di.AppKodein
import com.drakeet.multitype.MultiTypeAdapter
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.data.service.Coupon
import jp.co.sydato.crm.adk.ui.coupons.CouponActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServerRunner

@RunWith(StubServerRunner::class)
@Config(application = Application::class)
class CouponUseTest {
    /**
     * Polls for up to 20 seconds, idling the main looper and sleeping 20 ms between checks so
     * background network work can finish. The final assert fails the test if the condition is
     * still false when time runs out.
     */
    private fun until(test: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!test() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(20) }
        assertTrue(test())
    }

    /**
     * Initializing the container here means it happens before the host starts, on the first use of
     * any property in the lazy chain below.
     */
    private val hostScreen by lazy {
        AppKodein.initialize(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    }
    private val host by lazy { hostScreen.get() }
    private val tab by lazy { host.run { CouponsFragment().also { supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() } } }
    /**
     * Expects the fragment's root view to be a ViewGroup whose first child is the list.
     */
    private val list by lazy { (tab.requireView() as ViewGroup).getChildAt(0) as RecyclerView }

    /**
     * Null while the adapter holds no items.
     */
    private fun firstCoupon() = (list.adapter as MultiTypeAdapter).items.firstOrNull() as Coupon?

    private fun openFirstCoupon(): CouponActivity {
        // The click only records the intent for CouponActivity on the host, so the detail screen
        // is built from that recorded intent here.
        until { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return Robolectric.buildActivity(CouponActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * Presses use card and idles so the dialog shows. It then confirms with the dialog's use
     * button and returns the timer view that the used coupon should show.
     */
    private fun CouponActivity.use(): TextView {
        findViewById<View>(R.id.use_card).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_use).performClick()
        return findViewById(R.id.coupon_timer)
    }

    @Test
    fun listToDetailToUseShowsTheCouponUsed() {
        val timer = openFirstCoupon().use()
        // Accepts 20:00 or any reading from 19:50 to 19:59, so a few seconds of countdown between
        // the use and the check still pass.
        until { timer.isShown && timer.text.matches(Regex("20:00|19:5\\d")) }
        val account = StubServerRunner.server.app.accounts.values.single()
        // Exactly the first coupon's id is recorded as used on the server.
        assertEquals(setOf(account.couponId(0)), account.usedCoupons.keys)
        // the list shows it as used afterwards, and its detail goes straight to the barcode
        tab.reloadCoupons()
        // Polls until the reloaded first coupon has condition 0, the value this test treats as
        // used.
        until { firstCoupon()?.condition == 0 }
        val again = openFirstCoupon()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(again.findViewById<View>(R.id.barcode_layout).isShown)
        assertFalse(again.findViewById<View>(R.id.use_card).isShown || again.findViewById<View>(R.id.coupon_timer).isShown)
    }

    @Test
    fun couponUsedElsewhereShowsTheServersErrorAndCountsAsUsed() {
        val detail = openFirstCoupon()
        // Marks the coupon used on the server only after the detail opened, so the screen still
        // offers use and the server refuses it.
        StubServerRunner.server.app.accounts.values.single().let { it.usedCoupons[it.couponId(0)] = 0 }
        val timer = detail.use()
        // The dialog's message must be the server's own error text.
        until { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == "invalid coupon id" } }
        // Even after the error, the timer shows, so the coupon counts as used.
        until { timer.isShown }
    }

    // A dialog the system rebuilds has lost its callbacks, so it closes instead of failing the screen.
    @Test
    fun theAgreementAndUseDialogsCloseWhenTheirScreenIsRebuilt() {
        // Waits for both the list's first row and an AgreementDialog in the fragment's child
        // manager, so the dialog exists before the screens are rebuilt.
        until { list.findViewHolderForAdapterPosition(0) != null && tab.childFragmentManager.fragments.any { it is AgreementDialog } }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = Robolectric.buildActivity(CouponActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        detail.get().findViewById<View>(R.id.use_card).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Recreating both activities rebuilds their fragments from saved state, without the
        // callbacks set when they were first made.
        detail.recreate()
        hostScreen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The use dialog rebuilt with the detail must have removed itself.
        assertTrue(detail.get().supportFragmentManager.fragments.none { it is CouponUseDialog })
        // the list offers the agreement again, with its callbacks
        assertTrue((hostScreen.get().supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as AgreementDialog).dialog!!.isShowing)
    }
}
