/*
 * Gates a source observable with a boolean stream: items pass while the gate is open, and while it
 * is closed only the newest item and the completion are held. One GatedObserver and one
 * GateObserver are created per subscription, sharing an AtomicBoolean gate flag and a two-slot
 * disposable. Both lock on the GatedObserver, so flushing on open cannot interleave with source
 * emissions.
 */
package rx.extensions

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.ArrayCompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class PausableObservable<T : Any>(
    private val source : ObservableSource<T>,
    private val other : ObservableSource<Boolean>
) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        // Slot 0 takes the source's subscription and slot 1 the gate's; dispose() ends both.
        val disposable = ArrayCompositeDisposable(2)
        observer.onSubscribe(disposable)

        // Starts false, so anything the source emits before the gate's first true is held,
        // including items sent synchronously while the source is being subscribed.
        val emittable: AtomicBoolean = AtomicBoolean()

        GatedObserver<T>(observer, emittable, disposable).apply {
            source.subscribe(this)
            other.subscribe(
                GateObserver(this, emittable, disposable)
            )
        }
    }
}

private class GateObserver<T : Any>(
    private val source : GatedObserver<T>,
    private val emittable : AtomicBoolean,
    private val disposable : ArrayCompositeDisposable
) : Observer<Boolean> {

    /**
     * The gate ending disposes both subscriptions without signalling the downstream observer.
     */
    override fun onComplete() {
        disposable.dispose()
    }

    override fun onSubscribe(d: Disposable) {
        disposable.setResource(1, d)
    }

    /**
     * Opening flushes the held item, then any completion seen while closed; e.g. items 1, 2, 3
     * arriving while closed leave only 3, delivered here before onComplete.
     */
    override fun onNext(t: Boolean) {
        synchronized(source) {
            emittable.set(t)
            if(t) {
                source.emitPending()
                if (source.completedFlag().get()) {
                    source.onComplete()
                    disposable.dispose()
                }
            }
        }
    }

    /**
     * A gate error goes to the global RxJavaPlugins handler, not to the observer.
     */
    override fun onError(e: Throwable) {
        disposable.dispose()
        RxJavaPlugins.onError(e)
    }
}

/** Holds back the latest item and the completion while the gate is closed. */
private class GatedObserver<T : Any>(
    private val actual: Observer<in T>,
    private val emittable: AtomicBoolean,
    private val disposable: ArrayCompositeDisposable
) : Observer<T> {

    private val pending = AtomicReference<T>()
    private val completed = AtomicBoolean()

    fun completedFlag() = completed

    override fun onSubscribe(d: Disposable) {
        disposable.setResource(0, d)
    }

    override fun onNext(t: T) {
        synchronized(this) {
            if (emittable.get()) {
                actual.onNext(t)
            } else {
                // Overwrites any earlier held item, so only the newest survives a closed period.
                pending.set(t)
            }
        }
    }

    override fun onError(e: Throwable) {
        // If the observer's onError throws, the original error goes to RxJavaPlugins.onError.
        try {
            actual.onError(e)
        } catch (ex: Throwable) {
            RxJavaPlugins.onError(e)
        }
        disposable.dispose()
    }

    override fun onComplete() {
        synchronized(this) {
            completed.set(true)
            if (emittable.get()) {
                actual.onComplete()
                disposable.dispose()
            }
        }
    }

    /**
     * getAndSet(null) lets each held item be emitted at most once; GateObserver.onNext calls this
     * under the GatedObserver lock.
     */
    fun emitPending() {
        pending.getAndSet(null)?.also {
            actual.onNext(it)
        }
    }
}
