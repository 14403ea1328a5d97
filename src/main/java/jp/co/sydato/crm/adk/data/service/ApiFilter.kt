package jp.co.sydato.crm.adk.data.service

import D3.h_2
import D3.q_2

import app.core.ApiManager

import rx.observeOnMain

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
fun <T : Any> q_2<T>.apiFilter(id: String, apiHistoryManager: ApiManager, skip: Boolean = false): q_2<T> {
    // With skip true the request runs unchecked. Either way, the trailing step updates the
    // timestamp for id.
    return q_2.h {
        if (skip) {
            this
        } else {
            // Allowed only when more than 1800000 ms (30 minutes) have passed. A call made 29
            // minutes ago is refused with ApiFilterException.
            apiHistoryManager.getTimestamp(id)
                    .h { isAllowed(it) }
                    .p(true)
                    .p {
                        if (it) this else q_2.m<T>(ApiFilterException).observeOnMain()
                    }
        }
    }.l { apiHistoryManager.updateTimestamp(id) }
}

/**
 * Allows the observable execution while the API request is enabled.
 *
 * @param id Unique API ID.
 */
fun <T : Any> h_2<T>.apiFilter(id: String, apiHistoryManager: ApiManager, skip: Boolean = false): h_2<T> {
    // The timestamp is saved only when the call finishes without error, so a failed request does
    // not start a new 30-minute window.
    return h_2.b {
        if (skip) {
            this
        } else {
            apiHistoryManager.getTimestamp(id)
                    .h { isAllowed(it) }
                    .p(true)
                    .q { if (it) this else h_2.f<T>(ApiFilterException).observeOnMain() }
        }
    }.c { _, throwable -> if (throwable == null) apiHistoryManager.updateTimestamp(id) }
}
