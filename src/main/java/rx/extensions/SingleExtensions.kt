/*
 * Single counterparts of the scheduler helpers, plus a factory that lets concurrent subscribers
 * share one run of a Single and a loading-flag binder.
 */
package rx.extensions

import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.databinding.ObservableBoolean

fun <T : Any> Single<T>.subscribeOnObserveMain(scheduler: Scheduler = Schedulers.io()): Single<T> =
    subscribeOn(scheduler).observeOnMain()

fun <T : Any> cachedSingle(
    sourceFactory: () -> SingleSource<T>
): Single<T> {
    val sourceSupplier: () -> ObservableSource<T> = { Single.wrap(sourceFactory()).toObservable() }
    // Subscribers arriving while a run is active join it through LazyCachedObservable; once it
    // ends, the next subscriber calls sourceFactory again.
    return LazyCachedObservable(sourceSupplier).singleOrError()
}

fun <T> Single<T>.observeOnMain(): Single<T> =
    observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Single<T>.loadingWhileSubscribed(value: ObservableBoolean): Single<T> {
    val loadingSetter: (Disposable) -> Unit = { value.set(true) }

    // doFinally clears the flag on success, error or dispose.
    return this.doFinally { value.set(false) }
        .doOnSubscribe(loadingSetter)
}
