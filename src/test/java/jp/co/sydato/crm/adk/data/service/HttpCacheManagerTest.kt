/*
 * Checks that HttpCacheManager stores responses per key on disk. A new manager answers with the
 * stored value before the fresh one, and still gives the stored value first when the fresh source
 * fails.
 */
package jp.co.sydato.crm.adk.data.service

import android.app.Application
import io.reactivex.Single
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpCacheManagerTest {
    @Test
    fun answersFromTheStoredCacheBeforeTheFreshResponse() {
        val context = RuntimeEnvironment.getApplication()
        HttpCacheManager(context).cache("feeds", Single.just(listOf("a"))).test().assertValues(listOf("a"))
        // A new manager has no memory cache: the file written above answers first.
        HttpCacheManager(context).cache("feeds", Single.just(listOf("b"))).test()
            .assertValues(listOf("a"), listOf("b"))
        // The failing source still yields, as its first value, the list stored by the second call.
        HttpCacheManager(context).cache("feeds", Single.error<List<String>>(Exception())).test()
            .assertValueAt(0, listOf("b"))
    }
}
