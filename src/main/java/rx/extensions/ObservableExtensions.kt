package rx.extensions

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import androidx.databinding.ObservableBoolean

fun <T : Any> Observable<T>.subscribeOnObserveMain(
    scheduler: Scheduler = Schedulers.io()
): Observable<T> =
    subscribeOn(scheduler).observeOnMain()

fun <T> Observable<T>.observeOnMain(): Observable<T> =
    observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.resumeEmptyOnError(): Observable<T> {
    // Every error, whatever its type, is replaced by the value from Observable.empty().
    val errorFunction: (Throwable) -> ObservableSource<T> = { _ -> Observable.empty() }
    return onErrorResumeNext(errorFunction)
}

fun <T : Any> Observable<T>.loadingWhileSubscribed(value: ObservableBoolean): Observable<T> {
    val loadingSetter: (Disposable) -> Unit = { value.set(true) }

    // The shared flag goes true through loadingSetter and false through the doFinally callback;
    // overlapping subscriptions overwrite each other.
    return this.doFinally { value.set(false) }
        .doOnSubscribe(loadingSetter)
}

/**
 * Passes items on while the latest value of [other] is true; while it is false,
 * only the latest item and the completion are held back until it turns true again.
 */
fun <T : Any> Observable<T>.pausableBy(other: Observable<Boolean>): Observable<T> =
    RxJavaPlugins.onAssembly(PausableObservable(this, other))
