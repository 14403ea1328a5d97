package app.event

/**
 * Immutable metadata of an event.
 *
 * @property sessionId Identifier of the session.
 * @property timestamp Time of the event.
 * @property additionalCustomKeys Additional custom key-value pairs.
 */
data class EventMetadata @JvmOverloads constructor(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, String> = emptyMap()
)
