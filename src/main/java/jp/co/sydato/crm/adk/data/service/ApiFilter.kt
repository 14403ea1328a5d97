package jp.co.sydato.crm.adk.data.service

import io.reactivex.Maybe
import io.reactivex.Single

import app.core.ApiManager

import rx.extensions.observeOnMain

/**
 * Check if API request is allowed to be executed, i.e. at least 30 minutes have passed since [timestamp].
 *
 * @param timestamp Last request timestamp in milliseconds
 * @return `true` if allowed.
 */
internal fun isAllowed(timestamp: Long): Boolean = timestamp + 1800000 < System.currentTimeMillis()

/**
 * Allows the observable execution while the API request is enabled.
 *
 * @param id Unique API ID.
 */
fun <T : Any> Single<T>.apiFilter(id: String, apiHistoryManager: ApiManager, skip: Boolean = false): Single<T> {
    // With skip true the request runs unchecked. Either way, the trailing step updates the
    // timestamp for id.
    return Single.defer {
        if (skip) {
            this
        } else {
            // Allowed only when more than 1800000 ms (30 minutes) have passed. A call made 29
            // minutes ago is refused with ApiFilterException.
            apiHistoryManager.getTimestamp(id)
                    .map { isAllowed(it) }
                    .toSingle(true)
                    .flatMap {
                        if (it) this else Single.error<T>(ApiFilterException).observeOnMain()
                    }
        }
    }.doOnSuccess { apiHistoryManager.updateTimestamp(id) }
}

/**
 * Allows the observable execution while the API request is enabled.
 *
 * @param id Unique API ID.
 */
fun <T : Any> Maybe<T>.apiFilter(id: String, apiHistoryManager: ApiManager, skip: Boolean = false): Maybe<T> {
    // The timestamp is saved only when the call finishes without error, so a failed request does
    // not start a new 30-minute window.
    return Maybe.defer {
        if (skip) {
            this
        } else {
            apiHistoryManager.getTimestamp(id)
                    .map { isAllowed(it) }
                    .toSingle(true)
                    .flatMapMaybe { if (it) this else Maybe.error<T>(ApiFilterException).observeOnMain() }
        }
    }.doOnEvent { _, throwable -> if (throwable == null) apiHistoryManager.updateTimestamp(id) }
}
