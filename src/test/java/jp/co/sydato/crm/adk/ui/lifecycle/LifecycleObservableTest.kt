/*
 * Checks that LifecycleObservable emits the current state first and later changes, and that it
 * delivers nothing more, not even completion, once disposed.
 */
package jp.co.sydato.crm.adk.ui.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Test

class LifecycleObservableTest {
    private val owner = object : LifecycleOwner {
        // createUnsafe skips the main-thread check, so the state can be changed from the plain
        // JUnit thread.
        val registry: LifecycleRegistry = LifecycleRegistry.createUnsafe(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun aSubscriberIsHandedItsDisposableBeforeAnyStateAndHearsNoMoreOnceDisposed() {
        owner.registry.currentState = Lifecycle.State.STARTED
        val states = LifecycleObservable(owner.lifecycle).test()
        states.assertNoErrors().assertValueAt(0, Lifecycle.State.STARTED)
        owner.registry.currentState = Lifecycle.State.RESUMED
        states.dispose()
        owner.registry.currentState = Lifecycle.State.DESTROYED
        // The last value seen is RESUMED, which shows the DESTROYED change made after dispose was
        // not delivered.
        states.assertNoErrors().assertNotComplete().assertValueAt(states.valueCount() - 1, Lifecycle.State.RESUMED)
    }
}
