/*
 * Keeps name and PIN text fields and derives from them an enabled flag that is true only while
 * both are non-empty.
 */
package app.onboarding

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.binding.createNullableField
import app.binding.toValueObservable
import app.core.AppPreferences
import app.network.ui.Event
import io.reactivex.Observable
import jp.co.sydato.crm.adk.data.service.NetworkError
import jp.co.sydato.crm.adk.data.service.PointCardService

class PointCardLoginViewModel(
    private val pointCardService: PointCardService,
    private val preferences: AppPreferences,
) : ViewModel() {

    val name = ObservableField("")
    val pin = ObservableField("")
    val enabled = ObservableBoolean()
    private val errors = createNullableField<Event<NetworkError>>()
    val progress = ObservableBoolean()
    private val loginResult = createNullableField<Event<Unit>>()

    init {
        // combineLatest emits once both sources have produced a value, then again on each later
        // change of either field, always with the latest pair.
        val combined = Observable.combineLatest(
            name.toValueObservable(),
            pin.toValueObservable(),
            ::combineNameAndPin,
        )

        // True while both name and PIN are filled in
        val enabledObservable = combined.map {
            // For example, name "abc" with an empty PIN gives false, and adding PIN "1234" turns
            // it true.
            it.first.isNotEmpty() && it.second.isNotEmpty()
        }

        // Each computed value is written into enabled so that bindings observing it update.
        enabledObservable.subscribe { enabled.set(it) }
    }

    private fun combineNameAndPin(name: String, pin: String) = name to pin

}
