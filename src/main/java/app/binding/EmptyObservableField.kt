package app.binding

import app.network.ui.RetryableNetworkError

/**
 * An observable nullable field holding [RetryableNetworkError] events.
 */
class EmptyObservableField : ObservableNullableField<RetryableNetworkError>(null)
