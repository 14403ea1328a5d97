/*
 * Binds Rx work to an Android Lifecycle through LifecycleObservable, a stream that emits the
 * current state at subscribe time and again after each lifecycle event, and completes at
 * DESTROYED. The dispose helpers subscribe to it and dispose their receiver when it completes,
 * while takeUntilState reduces each state to a flag that it hands to pausableBy.
 */
package jp.co.sydato.crm.adk.ui.lifecycle

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.subscribeBy
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import rx.extensions.pausableBy

// Disposes once the activity's lifecycle stream completes
fun Disposable.disposeWithActivity(activity: AppCompatActivity) {
    activity.lifecycle.toStateObservable().subscribeBy(onComplete = this::dispose)
}

// Disposes once the fragment's lifecycle stream completes
fun Disposable.disposeWithFragment(fragment: Fragment) {
    fragment.lifecycle.toStateObservable().subscribeBy(onComplete = this::dispose)
}

fun <T : Any> Observable<T>.takeUntilState(lifecycle: Lifecycle, state: Lifecycle.State): Observable<T> {
    // With state STARTED, RESUMED maps to true and CREATED maps to false.
    val lifecycleObservable = lifecycle.toStateObservable()
        .map { it.isAtLeast(state) }

    return pausableBy(lifecycleObservable)
}

private fun Lifecycle.toStateObservable(): Observable<Lifecycle.State> {
    return RxJavaPlugins.onAssembly(LifecycleObservable(this))
}
