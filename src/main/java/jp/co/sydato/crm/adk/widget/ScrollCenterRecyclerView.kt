/*
 * Scrolls a list to a position in two steps: an instant jump, then a smooth scroll aimed at the
 * same position with a CenterLayoutManager scroller.
 */
package jp.co.sydato.crm.adk.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.web.CenterLayoutManager

class ScrollCenterRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    fun scrollToCenter(position: Int) {
        scrollToPosition(position)
        val smoothScroller = CenterLayoutManager(context).apply {
            targetPosition = position
        }
        // Without a layout manager, only the instant jump happens.
        layoutManager?.startSmoothScroll(smoothScroller)
    }
}
