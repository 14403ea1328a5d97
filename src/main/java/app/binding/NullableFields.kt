package app.binding

import app.network.ui.Event

/**
 * Factory function to create an observable field which emits nullable events.
 */
fun <T : Event<*>> createNullableField() = ObservableNullableField<T>(null)

object NullableFields {
    fun <T : Event<*>> createNullableField() = ObservableNullableField<T>(null)
    fun <T : Event<*>> create() = createNullableField<T>()
}

/**
 * Sets the value of an observable field for events. The value will be automatically wrapped in an [Event].
 */
fun <T> ObservableNullableField<Event<T>>.setNullableValue(value: T) = set(Event(value))
