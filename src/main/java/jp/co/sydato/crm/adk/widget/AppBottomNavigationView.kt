/*
 * Bottom navigation view that turns off the shifting display of its menu and items as soon as it
 * is built. It takes the menu view as child 0 and clears its private mShiftingMode field by
 * reflection. It then sets each item to non-shifting and reapplies its checked state. Any failure,
 * such as a missing field or an unexpected child type, is only printed, and the default behaviour
 * stays.
 */
package jp.co.sydato.crm.adk.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * 去掉位移
 */
@SuppressLint("RestrictedApi")
class AppBottomNavigationView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
)
    : BottomNavigationView(context, attrs, defStyleAttr) {

    init {
        try {
            val menuView = getChildAt(0) as BottomNavigationMenuView
            val shiftingMode = menuView.javaClass.getDeclaredField("mShiftingMode")
            shiftingMode.isAccessible = true
            shiftingMode.setBoolean(menuView, false)
            shiftingMode.isAccessible = false
            for (i in 0 until menuView.childCount) {
                val item = menuView.getChildAt(i) as BottomNavigationItemView
                item.setShifting(false)
                // Re-sets the checked state from the item's menu data after the mode change; items
                // without menu data are skipped.
                item.itemData?.let { item.setChecked(it.isChecked) }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
