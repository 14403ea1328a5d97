/*
 * Hides views as INVISIBLE, so they still take layout space.
 */
@file:JvmName("ViewBindings")

package app.binding

import android.view.View

fun setVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
