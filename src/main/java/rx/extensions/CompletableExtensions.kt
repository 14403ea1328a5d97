/*
 * Extensions that subscribe a Completable on a scheduler, Schedulers.io() by default, and deliver
 * its end on the Android main thread.
 */
package rx.extensions

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun Completable.subscribeOnObserveMain(scheduler: Scheduler = Schedulers.io()): Completable =
    subscribeOn(scheduler).observeOnMain()

fun Completable.observeOnMain(): Completable =
    observeOn(AndroidSchedulers.mainThread())
