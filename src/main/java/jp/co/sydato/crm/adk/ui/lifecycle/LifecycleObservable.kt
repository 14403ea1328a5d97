/*
 * Adapts a Lifecycle to an Observable of its states, and each subscription builds a new
 * LifecycleObserver that does the emitting and registering.
 */
package jp.co.sydato.crm.adk.ui.lifecycle

import io.reactivex.Observable
import io.reactivex.Observer
import androidx.lifecycle.Lifecycle

class LifecycleObservable(private val lifecycle: Lifecycle) : Observable<Lifecycle.State>() {

    override fun subscribeActual(observer: Observer<in Lifecycle.State>) {
        LifecycleObserver(observer, lifecycle)
    }
}
