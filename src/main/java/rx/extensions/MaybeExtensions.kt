/*
 * Extensions that subscribe a Maybe on a scheduler, Schedulers.io() by default, and deliver its
 * result on the Android main thread.
 */
package rx.extensions

import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Maybe<T>.subscribeOnObserveMain(scheduler: Scheduler = Schedulers.io()): Maybe<T> =
    subscribeOn(scheduler).observeOnMain()

fun <T> Maybe<T>.observeOnMain(): Maybe<T> =
    observeOn(AndroidSchedulers.mainThread())
