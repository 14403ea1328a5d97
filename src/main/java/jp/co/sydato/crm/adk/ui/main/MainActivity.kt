/*
 * Hosts the app's main screen: a drawer layout whose bottom navigation swaps fragments in one
 * container, with a header that switches between logo mode and title mode according to the kind of
 * screen shown. Tab selection, intent actions, restored state, drawer entries and back presses all
 * end in showFragment. That method hides every fragment, reuses main-tab fragments found by
 * class-name tag, recreates web and secondary ones, and records the shown class in
 * currentFragmentClass. Leaving a main tab stores it in mainTabClass so that back can return to
 * it. Drawer entries set pendingRefresh, which the drawer-close listener uses to reload the
 * selected tab once, and the view model's point and token streams drive navigation to the point
 * login screens and a web view.
 */
package jp.co.sydato.crm.adk.ui.main

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import backpress.ExitGuard
import app.binding.bindContentView
import app.binding.toBooleanObservable
import app.binding.toNullableValueObservable
import app.binding.toValueObservable
import app.config.ApiConfig
import app.coupon.detail.CouponsFragment
import app.databinding.MainDrawerBinding
import org.kodein.di.generic.instance
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.data.service.NetworkError
import jp.co.sydato.crm.adk.data.service.VPoint
import jp.co.sydato.crm.adk.data.service.VPointToken
import jp.co.sydato.crm.adk.ui.lifecycle.disposeWithActivity
import jp.co.sydato.crm.adk.ui.pointcard.PointHistoryActivity
import jp.co.sydato.crm.adk.ui.settings.HelpActivity
import jp.co.sydato.crm.adk.ui.settings.LogSettingsActivity
import jp.co.sydato.crm.adk.ui.settings.PaymentInfoActivity
import jp.co.sydato.crm.adk.ui.settings.PointCardActivity
import jp.co.sydato.crm.adk.ui.settings.PrivacyPolicyActivity
import jp.co.sydato.crm.adk.ui.settings.ProfileActivity
import jp.co.sydato.crm.adk.ui.settings.TermsOfServiceActivity
import jp.co.sydato.crm.adk.ui.vpoint.VPointLoginActivity
import jp.co.sydato.crm.adk.ui.vpoint.VPointUnLoginActivity
import jp.co.sydato.crm.adk.ui.web.WebViewActivity
import java.net.URLEncoder
import app.card.CardSelectDialog
import app.card.HomeFragment
import app.card.CouponPointViewModel
import app.menu.MenuListFragment
import app.storesearch.StoreSearchFragment
import app.network.ui.BaseActivity
import app.network.ui.BaseFragment
import app.network.ui.LoadingIndicator
import app.network.ui.showNetworkError
import util.MenuHost
import app.settings.CampaignFragment
import app.settings.MigrationsWebFragment
import app.settings.WebViewFragment

class MainActivity : BaseActivity() {
    /**
     * Injected view model whose progress, error, point and token streams are subscribed in
     * onCreate and whose notification state is synced on every resume.
     */
    private val viewModel: CouponPointViewModel by instance()
    /**
     * Assigned in onCreate before any other member reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainDrawerBinding
    /**
     * True only while a web fragment is shown; when leaving such a screen, the back handler
     * reopens the drawer before returning to the main tab.
     */
    private var isWebMode: Boolean = false
    /**
     * Id of the last item handled by onTabSelected; saved and restored across recreation under
     * "current_select_item", and checked in onResume.
     */
    private var selectedTabId: Int = R.id.tab_home
    /**
     * Main tab that back returns to from a web or secondary screen; it changes only when a web or
     * secondary screen opens while a main tab is current.
     */
    private var mainTabClass: Class<out BaseFragment> = HomeFragment::class.java
    /**
     * Class last passed to showFragment; its name is also the fragment's tag, so lookups by this
     * value find the screen being shown.
     */
    private var currentFragmentClass: Class<out BaseFragment> = HomeFragment::class.java
    /**
     * Set by drawer entries that open another screen; the drawer-close listener reads it and
     * resets it to false on every close.
     */
    private var pendingRefresh: Boolean = false

    private enum class ScreenKind { MAIN, WEB, SECONDARY }

