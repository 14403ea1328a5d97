package app.database

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

/**
 * Time of the last successful request of one API, in milliseconds.
 */
@Entity(tableName = "api_history")
data class ApiHistory(@PrimaryKey val id: String, val timestamp: Long)

@Dao
interface AppDao {
    @Query("SELECT timestamp FROM api_history WHERE id = :id")
    fun getTimestamp(id: String): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(history: ApiHistory)
}
