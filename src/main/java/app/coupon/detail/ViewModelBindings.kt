/*
 * Registers Kodein bindings that hand out Android view models from a ViewModelProvider, so
 * existing instances are reused instead of rebuilt on every lookup. Each binding pairs a creator
 * class, which pulls constructor dependencies from the container, with a provider wrapper. The
 * wrapper wraps that creator in a ViewModelProvider.Factory and passes it, with the binding's
 * context, to a function that returns a ViewModelProvider. It then calls get with the concrete
 * view model class, so the creator runs only when the provider holds no instance of that class
 * yet.
 */
package app.coupon.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.card.CouponPointViewModel

import app.core.AccountManager
import app.core.AnalyticsTracker
import app.core.ApiManager
import app.core.AppPreferences
import app.core.MenuCache
import app.core.PushSettings

import app.di.ScopedOwnerSelector
import app.di.ViewModelOwner

import jp.co.sydato.crm.adk.data.service.CouponService
import jp.co.sydato.crm.adk.data.service.PointCardService
import app.network.ui.BaseActivity
import app.network.ui.BaseFragment

import org.kodein.di.Kodein
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.bindings.Provider
import org.kodein.di.generic.bind
import org.kodein.di.generic
import org.kodein.di.generic.instance

object ViewModelBindings {

    /**
     * Adds four contextual Provider bindings to the builder. A lookup must supply a context of the
     * declared type, because Kodein keys a binding by its context type as well as by the bound
     * type.
     */
    fun bindViewModels(builder: Kodein.Builder) {
        with(builder)
        {
            // CouponsViewModel for fragments; its creator supplies PushSettings and CouponService.
            bind<CouponsViewModel>() with Provider(generic<BaseFragment>(), generic<CouponsViewModel>(), CouponsViewModelProvider<BaseFragment>(ViewModelOwner(ScopedOwnerSelector), CouponsServiceBundleProvider.instance))
            bind<CouponViewModel>() with Provider(generic<BaseActivity>(), generic<CouponViewModel>(), TokenViewModelProvider<BaseActivity>(ViewModelOwner(ScopedOwnerSelector), CouponActivityProvider.instance))
            // A second CouponViewModel binding, kept apart from the BaseActivity one above by its
            // BaseFragment context. It uses DetailFragmentOwnerSelector, which maps the fragment
            // to its hosting activity, where the other bindings use ScopedOwnerSelector.
            bind<CouponViewModel>() with Provider(generic<BaseFragment>(), generic<CouponViewModel>(), DetailCouponViewModelProvider<BaseFragment>(ViewModelOwner(DetailFragmentOwnerSelector.instance), TwoServiceBundleProvider.instance))
            // Declared with an Any context type, unlike the other three bindings.
            bind<PointCardViewModel>() with Provider(generic<Any>(), generic<PointCardViewModel>(), ScopedViewModelProvider<Any>(ViewModelOwner(ScopedOwnerSelector), PointCardBundleProvider.instance))
        }
    }

    class FragmentOwnerSelector: (BaseFragment) -> Any {
        /**
         * The !! makes this throw when the fragment is not attached and activity is null.
         */
        override fun invoke(fragment: BaseFragment) = fragment.activity!!
        companion object { val instance = FragmentOwnerSelector() }
    }

    class ServiceBundleProvider : (NoArgBindingKodein<BaseFragment>) -> CouponPointViewModel {
        /**
         * Resolves six dependencies from the binding's direct container in constructor order; a
         * lookup throws if its type has no binding.
         */
        override fun invoke(provider: NoArgBindingKodein<BaseFragment>) = CouponPointViewModel(provider.dkodein.instance<MenuCache>(), provider.dkodein.instance<CouponService>(), provider.dkodein.instance<PushSettings>(), provider.dkodein.instance<ApiManager>(), provider.dkodein.instance<AccountManager>(), provider.dkodein.instance<AnalyticsTracker>())
        companion object { val instance = ServiceBundleProvider() }
    }

    // Obtains the view model from the owner's ViewModelProvider, creating it through the binding's creator when needed.
    private class BundleViewModelProvider<C>(private val provider: (C, ViewModelProvider.Factory) -> ViewModelProvider, private val creator: (NoArgBindingKodein<C>) -> ViewModel) : (NoArgBindingKodein<C>) -> CouponPointViewModel {
        /**
         * The factory is built on every call, but get only invokes it when no CouponPointViewModel
         * is stored yet.
         */
        override fun invoke(binding: NoArgBindingKodein<C>): CouponPointViewModel = provider(binding.context, BundleViewModelFactory(creator, binding)).get(CouponPointViewModel::class.java)

        private class BundleViewModelFactory<C>(private val creator: (NoArgBindingKodein<C>) -> ViewModel, private val context: NoArgBindingKodein<C>) : ViewModelProvider.Factory {
            // Ignores modelClass and casts whatever the creator builds to T. The creator must
            // therefore return the class that invoke requests, or the result fails its type check
            // in invoke.
            override fun <T : ViewModel> create(modelClass: Class<T>): T = creator(context) as T
        }
    }

    class CouponsServiceBundleProvider : (NoArgBindingKodein<BaseFragment>) -> CouponsViewModel {
        /**
         * Builds the list model from PushSettings and CouponService only.
         */
        override fun invoke(provider: NoArgBindingKodein<BaseFragment>) = CouponsViewModel(provider.dkodein.instance<PushSettings>(), provider.dkodein.instance<CouponService>())
        companion object { val instance = CouponsServiceBundleProvider() }
    }

