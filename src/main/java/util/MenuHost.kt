/*
 * Holds fragment helpers.
 */
package util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object MenuHost {
    fun removeFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        // Removes the fragment in its own transaction; commit schedules the removal rather than
        // running it at once.
        fragmentManager.beginTransaction().remove(fragment).commit()
    }
}
