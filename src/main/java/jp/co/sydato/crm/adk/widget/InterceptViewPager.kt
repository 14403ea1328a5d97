/*
 * Extends ViewPager so it can refuse a forward swipe while canGoRight is false. dispatchTouchEvent
 * tracks each gesture from its down point and with a VelocityTracker. Once the finger moves or
 * flings leftward more than vertically, swiping is set and stays set until up or cancel. While a
 * leftward swipe is under way and forward paging is blocked, events are swallowed before the pager
 * sees them. pox keeps the x of the latest down for callers.
 */
package jp.co.sydato.crm.adk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class InterceptViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    private var downX = 0f
    private var downY = 0f
    var pox = 0f
    private var swiping = false
    private var activePointerId: Int? = null
    private var velocityTracker: VelocityTracker? = null
    private val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    var canGoRight = true
    private var childTouching = true

    private fun resetVelocityTracker() {
        velocityTracker?.clear()
        velocityTracker?.recycle()
        velocityTracker = null
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            pox = ev.x
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(ev)
        // A non-null local copy, so the branches below need no null checks.
        val velocityTracker = velocityTracker!!

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                childTouching = false
                activePointerId = ev.getPointerId(0)
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                // 1000 gives pixels per second, capped at the system's maximum fling velocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                val velocityX = velocityTracker.getXVelocity(activePointerId!!)
                val velocityY = velocityTracker.getYVelocity(activePointerId!!)

                val dx = ev.x - downX
                val dy = ev.y - downY

                // && binds tighter than ||, so either test is enough. Either the velocity is
                // mostly horizontal and leftward, or the net offset since down is, e.g. dx = -40,
                // dy = 10 sets swiping.
                if (abs(velocityX) > abs(velocityY) && velocityX < 0 ||
                    abs(dx) > abs(dy) && dx < 0
                ) {
                    swiping = true
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // The tracker is recycled per gesture; the next event obtains a fresh one above.
                resetVelocityTracker()
                swiping = false
                childTouching = true
            }
        }
        // Up and cancel set childTouching first, so the pager always receives the gesture's end
        // even after swallowing its moves.
        return if (canGoRight || childTouching || !swiping) super.dispatchTouchEvent(ev) else true
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The same gate as dispatch, for events that reach the pager's own handling.
        return if (canGoRight || childTouching || !swiping) super.onTouchEvent(ev) else true
    }
}
