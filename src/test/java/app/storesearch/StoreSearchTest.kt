/*
 * Searches stores through AppDriver on a fixed-size screen, combining two filter conditions. It
 * then opens a store's detail and toggles it as a favourite, checking the stub server's account
 * after each toggle.
 */
package app.storesearch

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.AppDriver
import stubs.server.StubServerRunner

@RunWith(StubServerRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StoreSearchTest {
    private val driver = AppDriver()

    /**
     * Returns which of the three stub stores appear on screen, in this fixed order rather than the
     * order on screen.
     */
    private fun storesShown() = listOf("Chuo Station", "Riverside", "Harbour Road").filter { it in driver.texts() }

    @Test
    fun conditionsTogetherNarrowTheListAndTheDetailSetsTheFavouriteOnTheServer() {
        driver.launchPastGuide()
        driver.step("click:Stores")
        assertEquals(listOf("Chuo Station", "Riverside", "Harbour Road"), storesShown())
        // conditions combine with AND: Parking alone keeps Riverside and Harbour Road, with Takeout only Riverside
        listOf("click:Filter", "click:Parking", "click:Takeout", "click:Done").forEach(driver::step)
        assertEquals(listOf("Riverside"), storesShown())

        driver.step("click:Riverside")
        assertTrue(driver.texts().containsAll(listOf("TokyoKoto2-2-2", "03-0000-0002", "6:00-23:00", "Closed on 1 January", "Takeout", "Parking")))
        // The set is read once and checked after each click, so the asserts rely on the server
        // changing this same set.
        val favorites = StubServerRunner.server.app.accounts.values.single().favorites
        driver.step("click:Add to favourites")
        // S002 is Riverside's id on the stub server.
        assertEquals(setOf("S002"), favorites)
        driver.step("click:Remove from favourites")
        assertEquals(emptySet<String>(), favorites)
    }
}
