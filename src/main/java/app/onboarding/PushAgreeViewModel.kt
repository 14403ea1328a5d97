/*
 * Requests the feeds only for their side effects and ignores the results. The loading flag tracks
 * the request while it is subscribed, and the subscription is registered with disposingBy.
 */
package app.onboarding

import androidx.databinding.ObservableBoolean
import app.network.ui.DisposingViewModel
import jp.co.sydato.crm.adk.data.service.FeedsService
import rx.extensions.loadingWhileSubscribed
import rx.extensions.resumeEmptyOnError
import rx.extensions.subscribeOnObserveMain

class PushAgreeViewModel(
    private val feedsService: FeedsService,
) : DisposingViewModel() {

    val loading = ObservableBoolean()

    fun loadFeeds() = feedsService.getFeeds(0, true)
        .subscribeOnObserveMain()
        .loadingWhileSubscribed(loading)
        .resumeEmptyOnError()
        .subscribe()
        .disposingBy()
}
