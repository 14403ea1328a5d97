/*
 * Smooth scroller whose target offset lines up the view's center with the box's center.
 */
package app.web

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

internal class CenterLayoutManager(context: Context) : LinearSmoothScroller(context) {

    override fun calculateDtToFit(
        viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int,
        snapPreference: Int
    ): Int {
        val boxMiddle = boxStart + (boxEnd - boxStart) / 2
        val viewMiddle = viewStart + (viewEnd - viewStart) / 2
        // Box 0..100, view 20..40: 50 - 30 = 20; snapPreference is ignored.
        return boxMiddle - viewMiddle
    }
}
