/*
 * Shows the view model's filtered stores as a list of tappable names, lets the user pick filter
 * conditions on another screen, and reorders stores by distance from the last GPS fix.
 * onViewCreated rebuilds the rows on every emission of filteredStores. onIconClick sends the
 * condition lists out, and onActivityResult writes the returned selection into selectedConditions.
 * onFabClick first needs the location permission; after a grant, onRequestPermissionsResult calls
 * it again. Both paths change view model state and then call applyFilter.
 */
package app.storesearch

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.R
import app.binding.replaceAll
import app.binding.toValueObservable
import app.databinding.StoresSearchFragmentBindingImpl
import app.network.ui.BaseFragment
import jp.co.sydato.crm.adk.data.service.SearchCondition
import jp.co.sydato.crm.adk.ui.lifecycle.disposeWithFragment
import jp.co.sydato.crm.adk.ui.storesearch.StoreConditionSettingActivity
import jp.co.sydato.crm.adk.ui.storesearch.StoreDetailActivity
import model.ListItem
import org.kodein.di.generic.instance

class StoreSearchFragment : BaseFragment() {

    private val viewModel: StoreSearchViewModel by instance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.stores_search_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DataBindingUtil.bind<StoresSearchFragmentBindingImpl>(view)!!
        binding.setSearchActions(this)
        binding.setSearchViewModel(viewModel)
        val storeList = view.findViewById<LinearLayout>(R.id.store_list)
        val viewFactory = ListItemViewFactory(requireContext())
        // Each emission clears and rebuilds every row, so the list shows the latest value only;
        // the subscription is handed to disposeWithFragment.
        viewModel.filteredStores.toValueObservable(true).subscribe { stores ->
            storeList.removeAllViews()
            stores.forEach { store ->
                storeList.addView(viewFactory.createView(ListItem(store.name))!!.apply {
                    // Each listener captures its own store, so a tap opens the detail screen for
                    // that row.
                    setOnClickListener { startActivity(StoreDetailActivity.createIntent(requireContext(), store)) }
                })
            }
        }.disposeWithFragment(this)
    }

    fun onIconClick() {
        // Both lists are copied into new ArrayLists; the reply comes back through onActivityResult
        // under REQUEST_CONDITION.
        startActivityForResult(createStoreConditionIntent(ArrayList(viewModel.availableConditions),
                ArrayList(viewModel.selectedConditions)), REQUEST_CONDITION)
    }

    // The nearest stores come first once the location is known.
    fun onFabClick() {
        val context = requireContext()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission the method stops here and is re-entered from
            // onRequestPermissionsResult after a grant.
            return requestLocationPermission()
        }
        // With no cached GPS fix, nothing changes: order and filter stay as they were.
        val here = (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .getLastKnownLocation(LocationManager.GPS_PROVIDER) ?: return
        // One shared single-slot array takes each result, since distanceBetween writes metres into
        // index 0 and the selector reads it before the next call; stores 500 m and 120 m away end
        // up ordered 120, then 500.
        val distance = FloatArray(1)
        viewModel.stores.sortBy { Location.distanceBetween(here.latitude, here.longitude, it.lat, it.lon, distance); distance[0] }
        // The sort reordered stores in place, so the filter is rerun afterwards.
        viewModel.applyFilter()
    }

    fun requestLocationPermission() {
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first result is checked, since one permission was asked for; a denial or an
        // empty result does nothing.
        if (requestCode == REQUEST_LOCATION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) onFabClick()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, a cancelled screen or a reply without data are ignored.
        if (requestCode != REQUEST_CONDITION || resultCode != Activity.RESULT_OK || data == null) return
        // The extra must hold a serialized List of SearchCondition; this unchecked cast is why the
        // method suppresses the warning.
        viewModel.selectedConditions.replaceAll(
                data.getSerializableExtra(StoreConditionSettingActivity.EXTRA_SELECTED) as List<SearchCondition>)
        viewModel.applyFilter()
    }

    companion object {
        private const val REQUEST_CONDITION = 1
        private const val REQUEST_LOCATION = 2
    }
}
