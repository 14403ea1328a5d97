/*
 * Shows the consent terms in an embedded WebView and, on agreement, opens a further page in
 * WebViewActivity. The view model is injected and here only drives the loading indicator and error
 * dialogs. The layout binding receives this activity so its buttons can call startWebView and
 * onBackClicked. Both subscriptions are bound to the activity lifecycle.
 */
package jp.co.sydato.crm.adk.ui.tpoint

import android.os.Bundle

import base.BaseActivity
import base.LoadingProgressHandler
import base.showError

import com.yoshinoya.android.yoshinoya_official.R

import config.AppConfig

import crypto.base64Encode

import databinding.ActivityTPointAgreeBinding

import extension.bindContentView
import extension.observeEvents
import extension.observeOnMain

import jp.co.sydato.crm.adk.ui.lifecycle.bind
import jp.co.sydato.crm.adk.ui.web.WebViewActivity

import org.kodein.di.generic.instance

import viewmodel.TPointAgreeViewModel

class TPointAgreeActivity : BaseActivity() {

    private val viewModel: TPointAgreeViewModel by instance()
    private lateinit var binding: ActivityTPointAgreeBinding

    /**
     * WebView画面に遷移.
     */
    fun startWebView() {
        // The event is sent before the URL is built, so it is logged even if opening the page
        // fails.
        tracker.send("tcard_agree")

        val key = AppConfig.KEY_SECRET
        val vector = AppConfig.VECTOR
        val userId = "002"
        val base64UserId = base64Encode(key, vector, userId)
        base64Encode(key, vector, AppConfig.S_PARAM)
        val cancelBase64UserId = base64Encode(key, vector, userId)
        base64Encode(key, vector, AppConfig.S_BACK_PARAM)
        // Both s and s_back carry the same encoded user id, and the prefix is followed directly by
        // net_id, so it must already end where query parameters can start.
        val url = "${AppConfig.TPOINT_URL}net_id=2183&s=$base64UserId&s_back=$cancelBase64UserId"
        WebViewActivity.startActivity(this@TPointAgreeActivity, url)
    }

    /**
     * 戻るボタン押下.
     */
    fun onBackClicked() {
        tracker.send("tcard_agree_back")
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindContentView<ActivityTPointAgreeBinding>(
            R.layout.activity_t_point_agree
        ).apply {
            activity = this@TPointAgreeActivity
        }
        // 利用規約の表示
        binding.termWebview.loadUrl("https://terms.example/docs/consent.html")

        // Loading
        viewModel.processing
            .observeOnMain()
            .subscribe(LoadingProgressHandler(this))
            .bind(this)

        //エラー情報取得
        viewModel.error()
            .observeEvents()
            .subscribe { showError(it) {} }
            .bind(this)
    }
}
