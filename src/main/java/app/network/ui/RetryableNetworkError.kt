package app.network.ui

import jp.co.sydato.crm.adk.data.service.NetworkError

/**
 * An Event carrying a NetworkError together with a callback that retries the failed call.
 */
class RetryableNetworkError(networkError: NetworkError, private val onRetry: () -> Unit) : Event<NetworkError>(networkError) {

    fun retry() {
        onRetry()
    }
}
