/*
 * Room database, schema version 1, holding a single ApiHistory table and exposing it through
 * AppDao.
 */
package jp.co.sydato.crm.adk.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.database.ApiHistory
import app.database.AppDao

@Database(entities = [ApiHistory::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun appDao(): AppDao
}
