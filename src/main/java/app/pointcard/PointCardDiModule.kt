package app.pointcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.network.ui.BaseFragment
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.contexted
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider

/**
 * ポイントカード関連の DI モジュール。
 */
val pointCardModule = Kodein.Module {
    // 親フラグメントを ViewModel のオーナーとする
    bind<PointCardViewModel>() with contexted<BaseFragment>().provider {
        // The factory is used only when the owner has no PointCardViewModel yet; otherwise the
        // existing instance is returned.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PointCardViewModel(instance(), instance(), instance()) as T
        }
        // Scoping to the parent fragment lets child fragments under it share one
        // PointCardViewModel; a fragment with no parent (the host) owns its own.
        ViewModelProvider(context.parentFragment ?: context, factory).get(PointCardViewModel::class.java)
    }

    // 親フラグメントを ViewModel のオーナーとする
    bind<PointCardLoginViewModel>() with contexted<BaseFragment>().provider {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PointCardLoginViewModel(instance(), instance(), instance()) as T
        }
        ViewModelProvider(context.parentFragment!!, factory).get(PointCardLoginViewModel::class.java)
    }
}