    /**
     * Same shape as BundleViewModelProvider, but it fetches and returns a CouponsViewModel.
     */
    private class CouponsViewModelProvider<C>(private val provider: (C, ViewModelProvider.Factory) -> ViewModelProvider, private val creator: (NoArgBindingKodein<C>) -> ViewModel) : (NoArgBindingKodein<C>) -> CouponsViewModel {
        override fun invoke(binding: NoArgBindingKodein<C>): CouponsViewModel = provider(binding.context, CouponsViewModelFactory(creator, binding)).get(CouponsViewModel::class.java)

        private class CouponsViewModelFactory<C>(private val creator: (NoArgBindingKodein<C>) -> ViewModel, private val context: NoArgBindingKodein<C>) : ViewModelProvider.Factory {
            // As in the other factories, the creator's result is cast without checking modelClass.
            override fun <T : ViewModel> create(modelClass: Class<T>): T = creator(context) as T
        }
    }

    class CouponActivityProvider: (NoArgBindingKodein<BaseActivity>) -> CouponViewModel {
        /**
         * Resolves AppPreferences and CouponService for the activity-context coupon model.
         */
        override fun invoke(provider: NoArgBindingKodein<BaseActivity>) = CouponViewModel(provider.dkodein.instance<AppPreferences>(), provider.dkodein.instance<CouponService>())
        companion object { val instance = CouponActivityProvider() }
    }

    /**
     * Wrapper used by the BaseActivity CouponViewModel binding; it looks up CouponViewModel by
     * class in the provider built for the activity context.
     */
    private class TokenViewModelProvider<C>(private val provider: (C, ViewModelProvider.Factory) -> ViewModelProvider, private val creator: (NoArgBindingKodein<C>) -> ViewModel) : (NoArgBindingKodein<C>) -> CouponViewModel {
        override fun invoke(binding: NoArgBindingKodein<C>): CouponViewModel = provider(binding.context, TokenViewModelFactory(creator, binding)).get(CouponViewModel::class.java)

        private class TokenViewModelFactory<C>(private val creator: (NoArgBindingKodein<C>) -> ViewModel, private val context: NoArgBindingKodein<C>) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = creator(context) as T
        }
    }

    /**
     * Same mapping as FragmentOwnerSelector; it also throws when the fragment has no activity.
     */
    class DetailFragmentOwnerSelector: (BaseFragment) -> Any {
        override fun invoke(fragment: BaseFragment) = fragment.activity!!
        companion object { val instance = DetailFragmentOwnerSelector() }
    }

    /**
     * Creates CouponViewModel from the same two dependencies as CouponActivityProvider, but under
     * a BaseFragment binding context.
     */
    class TwoServiceBundleProvider : (NoArgBindingKodein<BaseFragment>) -> CouponViewModel {
        override fun invoke(provider: NoArgBindingKodein<BaseFragment>) = CouponViewModel(provider.dkodein.instance<AppPreferences>(), provider.dkodein.instance<CouponService>())
        companion object { val instance = TwoServiceBundleProvider() }
    }

    /**
     * Wrapper for the fragment-context CouponViewModel binding; the stored instance is keyed by
     * CouponViewModel's class.
     */
    private class DetailCouponViewModelProvider<C>(private val provider: (C, ViewModelProvider.Factory) -> ViewModelProvider, private val creator: (NoArgBindingKodein<C>) -> ViewModel) : (NoArgBindingKodein<C>) -> CouponViewModel {
        override fun invoke(binding: NoArgBindingKodein<C>): CouponViewModel = provider(binding.context, DetailCouponViewModelFactory(creator, binding)).get(CouponViewModel::class.java)

        private class DetailCouponViewModelFactory<C>(private val creator: (NoArgBindingKodein<C>) -> ViewModel, private val context: NoArgBindingKodein<C>) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = creator(context) as T
        }
    }

    class PointCardBundleProvider : (NoArgBindingKodein<Any>) -> PointCardViewModel {
        /**
         * Resolves PointCardService and AppPreferences, in that constructor order.
         */
        override fun invoke(provider: NoArgBindingKodein<Any>) = PointCardViewModel(provider.dkodein.instance<PointCardService>(), provider.dkodein.instance<AppPreferences>())
        companion object { val instance = PointCardBundleProvider() }
    }

    /**
     * Wrapper for the PointCardViewModel binding; its context type C is Any there, so
     * binding.context is passed to the provider function untyped.
     */
    private class ScopedViewModelProvider<C>(private val provider: (C, ViewModelProvider.Factory) -> ViewModelProvider, private val creator: (NoArgBindingKodein<C>) -> ViewModel) : (NoArgBindingKodein<C>) -> PointCardViewModel {
        override fun invoke(binding: NoArgBindingKodein<C>): PointCardViewModel = provider(binding.context, ScopedViewModelFactory(creator, binding)).get(PointCardViewModel::class.java)

        private class ScopedViewModelFactory<C>(private val creator: (NoArgBindingKodein<C>) -> ViewModel, private val context: NoArgBindingKodein<C>) : ViewModelProvider.Factory {
            // Returns the creator's result as T, whatever modelClass was requested.
            override fun <T : ViewModel> create(modelClass: Class<T>): T = creator(context) as T
        }
    }
}
