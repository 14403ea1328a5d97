/*
 * Decorates a Window.Callback so extra code sees touch events before the window's original
 * callback does. On each dispatchTouchEvent, interceptors registered with addTouchInterceptor run
 * in the order added and may either consume the event or let it pass. Each of the other overridden
 * callbacks forwards unchanged to the wrapped instance, so menus, keys, focus and accessibility
 * behave as they would without the wrapper. Window.wrapCallback installs it and keeps one wrapper
 * per window; ViewExtensions uses it to restore screen brightness on the next touch.
 */
package app.util

import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

class WindowCallbackWrapper(private val wrapped: Window.Callback) : Window.Callback {
    /**
     * mutableSetOf gives an insertion-ordered LinkedHashSet. Lambdas compare by identity, so
     * removal needs the same instance that was added, and adding that instance again does nothing.
     */
    private val touchInterceptors = mutableSetOf<(MotionEvent) -> Boolean>()

    /**
     * The set has no locking, so adds and removes belong on the thread that dispatches touches, as
     * the brightness listener in ViewExtensions does it.
     */
    fun addTouchInterceptor(listener: (MotionEvent) -> Boolean) {
        touchInterceptors.add(listener)
    }

    /**
     * Removing an instance that is not present does nothing.
     */
    fun removeTouchInterceptor(listener: (MotionEvent) -> Boolean) {
        touchInterceptors.remove(listener)
    }

    override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
        return wrapped.dispatchGenericMotionEvent(event)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return wrapped.dispatchKeyEvent(event)
    }

    override fun dispatchKeyShortcutEvent(event: KeyEvent?): Boolean {
        return wrapped.dispatchKeyShortcutEvent(event)
    }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
        return wrapped.dispatchPopulateAccessibilityEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // iterate over a copy, interceptors may remove themselves while handling the event
        for (listener in touchInterceptors.toList()) {
            // The first interceptor that returns true consumes the event, and neither later
            // interceptors nor the wrapped callback see it.
            if (listener(event)) {
                return true
            }
        }
        // When there are no interceptors, or none consumes the event, touch handling matches the
        // unwrapped window.
        return wrapped.dispatchTouchEvent(event)
    }

    override fun dispatchTrackballEvent(event: MotionEvent?): Boolean {
        return wrapped.dispatchTrackballEvent(event)
    }

    override fun onActionModeFinished(mode: ActionMode?) {
        wrapped.onActionModeFinished(mode)
    }

    override fun onActionModeStarted(mode: ActionMode?) {
        wrapped.onActionModeStarted(mode)
    }

    override fun onAttachedToWindow() {
        wrapped.onAttachedToWindow()
    }

    override fun onContentChanged() {
        wrapped.onContentChanged()
    }

    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        return wrapped.onCreatePanelMenu(featureId, menu)
    }

    override fun onCreatePanelView(featureId: Int): View? {
        return wrapped.onCreatePanelView(featureId)
    }

    override fun onDetachedFromWindow() {
        wrapped.onDetachedFromWindow()
    }

    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
        return wrapped.onMenuItemSelected(featureId, item)
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        return wrapped.onMenuOpened(featureId, menu)
    }

    override fun onPanelClosed(featureId: Int, menu: Menu) {
        wrapped.onPanelClosed(featureId, menu)
    }

    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean {
        return wrapped.onPreparePanel(featureId, view, menu)
    }

    override fun onSearchRequested(): Boolean {
        return wrapped.onSearchRequested()
    }

    override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?) {
        wrapped.onWindowAttributesChanged(attrs)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        wrapped.onWindowFocusChanged(hasFocus)
    }

    override fun onWindowStartingActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? {
        return wrapped.onWindowStartingActionMode(callback, type)
    }

    override fun onSearchRequested(searchEvent: SearchEvent?): Boolean {
        return wrapped.onSearchRequested(searchEvent)
    }

    override fun onWindowStartingActionMode(callback: ActionMode.Callback?): ActionMode? {
        return wrapped.onWindowStartingActionMode(callback)
    }

}
