package app.network.ui

/**
 * Wrapper for content that can be consumed only once.
 */
open class Event<out T>(private val content: T) {

    // Set a consumed flag to only ever return the content once
    // In which case the consume call will return null
    private var consumed = false

    /**
     * Retrieve the content and set the consumed flag.
     * @return A nullable value of the content, depending on whether this event has been consumed
     *  or not and the content itself is null or not.
     */
    fun consume(): T? = if (consumed) null else {
        consumed = true
        content
    }

    val isConsumed: Boolean
        get() = consumed

    fun peek(): T = content

}
