/*
 * Checks that the app's Kodein container resolves each listed service type at application scope.
 * It also checks that view models looked up in an activity or fragment context come back as the
 * same instance on repeated lookups. Screen and Part are empty BaseActivity and BaseFragment
 * subclasses that give those lookups a real owner with its kodeinContext.
 */
package app.di

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import app.core.AccountManager
import app.core.AnalyticsTracker
import app.core.ApiManager
import app.core.AppPreferences
import app.core.MenuCache
import app.core.PushSettings
import app.core.StoresRepository
import app.coupon.WebViewViewModel
import app.network.ui.BaseActivity
import app.network.ui.BaseFragment
import app.onboarding.AgreementViewModel
import app.onboarding.PushAgreeViewModel
import app.onboarding.GuidePageViewModel
import app.settings.AnalyticsViewModel
import app.vpoint.VPointDeleteViewModel
import com.google.firebase.provider.FirebaseInitProvider
import jp.co.sydato.crm.adk.data.service.AccountService
import jp.co.sydato.crm.adk.data.service.CouponService
import jp.co.sydato.crm.adk.data.service.FeedsService
import jp.co.sydato.crm.adk.data.service.MenuService
import jp.co.sydato.crm.adk.data.service.PointCardService
import jp.co.sydato.crm.adk.data.service.StoresService
import jp.co.sydato.crm.adk.data.service.VersionService
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.TT
import org.kodein.di.direct
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppKodeinTest {
    @Test
    fun resolvesTheTypesTheAppAsksFor() {
        // Android creates the manifest's providers before the application starts
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "app.firebaseinitprovider")
        AppKodein.initialize(RuntimeEnvironment.getApplication())
        val kodein = AppKodein.getApplicationKodein().direct
        for (type in listOf(Context::class, ConnectivityManager::class, AccountManager::class, AnalyticsTracker::class,
                AppPreferences::class, ApiManager::class, MenuCache::class, PushSettings::class, StoresRepository::class,
                AccountService::class, CouponService::class, FeedsService::class, MenuService::class,
                PointCardService::class, StoresService::class, VersionService::class))
            // The token is built from each class at runtime, so the result is checked with
            // isInstance rather than by its static type.
            assertTrue(type.isInstance(kodein.Instance(TT(type.java))))
        // screens ask from their own context; a view model is kept in its owner's store
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        // commitNow attaches the fragment at once, before its context is read below.
        val part = Part().also { screen.supportFragmentManager.beginTransaction().add(it, null).commitNow() }
        for ((owner, type) in listOf(screen to AnalyticsViewModel::class, screen to GuidePageViewModel::class,
                screen to VPointDeleteViewModel::class, screen to WebViewViewModel::class,
                part to AgreementViewModel::class, part to PushAgreeViewModel::class, part to WebViewViewModel::class)) {
            // Two lookups through the same owner's context must return the same object.
            // WebViewViewModel is checked under both an activity owner and a fragment owner.
            val lookup = kodein.On(owner.kodeinContext)
            assertSame(lookup.Instance(TT(type.java)), lookup.Instance(TT(type.java)))
        }
    }

    /**
     * Empty subclasses give Robolectric concrete screen and fragment classes to build.
     */
    class Screen : BaseActivity()
    class Part : BaseFragment()
}
