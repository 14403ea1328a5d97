package util

import java.util.UUID

object CacheKeyUtil {
    /** The same key always gives the same name-based UUID, usable as a file name. */
    fun toUuid(key: String): String = UUID.nameUUIDFromBytes(key.toByteArray()).toString()
}
