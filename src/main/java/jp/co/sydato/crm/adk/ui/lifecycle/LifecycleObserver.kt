package jp.co.sydato.crm.adk.ui.lifecycle

import D3.o_2
import G3.b_2
import J3.d_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import java.util.concurrent.atomic.AtomicReference

internal class LifecycleObserver(
    private val actual: o_2<in Lifecycle.State>,
    private val lifecycle: Lifecycle
) : AtomicReference<b_2>(), b_2, androidx.lifecycle.LifecycleObserver {

    /**
     * Passes the current state to actual before registering, so actual sees it before any
     * lifecycle event arrives.
     */
    init {
        actual.d(lifecycle.currentState)
        lifecycle.addObserver(this)
    }

    override fun g() {
        d_2.h(this)
        lifecycle.removeObserver(this)
    }

    override fun m(): Boolean = d_2.j(get())

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onReceiveEvent() {
        // Returns early once m() is true, so later events never reach actual.
        if (m()) return

        actual.d(lifecycle.currentState)

        // Completes the stream once the lifecycle is destroyed
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            actual.b()
            lifecycle.removeObserver(this)
        }
    }
}
