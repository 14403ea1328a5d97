/*
 * Runs the startup screen: in onCreate it subscribes to four view model streams and reacts with
 * dialogs or navigation. Non-HTTP errors, the error dialog's OK and the retry dialog's Cancel all
 * set noUpdate to true. Once noUpdate is true, the user goes to the guide page or MainActivity and
 * this activity finishes. normalUpdate and forceUpdate each show an update dialog whose OK opens
 * the store URL. Every subscription is disposed when the activity's lifecycle stream completes on
 * DESTROYED.
 */
package jp.co.sydato.crm.adk.ui.loading

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import app.network.ui.BaseActivity
import app.network.ui.handleIntent
import app.binding.toBooleanObservable
import app.binding.toValueObservable
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.data.service.HttpError
import jp.co.sydato.crm.adk.ui.guidepage.GuidePageActivity
import jp.co.sydato.crm.adk.ui.lifecycle.disposeWithActivity
import jp.co.sydato.crm.adk.ui.lifecycle.takeUntilState
import jp.co.sydato.crm.adk.ui.main.MainActivity
import util.setOnBackPressed
import app.util.startActivitySafely
import app.loading.LoadingViewModel
import org.kodein.di.generic.instance

/**
 * ローディング画面Activity
 */
class LoadingActivity : BaseActivity() {
    /**
     * The view model is resolved lazily through Kodein, so no lookup happens until viewModel is
     * first read in observeState.
     */
    private val viewModelLazy: Lazy<LoadingViewModel> =
        instance<LoadingViewModel>()
            .provideDelegate(this, LoadingActivity::viewModel)

    private val viewModel: LoadingViewModel
        get() = viewModelLazy.value

    private fun observeState() {
        // An HttpError is shown to the user, while any other error is not shown and moves on as if
        // no update were needed.
        viewModel.errorStream
            .toValueObservable(true)
            .subscribe { error ->
                if (error is HttpError) {
                    showErrorDialog(error)
                } else {
                    viewModel.noUpdate.set(true)
                }
            }
            .disposeWithActivity(this)


        // The filter passes only true values, so setting noUpdate to false never navigates, and
        // takeUntilState feeds pausableBy with whether the lifecycle is at least STARTED.
        viewModel.noUpdate
            .toBooleanObservable()
            .filter { it }
            .takeUntilState(lifecycle, Lifecycle.State.STARTED)
            .subscribe {
                // Users who have not accepted the terms yet go to the guide page; everyone else
                // goes to MainActivity.
                if (!viewModel.isTermsAccepted()) {
                    analytics.logEvent("tutorial_begin")

                    startActivity(Intent().setClassName(this, GuidePageActivity::class.java.name))
                } else {
                    startActivity(Intent().setClassName(this, MainActivity::class.java.name))
                    // Only this branch passes the activity's launch intent on to handleIntent.
                    handleIntent(intent)
                }
                // Finishing after either branch takes the loading screen off the back stack.
                finish()
            }
            .disposeWithActivity(this)

        viewModel.normalUpdate
            .toBooleanObservable()
            .filter { it }
            .subscribe {
                showRetryDialog()
            }
            .disposeWithActivity(this)

        // This dialog has no Cancel button, so it never sets noUpdate.
        viewModel.forceUpdate
            .toBooleanObservable()
            .filter { it }
            .subscribe {
                showUpdateDialog()
            }
            .disposeWithActivity(this)
    }

    private fun openStoreUrl() {
        val storeUrl = viewModel.storeUrl.value
        // With no store URL, the OK button starts nothing.
        if (storeUrl != null)
            startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)))
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out and it continues through noUpdate,
     * with the messages shown one per line.
     */
    private fun showErrorDialog(httpError: HttpError) {
        // エラーメッセージを表示する
        AlertDialog.Builder(this, R.style.AppTheme_AlertDialog)
            .setCancelable(false)
            .setMessage(httpError.messages.joinToString("\n"))
            .setPositiveButton(R.string.common_ok) { _, _ ->
                viewModel.noUpdate.set(true)
            }
            .show()
    }

    private fun showUpdateDialog() {
        AlertDialog.Builder(this, R.style.AppTheme_AlertDialog)
            .setTitle(R.string.loading_activity_dialog_update_title)
            .setPositiveButton(R.string.common_label_ok) { _, _ ->
                openStoreUrl()
            }
            .setOnBackPressed { onBackPressed() }
            .show()
    }

    private fun showRetryDialog() {
        AlertDialog.Builder(this, R.style.AppTheme_AlertDialog)
            .setTitle(R.string.loading_activity_dialog_retry_title)
            .setPositiveButton(R.string.common_label_ok) { _, _ ->
                openStoreUrl()
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                viewModel.noUpdate.set(true)
            }
            .setOnBackPressed { onBackPressed() }
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)
        observeState()
    }

    override fun onResume() {
        super.onResume()
        // The screen view is reported on every resume, not only the first.
        analytics.trackScreenView("100")
    }
}
