package rx.extensions

import D3.n_2
import D3.p_2
import D3.q_2
import D3.u_2
import G3.b_2
import androidx.databinding.ObservableBoolean

fun <T : Any> q_2<T>.subscribeOnObserveMain(scheduler: p_2 = b4.a_2.b()): q_2<T> =
    A(scheduler).observeOnMain()

fun <T : Any> cachedSingle(
    sourceFactory: () -> u_2<T>
): q_2<T> {
    // Every time the cache is empty, sourceFactory runs again and builds a new source.
    val sourceSupplier: () -> n_2<T> = { q_2.F(sourceFactory()).D() }
    return LazyCachedObservable(sourceSupplier).U()
}

fun <T> q_2<T>.observeOnMain(): q_2<T> =
    u(F3.a_2.a())

fun <T : Any> q_2<T>.loadingWhileSubscribed(value: ObservableBoolean): q_2<T> {
    val loadingSetter: (b_2) -> Unit = { value.set(true) }

    // Overlapping subscriptions share one flag, so the first to finish clears it.
    return this.i { value.set(false) }
        .k(loadingSetter)
}
