/*
 * Tells whether a URL matches any pattern from either page list in PageRepository.
 */
package app.web

import app.data.PageRepository

object UrlFilter {

    fun matchesFilter(url: String): Boolean {
        return PageRepository.getPages().any { it.containsMatchIn(url) } ||
            PageRepository.getOtherPages().any { it.containsMatchIn(url) }
    }
}
