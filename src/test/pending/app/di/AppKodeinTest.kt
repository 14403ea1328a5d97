// Waits in src/test/pending until app/di/AppKodein.kt compiles (its modules name the screens); then it moves to src/test/java.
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
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import jp.co.sydato.crm.adk.data.service.CouponService
import jp.co.sydato.crm.adk.data.service.FeedsService
import jp.co.sydato.crm.adk.data.service.PointCardService
import jp.co.sydato.crm.adk.data.service.VersionService
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppKodeinTest {
    @Test
    fun resolvesTheTypesTheAppAsksFor() {
        val context = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        AppKodein.initialize(context)
        val kodein = AppKodein.getApplicationKodein().direct
        kodein.instance<Context>()
        kodein.instance<ConnectivityManager>()
        kodein.instance<AccountManager>()
        kodein.instance<AnalyticsTracker>()
        kodein.instance<AppPreferences>()
        kodein.instance<ApiManager>()
        kodein.instance<MenuCache>()
        kodein.instance<PushSettings>()
        kodein.instance<StoresRepository>()
        kodein.instance<CouponService>()
        kodein.instance<FeedsService>()
        kodein.instance<PointCardService>()
        kodein.instance<VersionService>()
    }
}
