package jp.co.sydato.crm.adk.ui.lifecycle

import D3.k_2
import G3.b_2
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import rx.pausableBy

// Disposes once the activity's lifecycle stream completes
fun b_2.disposeWithActivity(activity: AppCompatActivity) {
    a4.c_2.e(activity.lifecycle.toStateObservable(), null, this::g, null, 5, null)
}

// Disposes once the fragment's lifecycle stream completes
fun b_2.disposeWithFragment(fragment: Fragment) {
    a4.c_2.e(fragment.lifecycle.toStateObservable(), null, this::g, null, 5, null)
}

/**
 * Each lifecycle state is mapped to isAtLeast(state) and handed to pausableBy as the pausing
 * stream.
 */
fun <T> k_2<T>.takeUntilState(lifecycle: Lifecycle, state: Lifecycle.State): k_2<T> {
    val lifecycleObservable = lifecycle.toStateObservable()
        .M { it.isAtLeast(state) }

    return pausableBy(lifecycleObservable)
}

/**
 * Every call wraps this lifecycle in a new LifecycleObservable.
 */
private fun Lifecycle.toStateObservable(): k_2<Lifecycle.State> {
    return Y3.a_2.n(LifecycleObservable(this))
}
