/*
 * Builds the app's Kodein dependency container. AppKodein.initialize runs
 * KodeinBindings.registerBindings against a fresh builder, which imports the feature modules and
 * binds the core services, each built by a small factory object. Those factories pull their own
 * dependencies from the same container, so one lookup can build a chain: ApiManager needs AppDao,
 * AppDao needs AppDatabase, and AppDatabase needs the Context. Most entries are lazy singletons
 * and AppDao is a Provider. PushSettings is eager, so building the container already runs that
 * chain.
 */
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
import app.coupon.detail.getViewModelModule
import app.database.AppDao
import app.database.DatabaseBuilder
import app.loading.LoadingModule
import app.menu.MenuDiModule
import app.pointcard.pointCardModule
import app.vpoint.VPointModule
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.EagerSingleton
import org.kodein.di.bindings.InstanceBinding
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.Singleton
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

internal object KodeinBindings {
  /**
   * Every factory reads its dependencies through a separate token class, so a lookup must match on
   * the token's type argument. For example, AccountServiceHttpToken finds the ApiManager bound
   * under ApiManagerToken.
   */
  fun registerBindings(builder: Kodein.MainBuilder, context: Context) {
    // The imported modules go into the same container as the bindings below, so their factories
    // can look up any type bound here. The order of imports and Bind calls does not matter for
    // resolution, because factories only run when something is looked up.
    builder.import(CoreDiModule.module)
    builder.import(LoadingModule.module)
    builder.import(app.card.viewModelModule)
    builder.import(app.onboarding.ViewModelModule.module)
    builder.import(getViewModelModule())
    builder.import(pointCardModule)
    builder.import(app.storesearch.module)
    builder.import(app.settings.module)
    builder.import(MenuDiModule.menuModule)
    builder.import(VPointModule.module)
    builder.import(WebViewModule.module)
    // The only Context supplied here is the one passed to initialize. Every Context-taking factory
    // below gets that object, and the container holds it as long as AppKodein.kodein does.
    val contextType = TT(ContextToken())
    builder.Bind(contextType, null, null).with(InstanceBinding(TT(AppContextToken()), context))

    val accountType = TT(AccountServiceToken())
    // This Singleton builds its object on the first lookup and then hands back that same object
    // for the life of this container. Passing true asks Kodein to synchronize creation, so threads
    // that race on the first lookup still get one instance. Every Singleton entry below follows
    // the same pattern.
    builder.Bind(accountType, null, null)
      .with(Singleton(builder.scope, builder.contextType, TT(AccountServiceLookupToken()), null, true, AccountServiceFactory))

    val linkType = TT(LinkServiceToken())
    builder.Bind(linkType, null, null)
      .with(Singleton(builder.scope, builder.contextType, TT(LinkServiceLookupToken()), null, true, LinkServiceFactory))

    val storeType = TT(SessionStoreToken())
    builder.Bind(storeType, null, null)
      .with(Singleton(builder.scope, builder.contextType, TT(SessionStoreLookupToken()), null, true, SessionStoreFactory))

    val versionType = TT(VersionServiceToken())
    builder.Bind(versionType, null, null)
      .with(Singleton(builder.scope, builder.contextType, TT(VersionServiceLookupToken()), null, true, VersionServiceFactory))

    val feedsType = TT(FeedsServiceToken())
    builder.Bind(feedsType, null, null)
      .with(Singleton(builder.scope, builder.contextType, TT(FeedsServiceLookupToken()), null, true, FeedsServiceFactory))

    val storesType = TT(StoresServiceToken())
    builder.Bind(storesType, null, null)
      .with(Singleton(builder.scope, builder.contextType, TT(StoresServiceLookupToken()), null, true, StoresServiceFactory))

    val configType = TT(StoresRepositoryToken())
    builder.Bind(configType, null, null)
      .with(Singleton(builder.scope, builder.contextType, TT(StoresRepositoryLookupToken()), null, true, StoresRepositoryFactory))

    val menuType = TT(MenuServiceToken())
    builder.Bind(menuType, null, null)
      .with(Singleton(builder.scope, builder.contextType, TT(MenuServiceLookupToken()), null, true, MenuServiceFactory))

    val menuProviderType = TT(MenuCacheBindingToken())
    builder.Bind(menuProviderType, null, null)
      .with(Singleton(builder.scope, builder.contextType, TT(MenuCacheLookupToken()), null, true, MenuCacheFactory))

    val couponType = TT(CouponServiceLookupToken())
    // Unlike most entries, the lookup token keys this binding and the plain token names the
    // created type. Both capture CouponService, so lookups resolve the same way either way round;
    // the same holds for the next three entries.
    builder.Bind(couponType, null, null)
      .with(Singleton(builder.scope, builder.contextType, TT(CouponServiceToken()), null, true, CouponServiceFactory))

    val pointCardType = TT(PointCardLookupToken())
    builder.Bind(pointCardType, null, null)
      .with(Singleton(builder.scope, builder.contextType, TT(PointCardServiceToken()), null, true, PointCardServiceFactory))

    val cacheType = TT(HttpCacheLookupToken())
    // FeedsService, StoresService, MenuService, CouponService and PointCardService all ask for
    // HttpCacheManager, so they share this one object, which is built from the application
    // Context.
    builder.Bind(cacheType, null, null)
      .with(Singleton(builder.scope, builder.contextType, TT(HttpCacheManagerToken()), null, true, HttpCacheManagerFactory))

    val firebaseAnalyticsType = TT(FirebaseAnalyticsLookupToken())
    builder.Bind(firebaseAnalyticsType, null, null)
      .with(Singleton(builder.scope, builder.contextType, TT(FirebaseAnalyticsToken()), null, true, FirebaseAnalyticsFactory))

    val analyticsType = TT(AnalyticsTrackerToken())
    // The first lookup of AnalyticsTracker can build the whole chain behind it: FirebaseAnalytics,
    // and AccountManager, which brings in AccountService, ApiManager, AppDao and finally
    // AppDatabase.
    builder.Bind(analyticsType, null, null)
      .with(Singleton(builder.scope, builder.contextType, TT(AnalyticsTrackerLookupToken()), null, true, AnalyticsTrackerFactory))

    val databaseType = TT(AppDatabaseToken())
    // AppDatabase is created once per container. Every AppDao handed out by the Provider below
    // comes from this same database object.
    builder.Bind(databaseType, null, null)
      .with(Singleton(builder.scope, builder.contextType, TT(AppDatabaseLookupToken()), null, true, AppDatabaseFactory))

    val firebaseType = TT(FirebaseMessagingToken())
    builder.Bind(firebaseType, null, null)
      .with(Singleton(builder.scope, builder.contextType, TT(FirebaseMessagingLookupToken()), null, true, FirebaseMessagingFactory))

    val bundleType = TT(MessagingBundleToken())
    // EagerSingleton creates PushSettings as soon as the container is ready, not on the first
    // lookup. Building the container therefore also creates FirebaseMessaging and AccountService,
    // and through them ApiManager, an AppDao and the AppDatabase. Any exception thrown while
    // creating them comes out of AppKodein.initialize.
    builder.Bind(bundleType, null, null)
      .with(EagerSingleton(builder.containerBuilder, TT(NotificationBundleToken()), NotificationBundleFactory))

    val providerType = TT(SettingsStoreToken())
    builder.Bind(providerType, null, null)
      .with(Singleton(builder.scope, builder.contextType, TT(SettingsStoreLookupToken()), null, true, SettingsStoreFactory))

    // Unlike the other entries, this one is built with Provider and only builder.contextType.
    val databaseDaoType = TT(DatabaseDaoToken())
    // The Provider runs DatabaseDaoFactory again on every lookup, so each caller gets the result
    // of a new appDao() call. Only the AppDatabase behind it is shared.
    builder.Bind(databaseDaoType, null, null)
      .with(Provider(builder.contextType, TT(DatabaseDaoLookupToken()), DatabaseDaoFactory))

    val httpType = TT(ApiManagerToken())
    // ApiManager is bound last, but many factories above look it up. That works because a lookup
    // only happens when a factory runs, which is after registerBindings has finished.
    builder.Bind(httpType, null, null)
      .with(Singleton(builder.scope, builder.contextType, TT(ApiManagerLookupToken()), null, true, ApiManagerFactory))
  }

