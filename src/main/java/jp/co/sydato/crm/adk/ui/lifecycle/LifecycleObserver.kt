package jp.co.sydato.crm.adk.ui.lifecycle

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import java.util.concurrent.atomic.AtomicReference

internal class LifecycleObserver(
    private val actual: Observer<in Lifecycle.State>,
    private val lifecycle: Lifecycle
) : AtomicReference<Disposable>(), Disposable, androidx.lifecycle.LifecycleObserver {

    /**
     * Hands itself to actual first, as Rx requires, then passes the current state before
     * registering, so actual sees it before any lifecycle event arrives. Once actual has disposed
     * it, it no longer registers.
     */
    init {
        actual.onSubscribe(this)
        actual.onNext(lifecycle.currentState)
        if (!isDisposed()) lifecycle.addObserver(this)
    }

    override fun dispose() {
        DisposableHelper.dispose(this)
        lifecycle.removeObserver(this)
    }

    override fun isDisposed(): Boolean = DisposableHelper.isDisposed(get())

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onReceiveEvent() {
        // Returns early once isDisposed() is true, so later events never reach actual.
        if (isDisposed()) return

        actual.onNext(lifecycle.currentState)

        // Completes the stream once the lifecycle is destroyed
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            actual.onComplete()
            lifecycle.removeObserver(this)
        }
    }
}
