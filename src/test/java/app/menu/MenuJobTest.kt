/*
 * Checks that an empty category list from the stub server leaves the menu view model with no
 * categories and no network error. The viewModel helper mimics how a menu tab gets its model. It
 * sets up the Firebase provider, initializes AppKodein and starts a screen. It then attaches a
 * fragment with commitNow and resolves MenuViewModel in that fragment's context.
 */
package app.menu

import android.app.Application
import app.di.AppKodein
import app.network.ui.BaseActivity
import app.network.ui.BaseFragment
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonArray
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StubServerRunner
import testing.awaitMain

@RunWith(StubServerRunner::class)
@Config(application = Application::class)
class MenuJobTest {
    /**
     * Empty subclasses so Robolectric can build a BaseActivity and a BaseFragment to act as
     * owners.
     */
    class Screen : BaseActivity()
    class Part : BaseFragment()

    /** The view model as the menu tab of a screen gets it. */
    private fun viewModel(): MenuViewModel {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "app.firebaseinitprovider")
        AppKodein.initialize(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        val part = Part()
        screen.supportFragmentManager.beginTransaction().add(part, null).commitNow()
        return AppKodein.getApplicationKodein().direct.On(part.kodeinContext).instance()
    }

    @Test
    fun noCategoriesLeaveTheTabEmptyWithoutAnError() {
        // The stub is given an empty categories array before the view model is created.
        StubServerRunner.server.app.menus.add("categories", JsonArray())
        val list = viewModel()
        list.fetchCategories()
        // Waits until categoryErrorFlag turns true, which this test expects for an empty answer.
        // It then checks that no network error was recorded.
        awaitMain { list.categoryErrorFlag.get() }
        assertTrue(list.categories.isEmpty())
        assertNull(list.menusNetworkError.get())
    }
}
