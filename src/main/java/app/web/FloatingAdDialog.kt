/*
 * Dialog that shows a floating ad as an image with an optional inline video that can go full
 * screen. showAd calls show() first, which runs onCreate and sets up the binding before the view
 * is used. Video ads share one VideoPlayerView that is made when first needed. Going full screen
 * hides the dialog, and returning re-attaches the player and shows it again. Non-video ads pass
 * the ad to onClick and close on tap.
 */
package app.web

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.FloatingAdBinding
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.data.service.FloatingAd

class FloatingAdDialog(context: Context) : Dialog(context, R.style.MessageDialogTheme) {
    private lateinit var binding: FloatingAdBinding
    private var fullscreenVideo: VideoPlayerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = View.inflate(context, R.layout.floating_ad_dialog, null)
        setContentView(view)
        binding = DataBindingUtil.bind(view)!!
        sizeWindow()
        setCanceledOnTouchOutside(true)
    }

    private fun sizeWindow() {
        window?.setGravity(Gravity.CENTER)
        window?.decorView?.setPadding(16, 0, 16, 0)
        val windowMetrics = DisplayMetrics()
        window?.windowManager?.defaultDisplay?.getMetrics(windowMetrics)
        val layoutParams = window?.attributes
        // Width is 90% of the display width and height copies it, e.g. 1080 px gives a 972 x 972
        // window.
        layoutParams?.width = (windowMetrics.widthPixels * 0.9).toInt()
        if (layoutParams != null) layoutParams.height = layoutParams.width
        window?.attributes = layoutParams
    }

    fun pauseVideo() {
        fullscreenVideo?.reset()
    }

    private fun showWithVideo() {
        binding.imageVideoView.attachPlayerIfReady(fullscreenVideo!!)
        show()
    }

    fun showAd(floatingAd: FloatingAd, onClick: (floatingAd: FloatingAd) -> Unit) {
        show()
        binding.imageVideoView.loadThumbnail(floatingAd.imageUrl)
        // An ad is a video only when action is empty or "0", actionUrl is empty and movieUrl is
        // set; e.g. action "1" with a movie still takes the tap-to-click branch.
        val isWebUri = floatingAd.action.isNullOrEmpty() ||
            floatingAd.action == "0"
        val isVideo = isWebUri &&
            floatingAd.actionUrl.isNullOrEmpty() &&
            !floatingAd.movieUrl.isNullOrEmpty()

        if (isVideo) {
            binding.imageVideoView.movieUrl = floatingAd.movieUrl
            // The player is created once and kept across showAd calls.
            if (fullscreenVideo == null) {
                fullscreenVideo = VideoPlayerView(context!!)
            }
            fullscreenVideo!!.setShowClearVideo(false)
            fullscreenVideo!!.setVideoNormalToFull { hide() }
            fullscreenVideo!!.setVideoFullToNormal { showWithVideo() }
            if (floatingAd.imageUrl.isNullOrEmpty()) {
                binding.imageVideoView.movieUrl = floatingAd.movieUrl
            }
            binding.imageVideoView.setPlayVisibility(View.VISIBLE) {
                binding.imageVideoView.attachPlayer(fullscreenVideo!!, floatingAd.movieUrl)
            }
            binding.imageVideoView.attachPlayerIfReady(fullscreenVideo!!)
        } else {
            binding.imageVideoView.setOnClickListener {
                onClick(floatingAd)
                dismiss()
            }
        }
        binding.closeButton.setOnClickListener { dismiss() }
    }

    companion object
}
