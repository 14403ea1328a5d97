package rx.extensions

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer

/**
 * Creates the source from [sourceFactory] on the first subscription and hands the
 * same wrapped observable to later subscribers. The callback registered on it
 * clears the stored observable, so the next subscriber after that gets a new one.
 */
class LazyCachedObservable<T>(
    private val sourceFactory: () -> ObservableSource<T>
) : Observable<T>() {

    @Volatile
    private var cache: Observable<T>? = null

    override fun subscribeActual(observer: Observer<in T>) {
        val current: Observable<T>
        // The lock makes concurrent first subscribers share one cached source instead of each
        // invoking sourceFactory.
        synchronized(this) {
            if (cache == null) {
                cache = Observable.wrap(sourceFactory.invoke())
                    .doFinally { cache = null }
                    .share()
            }
            // Copied to a local because the callback may reset cache to null once the lock is
            // released.
            current = cache!!
        }
        // Subscribing outside the lock keeps this subscription from holding it.
        current.subscribe(observer)
    }
}
