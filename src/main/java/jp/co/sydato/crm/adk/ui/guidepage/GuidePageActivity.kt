/*
 * Runs a first-launch walkthrough as a ViewPager of seven fixed fragments, ending in
 * finishTutorial, which clears the first-launch flag and opens MainActivity. Forward movement is
 * gated in two places, the Next button handler and a touch listener on the pager. On the push page
 * and on GuidePageFirstFragment, either gate may show a dialog or request location permission
 * instead of advancing. Dialog callbacks and onRequestPermissionsResult resume the flow through
 * goToNextPage, which finishes the tutorial once it passes the last page. onCreate sets up the
 * pages and dialogs before attaching the adapter, because the listeners and adapter read
 * guidePages and the dialogs when events fire.
 */
package jp.co.sydato.crm.adk.ui.guidepage

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.network.ui.BaseActivity
import app.network.ui.BaseFragment
import app.binding.bindContentView
import app.databinding.GuidePageActivtyBinding
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.ui.lifecycle.disposeWithActivity
import jp.co.sydato.crm.adk.ui.main.MainActivity
import org.kodein.di.generic.instance
import app.util.isVisibleView
import app.util.setVisibleView
import app.onboarding.*

class GuidePageActivity : BaseActivity() {

    private val viewModel: GuidePageViewModel by instance()

    lateinit var binding: GuidePageActivtyBinding
    // The order of this list is the pager order, so the index lookups in getFragmentAt and the
    // type checks in the listeners depend on it.
    private lateinit var guidePages: ArrayList<BaseFragment>
    private lateinit var pagerAdapter: GuidePagerAdapter
    // Set while a location permission request is outstanding, so repeated swipes or Next taps do
    // not stack requests. It is cleared in onRequestPermissionsResult.
    private var permissionRequested: Boolean = false
    private lateinit var pushDialog: AlertDialog
    private lateinit var locationServiceDialog: AlertDialog
    private lateinit var locationPermissionDialog: AlertDialog
    // Kept as a field, and also placed last in guidePages, so setupPager can subscribe to its
    // keyboardVisible stream before the page list exists.
    private val eventSource: ProfileFragment = ProfileFragment()
    // Cleared when the push dialog is dismissed, so the dialog is shown at most once per activity
    // instance. After that, swipes and Next pass through PushAgreeFragment freely.
    private var pushDialogEnabled: Boolean = true

    // The result of the notification permission request is not used.
    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * Gets fragment of the specified page.
     *
     * @param position The position of the page to be retrieved.
     */
    private fun getFragmentAt(position: Int): Fragment? {
        // Returns null past the end instead of throwing; for example, position 7 with seven pages
        // gives null.
        return if (position >= guidePages.size) null else guidePages[position]
    }

