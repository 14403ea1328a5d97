package app.di

import android.content.Context
import app.core.AccountManager
import app.core.ApiManager
import app.core.AnalyticsTracker
import app.core.AppPreferences
import app.core.MenuCache
import app.core.PushSettings
import app.core.StoreBundle
import app.core.StoresRepository
import app.coupon.WebViewModule
import app.coupon.detail.viewModelModule
import app.database.AppDao
import app.database.DatabaseBuilder
import app.loading.LoadingModule
import app.menu.MenuDiModule
import app.pointcard.PointCardDiModule
import app.storesearch.StoreSearchModule
import app.vpoint.VPointModule
import J5.B_2
import J5.x_2
import K5.d_2
import K5.f_2
import K5.i_2
import K5.l_2
import K5.n_2
import K5.s_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import jp.co.sydato.crm.adk.data.db.AppDatabase
import jp.co.sydato.crm.adk.data.service.AccountService
import jp.co.sydato.crm.adk.data.service.CouponService
import jp.co.sydato.crm.adk.data.service.FeedsService
import jp.co.sydato.crm.adk.data.service.HttpCacheManager
import jp.co.sydato.crm.adk.data.service.MenuService
import jp.co.sydato.crm.adk.data.service.PointCardService
import jp.co.sydato.crm.adk.data.service.StoresService
import jp.co.sydato.crm.adk.data.service.VersionService
import org.kodein.di.Kodein

/**
 * Wires the application services into one container: each binding pairs a type token with a
 * factory that builds the instance from other entries.
 */
