/*
 * Wraps an inflated page that shows a Glide-loaded thumbnail, a play button and a container that
 * can hold a video player. A single player instance can be moved into this container by
 * attachPlayer, and releasePlayer resets and removes it. hasAttachedPlayer reports whether the
 * container has any child; the banner uses this to hold off auto-scroll while a video is attached.
 * attachPlayerIfReady reads movieUrl, so callers set movieUrl before calling it.
 */
package jp.co.sydato.crm.adk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import jp.co.sydato.crm.adk.R
import com.bumptech.glide.Glide
import app.web.VideoPlayerView
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

class ImageVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val thumbnail: ImageView
    var playStart: ImageView
    var videoLayout: FrameLayout
    var movieUrl = ""

    init {
        addView(inflate(context, R.layout.video_pager_item, null))
        thumbnail = findViewById(R.id.my_video)
        playStart = findViewById(R.id.playStart)
        videoLayout = findViewById(R.id.video_layout)
    }

    fun releasePlayer() {
        // Only the first child is handed to reset(), but every child is removed. With no child,
        // nothing happens.
        if (videoLayout.childCount > 0) {
            val child = videoLayout.getChildAt(0)
            (child as? VideoPlayerView)?.reset()
            videoLayout.removeAllViews()
        }
    }

    fun loadThumbnail(url: String?) {
        // A null url leaves whatever image the thumbnail already shows.
        url?.let {
            Glide.with(thumbnail)
                .load(it)
                .placeholder(R.drawable.image_place_holder)
                .into(thumbnail)
        }
    }

    fun setPlayVisibility(visibility: Int, onClick: () -> Unit = {}) {
        playStart.visibility = visibility
        // The listener goes on the whole view, not on playStart, and replaces any earlier one;
        // even the empty default makes the view clickable.
        setOnClickListener { onClick() }
    }

    fun attachPlayer(player: VideoPlayerView, url: String) {
        (player.parent as ViewGroup?)?.removeAllViews()
        player.setUp(url, "", 1)
        player.startVideo()
        videoLayout.addView(player)
    }

    fun openVideoActivity(context: Context, url: String?) {
        Jzvd.startFullscreenDirectly(context, JzvdStd::class.java, url, "")
    }

    fun attachPlayerIfReady(player: VideoPlayerView) {
        // The empty-container check keeps repeated calls from stacking players, and an empty
        // movieUrl means there is nothing to play.
        if (videoLayout.childCount <= 0 && movieUrl.isNotEmpty()) {
            attachPlayer(player, movieUrl)
        }
    }

    fun hasAttachedPlayer(): Boolean {
        return videoLayout.childCount > 0
    }
}
