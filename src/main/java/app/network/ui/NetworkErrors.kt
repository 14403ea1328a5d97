/*
 * Turns Rx errors into NetworkError values and shows them as dialogs. catchNetworkError builds a
 * retry handler: each reported error is stored in an ObservableField as a RetryableNetworkError,
 * and its callback resubscribes the source. retryOnNetworkError shows each RetryableNetworkError
 * from a stream as a dialog whose Retry button calls retry. extractNetworkError unwraps a
 * NetworkException, including one inside a CompositeException, and falls back to UnknownError.
 */
package app.network.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableField
import app.binding.ObservableNullableField
import app.binding.setNullableValue
import io.reactivex.subjects.PublishSubject
import jp.co.sydato.crm.adk.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import jp.co.sydato.crm.adk.data.service.ApiFilterException
import jp.co.sydato.crm.adk.data.service.HttpError
import jp.co.sydato.crm.adk.data.service.NetworkError
import jp.co.sydato.crm.adk.data.service.NetworkException
import jp.co.sydato.crm.adk.data.service.OfflineError
import jp.co.sydato.crm.adk.data.service.TimeoutError
import jp.co.sydato.crm.adk.data.service.UnknownError
import org.reactivestreams.Publisher

fun toNetworkError(e: Throwable): NetworkError = extractNetworkError(e)

fun Observable<RetryableNetworkError>.retryOnNetworkError(context: Context): Disposable = this
        // Each error is shown only once.
        .concatMap {
            if (it.isConsumed) {
                Observable.empty<RetryableNetworkError>()
            } else {
                it.consume()
                Observable.just(it)
            }
        }
        .subscribe { retryableError ->
            context.showNetworkError(retryableError.peek(), retryableError::retry)
        }

/**
 * BUFFER keeps every error until the handler takes it, so none are dropped when bridging
 * Observable.retryWhen to the Flowable-based handler.
 */
fun <T : Any> Observable<T>.withNetworkRetry(skip: Single<Boolean>, event: ObservableField<RetryableNetworkError>): Observable<T> =
        catchNetworkError(skip, event) { handler ->
            this.retryWhen { Observable.fromPublisher(handler(it.toFlowable(BackpressureStrategy.BUFFER))) }
        }

/**
 * The caller passes its own retryWhen operator, which receives a handler that maps the error
 * stream to a retry trigger.
 */
fun <T> catchNetworkError(skip: Single<Boolean>, event: ObservableField<RetryableNetworkError>, retryWhen: ((Flowable<Throwable>) -> Publisher<*>) -> T): T =
        retryWhen { errors ->
            val retries = PublishSubject.create<Unit>()
            // Offline and timeout errors are reported only while skip is false;
            // the source is resubscribed each time the user asks for a retry.
            val reported = errors.filter { it != ApiFilterException }
                    .map { toNetworkError(it) }
                    .flatMap { e ->
                        when (e) {
                            // skip is subscribed once per error; if it emits true, the error is
                            // swallowed and no retry is offered.
                            OfflineError, TimeoutError -> skip.filter { !it }.map { e }.toFlowable()
                            else -> Flowable.just(e)
                        }
                    }
                    .doOnNext { e ->
                        event.set(RetryableNetworkError(e) {
                            retries.onNext(Unit)
                        })
                    }
            // Only emissions from retries resubscribe the source. The reported chain adds no items
            // but must be subscribed so that doOnNext runs. LATEST keeps only the newest pending
            // retry.
            Flowable.merge(retries.toFlowable(BackpressureStrategy.LATEST), reported.ignoreElements().toFlowable<Unit>())
        }

fun emitNetworkError(thr: Throwable, event: ObservableNullableField<Event<NetworkError>>) {
    event.setNullableValue(extractNetworkError(thr))
}

/**
 * Example: a CompositeException holding an IOException and a NetworkException carrying
 * TimeoutError yields TimeoutError. With no NetworkException inside, it yields UnknownError.
 */
private fun extractNetworkError(e: Throwable) = if (e is CompositeException) {
    (e.exceptions.filterIsInstance<NetworkException>().firstOrNull()?.error) ?: UnknownError
} else {
    (e as? NetworkException)?.error ?: UnknownError
}

fun Context.showNetworkError(error: NetworkError, onRetry: () -> Unit) {
    when (error) {
        is HttpError -> createErrorDialogBuilder(this)
                .setMessage(error.messages.joinToString("\n"))
                .setPositiveButton(R.string.close, null)
        TimeoutError -> createRetryDialog(this, onRetry)
                .setMessage(R.string.timeout)
        OfflineError -> createRetryDialog(this, onRetry)
                .setMessage(R.string.offline)
        // Returns before show(), so no dialog appears.
        UnknownError -> return
    }.show()
}

/**
 * The dialog cannot be dismissed by back or an outside tap, so the user must press a button.
 */
private fun createErrorDialogBuilder(context: Context): AlertDialog.Builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        .setCancelable(false)

private fun createRetryDialog(context: Context, onRetry: () -> Unit) = createErrorDialogBuilder(context)
        .setPositiveButton(R.string.retry) { _, _ -> onRetry() }
        .setNegativeButton(R.string.cancel, null)
