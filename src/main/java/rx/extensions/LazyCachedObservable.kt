package rx.extensions

import D3.k_2
import D3.n_2
import D3.o_2

/**
 * Creates the source from [sourceFactory] on the first subscription and hands the
 * same wrapped observable to later subscribers. The callback registered on it
 * clears the stored observable, so the next subscriber after that gets a new one.
 */
class LazyCachedObservable<T>(
    private val sourceFactory: () -> n_2<T>
) : k_2<T>() {

    @Volatile
    private var cache: k_2<T>? = null

    override fun Z(observer: o_2<in T>) {
        val current: k_2<T>
        // The lock makes concurrent first subscribers share one cached source instead of each
        // invoking sourceFactory.
        synchronized(this) {
            if (cache == null) {
                cache = k_2.h0(sourceFactory.invoke())
                    .p { cache = null }
                    .g()
            }
            // Copied to a local because the callback may reset cache to null once the lock is
            // released.
            current = cache!!
        }
        // Subscribing outside the lock keeps this subscription from holding it.
        current.e(observer)
    }
}
