/*
 * On construction, reads the installed version name and asks the version service about it. The
 * answer is exposed through observable fields. A result sets storeUrl and one of forceUpdate,
 * normalUpdate or noUpdate. A failure puts the converted error into errorStream. The completion
 * callback also sets noUpdate.
 */
package app.loading

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.core.AppPreferences
import app.network.ui.DisposingViewModel
import app.network.ui.toNetworkError
import jp.co.sydato.crm.adk.data.service.NetworkError
import jp.co.sydato.crm.adk.data.service.UpdateStatus
import jp.co.sydato.crm.adk.data.service.VersionService
import rx.extensions.subscribeOnObserveMain

/**
 * Asks the server whether this version must or may be updated before the app goes on.
 */
class LoadingViewModel(
    context: Context,
    versionService: VersionService,
    private val preferences: AppPreferences
) : DisposingViewModel() {
    val errorStream = ObservableField<NetworkError>()
    val noUpdate = ObservableBoolean()
    val normalUpdate = ObservableBoolean()
    val forceUpdate = ObservableBoolean()
    val storeUrl = MutableLiveData<String>()

    init {
        // A null versionName falls back to an empty string, which is still sent to the service.
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        addDisposable(versionService.getLatestVersions(versionName)
            .subscribeOnObserveMain()
            .subscribe({ version ->
                storeUrl.value = version.storeUrl
                // Any status other than FORCE_UPDATE or NORMAL_UPDATE is treated as no update.
                when (version.status) {
                    UpdateStatus.FORCE_UPDATE -> forceUpdate.set(true)
                    UpdateStatus.NORMAL_UPDATE -> normalUpdate.set(true)
                    else -> noUpdate.set(true)
                }
            }, { errorStream.set(toNetworkError(it)) }, { noUpdate.set(true) }))
    }

    /** The guide, which ends with the terms, has been gone through once. */
    fun isTermsAccepted(): Boolean = !preferences.isFirstLaunch()
}
