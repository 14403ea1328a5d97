/*
 * Loads the account profile into observable fields and sends edited profile values back to the
 * account service. loadProfile resolves the UUID and fetches the account. It stores the account's
 * API token on the account manager and then fills the display ID, gender, birthday, postal code
 * and the derived set flags, raising profileLoading while subscribed. saveProfile sends the edited
 * values and reports failures through errors. Both subscriptions are registered with disposingBy.
 */
package app.onboarding

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.ObservableNullableField
import app.binding.createNullableField
import app.core.AppPreferences
import app.core.AccountManager
import app.network.ui.DisposingViewModel
import app.network.ui.Event
import app.network.ui.emitNetworkError
import io.reactivex.rxkotlin.subscribeBy
import jp.co.sydato.crm.adk.data.service.AccountService
import jp.co.sydato.crm.adk.data.service.NetworkError
import jp.co.sydato.crm.adk.data.service.converter.Gender
import rx.extensions.loadingWhileSubscribed
import rx.extensions.resumeEmptyOnError
import rx.extensions.subscribeOnObserveMain
import java.util.Date

class ProfileViewModel(
    private val accountManager: AccountManager,
    private val preferences: AppPreferences,
    private val accountService: AccountService,
) : DisposingViewModel() {

    val displayId = ObservableField<String>()
    val gender = ObservableField<Gender>()
    val birthday = ObservableField<Date>()
    val postalCode = ObservableField<String>()
    val displayIdSet = ObservableBoolean(false)
    val birthdaySet = ObservableBoolean(false)
    val genderSet = ObservableBoolean(false)
    val errors: ObservableNullableField<Event<NetworkError>> = createNullableField()

    val profileLoading = ObservableBoolean()

    /**
     * The token is stored in doOnSuccess, before the fields are filled in onNext.
     */
    fun loadProfile() {
        val getAccount = accountManager.uuidSingle
            .flatMap { uuid ->
                accountService.getAccount(accountManager.deviceId, uuid)
                    .subscribeOnObserveMain()
                    // Keep the API token of the fetched account
                    .doOnSuccess { account ->
                        accountManager.token = account.apiToken
                    }
            }
            .toObservable()
            .loadingWhileSubscribed(profileLoading)
            .resumeEmptyOnError()
        // genderSet is true if any of gender, birthday or a non-empty postal code is present. For
        // example, a postal code of "1000001" with no gender or birthday sets genderSet to true
        // while birthdaySet stays false.
        getAccount.subscribeBy(onNext = { account ->
            displayId.set(account.appCustomerDisplayId)
            gender.set(account.gender)
            birthday.set(account.birthday)
            postalCode.set(account.postalCode)
            birthdaySet.set(birthday.get() != null)
            genderSet.set(gender.get() != null || birthday.get() != null || postalCode.get()
                ?.isNotEmpty() == true)
        }).disposingBy()
    }

    /**
     * Only records in preferences that the profile is no longer required; the fields are left
     * untouched.
     */
    fun skipProfileInput() {
        preferences.setProfileRequired(false)
    }

    /**
     * Sends postal code, birthday and gender as they currently are, possibly null, and not the
     * display ID. On completion displayIdSet becomes true. On error the throwable and the errors
     * field go to emitNetworkError.
     */
    fun saveProfile() = accountService.updateProfile(
        accountManager.deviceId,
        postalCode.get(),
        birthday.get(),
        gender.get(),
    )
        .subscribeOnObserveMain()
        .subscribeBy(
            onError = { throwable ->
                emitNetworkError(throwable, errors)
            },
            onComplete = { displayIdSet.set(true) }
        )
        .disposingBy()
}
