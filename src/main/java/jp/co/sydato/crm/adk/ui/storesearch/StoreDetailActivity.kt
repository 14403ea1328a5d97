/*
 * Shows one store, passed in the intent by createIntent, and lets the user add it to or remove it
 * from the favourites. onCreate hands the store to the view model for the bound layout and labels
 * the favourite button from the store codes kept in AppPreferences. A tap on that button asks the
 * account service to add or delete the code. Only when that call succeeds are the kept codes and
 * the label updated. On failure a network error is shown with a retry that repeats the tap. Other
 * handlers open the mobile-order link in a browser and pass the store's coordinates to whatever
 * app handles geo links.
 */
package jp.co.sydato.crm.adk.ui.storesearch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import app.binding.bindContentView
import app.core.AppPreferences
import app.databinding.StoreDetailContentBinding
import app.network.ui.BaseActivity
import app.network.ui.showNetworkError
import app.network.ui.toNetworkError
import app.storesearch.StoreDetailViewModel
import app.util.startActivitySafely
import app.web.openExternalBrowser
import io.reactivex.rxkotlin.subscribeBy
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.data.service.AccountService
import jp.co.sydato.crm.adk.data.service.Store
import jp.co.sydato.crm.adk.ui.lifecycle.disposeWithActivity
import org.kodein.di.generic.instance
import rx.extensions.subscribeOnObserveMain

/**
 * Shows one store: address, phone, hours, its conditions and links; the store can be made a favourite.
 */
class StoreDetailActivity : BaseActivity() {

    private val viewModel: StoreDetailViewModel by instance()

    private val accountService: AccountService by instance()

    private val preferences: AppPreferences by instance()

    /**
     * This is lazy, so the extra is first read in onCreate. The cast throws if the extra is
     * missing, so start this activity only through createIntent.
     */
    private val store by lazy { intent.getSerializableExtra(EXTRA_STORE) as Store }

    private lateinit var favoriteButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = bindContentView<StoreDetailContentBinding>(R.layout.store_detail_activity)
        binding.setActivity(this)
        binding.setViewModel(viewModel)
        viewModel.getStores()!!.set(store)
        favoriteButton = findViewById(R.id.store_favorite)
        favoriteButton.setOnClickListener { onFavoriteClick() }
        showFavorite()
    }

    /**
     * A null hour is shown as an empty string.
     */
    fun formatHours(hour: String?): String = hour.orEmpty()

    fun onMobileOrderClick() {
        // Nothing happens when the store has no mobile-order URL.
        store.mobileOrderUrl?.let { openExternalBrowser(this, Uri.parse(it)) }
    }

    fun onStoreActionClick() {
        // The coordinates appear twice, as the position and as the query. For lat 35.68 and lon
        // 139.76 the URI is geo:35.68,139.76?q=35.68,139.76.
        startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse("geo:${store.lat},${store.lon}?q=${store.lat},${store.lon}")))
    }

    fun onStoreImageClick() = onStoreActionClick()

    fun onCloseButtonClick() = finish()

    private fun showFavorite() {
        favoriteButton.setText(if (store.code in preferences.favoriteStores) R.string.store_favorite_remove else R.string.store_favorite_add)
    }

    private fun onFavoriteClick() {
        // Add or delete is decided from the kept codes at tap time: a code not yet kept means add,
        // otherwise delete. A retry calls this method again and so decides afresh.
        val favorite = store.code !in preferences.favoriteStores
        val codes = listOf(store.code)
        (if (favorite) accountService.addFavoriteStores(codes) else accountService.deleteFavoriteStores(codes))
                .subscribeOnObserveMain()
                .subscribeBy({ showNetworkError(toNetworkError(it)) { onFavoriteClick() } }) {
                    // The kept codes change only in the success path, so a failed call leaves both
                    // the codes and the label as they were.
                    preferences.favoriteStores = if (favorite) preferences.favoriteStores + store.code else preferences.favoriteStores - store.code
                    showFavorite()
                }
                .disposeWithActivity(this)
    }

    companion object {
        private const val EXTRA_STORE = "jp.co.sydato.crm.adk.extras.Store"

        fun createIntent(context: Context, store: Store): Intent =
                Intent(context, StoreDetailActivity::class.java).putExtra(EXTRA_STORE, store)
    }
}
