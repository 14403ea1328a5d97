package jp.co.sydato.crm.adk

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import org.robolectric.RuntimeEnvironment
import jp.co.sydato.crm.adk.widget.AppBottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainLayoutsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun inflatesTheMainAndSettingsScreens() {
        val inflater = LayoutInflater.from(context)
        listOf(R.layout.main_activity, R.layout.home_fragment, R.layout.coupons_fragment, R.layout.stores_search_fragment,
            R.layout.help_activity, R.layout.point_card_activity, R.layout.profile_screen, R.layout.profile_fragment,
            R.layout.activity_point_card_release).forEach { inflater.inflate(it, null) }

        val main = inflater.inflate(R.layout.main_activity, null) as DrawerLayout
        assertEquals("layout/main_activity_0", main.tag)
        // the code names these by number
        assertTrue(main.findViewById<FrameLayout>(2131296533) != null)
        val tabs = main.findViewById<AppBottomNavigationView>(2131296646)
        assertEquals(5, tabs.menu.size())
        assertEquals(R.id.tab_home, tabs.menu.getItem(0).itemId)
        assertEquals("layout/main_settings_0", main.getChildAt(1).tag)
        assertEquals("Version 4.4.1", context.getString(2131820942, "4.4.1"))
    }
}