internal object KodeinBindings {
  /**
   * Every factory reads its dependencies through a separate token class, so a lookup must match on
   * the token's type argument. For example, AccountServiceHttpToken finds the ApiManager bound
   * under HttpClientToken.
   */
  fun registerBindings(builder: Kodein.f_2, context: Context) {
    builder.g(CoreDiModule.module)
    builder.g(LoadingModule.module)
    builder.g(ViewModelModule.viewModelModule)
    builder.g(app.onboarding.ViewModelModule.module)
    builder.g(viewModelModule)
    builder.g(PointCardDiModule.module)
    builder.g(StoreSearchModule.module)
    builder.g(app.settings.ViewModelModule.module)
    builder.g(MenuDiModule.menuModule)
    builder.g(VPointModule.module)
    builder.g(WebViewModule.module)
    // The only Context supplied here is the one passed to initialize. Every Context-taking factory
    // below gets that object, and the container holds it as long as applicationKodein does.
    val contextType = B_2.a(ContextToken())
    builder.a(contextType, null, null).b(f_2(B_2.a(AppContextToken()), context))

    // Registration hands over only the factory objects. Dependencies are looked up when a factory
    // runs, so ApiManager, bound last, is still there for AccountService.
    val accountType = B_2.a(AccountServiceToken())
    builder.a(accountType, null, null)
      .b(s_2(builder.c(), builder.b(), B_2.a(AccountServiceLookupToken()), null, AccountServiceFactory))

    val linkType = B_2.a(LinkServiceToken())
    builder.a(linkType, null, null)
      .b(s_2(builder.c(), builder.b(), B_2.a(LinkServiceLookupToken()), null, LinkServiceFactory))

    val storeType = B_2.a(SessionStoreToken())
    builder.a(storeType, null, null)
      .b(s_2(builder.c(), builder.b(), B_2.a(SessionStoreLookupToken()), null, SessionStoreFactory))

    val versionType = B_2.a(VersionServiceToken())
    builder.a(versionType, null, null)
      .b(s_2(builder.c(), builder.b(), B_2.a(VersionServiceLookupToken()), null, VersionServiceFactory))

    val feedsType = B_2.a(FeedsServiceToken())
    builder.a(feedsType, null, null)
      .b(s_2(builder.c(), builder.b(), B_2.a(FeedsServiceLookupToken()), null, FeedsServiceFactory))

    val storesType = B_2.a(StoresServiceToken())
    builder.a(storesType, null, null)
      .b(s_2(builder.c(), builder.b(), B_2.a(StoresServiceLookupToken()), null, StoresServiceFactory))

    val configType = B_2.a(ConfigToken())
    builder.a(configType, null, null)
      .b(s_2(builder.c(), builder.b(), B_2.a(ConfigLookupToken()), null, ConfigStoreFactory))

    val menuType = B_2.a(MenuServiceToken())
    builder.a(menuType, null, null)
      .b(s_2(builder.c(), builder.b(), B_2.a(MenuServiceLookupToken()), null, MenuServiceFactory))

    val menuProviderType = B_2.a(MenuCacheBindingToken())
    builder.a(menuProviderType, null, null)
      .b(s_2(builder.c(), builder.b(), B_2.a(ProviderLookupToken()), null, AuthProviderFactory))

    // The key is the CouponService type argument, not the token class name, so the two coupon
    // tokens are interchangeable here.
    val couponType = B_2.a(CouponServiceLookupToken())
    builder.a(couponType, null, null)
      .b(s_2(builder.c(), builder.b(), B_2.a(CouponServiceToken()), null, CouponServiceFactory))

    val pointCardType = B_2.a(PointCardLookupToken())
    builder.a(pointCardType, null, null)
      .b(s_2(builder.c(), builder.b(), B_2.a(PointCardServiceToken()), null, PointCardServiceFactory))

    val cacheType = B_2.a(HttpCacheLookupToken())
    builder.a(cacheType, null, null)
      .b(s_2(builder.c(), builder.b(), B_2.a(HttpCacheManagerToken()), null, HttpCacheManagerFactory))

    val firebaseAnalyticsType = B_2.a(FirebaseAnalyticsLookupToken())
    builder.a(firebaseAnalyticsType, null, null)
      .b(s_2(builder.c(), builder.b(), B_2.a(FirebaseAnalyticsToken()), null, FirebaseAnalyticsFactory))

    // Despite its name, HttpClientManagerLookupToken carries AnalyticsTracker, which is what this
    // entry provides.
    val analyticsType = B_2.a(HttpClientManagerLookupToken())
    builder.a(analyticsType, null, null)
      .b(s_2(builder.c(), builder.b(), B_2.a(AnalyticsBundleToken()), null, ServiceBundleFactory))

    val databaseType = B_2.a(AppDatabaseToken())
    builder.a(databaseType, null, null)
      .b(s_2(builder.c(), builder.b(), B_2.a(AppDatabaseLookupToken()), null, AppDatabaseFactory))

    val firebaseType = B_2.a(FirebaseMessagingToken())
    builder.a(firebaseType, null, null)
      .b(s_2(builder.c(), builder.b(), B_2.a(FirebaseMessagingLookupToken()), null, FirebaseMessagingFactory))

    val bundleType = B_2.a(MessagingBundleToken())
    builder.a(bundleType, null, null)
      .b(d_2(builder.e(), B_2.a(NotificationBundleToken()), NotificationBundleFactory))

    val providerType = B_2.a(SettingsStoreToken())
    builder.a(providerType, null, null)
      .b(s_2(builder.c(), builder.b(), B_2.a(SettingsStoreLookupToken()), null, SettingsStoreFactory))

    // Unlike the other entries, this one is built with n_2 and only builder.b().
    val databaseDaoType = B_2.a(DatabaseDaoToken())
    builder.a(databaseDaoType, null, null)
      .b(n_2(builder.b(), B_2.a(DatabaseDaoLookupToken()), DatabaseDaoFactory))

    // The chain under ApiManager is ApiManager, then AppDao, then AppDatabase, then Context.
    // Giving any of those a dependency on ApiManager would make a cycle.
    val httpType = B_2.a(HttpClientToken())
    builder.a(httpType, null, null)
      .b(s_2(builder.c(), builder.b(), B_2.a(HttpClientLookupToken()), null, HttpClientFactory))
  }

