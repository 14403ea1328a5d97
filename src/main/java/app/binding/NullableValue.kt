package app.binding

/**
 * Simple wrapper class for (possibly null) values.
 */
data class NullableValue<out T>(val value: T?)
