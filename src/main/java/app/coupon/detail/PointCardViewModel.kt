/*
 * Holds the name and PIN entry fields for a point card form and derives submitEnabled from them.
 * The init block combines the latest values of both fields and sets submitEnabled to true only
 * while both are non-empty; a filled name with an empty PIN leaves it false.
 */
package app.coupon.detail

import io.reactivex.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.binding.NullableFields
import app.binding.toValueObservable
import app.core.AppPreferences
import jp.co.sydato.crm.adk.data.service.NetworkError
import jp.co.sydato.crm.adk.data.service.PointCardService
import app.network.ui.Event

class PointCardViewModel(
        private val pointCardService: PointCardService,
        private val preferences: AppPreferences
) : ViewModel() {
    val name = ObservableField<String>("")
    val pin = ObservableField<String>("")
    private val busy = ObservableBoolean()

    private val errorEvents = NullableFields.createNullableField<Event<NetworkError>>()

    val submitEnabled = ObservableBoolean()
    private val validationEvents = NullableFields.createNullableField<Event<Boolean>>()

    init {
        // 名前とPINが両方入力されている場合のみ送信可能にする
        Observable.combineLatest(
                name.toValueObservable(),
                pin.toValueObservable(),
                ::combine)
                .map { it.first.isNotEmpty() && it.second.isNotEmpty() }
                .subscribe(submitEnabled::set)
    }

    /**
     * Pairs the two latest values so the map step in init can test both together.
     */
    private fun combine(name: String, pin: String): Pair<String, String> {
        return name to pin
    }
}
