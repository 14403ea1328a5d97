package backpress

import android.os.SystemClock

/**
 * Double back to exit: the first back press is held, a second one within [INTERVAL] ms lets it through.
 */
object ExitGuard {
    private const val INTERVAL = 2000L
    private var pressedAt: Long? = null

    /** True when the press is held (the first one), false when it should exit. */
    fun doubleBackToExitPressedOnce(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val held = pressedAt.let { it == null || now - it > INTERVAL }
        pressedAt = if (held) now else null
        return held
    }
}