    /**
     * The main-tab check runs first, so a class in the main-tab list counts as MAIN even if it
     * also extends WebViewFragment.
     */
    private fun resolveTabType(cls: Class<*>): ScreenKind = when {
        isMainTab(cls) -> ScreenKind.MAIN
        isWebFragment(cls) -> ScreenKind.WEB
        else -> ScreenKind.SECONDARY
    }

    /**
     * These five classes are the only fragments that showFragment keeps alive and shows again,
     * with their state, on later visits.
     */
    private fun isMainTab(cls: Class<*>): Boolean =
        cls == HomeFragment::class.java || cls == CouponsFragment::class.java || cls == MenuListFragment::class.java ||
            cls == StoreSearchFragment::class.java || cls == CampaignFragment::class.java

    /**
     * Compares only the direct superclass, so a class two levels below WebViewFragment resolves to
     * SECONDARY.
     */
    private fun isWebFragment(cls: Class<*>): Boolean = cls.superclass == WebViewFragment::class.java

    /**
     * Tab actions assign selectedItemId, which fires the navigation listener and so runs
     * onTabSelected; the two point actions open separate activities. A null or unlisted action
     * does nothing.
     */
    private fun handleIntentAction(intent: Intent) {
        when (intent.action) {
            "jp.co.sydato.crm.adk.action.VIEW_COUPON" -> binding.mainContent.bottomNavigation.selectedItemId = R.id.tab_coupon
            "jp.co.sydato.crm.adk.action.VIEW_HOME" -> binding.mainContent.bottomNavigation.selectedItemId = R.id.tab_home
            "jp.co.sydato.crm.adk.action.VIEW_MENU" -> binding.mainContent.bottomNavigation.selectedItemId = R.id.tab_menu
            "jp.co.sydato.crm.adk.action.SEARCH" -> binding.mainContent.bottomNavigation.selectedItemId = R.id.tab_search
            "jp.co.sydato.crm.adk.action.VIEW_POINT_HISTORY" -> startActivity(Intent(this, PointHistoryActivity::class.java))
            "jp.co.sydato.crm.adk.action.VIEW_POINT_CARD" -> startActivity(Intent(this, PointCardActivity::class.java))
            "jp.co.sydato.crm.adk.action.YOSHINOYA_TAB" -> binding.mainContent.bottomNavigation.selectedItemId = R.id.tab_jyuku
        }
    }

