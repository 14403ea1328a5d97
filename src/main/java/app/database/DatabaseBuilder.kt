package app.database

import android.content.Context
import androidx.room.Room
import jp.co.sydato.crm.adk.data.db.AppDatabase

object DatabaseBuilder {
    // The request history is read synchronously by its callers (MenuService.shouldReRequest).
    fun build(context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "app.db").allowMainThreadQueries().build()
}
