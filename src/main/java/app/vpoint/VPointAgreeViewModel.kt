package app.vpoint

import androidx.databinding.ObservableBoolean
import app.binding.ObservableNullableField
import app.binding.createNullableField
import app.network.ui.DisposingViewModel
import app.network.ui.Event
import jp.co.sydato.crm.adk.data.service.CouponService
import jp.co.sydato.crm.adk.data.service.NetworkError

class VPointAgreeViewModel(private val couponService: CouponService) : DisposingViewModel() {
    val loading = ObservableBoolean()
    /** Null means nothing reported yet; when set, the Event carries a NetworkError. */
    val result: ObservableNullableField<Event<NetworkError>> =
        createNullableField()
}