    private fun hasLocationPermission(): Boolean {
        // A grant of either coarse or fine location counts, matching the check in
        // onRequestPermissionsResult.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    private fun createDialogs() {
        pushDialog = AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setMessage(R.string.dialog_push_confirm_message)
                .setTitle(R.string.dialog_push_confirm_title)
                .setPositiveButton(R.string.allow) { dialogInterface, i ->
                    analytics.logEvent("notification_permission_allow")
                    viewModel.enableNotifications()
                    // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU);
                    // on older versions, allowing only updates the view model.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
                .setNegativeButton(R.string.deny) { dialogInterface, i ->
                    analytics.logEvent("notification_permission_deny")
                    viewModel.disableNotifications()
                    // Below Android 13 there is no runtime notification prompt, so denying sends
                    // the user to the app's notification settings instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        openNotificationSettings()
                    }
                }
                .setOnDismissListener {
                    // Runs after either button, since both dismiss the dialog; the flow advances
                    // past the push page here, not in the button handlers.
                    viewModel.recordNotificationTime()
                    goToNextPage()
                    pushDialogEnabled = false
                }.setCancelable(false)
                .create()
        locationServiceDialog = AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setMessage(R.string.dialog_geolocation_service_message)
                .setTitle(R.string.dialog_geolocation_service_title)
                .setPositiveButton(R.string.dialog_geolocation_service_set) { dialogInterface, i ->
                    analytics.logEvent("dialog_location_service_set")
                    // The settings buttons in both location dialogs do not advance. After
                    // returning, the user must press Next or swipe again, which re-runs the
                    // checks.
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                .setNegativeButton(R.string.dialog_geolocation_service_cancel) { dialogInterface, i ->
                    analytics.logEvent("dialog_location_service_cancel")
                    goToNextPage()
                }.setCancelable(false)
                .create()
        locationPermissionDialog = AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setMessage(R.string.dialog_geolocation_permission_message)
                .setTitle(R.string.dialog_geolocation_permission_title)
                .setPositiveButton(R.string.dialog_geolocation_permission_set) { dialogInterface, i ->
                    analytics.logEvent("dialog_location_permission_set")
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                }
                .setNegativeButton(R.string.dialog_geolocation_permission_cancel) { dialogInterface, i ->
                    analytics.logEvent("dialog_location_permission_cancel")
                    goToNextPage()
                }.setCancelable(false)
                .create()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupPager(b: GuidePageActivtyBinding) {
        // Acts on move events whose x is less than vpGuidepage.pox on the two gated pages.
        // Returning true consumes the event, so the pager does not scroll.
        b.vpGuidepage.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_MOVE && event.x < b.vpGuidepage.pox &&
                    getFragmentAt(b.vpGuidepage.currentItem) is PushAgreeFragment) {
                if (pushDialogEnabled) {
                    pushDialog.show()
                    return@setOnTouchListener true
                }
            } else if (event.action == MotionEvent.ACTION_MOVE && event.x < b.vpGuidepage.pox &&
                    getFragmentAt(b.vpGuidepage.currentItem) is GuidePageFirstFragment) {
                // Without permission, the request is made and the swipe is blocked. With
                // permission, the swipe passes only if a location provider is on; otherwise
                // checkLocationService shows its dialog and the swipe is blocked.
                return@setOnTouchListener if (!hasLocationPermission()) {
                    requestLocationPermission()
                    true
                } else {
                    !checkLocationService()
                }
            }
            false
        }
        b.vpGuidepage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageSelected(i: Int) {
                // On AgreementFragment the pager's canGoRight is turned off and Next is hidden, so
                // neither the button nor the pager moves right from that page.
                val rightLocked = getFragmentAt(b.vpGuidepage.currentItem) is AgreementFragment

                // Example with seven pages: item 6 (the last) hides Next and the dots by the size
                // check, and item 5 hides them through rightLocked.
                b.tvNext.setVisibleView(!rightLocked && b.vpGuidepage.currentItem != guidePages.size - 1)
                b.tlDot.setVisibleView(b.tvNext.isVisibleView())
                // subtitleText is the skip control and is visible only on ProfileFragment;
                // onSkipClicked checks the page again.
                b.subtitleText.visibility = if (getFragmentAt(b.vpGuidepage.currentItem) is ProfileFragment) View.VISIBLE else View.GONE
                if (getFragmentAt(i) !is ProfileFragment) {
                    b.vpGuidepage.hideKeyboard()
                }
                b.vpGuidepage.canGoRight = !rightLocked
                val page: Fragment = pagerAdapter.getGuidePage(i)
                if (page is PushAgreeFragment) {
                    viewModel.recordNotificationTime()
                    analytics.trackScreenView("202")
                } else if (page is GuidePageFirstFragment) {
                    analytics.trackScreenView("203")
                } else if (page is SimpleGuideFragment) {
                    analytics.trackScreenView("204")
                } else if (page is AgreementFragment) {
                    analytics.trackScreenView("205")
                } else if (page is ProfileFragment) {
                    analytics.trackScreenView("206")
                } else if (page is GuidePageSecondFragment) {
                    analytics.trackScreenView("207")
                }
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
        b.subtitleText.setOnClickListener { view -> onSkipClicked(b, view) }
        b.tvNext.setOnClickListener { view -> onNextClicked(b, view) }
        // Only while ProfileFragment is current, the skip text is hidden when the keyboard opens
        // and shown again when it closes. The subscription is disposed with the activity.
        eventSource.keyboardVisible.filter { getFragmentAt(b.vpGuidepage.currentItem) is ProfileFragment }
                .subscribe { b.subtitleText.visibility = if (it) View.INVISIBLE else View.VISIBLE }
                .disposeWithActivity(this@GuidePageActivity)
    }

    private fun onNextClicked(binding: GuidePageActivtyBinding, view: View) {
        val fragment: Fragment = pagerAdapter.getGuidePage(binding.vpGuidepage.currentItem)
        // Each branch logs its own event. The push and location pages apply the same gates as the
        // touch listener; the other pages just advance.
        if (fragment is AnalyticsScreenFragment) {
            analytics.logEvent("tutorial_2_1_next")
            goToNextPage()
        } else if (fragment is PushAgreeFragment) {
            analytics.logEvent("tutorial_2_2_next")
            if (pushDialogEnabled) {
                pushDialog.show()
            } else {
                goToNextPage()
            }
        } else if (fragment is GuidePageFirstFragment) {
            analytics.logEvent("tutorial_2_3_next")
            if (hasLocationPermission()) {
                if (checkLocationService()) {
                    goToNextPage()
                }
            } else {
                requestLocationPermission()
            }
        } else if (fragment is SimpleGuideFragment) {
            analytics.logEvent("tutorial_2_4_next")
            goToNextPage()
        } else if (fragment is GuidePageSecondFragment) {
            analytics.logEvent("tutorial_2_5_next")
            goToNextPage()
        } else {
            goToNextPage()
        }
    }

    private fun initGuidePages() {
        guidePages = ArrayList()
        val guides = arrayOf<BaseFragment>(
                AnalyticsScreenFragment(),
                PushAgreeFragment(),
                GuidePageFirstFragment(),
                SimpleGuideFragment(),
                GuidePageSecondFragment(),
                AgreementFragment(),
                eventSource
        )
        guidePages.addAll(guides)
    }

    private fun onSkipClicked(binding: GuidePageActivtyBinding, view: View) {
        // Skip is honoured only on ProfileFragment, even though the listener stays attached on
        // every page.
        if (pagerAdapter.getGuidePage(binding.vpGuidepage.currentItem) !is ProfileFragment) {
            return
        }
        analytics.logEvent("tutorial_2_6_skip")
        finishTutorial()
    }

    private fun trimTabs() {
        // setupWithViewPager creates one tab per page (seven), which is trimmed here to five dots,
        // leaving dots for pages 0 to 4.
        while (binding.tlDot.tabCount > 5) {
            binding.tlDot.removeTabAt(binding.tlDot.tabCount - 1)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindContentView(R.layout.guide_page_activty)
        binding.setTabViewModel(viewModel)
        // setupPager runs before initGuidePages; its listeners read guidePages only when events
        // fire later.
        setupPager(binding)
        initGuidePages()
        createDialogs()
        pagerAdapter = GuidePagerAdapter(supportFragmentManager, guidePages)
        binding.vpGuidepage.adapter = pagerAdapter
        binding.tlDot.setupWithViewPager(binding.vpGuidepage)
        trimTabs()
        // Removes the tab listeners added by setupWithViewPager, so tapping a dot does not change
        // the page.
        binding.tlDot.clearOnTabSelectedListeners()
    }

    private fun requestLocationPermission() {
        // Skips the request if one is already pending or if permission is already granted.
        if (!permissionRequested) {
            if (!hasLocationPermission()) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION)
                permissionRequested = true
            }
        }
    }

