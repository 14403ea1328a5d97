package rx.extensions

import D3.k_2
import D3.n_2
import D3.p_2
import G3.b_2
import androidx.databinding.ObservableBoolean

fun <T : Any> k_2<T>.subscribeOnObserveMain(
    scheduler: p_2 = b4.a_2.b()
): k_2<T> =
    a0(scheduler).observeOnMain()

fun <T> k_2<T>.observeOnMain(): k_2<T> =
    O(F3.a_2.a())

fun <T : Any> k_2<T>.resumeEmptyOnError(): k_2<T> {
    // Every error, whatever its type, is replaced by the value from k_2.N().
    val errorFunction: (Throwable) -> n_2<T> = { _ -> k_2.N() }
    return Q(errorFunction)
}

fun <T : Any> k_2<T>.loadingWhileSubscribed(value: ObservableBoolean): k_2<T> {
    val loadingSetter: (b_2) -> Unit = { value.set(true) }

    // The shared flag goes true through loadingSetter and false through the p callback;
    // overlapping subscriptions overwrite each other.
    return this.p { value.set(false) }
        .v(loadingSetter)
}

/**
 * Passes items on while the latest value of [other] is true; while it is false,
 * only the latest item and the completion are held back until it turns true again.
 */
fun <T : Any> k_2<T>.pausableBy(other: k_2<Boolean>): k_2<T> =
    Y3.a_2.n(PausableObservable(this, other))