  // Subclasses capture the generic type for binding and lookup tokens.
  class ContextToken : TypeReference<Context>()
  /**
   * ContextToken keys the instance binding, and this token only names the type of the stored
   * object. Both capture Context, so every Context-typed token below, such as SessionContextToken
   * or HttpCacheContextToken, resolves to the same object.
   */
  class AppContextToken : TypeReference<Context>()
  class SessionContextToken : TypeReference<Context>()
  class ApiManagerToken : TypeReference<ApiManager>()
  class ApiManagerLookupToken : TypeReference<ApiManager>()
  class AccountServiceToken : TypeReference<AccountService>()
  class AccountServiceLookupToken : TypeReference<AccountService>()
  class AccountServiceHttpToken : TypeReference<ApiManager>()
  class LinkServiceToken : TypeReference<AccountManager>()
  class LinkServiceLookupToken : TypeReference<AccountManager>()
  class LinkServiceContextToken : TypeReference<Context>()
  class LinkAccountToken : TypeReference<AccountService>()
  class SessionStoreToken : TypeReference<AppPreferences>()
  class SessionStoreLookupToken : TypeReference<AppPreferences>()
  class VersionServiceToken : TypeReference<VersionService>()
  class VersionServiceLookupToken : TypeReference<VersionService>()
  class FeedsServiceToken : TypeReference<FeedsService>()
  class FeedsServiceLookupToken : TypeReference<FeedsService>()
  class FeedsCacheToken : TypeReference<HttpCacheManager>()
  class FeedsHttpToken : TypeReference<ApiManager>()
  class StoresServiceToken : TypeReference<StoresService>()
  class StoresServiceLookupToken : TypeReference<StoresService>()
  class StoresCacheToken : TypeReference<HttpCacheManager>()
  class StoresHttpToken : TypeReference<ApiManager>()
  class StoresRepositoryToken : TypeReference<StoresRepository>()
  class StoresRepositoryLookupToken : TypeReference<StoresRepository>()
  class StoresRepositoryServiceToken : TypeReference<StoresService>()
  class MenuServiceToken : TypeReference<MenuService>()
  class MenuServiceLookupToken : TypeReference<MenuService>()
  class MenuCacheToken : TypeReference<HttpCacheManager>()
  class MenuHttpToken : TypeReference<ApiManager>()
  class MenuCacheLookupToken : TypeReference<MenuCache>()
  class MenuCacheBindingToken : TypeReference<MenuCache>()
  class MenuCacheServiceToken : TypeReference<MenuService>()
  class CouponServiceToken : TypeReference<CouponService>()
  class CouponServiceLookupToken : TypeReference<CouponService>()
  class CouponServiceCacheToken : TypeReference<HttpCacheManager>()
  class CouponServiceHttpToken : TypeReference<ApiManager>()
  class PointCardServiceToken : TypeReference<PointCardService>()
  class PointCardLookupToken : TypeReference<PointCardService>()
  class PointCardCacheToken : TypeReference<HttpCacheManager>()
  class PointCardHttpToken : TypeReference<ApiManager>()
  class HttpCacheManagerToken : TypeReference<HttpCacheManager>()
  class HttpCacheLookupToken : TypeReference<HttpCacheManager>()
  class HttpCacheContextToken : TypeReference<Context>()
  class FirebaseAnalyticsToken : TypeReference<FirebaseAnalytics>()
  class FirebaseAnalyticsLookupToken : TypeReference<FirebaseAnalytics>()
  class FirebaseAnalyticsContextToken : TypeReference<Context>()
  class AnalyticsTrackerLookupToken : TypeReference<AnalyticsTracker>()
  class AnalyticsTrackerToken : TypeReference<AnalyticsTracker>()
  class AnalyticsTrackerContextToken : TypeReference<Context>()
  class AnalyticsTrackerLinkToken : TypeReference<AccountManager>()
  class AnalyticsTrackerFirebaseToken : TypeReference<FirebaseAnalytics>()
  class AppDatabaseToken : TypeReference<AppDatabase>()
  class AppDatabaseLookupToken : TypeReference<AppDatabase>()
  class AppDatabaseContextToken : TypeReference<Context>()
  class DatabaseDaoToken : TypeReference<AppDao>()
  class DatabaseDaoLookupToken : TypeReference<AppDao>()
  class AppDatabaseDependencyToken : TypeReference<AppDatabase>()
  class FirebaseMessagingToken : TypeReference<FirebaseMessaging>()
  class FirebaseMessagingLookupToken : TypeReference<FirebaseMessaging>()
  class MessagingBundleToken : TypeReference<PushSettings>()
  class NotificationBundleToken : TypeReference<PushSettings>()
  class NotificationContextToken : TypeReference<Context>()
  class NotificationMessagingToken : TypeReference<FirebaseMessaging>()
  class NotificationAccountToken : TypeReference<AccountService>()
  class SettingsStoreToken : TypeReference<StoreBundle>()
  class SettingsStoreLookupToken : TypeReference<StoreBundle>()
  class ApiManagerDaoToken : TypeReference<AppDao>()

