package jp.co.sydato.crm.adk.ui.lifecycle

import D3.k_2
import D3.o_2
import androidx.lifecycle.Lifecycle

class LifecycleObservable(private val lifecycle: Lifecycle) : k_2<Lifecycle.State>() {

    /**
     * Each subscriber gets its own LifecycleObserver on the same lifecycle.
     */
    override fun Z(observer: o_2<in Lifecycle.State>) {
        observer.c(LifecycleObserver(observer, lifecycle))
    }
}