    /**
     * The fragment being shown gets the first chance to consume the item; if it does, the tab is
     * not switched. Returning true makes the navigation view mark the item as selected.
     */
    private fun onTabSelected(item: MenuItem): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(currentFragmentClass.name) as BaseFragment?
        if (fragment?.handleMenuItem(item) == true) {
            return true
        }
        selectedTabId = item.itemId
        // A ColorStateList uses the first state set that matches, so unchecked items take the
        // first color and the checked item takes the second.
        val colorStates = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            resources.getColor(R.color.bottomnavigation_textcolor),
            resources.getColor(R.color.bottomnavigation_textcolor_checked)
        )
        val colorStateList = ColorStateList(colorStates, colors)
        binding.mainContent.bottomNavigation.itemTextColor = colorStateList
        binding.mainContent.bottomNavigation.itemIconTintList = colorStateList
        // An id not listed here still updates selectedTabId and the colors but shows no fragment.
        when (selectedTabId) {
            R.id.tab_jyuku -> {
                analytics.logEvent("tab_select_jyuku")
                showFragment(CampaignFragment::class.java)
            }
            R.id.tab_coupon -> {
                analytics.logEvent("tab_select_coupon")
                showFragment(CouponsFragment::class.java)
            }
            R.id.tab_home -> {
                analytics.logEvent("tab_select_home")
                showFragment(HomeFragment::class.java)
            }
            R.id.tab_menu -> {
                analytics.logEvent("tab_select_menu")
                showFragment(MenuListFragment::class.java)
            }
            R.id.tab_search -> {
                analytics.logEvent("tab_select_search")
                showFragment(StoreSearchFragment::class.java)
            }
        }
        return true
    }

    /** Switches the header to the main-tab layout and hides the title. */
    fun showMainContent() {
        binding.mainContent.backButton.visibility = View.GONE
        binding.mainContent.logo.visibility = View.VISIBLE
        binding.mainContent.titleText.visibility = View.GONE
        binding.mainContent.primaryAction.visibility = View.VISIBLE
        binding.mainContent.secondaryAction.visibility = View.VISIBLE
    }

    /** Switches the header to title mode with the given title. */
    fun showTitle(title: String = "") {
        // showFragment calls this without an argument for secondary screens, which leaves the
        // title text empty.
        binding.mainContent.titleText.text = title
        binding.mainContent.backButton.visibility = View.VISIBLE
        binding.mainContent.logo.visibility = View.GONE
        binding.mainContent.titleText.visibility = View.VISIBLE
        binding.mainContent.primaryAction.visibility = View.GONE
        binding.mainContent.secondaryAction.visibility = View.GONE
    }

    /**
     * Changes only the text; the WEB branch of showFragment sets the header visibility itself
     * before calling this.
     */
    private fun setToolbarTitle(title: String) {
        binding.mainContent.titleText.text = title
    }

    /** Hides the visible fragments and shows or adds the fragment for [cls]. */
    private fun showFragment(cls: Class<out BaseFragment>, args: Bundle = Bundle(), needRefresh: Boolean = false) {
        // All hides, removals, shows and adds are collected in this one transaction and committed
        // together near the end.
        val transaction = supportFragmentManager.beginTransaction()
        val screenType = resolveTabType(cls)

        val currentFragments = supportFragmentManager.fragments
        // Hides every fragment the manager holds, not only the current one, so exactly one screen
        // is visible after the commit.
        for (currentFragment in currentFragments) {
            transaction.hide(currentFragment)
        }

        // Main-tab fragments are reused as they are, while an existing web or secondary fragment
        // is removed and rebuilt; opening MigrationsWebFragment twice therefore yields a new
        // instance each time.
        var fragment = supportFragmentManager.findFragmentByTag(cls.name) as BaseFragment?
        if (fragment != null && screenType != ScreenKind.MAIN) {
            MenuHost.removeFragment(supportFragmentManager, fragment)
            fragment = null
        }

        if (fragment == null) {
            // Built by reflection, so every class passed here needs a public no-argument
            // constructor.
            fragment = cls.newInstance() as BaseFragment
            // Arguments reach only newly created fragments; a reused main tab ignores args.
            fragment.replaceArguments(args)
            transaction.add(R.id.container, fragment, cls.name)
        } else {
            // needRefresh only reaches reused fragments; the back handler passes true when
            // returning to a main tab.
            fragment.setRefreshRequired(needRefresh)
            transaction.show(fragment)
        }

        when (screenType) {
            ScreenKind.MAIN -> {
                isWebMode = false
                showMainContent()
            }
            ScreenKind.WEB -> {
                // Read before currentFragmentClass is updated at the end. Going from a web screen
                // to a secondary one leaves mainTabClass unchanged, because the current class is
                // then not a main tab.
                if (isMainTab(currentFragmentClass)) {
                    mainTabClass = currentFragmentClass
                }
                isWebMode = true
                binding.mainContent.backButton.visibility = View.VISIBLE
                binding.mainContent.logo.visibility = View.GONE
                binding.mainContent.titleText.visibility = View.VISIBLE
                binding.mainContent.primaryAction.visibility = View.GONE
                binding.mainContent.secondaryAction.visibility = View.GONE
                val webFragment = fragment as WebViewFragment
                // The cast holds because WEB is chosen only when the direct superclass is
                // WebViewFragment; the title comes from that fragment's string resource.
                val pageTitle = getString(webFragment.getTitleResId())
                setToolbarTitle(pageTitle)
            }
            ScreenKind.SECONDARY -> {
                if (isMainTab(currentFragmentClass)) {
                    mainTabClass = currentFragmentClass
                }
                isWebMode = false
                showTitle()
            }
        }

        // Runs on every display of the campaign tab, whether the fragment is new or reused, so its
        // page is loaded again each time.
        if (fragment is CampaignFragment) {
            fragment.openUrl("https://api.app4.restaurant.example/store/campaign_unity_page")
        }

        // commit schedules the transaction instead of running it at once, so currentFragmentClass
        // changes before the new fragment is attached.
        transaction.commit()
        currentFragmentClass = cls

        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
        }
    }

    /**
     * Calls showFragment directly rather than onTabSelected, so no analytics event is logged and
     * the text colors are not reapplied. A missing key reads as 0, which matches no branch and
     * leaves the home screen shown by onCreate.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        selectedTabId = savedInstanceState.getInt("current_select_item")
        when (selectedTabId) {
            R.id.tab_jyuku -> showFragment(CampaignFragment::class.java)
            R.id.tab_coupon -> showFragment(CouponsFragment::class.java)
            R.id.tab_home -> showFragment(HomeFragment::class.java)
            R.id.tab_menu -> showFragment(MenuListFragment::class.java)
            R.id.tab_search -> showFragment(StoreSearchFragment::class.java)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onRestoreInstanceState.
        outState.putInt("current_select_item", selectedTabId)
    }

    private fun onPermissionResult(isGranted: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindContentView(R.layout.main_activity)
        binding.activity = this
        binding.setViewModel(viewModel)

        // The listener is set before handleIntentAction runs, so the tab changes driven by intents
        // go through onTabSelected.
        binding.mainContent.bottomNavigation.setOnNavigationItemSelectedListener { onTabSelected(it) }
        // Home is shown on every creation; a restored state may switch the screen to another tab
        // afterward.
        showFragment(HomeFragment::class.java)
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {}

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

            override fun onDrawerOpened(drawerView: View) {}

            override fun onDrawerClosed(drawerView: View) {
                // Refresh the current tab once the drawer closes after a screen was opened from it.
                if (pendingRefresh) {
                    // Reloads whichever tab is selected, using the reload method of that tab's
                    // fragment type; the type checks skip a fragment that has not been created.
                    when (binding.mainContent.bottomNavigation.selectedItemId) {
                        R.id.tab_jyuku -> {
                            supportFragmentManager.findFragmentByTag(CampaignFragment::class.java.name)
                        }
                        R.id.tab_coupon -> {
                            val fragment = supportFragmentManager.findFragmentByTag(CouponsFragment::class.java.name)
                            if (fragment is CouponsFragment) {
                                fragment.reloadCoupons()
                            }
                        }
                        R.id.tab_home -> {
                            val fragment = supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name)
                            if (fragment is HomeFragment) {
                                fragment.reloadData()
                            }
                        }
                        R.id.tab_menu -> {
                            val fragment = supportFragmentManager.findFragmentByTag(MenuListFragment::class.java.name)
                            if (fragment is MenuListFragment) {
                                fragment.refreshMenuState()
                            }
                        }
                        R.id.tab_search -> {
                            val fragment = supportFragmentManager.findFragmentByTag(StoreSearchFragment::class.java.name)
                            if (fragment is StoreSearchFragment) {
                                fragment.requestLocationPermission()
                            }
                        }
                    }
                }
                // Cleared on every close, so one drawer entry causes at most one reload.
                pendingRefresh = false
            }
        })

        handleIntentAction(intent)

        // Each subscription is disposed together with the activity, so none outlives it.
        viewModel.progress.toBooleanObservable().subscribe(LoadingIndicator(this))
            .disposeWithActivity(this)
        viewModel.errorEvents.toNullableValueObservable().subscribe { e: NetworkError ->
            showNetworkError(e) {}
        }.disposeWithActivity(this)
        // For a "linked" status, a request from the menu opens the login screen and closes the
        // drawer; otherwise a token is fetched and comes back through pointsTokenLiveData below.
        // Any other status opens the unlinked screen.
        viewModel.pointsLiveData.toValueObservable(true).subscribe { vPoint: VPoint ->
            if (vPoint.status == "linked") {
                if (vPoint.isFromMenu) {
                    startActivity(Intent(this@MainActivity, VPointLoginActivity::class.java))
                    closeDrawer()
                } else {
                    viewModel.fetchVPointToken()
                }
            } else {
                startActivity(Intent(this@MainActivity, VPointUnLoginActivity::class.java))
            }
        }.disposeWithActivity(this)
        viewModel.pointsTokenLiveData.toValueObservable(true).subscribe { vPointToken: VPointToken ->
            val encoded = URLEncoder.encode(vPointToken.token)
            val url = ApiConfig.getVPointUrl() + "app_id_tkn=" + encoded
            WebViewActivity.launch(this@MainActivity, url)
        }.disposeWithActivity(this)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The non-null cast requires that a fragment tagged with the current class name
                // exists.
                val fragment = supportFragmentManager.findFragmentByTag(
                    currentFragmentClass.name
                ) as BaseFragment
                // The shown fragment can consume back first, for example to go back inside its own
                // content.
                if (fragment.interceptBackPress()) return
                if (!isMainTab(currentFragmentClass)) {
                    // Leaving a web screen reopens the drawer, then returns to the remembered main
                    // tab with a refresh request.
                    if (isWebMode) {
                        binding.drawerLayout.openDrawer(GravityCompat.START)
                    }
                    showFragment(mainTabClass, needRefresh = true)
                } else {
                    if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        binding.drawerLayout.closeDrawer(GravityCompat.START)
                    } else {
                        // When ExitGuard returns false, this callback is disabled for a moment so
                        // the dispatcher falls through to the next handler or the default
                        // behavior, then it is enabled again for later presses.
                        if (!ExitGuard.doubleBackToExitPressedOnce()) {
                            isEnabled = false
                            onBackPressedDispatcher.onBackPressed()
                            isEnabled = true
                        }
                    }
                }
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent clears any pending refresh, so the drawer closing just below does not
        // reload a tab.
        pendingRefresh = false
        closeDrawer()
        handleIntentAction(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so turning notifications on or off in system settings is passed to
        // the view model when the user returns.
        val notificationManager = NotificationManagerCompat.from(this)
        if (notificationManager.areNotificationsEnabled()) {
            analytics.logEvent("settings_notification_enabaled")
            viewModel.enableNotifications()
        } else {
            analytics.logEvent("settings_notification_disabled")
            viewModel.disableNotifications()
        }
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            analytics.trackScreenView("701")
        }
        // Shows the store search again when its tab is selected but no fragment with its tag
        // exists.
        if (selectedTabId == R.id.tab_search && supportFragmentManager.findFragmentByTag(StoreSearchFragment::class.java.name) == null) {
            showFragment(StoreSearchFragment::class.java)
        }
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, so the prompt can appear again whenever the view model says it
        // should.
        if (viewModel.shouldShowPointPrompt()) {
            showNotificationDialog()
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.clearState()
    }

    private fun showNotificationDialog() {
        // The dialog cannot be dismissed by back or by touching outside; the two buttons turn
        // notifications on or off in the view model.
        AlertDialog.Builder(this, R.style.CustomAlertDialogTheme)
            .setMessage(R.string.alert_notification_message)
            .setTitle(R.string.alert_notification_title)
            .setPositiveButton(R.string.alert_notification_setting) { _, _ ->
                analytics.logEvent("notification_permission_allow")
                viewModel.enableNotifications()
            }
            .setNegativeButton(R.string.alert_notification_not_now) { _, _ ->
                analytics.logEvent("notification_permission_deny")
                viewModel.disableNotifications()
            }
            .setOnCancelListener { viewModel.updateLastCheck() }
            .setCancelable(false)
            .create()
            .show()
    }

    private fun openAppNotificationSettings() {
        val intent = Intent()
        // Opens the system notification settings for this app using the action string and extra
        // keys; NEW_TASK lets the settings screen open in its own task.
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", getApplication().packageName)
        intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun showPushPermissionDialog() {
        val dialog = AlertDialog.Builder(this, R.style.CustomAlertDialogTheme)
        dialog.setMessage(R.string.push_permission_description)
        dialog.setPositiveButton(R.string.common_ok) { _, _ ->
            analytics.logEvent("dialog_push_permission_ok")
            // On Android 13 and later, with notifications off, asks for the runtime permission; in
            // every other case it opens the settings screen.
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            } else {
                openAppNotificationSettings()
            }
        }.setCancelable(false)
        dialog.create().show()
    }

    fun onNotificationSettingClicked() {
        analytics.logEvent("settings_change_notification")
        showPushPermissionDialog()
    }

    /**
     * Expression body; it returns what fetchVPoint returns, and the outcome arrives through the
     * pointsLiveData subscription in onCreate.
     */
    fun updateLoginState(isLoggedIn: Boolean = false) = viewModel.fetchVPoint(isLoggedIn)

    /**
     * Sends a back press through the dispatcher, so the callback registered in onCreate handles
     * it.
     */
    fun dispatchBackPress() = onBackPressedDispatcher.onBackPressed()

    fun closeDrawer() = binding.drawerLayout.closeDrawer(GravityCompat.START)

    fun requestNotificationPermission() {
        // Unlike the dialog path, this does not check whether notifications are already enabled
        // before asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        } else {
            openAppNotificationSettings()
        }
    }

    fun showLogoutDialog() {
        analytics.logEvent("settings_logout")
        AlertDialog.Builder(this, R.style.CustomAlertDialogTheme)
            .setTitle(R.string.alert_logout_title)
            .setMessage(R.string.alert_logout_message)
            .setPositiveButton(R.string.alert_logout_ok) { _, _ ->
                analytics.logEvent("dialog_rakuten_logout_ok")
                // Logs out through the view model and closes the drawer; cancelling only logs an
                // event.
                viewModel.logout()
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                analytics.logEvent("dialog_rakuten_logout_cancel")
            }
            .setCancelable(false)
            .show()
    }

    fun onCloseSettingsClicked() {
        analytics.logEvent("close_settings")
        closeDrawer()
    }

    fun openMenu() {
        analytics.logEvent("open_menu")
        analytics.trackScreenView("701")
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    fun openAboutLog() {
        // Setting pendingRefresh to true makes the selected tab reload when the drawer next
        // closes; entries that set it to false skip that reload.
        pendingRefresh = true
        analytics.logEvent("settings_about_log")
        startActivity(Intent(this, LogSettingsActivity::class.java))
    }

    fun openContactUs() {
        pendingRefresh = false
        analytics.logEvent("settings_contact_us")
        WebViewActivity.launch(this, "https://api.app4.restaurant.example/store/contact/new")
    }

    fun openCustomerSupport() {
        pendingRefresh = true
        WebViewActivity.launch(this, "https://api.app4.restaurant.example/store/app_customer")
    }

    fun openHowToUse() {
        pendingRefresh = true
        analytics.logEvent("settings_how_to_use")
        startActivity(Intent(this, HelpActivity::class.java))
    }

    fun showCard() {
        analytics.logEvent("show_card")
        // Shown with an empty tag, so it cannot be looked up later by a name.
        CardSelectDialog().show(supportFragmentManager, "")
    }

    fun openCardHelp() {
        analytics.logEvent("settings_card_help")
        pendingRefresh = true
        WebViewActivity.launch(this, "https://pointcard.valvilio.co.jp/link/help/?scid=we_pcb_faq_29")
    }

    fun openMobileChangeTakeover() {
        pendingRefresh = false
        analytics.logEvent("settings_mobile_change_takeover")
        // Opens in-app as a web fragment rather than as an activity, so back returns to the
        // remembered main tab and reopens the drawer.
        showFragment(MigrationsWebFragment::class.java, needRefresh = false)
    }

    fun openPointCard() {
        pendingRefresh = true
        analytics.logEvent("settings_purika_card")
        startActivity(Intent(this, PointCardActivity::class.java))
    }

    fun openPaymentInfo() {
        pendingRefresh = true
        analytics.logEvent("settings_payment_info")
        startActivity(Intent(this, PaymentInfoActivity::class.java))
    }

    fun openPrivacyPolicy() {
        pendingRefresh = true
        analytics.logEvent("settings_privacy_policy")
        startActivity(Intent(this, PrivacyPolicyActivity::class.java))
    }

    fun openProfile() {
        pendingRefresh = true
        analytics.logEvent("settings_profile")
        startActivity(Intent(this, ProfileActivity::class.java))
    }

    fun openTcard() {
        analytics.logEvent("settings_tcard")
        pendingRefresh = true
        // Does not navigate directly; the pointsLiveData subscriber picks the screen from the
        // returned status.
        updateLoginState(isLoggedIn = true)
    }

    fun openTermsOfService() {
        pendingRefresh = true
        analytics.logEvent("settings_terms_of_service")
        startActivity(Intent(this, TermsOfServiceActivity::class.java))
    }

    private val requestCode = 1000

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Reacts only to results with this code and RESULT_OK, refreshing the view model and then
        // clearing its state.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            viewModel.refresh()
            viewModel.clearState()
        }
    }

    /**
     * Registered as a field initializer during construction, because the activity result API needs
     * registration before the activity is started.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { onPermissionResult(it) }

    companion object
}
