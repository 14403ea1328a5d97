package app.binding

import androidx.databinding.Observable
import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.databinding.ObservableLong
import app.network.ui.Event
import app.network.ui.RetryableNetworkError
import io.reactivex.ObservableEmitter

/**
 * Converts an observable field of nullable type to an observable object.
 */
fun <T> ObservableField<T>.toNullableObservable() =
        toObservable { NullableValue(get()) }

/**
 * Converts an observable field of boolean type to an observable object.
 */
fun ObservableBoolean.toBooleanObservable() = toObservable { get() }

/**
 * Converts an observable field of any type to an observable object which can never be null.
 * @param nullable whether the field can have null values or not
 */
@Suppress("UNCHECKED_CAST")
fun <T> ObservableField<T>.toValueObservable(nullable: Boolean = false): io.reactivex.Observable<T> =
        if (nullable) toNullableObservable().filter(NullableIsPresent::invoke).map(NullableValueGetter::invoke) as io.reactivex.Observable<T>
        else toObservable { get()!! }

/**
 * Converts an observable list of any type to an observable object.
 */
fun <T> ObservableList<T>.toObservable(): io.reactivex.Observable<List<T>> = io.reactivex.Observable.create<List<T>> { emitter ->
    emitter.onNext(this)
    // Every emission is this same list instance, not a copy, so receivers see later edits too.
    val callback = FunctionalListCallback(ListEmitter(emitter))
    emitter.setCancellable {
        removeOnListChangedCallback(callback) // We are not interested in observing the list anymore
    }
    addOnListChangedCallback(callback) // The observer will be called with the list for each update
}

/**
 * Converts an observable field of primitive long type to an observable object.
 */
fun ObservableLong.toLongObservable() = toObservable { get() }

/**
 * Converts an observable field of events to an observable of their contents.
 * If [exclusive] is set, only unconsumed events are emitted and they get consumed.
 */
@Suppress("UNCHECKED_CAST")
fun <T> ObservableNullableField<Event<T>>.toNullableValueObservable(exclusive: Boolean = true): io.reactivex.Observable<T> =
        toValueObservable(true).let { observable ->
            if (exclusive) {
                // NegatedNullableFlag accepts only unconsumed events and NullableItemGetter reads
                // them with consume().
                observable.filter(NegatedNullableFlag::invoke).map(NullableItemGetter::invoke)
            } else {
                // Reads with peek() and never checks isConsumed, so consumed events are emitted as
                // well.
                observable.map(ItemValueGetter::invoke)
            }
        } as io.reactivex.Observable<T>

/**
 * Converts the field to an observable of its errors.
 * If [exclusive] is set, already consumed errors are skipped.
 */
fun EmptyObservableField.toErrorObservable(exclusive: Boolean = true): io.reactivex.Observable<RetryableNetworkError> =
        toValueObservable(true).let { observable ->
            if (exclusive) {
                // Only checks isConsumed and never consumes, so the same error is emitted again on
                // every new subscription until something else consumes it.
                observable.filter(UnconsumedErrorFilter::invoke)
            } else {
                observable
            }
        }

/**
 * Converts an observable field to an observable object.
 * @param getter the getter function for the field's current value
 */
private fun <T> Observable.toObservable(getter: () -> T): io.reactivex.Observable<T> =
        io.reactivex.Observable.create<T> { emitter ->

            // Include the current field value at once when the observable starts
            emitter.onNext(getter()!!)

            val callback = GetterSubscription(emitter, getter)

            emitter.setCancellable {
                removeOnPropertyChangedCallback(callback) // We are not interested in observing the field anymore
            }
            addOnPropertyChangedCallback(callback) // The observer will be called with the value of the field for each update
        }

private class GetterSubscription<T>(private val emitter: ObservableEmitter<T>,
                                    private val getter: () -> T) :
        OnPropertyChangedCallback() {

    /**
     * The propertyId is ignored; any change re-reads the field through the getter.
     */
    override fun onPropertyChanged(sender: Observable, propertyId: Int) = emitter.onNext(getter()!!)

}

private class ListEmitter<T>(private val emitter: ObservableEmitter<List<T>>) : (List<T>) -> Unit {

    override fun invoke(p1: List<T>) = emitList(p1)

    fun emitList(list: List<T>) = emitter.onNext(list)

}

private object NullableIsPresent : (NullableValue<*>) -> Boolean {
    override fun invoke(p1: NullableValue<*>): Boolean = p1.value != null
}

private object NullableValueGetter : (NullableValue<*>) -> Any? {
    override fun invoke(p1: NullableValue<*>): Any? = p1.value
}

private object NegatedNullableFlag : (Event<*>) -> Boolean {
    override fun invoke(p1: Event<*>): Boolean = !p1.isConsumed
}

private object NullableItemGetter : (Event<*>) -> Any? {
    override fun invoke(p1: Event<*>): Any? = p1.consume()
}

private object ItemValueGetter : (Event<*>) -> Any? {
    override fun invoke(p1: Event<*>): Any? = p1.peek()
}

private object UnconsumedErrorFilter : (RetryableNetworkError) -> Boolean {
    override fun invoke(p1: RetryableNetworkError): Boolean = !p1.isConsumed
}