  // Subclasses capture the generic type for binding and lookup tokens.
  class ContextToken : x_2<Context>()
  class AppContextToken : x_2<Context>()
  class SessionContextToken : x_2<Context>()
  class HttpClientToken : x_2<ApiManager>()
  class HttpClientLookupToken : x_2<ApiManager>()
  class AccountServiceToken : x_2<AccountService>()
  class AccountServiceLookupToken : x_2<AccountService>()
  class AccountServiceHttpToken : x_2<ApiManager>()
  class LinkServiceToken : x_2<AccountManager>()
  class LinkServiceLookupToken : x_2<AccountManager>()
  class LinkServiceContextToken : x_2<Context>()
  class LinkAccountToken : x_2<AccountService>()
  class SessionStoreToken : x_2<AppPreferences>()
  class SessionStoreLookupToken : x_2<AppPreferences>()
  class VersionServiceToken : x_2<VersionService>()
  class VersionServiceLookupToken : x_2<VersionService>()
  class FeedsServiceToken : x_2<FeedsService>()
  class FeedsServiceLookupToken : x_2<FeedsService>()
  class FeedsCacheToken : x_2<HttpCacheManager>()
  class FeedsHttpToken : x_2<ApiManager>()
  class StoresServiceToken : x_2<StoresService>()
  class StoresServiceLookupToken : x_2<StoresService>()
  class StoresCacheToken : x_2<HttpCacheManager>()
  class StoresHttpToken : x_2<ApiManager>()
  class ConfigToken : x_2<StoresRepository>()
  class ConfigLookupToken : x_2<StoresRepository>()
  class ConfigStoresToken : x_2<StoresService>()
  class MenuServiceToken : x_2<MenuService>()
  class MenuServiceLookupToken : x_2<MenuService>()
  class MenuCacheToken : x_2<HttpCacheManager>()
  class MenuHttpToken : x_2<ApiManager>()
  class ProviderLookupToken : x_2<MenuCache>()
  class MenuCacheBindingToken : x_2<MenuCache>()
  class AuthMenuToken : x_2<MenuService>()
  class CouponServiceToken : x_2<CouponService>()
  class CouponServiceLookupToken : x_2<CouponService>()
  class CouponServiceCacheToken : x_2<HttpCacheManager>()
  class CouponServiceHttpToken : x_2<ApiManager>()
  class PointCardServiceToken : x_2<PointCardService>()
  class PointCardLookupToken : x_2<PointCardService>()
  class PointCardCacheToken : x_2<HttpCacheManager>()
  class PointCardHttpToken : x_2<ApiManager>()
  class HttpCacheManagerToken : x_2<HttpCacheManager>()
  class HttpCacheLookupToken : x_2<HttpCacheManager>()
  class HttpCacheContextToken : x_2<Context>()
  class FirebaseAnalyticsToken : x_2<FirebaseAnalytics>()
  class FirebaseAnalyticsLookupToken : x_2<FirebaseAnalytics>()
  class FirebaseAnalyticsContextToken : x_2<Context>()
  class AnalyticsBundleToken : x_2<AnalyticsTracker>()
  class HttpClientManagerLookupToken : x_2<AnalyticsTracker>()
  class ServiceBundleContextToken : x_2<Context>()
  class ServiceBundleLinkToken : x_2<AccountManager>()
  class ServiceBundleAnalyticsToken : x_2<FirebaseAnalytics>()
  class AppDatabaseToken : x_2<AppDatabase>()
  class AppDatabaseLookupToken : x_2<AppDatabase>()
  class AppDatabaseContextToken : x_2<Context>()
  class DatabaseDaoToken : x_2<AppDao>()
  class DatabaseDaoLookupToken : x_2<AppDao>()
  class AppDatabaseDependencyToken : x_2<AppDatabase>()
  class FirebaseMessagingToken : x_2<FirebaseMessaging>()
  class FirebaseMessagingLookupToken : x_2<FirebaseMessaging>()
  class MessagingBundleToken : x_2<PushSettings>()
  class NotificationBundleToken : x_2<PushSettings>()
  class NotificationContextToken : x_2<Context>()
  class NotificationMessagingToken : x_2<FirebaseMessaging>()
  class NotificationAccountToken : x_2<AccountService>()
  class SettingsStoreToken : x_2<StoreBundle>()
  class SettingsStoreLookupToken : x_2<StoreBundle>()
  class ConfigDatabaseToken : x_2<AppDao>()

