package jp.co.sydato.crm.adk.data.db

import androidx.room.RoomDatabase
import cache.ApiCacheDao

/**
 * Room database that exposes only the API cache DAO.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract val dao: ApiCacheDao
}
