/*
 * Checks apiFilter against an in-memory Room database. A second call under the same key is refused
 * with ApiFilterException, and skip lets such a call through. A history entry older than thirty
 * minutes allows the call again.
 */
package jp.co.sydato.crm.adk.data.service

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.core.ApiManager
import app.database.ApiHistory
import io.reactivex.Single
import jp.co.sydato.crm.adk.data.db.AppDatabase
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiFilterTest {
    @Test
    fun refusesARepeatWithinThirtyMinutesUnlessSkipped() {
        val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build().appDao()
        val apiManager = ApiManager(dao)
        Single.just(1).apiFilter("coupons", apiManager).test().assertValue(1)
        val refused = Single.just(2).apiFilter("coupons", apiManager).test()
        // Idling the main looper lets the refusal arrive before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        refused.assertError(ApiFilterException)
        Single.just(3).apiFilter("coupons", apiManager, skip = true).test().assertValue(3)
        // An entry stamped 31 minutes back, one minute past the window, makes the next call pass.
        dao.insert(ApiHistory("coupons", System.currentTimeMillis() - 31 * 60_000))
        Single.just(4).apiFilter("coupons", apiManager).test().assertValue(4)
    }
}