  /**
   * Needs ApiManager, so building an AccountService also opens the database through the AppDao
   * chain.
   */
  object AccountServiceFactory : (l_2<out Any>) -> AccountService {
    override fun invoke(singleton: l_2<out Any>): AccountService =
      AccountService(singleton.c().a(B_2.a(AccountServiceHttpToken()), null))
  }

  /**
   * Needs both Context and AccountService. AnalyticsTracker then depends on this through
   * ServiceBundleLinkToken.
   */
  object LinkServiceFactory : (l_2<out Any>) -> AccountManager {
    override fun invoke(singleton: l_2<out Any>): AccountManager =
      AccountManager(
        singleton.c().a(B_2.a(LinkServiceContextToken()), null),
        singleton.c().a(B_2.a(LinkAccountToken()), null)
      )
  }

  object SessionStoreFactory : (l_2<out Any>) -> AppPreferences {
    override fun invoke(singleton: l_2<out Any>): AppPreferences =
      AppPreferences(singleton.c().a(B_2.a(SessionContextToken()), null))
  }

  object VersionServiceFactory : (l_2<out Any>) -> VersionService {
    override fun invoke(singleton: l_2<out Any>): VersionService = VersionService()
  }

  object FeedsServiceFactory : (l_2<out Any>) -> FeedsService {
    override fun invoke(singleton: l_2<out Any>): FeedsService =
      FeedsService(
        singleton.c().a(B_2.a(FeedsCacheToken()), null),
        singleton.c().a(B_2.a(FeedsHttpToken()), null)
      )
  }

  object StoresServiceFactory : (l_2<out Any>) -> StoresService {
    override fun invoke(singleton: l_2<out Any>): StoresService =
      StoresService(
        singleton.c().a(B_2.a(StoresCacheToken()), null),
        singleton.c().a(B_2.a(StoresHttpToken()), null)
      )
  }

  object ConfigStoreFactory : (l_2<out Any>) -> StoresRepository {
    override fun invoke(singleton: l_2<out Any>): StoresRepository =
      StoresRepository(singleton.c().a(B_2.a(ConfigStoresToken()), null))
  }

  object MenuServiceFactory : (l_2<out Any>) -> MenuService {
    override fun invoke(singleton: l_2<out Any>): MenuService =
      MenuService(
        singleton.c().a(B_2.a(MenuCacheToken()), null),
        singleton.c().a(B_2.a(MenuHttpToken()), null)
      )
  }

  /**
   * MenuCache wraps the MenuService entry and reads it through AuthMenuToken.
   */
  object AuthProviderFactory : (l_2<out Any>) -> MenuCache {
    override fun invoke(singleton: l_2<out Any>): MenuCache =
      MenuCache(singleton.c().a(B_2.a(AuthMenuToken()), null))
  }

  object CouponServiceFactory : (l_2<out Any>) -> CouponService {
    override fun invoke(singleton: l_2<out Any>): CouponService =
      CouponService(
        singleton.c().a(B_2.a(CouponServiceCacheToken()), null),
        singleton.c().a(B_2.a(CouponServiceHttpToken()), null)
      )
  }

  object PointCardServiceFactory : (l_2<out Any>) -> PointCardService {
    override fun invoke(singleton: l_2<out Any>): PointCardService =
      PointCardService(
        singleton.c().a(B_2.a(PointCardCacheToken()), null),
        singleton.c().a(B_2.a(PointCardHttpToken()), null)
      )
  }