  /**
   * This runs once per container. The ApiManager lookup builds that singleton on first use, which
   * in turn takes an AppDao from the Provider.
   */
  object AccountServiceFactory : (NoArgSimpleBindingKodein<out Any>) -> AccountService {
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): AccountService =
      AccountService(singleton.dkodein.Instance(TT(AccountServiceHttpToken()), null))
  }

  /**
   * Needs both Context and AccountService. AnalyticsTracker then depends on this through
   * AnalyticsTrackerLinkToken.
   */
  object LinkServiceFactory : (NoArgSimpleBindingKodein<out Any>) -> AccountManager {
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): AccountManager =
      AccountManager(
        singleton.dkodein.Instance(TT(LinkServiceContextToken()), null),
        singleton.dkodein.Instance(TT(LinkAccountToken()), null)
      )
  }

  /**
   * AppPreferences receives the Context that was passed to initialize, since SessionContextToken
   * captures Context.
   */
  object SessionStoreFactory : (NoArgSimpleBindingKodein<out Any>) -> AppPreferences {
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): AppPreferences =
      AppPreferences(singleton.dkodein.Instance(TT(SessionContextToken()), null))
  }

  object VersionServiceFactory : (NoArgSimpleBindingKodein<out Any>) -> VersionService {
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): VersionService = VersionService()
  }

  object FeedsServiceFactory : (NoArgSimpleBindingKodein<out Any>) -> FeedsService {
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): FeedsService =
      FeedsService(
        singleton.dkodein.Instance(TT(FeedsCacheToken()), null),
        singleton.dkodein.Instance(TT(FeedsHttpToken()), null)
      )
  }

  object StoresServiceFactory : (NoArgSimpleBindingKodein<out Any>) -> StoresService {
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): StoresService =
      StoresService(
        singleton.dkodein.Instance(TT(StoresCacheToken()), null),
        singleton.dkodein.Instance(TT(StoresHttpToken()), null)
      )
  }

  /**
   * StoresRepository receives the same StoresService singleton that any direct StoresService
   * lookup returns, so both work against one object.
   */
  object StoresRepositoryFactory : (NoArgSimpleBindingKodein<out Any>) -> StoresRepository {
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): StoresRepository =
      StoresRepository(singleton.dkodein.Instance(TT(StoresRepositoryServiceToken()), null))
  }

  object MenuServiceFactory : (NoArgSimpleBindingKodein<out Any>) -> MenuService {
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): MenuService =
      MenuService(
        singleton.dkodein.Instance(TT(MenuCacheToken()), null),
        singleton.dkodein.Instance(TT(MenuHttpToken()), null)
      )
  }

  /**
   * MenuCache wraps the MenuService entry and reads it through MenuCacheServiceToken.
   */
  object MenuCacheFactory : (NoArgSimpleBindingKodein<out Any>) -> MenuCache {
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): MenuCache =
      MenuCache(singleton.dkodein.Instance(TT(MenuCacheServiceToken()), null))
  }

  object CouponServiceFactory : (NoArgSimpleBindingKodein<out Any>) -> CouponService {
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): CouponService =
      CouponService(
        singleton.dkodein.Instance(TT(CouponServiceCacheToken()), null),
        singleton.dkodein.Instance(TT(CouponServiceHttpToken()), null)
      )
  }

  object PointCardServiceFactory : (NoArgSimpleBindingKodein<out Any>) -> PointCardService {
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): PointCardService =
      PointCardService(
        singleton.dkodein.Instance(TT(PointCardCacheToken()), null),
        singleton.dkodein.Instance(TT(PointCardHttpToken()), null)
      )
  }

  object HttpCacheManagerFactory : (NoArgSimpleBindingKodein<out Any>) -> HttpCacheManager {
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): HttpCacheManager =
      HttpCacheManager(singleton.dkodein.Instance(TT(HttpCacheContextToken()), null))
  }

  object FirebaseAnalyticsFactory : (NoArgSimpleBindingKodein<out Any>) -> FirebaseAnalytics {
    /**
     * The Context passed to getInstance is the one bound in registerBindings. The binding caches
     * whatever object Firebase returns, so later lookups skip the call.
     */
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): FirebaseAnalytics =
      FirebaseAnalytics.getInstance(singleton.dkodein.Instance(TT(FirebaseAnalyticsContextToken()), null))
  }

  object AnalyticsTrackerFactory : (NoArgSimpleBindingKodein<out Any>) -> AnalyticsTracker {
    /**
     * The three lookups run in argument order. The AccountManager lookup may first build
     * AccountManager, then AccountService, ApiManager, AppDao and AppDatabase, before
     * FirebaseAnalytics is resolved.
     */
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): AnalyticsTracker =
      AnalyticsTracker(
        singleton.dkodein.Instance(TT(AnalyticsTrackerContextToken()), null),
        singleton.dkodein.Instance(TT(AnalyticsTrackerLinkToken()), null),
        singleton.dkodein.Instance(TT(AnalyticsTrackerFirebaseToken()), null)
      )
  }

  object AppDatabaseFactory : (NoArgSimpleBindingKodein<out Any>) -> AppDatabase {
    /**
     * DatabaseBuilder.build runs once per container. After a second initialize, the next lookup,
     * or the eager PushSettings chain, builds a second database object alongside any that earlier
     * callers still hold.
     */
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): AppDatabase =
      DatabaseBuilder.build(singleton.dkodein.Instance(TT(AppDatabaseContextToken()), null))
  }

  object DatabaseDaoFactory : (NoArgBindingKodein<out Any>) -> AppDao {
    /**
     * The creator of a Provider receives NoArgBindingKodein rather than the simple singleton
     * variant. Each call first resolves the AppDatabase singleton and only then calls appDao().
     */
    override fun invoke(provider: NoArgBindingKodein<out Any>): AppDao =
      provider.dkodein.Instance(TT(AppDatabaseDependencyToken()), null).appDao()
  }

  object FirebaseMessagingFactory : (NoArgSimpleBindingKodein<out Any>) -> FirebaseMessaging {
    /**
     * No Context is passed here. The instance comes from Firebase's own getInstance, and because
     * PushSettings is eager, this call already runs while the container is being built.
     */
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): FirebaseMessaging = FirebaseMessaging.getInstance()
  }

  object NotificationBundleFactory : (NoArgSimpleBindingKodein<*>) -> PushSettings {
    /**
     * The parameter is typed with a star projection to fit EagerSingleton. The three lookups,
     * Context, FirebaseMessaging and AccountService, are resolved in this order when the container
     * is ready.
     */
    override fun invoke(eagerSingleton: NoArgSimpleBindingKodein<*>): PushSettings =
      PushSettings(
        eagerSingleton.dkodein.Instance(TT(NotificationContextToken()), null),
        eagerSingleton.dkodein.Instance(TT(NotificationMessagingToken()), null),
        eagerSingleton.dkodein.Instance(TT(NotificationAccountToken()), null)
      )
  }

  object SettingsStoreFactory : (NoArgSimpleBindingKodein<out Any>) -> StoreBundle {
    /**
     * StoreBundle takes nothing from the container; it is just built once and cached like the
     * other singletons.
     */
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): StoreBundle = StoreBundle()
  }

  object ApiManagerFactory : (NoArgSimpleBindingKodein<out Any>) -> ApiManager {
    /**
     * ApiManager keeps the single AppDao it receives here. Because ApiManager is a singleton,
     * later Provider calls do not change which AppDao it uses.
     */
    override fun invoke(singleton: NoArgSimpleBindingKodein<out Any>): ApiManager =
      ApiManager(singleton.dkodein.Instance(TT(ApiManagerDaoToken()), null))
  }
}

object AppKodein {
  /**
   * Reading this before initialize has run throws UninitializedPropertyAccessException. It is a
   * plain var, so a call to initialize on another thread replaces it without any locking here.
   */
  lateinit var kodein: Kodein

  /**
   * This returns whichever container the latest initialize stored. A Kodein reference taken
   * earlier keeps pointing at the older container.
   */
  fun getApplicationKodein(): Kodein = kodein

  /**
   * Each call builds a new container and replaces kodein. Objects already taken from the
   * earlier container keep the instances they were given.
   */
  fun initialize(context: Context) {
    // The assignment happens only after the whole container, including the eager PushSettings, has
    // been built. If building throws, kodein keeps its earlier value, or stays uninitialized on
    // the first call.
    kodein = Kodein {
      KodeinBindings.registerBindings(this, context)
    }
  }
}
