/*
 * Keeps Rx subscriptions registered by subclasses in one composite and disposes of them together
 * when the view model is cleared.
 */
package app.network.ui

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

abstract class DisposingViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }

    protected fun addDisposable(disposable: Disposable) {
        disposable.addTo(disposables)
    }

    /**
     * Lets a subscribe chain end with disposingBy().
     */
    protected fun Disposable.disposingBy() = addDisposable(this)
}
