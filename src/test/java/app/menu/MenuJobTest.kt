package app.menu

import android.app.Application
import app.di.AppKodein
import app.network.ui.BaseActivity
import app.network.ui.BaseFragment
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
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
    class Screen : BaseActivity()
    class Part : BaseFragment()

    /** The view model as the category menus and the menu detail of one screen get it. */
    private fun viewModels(): Pair<MenuViewModel, MenuViewModel> {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "app.firebaseinitprovider")
        AppKodein.initialize(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        val (list, detail) = Part() to Part()
        screen.supportFragmentManager.beginTransaction().add(list, null).add(detail, null).commitNow()
        val kodein = AppKodein.getApplicationKodein().direct
        return kodein.On(list.kodeinContext).instance<MenuViewModel>() to kodein.On(detail.kodeinContext).instance()
    }

    @Test
    fun categoriesThenTheMenusOfATabThenTheDetail() {
        val (list, detail) = viewModels()
        list.fetchCategories()
        awaitMain { list.categories.isNotEmpty() }
        assertEquals(listOf("Bowls", "Set meals", "Sides"), list.categories.map { it.name })
        list.selectedCategoryId = list.categories[0].id
        list.fetchMenus(list.selectedCategoryId)
        awaitMain { list.menusByCategory[1] != null }
        assertEquals(listOf("Beef bowl", "Pork bowl"), list.menusByCategory[1]!!.map { it.name })
        list.selectedMenuIndex = 0
        val menu = detail.getMenuAt(detail.selectedCategoryId, detail.selectedMenuIndex)!!
        assertEquals(listOf("Regular" to "448 yen", "Large" to "558 yen"), menu.sizeInfo.map { it.size to it.description })
        assertEquals(listOf(listOf("Regular", "448"), listOf("Large", "558")), menu.takeoutPriceList)
        assertEquals("Pork bowl", detail.nextMenu.name)
    }

    @Test
    fun noCategoriesLeaveTheTabEmptyWithoutAnError() {
        StubServerRunner.server.app.menus.add("categories", JsonArray())
        val (list, _) = viewModels()
        list.fetchCategories()
        awaitMain { list.categoryErrorFlag.get() }
        assertTrue(list.categories.isEmpty())
        assertNull(list.loadTracker.get())
    }
}
