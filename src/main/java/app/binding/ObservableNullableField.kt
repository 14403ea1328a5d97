package app.binding

import androidx.databinding.ObservableField
import app.network.ui.Event

/**
 * A simple observable field for [Event] types which also accepts `null` values.
 */
open class ObservableNullableField<T : Event<*>>(initialValue: T?) : ObservableField<T>(initialValue)