    private fun checkLocationService(): Boolean {
        val manager: LocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Returns true when either the GPS or the network provider is enabled. Otherwise it shows
        // the service dialog, whose cancel button advances anyway.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationServiceDialog.show()
            return false
        }
        return true
    }

    private fun openNotificationSettings() {
        val intent = Intent()
        // Opens the app's notification settings screen, started as a new task.
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", application.packageName)
        intent.putExtra("android.provider.extra.CHANNEL_ID", applicationInfo.uid)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION -> {
                // Cleared first so that a later Next tap or swipe may request permission again.
                permissionRequested = false
                // Either coarse or fine being granted counts as allowed. The service must also
                // be on to advance.
                if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                    analytics.logEvent("geolocation_permission_always")
                    if (checkLocationService()) goToNextPage()
                } else {
                    analytics.logEvent("geolocation_permission_deny")
                    // If a rationale should be shown for both permissions, the flow simply
                    // advances. Otherwise, when push is enabled, the view model turns push and the
                    // tutorial off and the flow advances; when push is off, the dialog that opens
                    // app settings is shown.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION) &&
                            ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                        goToNextPage()
                    } else if (viewModel.isPushEnabled()) {
                        viewModel.setPushEnabled(false)
                        viewModel.disableTutorial()
                        goToNextPage()
                    } else {
                        locationPermissionDialog.show()
                    }
                }
            }
        }
    }

    /** Transitions to complete state. */
    fun finishTutorial() {
        // The first-launch flag is cleared before MainActivity starts, and finish removes this
        // activity so Back does not return to it.
        viewModel.disableFirstLaunch()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
        analytics.logEvent("tutorial_complete")
    }

    fun View.hideKeyboard() {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        // Hides any keyboard still open on resume, for example after returning from a settings
        // screen.
        binding.vpGuidepage.hideKeyboard()
    }

    companion object {
        private const val MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 1
    }

    /**
     * Moves on to the next page.
     */
    fun goToNextPage() {
        // Example: on index 6 of seven pages, nextPage is 7, which is not below the size, so the
        // tutorial finishes instead of moving.
        val nextPage: Int = binding.vpGuidepage.currentItem + 1
        if (nextPage < guidePages.size) {
            binding.vpGuidepage.currentItem = nextPage
        } else {
            finishTutorial()
        }
    }
}
