package app.web

import app.data.PageRepository

object UrlFilter {

    fun matchesFilter(url: String): Boolean {
        return PageRepository.getPages().any { it.a(url) } ||
            PageRepository.getOtherPages().any { it.a(url) }
    }
}
