/*
 * Makes a view brighten the whole screen when tapped, then restore brightness on the next touch
 * anywhere in that window. Brightening hooks a touch listener into the window's
 * WindowCallbackWrapper, and a file-level flag stops the restoring touch from brightening the
 * screen again. Helpers find the hosting Activity, react to layout size and toggle visibility.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.MotionEvent
import android.view.View

/**
 * This flag is shared by every view that uses enableFullScreenBrightnessOnClick, not kept per view
 * or per activity.
 */
private var isBrightnessOverridden = false

fun View.enableFullScreenBrightnessOnClick() {
    val activity = findActivity()
    setOnClickListener { onFullScreenBrightnessClick(activity, this@enableFullScreenBrightnessOnClick, it) }
}

private fun onFullScreenBrightnessClick(activity: Activity, view: View, clickedView: View) {
    if (isBrightnessOverridden) {
        return
    }

    activity.setScreenBrightness(true)

    val wrapper = activity.window.wrapCallback()

    // a lambda can't reference itself, so the listener is held in a variable
    var listener: ((MotionEvent) -> Boolean)? = null
    class BrightnessTouchListener : (MotionEvent) -> Boolean {
        override fun invoke(it: MotionEvent): Boolean {
            when(it.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The flag is set before dimming so that a click produced by this same touch
                    // is ignored by onFullScreenBrightnessClick.
                    isBrightnessOverridden = true
                    activity.setScreenBrightness(false)
                }
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> {
                    wrapper.removeTouchInterceptor(listener!!)
                    // Two nested posts push the flag reset behind work queued while this UP is
                    // still being dispatched, such as the view's own click. This keeps the
                    // restoring tap from brightening the screen again.
                    view.post(fun () {
                        view.post {
                            // clear override
                            isBrightnessOverridden = false
                        }
                    })
                }
                else -> {}
            }

            // The listener never consumes the event, so the touch still reaches the window's
            // normal dispatch.
            return false
        }

    }
    listener = BrightnessTouchListener()
    wrapper.addTouchInterceptor(listener)
}

fun View.findActivity(): Activity {
    var context = this.context
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    throw IllegalArgumentException()
}

inline fun View.whenSized(crossinline callback: (width: Int, height: Int) -> Unit) {
    // The callback can run twice: at once if the view is already sized, and again on the next
    // layout, after which the listener removes itself.
    if (width > 0 || height > 0) {
        callback(width, height)
    }
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            removeOnLayoutChangeListener(this)
            callback(width, height)
        }
    })
}

fun View.isVisibleView() = this.visibility == View.VISIBLE

fun View.setVisibleView(visible: Boolean) {
    // INVISIBLE keeps the view's layout space, unlike GONE.
    this.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
