/*
 * Screen for cancelling the link. onCancelClicked calls the view model's tPointlogin, and this
 * activity observes that view model's progress, errors and deletion result. It closes itself only
 * when the deletion result reports true. A false result leaves it open, and this code shows no
 * message for it. All three subscriptions end with the activity lifecycle.
 */
package jp.co.sydato.crm.adk.ui.tpoint

import android.os.Bundle

import base.BaseActivity
import base.LoadingProgressHandler
import base.showError

import com.yoshinoya.android.yoshinoya_official.R

import databinding.ActivityTPointLoginBinding

import extension.bindContentView
import extension.observeEvents
import extension.observeOnMain

import jp.co.sydato.crm.adk.ui.lifecycle.bind

import org.kodein.di.generic.instance

import viewmodel.TPointLoginViewModel

class TPointLoginActivity : BaseActivity() {

    private val viewModel: TPointLoginViewModel by instance()
    private lateinit var binding: ActivityTPointLoginBinding

    /**
     * 連携解除ボタン押下.
     */
    fun onCancelClicked() {
        // The event is sent before the request starts, so it is logged even when the request then
        // fails.
        tracker.send("tcard_cancellation")
        // 連係解除処理実行
        viewModel.tPointlogin()
    }

    /**
     * 戻るボタン押下.
     */
    fun onBackClicked() {
        tracker.send("tcard_cancellation_back")
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindContentView<ActivityTPointLoginBinding>(
            R.layout.activity_t_point_login
        ).apply {
            activity = this@TPointLoginActivity
        }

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

        //連係解除情報
        viewModel.delete()
            .observeEvents(true)
            .subscribe { deleted ->
                if (deleted.result) {
                    finish()
                }
            }
            .bind(this)
    }
}
