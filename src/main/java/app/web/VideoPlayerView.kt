package app.web

import android.content.Context
import android.util.AttributeSet
import cn.jzvd.JzvdStd

/**
 * The app's video player: a JzvdStd that tells when it goes to and comes back from full screen.
 */
class VideoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JzvdStd(context, attrs) {
    private var showClearVideo = true
    private var normalToFull: () -> Unit = {}
    private var fullToNormal: () -> Unit = {}

    /** false keeps the controls on screen while playing instead of clearing them away. */
    fun setShowClearVideo(show: Boolean) {
        showClearVideo = show
    }

    fun setVideoNormalToFull(listener: () -> Unit) {
        normalToFull = listener
    }

    fun setVideoFullToNormal(listener: () -> Unit) {
        fullToNormal = listener
    }

    override fun onCLickUiToggleToClear() {
        if (showClearVideo) super.onCLickUiToggleToClear()
    }

    override fun gotoFullscreen() {
        normalToFull()
        super.gotoFullscreen()
    }

    override fun gotoNormalScreen() {
        super.gotoNormalScreen()
        fullToNormal()
    }

    fun release() = reset()
}
