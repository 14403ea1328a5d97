package rx.extensions

import D3.k_2
import D3.n_2
import D3.o_2
import G3.b_2
import J3.a_2
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class PausableObservable<T : Any>(
    private val source : n_2<T>,
    private val other : n_2<Boolean>
) : k_2<T>() {

    override fun Z(observer: o_2<in T>) {
        // Slot 0 takes the source's subscription and slot 1 the gate's; g() ends both.
        val disposable = a_2(2)
        observer.c(disposable)

        // Starts false, so items arriving before other emits are held back.
        val emittable: AtomicBoolean = AtomicBoolean()

        GatedObserver<T>(observer, emittable, disposable).apply {
            // The source is subscribed before the gate, so its earliest items can be held.
            source.e(this)
            other.e(
                GateObserver(this, emittable, disposable)
            )
        }
    }
}

private class GateObserver<T : Any>(
    private val source : GatedObserver<T>,
    private val emittable : AtomicBoolean,
    private val disposable : a_2
) : o_2<Boolean> {

    override fun b() {
        disposable.g()
    }

    override fun c(d: b_2) {
        disposable.a(1, d)
    }

    override fun d(t: Boolean) {
        emittable.set(t)
        if(t) {
            source.emitPending()
            // A completion recorded while closed is delivered right after the flushed item.
            if (source.completedFlag().get()) {
                source.b()
                disposable.g()
            }
        }
    }

    /**
     * An error from other ends both subscriptions without reaching the observer.
     */
    override fun onError(e: Throwable) {
        disposable.g()
        Y3.a_2.r(e)
    }
}

/** Holds back the latest item and the completion while the gate is closed. */
private class GatedObserver<T : Any>(
    private val actual: o_2<in T>,
    private val emittable: AtomicBoolean,
    private val disposable: a_2
) : o_2<T> {

    private val pending = AtomicReference<T>()
    private val completed = AtomicBoolean()

    fun completedFlag() = completed

    override fun c(d: b_2) {
        disposable.a(0, d)
    }

    override fun d(t: T) {
        if (emittable.get()) {
            actual.d(t)
        } else {
            // Only the latest held item survives: items 1, 2, 3 while closed leave just 3.
            pending.set(t)
        }
    }

    override fun onError(e: Throwable) {
        // If the observer's onError throws, the original error goes to Y3.a_2.r.
        try {
            actual.onError(e)
        } catch (ex: Throwable) {
            Y3.a_2.r(e)
        }
    }

    override fun b() {
        completed.set(true)
        // While closed, completion is only recorded for the gate observer to deliver.
        if (emittable.get()) {
            actual.b()
            disposable.g()
        }
    }

    fun emitPending() {
        // Clearing the slot means a held item is delivered at most once.
        pending.getAndSet(null)?.also {
            actual.d(it)
        }
    }
}
