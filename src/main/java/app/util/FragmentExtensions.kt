/*
 * Two helpers that build and commit a fragment transaction into a container view: one adds the
 * fragment beside any already there, the other replaces them.
 */
package app.util

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.addFragment(fragment: Fragment, @IdRes containerId: Int) {
    beginTransaction().add(containerId, fragment).commit()
}

object FragmentUtils {
    fun replaceFragment(fragmentManager: FragmentManager, fragment: Fragment, @IdRes containerId: Int) {
        fragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }
}
