package app.core

import app.database.ApiHistory
import app.database.AppDao
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Keeps the time of the last successful request of each API id.
 */
class ApiManager(private val appDao: AppDao) {
    fun getTimestamp(id: String): Maybe<Long> = Maybe.fromCallable { appDao.getTimestamp(id) }

    fun updateTimestamp(id: String) {
        appDao.insert(ApiHistory(id, System.currentTimeMillis()))
    }

    /** True once the API has answered before, so its cached data can stand in for an offline answer. */
    fun tag(id: String): Single<Boolean> = getTimestamp(id).map { true }.toSingle(false)
}
