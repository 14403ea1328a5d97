package util

import java.security.MessageDigest

object Hashing {
    /** SHA-256 of the UTF-8 text, as lower-case hex. */
    fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