  /**
   * The HTTP-backed services (feeds, stores, menu, coupon, point card) take this cache as their
   * first argument and ApiManager as their second.
   */
  object HttpCacheManagerFactory : (l_2<out Any>) -> HttpCacheManager {
    override fun invoke(singleton: l_2<out Any>): HttpCacheManager =
      HttpCacheManager(singleton.c().a(B_2.a(HttpCacheContextToken()), null))
  }

  /**
   * Delegates to FirebaseAnalytics.getInstance, which returns the library's shared instance for
   * the given context.
   */
  object FirebaseAnalyticsFactory : (l_2<out Any>) -> FirebaseAnalytics {
    override fun invoke(singleton: l_2<out Any>): FirebaseAnalytics =
      FirebaseAnalytics.getInstance(singleton.c().a(B_2.a(FirebaseAnalyticsContextToken()), null))
  }

  object ServiceBundleFactory : (l_2<out Any>) -> AnalyticsTracker {
    override fun invoke(singleton: l_2<out Any>): AnalyticsTracker =
      AnalyticsTracker(
        singleton.c().a(B_2.a(ServiceBundleContextToken()), null),
        singleton.c().a(B_2.a(ServiceBundleLinkToken()), null),
        singleton.c().a(B_2.a(ServiceBundleAnalyticsToken()), null)
      )
  }

  /**
   * DatabaseBuilder.build receives the container's Context. Everything that needs AppDao or
   * ApiManager ends up here.
   */
  object AppDatabaseFactory : (l_2<out Any>) -> AppDatabase {
    override fun invoke(singleton: l_2<out Any>): AppDatabase =
      DatabaseBuilder.build(singleton.c().a(B_2.a(AppDatabaseContextToken()), null))
  }

  /**
   * Calls appDao() on the resolved AppDatabase every time this factory runs.
   */
  object DatabaseDaoFactory : (i_2<out Any>) -> AppDao {
    override fun invoke(provider: i_2<out Any>): AppDao =
      provider.c().a(B_2.a(AppDatabaseDependencyToken()), null).appDao()
  }

  /**
   * Ignores the container and uses FirebaseMessaging.getInstance(), the library's default
   * instance.
   */
  object FirebaseMessagingFactory : (l_2<out Any>) -> FirebaseMessaging {
    override fun invoke(singleton: l_2<out Any>): FirebaseMessaging = FirebaseMessaging.getInstance()
  }

  /**
   * Needs AccountService, so this also pulls in ApiManager, AppDao and the database when it runs.
   */
  object NotificationBundleFactory : (l_2<out Any>) -> PushSettings {
    override fun invoke(eagerSingleton: l_2<out Any>): PushSettings =
      PushSettings(
        eagerSingleton.c().a(B_2.a(NotificationContextToken()), null),
        eagerSingleton.c().a(B_2.a(NotificationMessagingToken()), null),
        eagerSingleton.c().a(B_2.a(NotificationAccountToken()), null)
      )
  }

  object SettingsStoreFactory : (l_2<out Any>) -> StoreBundle {
    override fun invoke(singleton: l_2<out Any>): StoreBundle = StoreBundle()
  }

  /**
   * ApiManager is built from AppDao, so an HTTP client cannot exist without the database being
   * created first.
   */
  object HttpClientFactory : (l_2<out Any>) -> ApiManager {
    override fun invoke(singleton: l_2<out Any>): ApiManager =
      ApiManager(singleton.c().a(B_2.a(ConfigDatabaseToken()), null))
  }
}

/**
 * Reading this before initialize has run throws UninitializedPropertyAccessException.
 */
lateinit var applicationKodein: Kodein

/**
 * Each call builds a new container and replaces applicationKodein. Objects already taken from the
 * earlier container keep the instances they were given.
 */
fun initialize(context: Context) {
  applicationKodein = Kodein.c_2.b {
    KodeinBindings.registerBindings(this, context)
  }
}
