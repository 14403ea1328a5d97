/*
 * Hosts the SMS authentication flow as a three-page pager with a tab strip, plus an error
 * container that replaces the pager on failure. User actions arrive from the page fragments
 * through the listener interfaces and are forwarded to an SmsAuthPresenter. The public page and
 * dialog methods move the screen between states, and the dialog listeners in this package call
 * showInputPage, showConfirmPage and completeAuthentication. Completion either sends a local
 * broadcast or, when SessionStore holds a pending session, completes that session. onStop records
 * the outcome in the SMS_AUTH_PREF preferences.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import auth.AuthPresenter;
import auth.AuthResult;
import auth.AuthView;
import auth.SmsAuthListener;
import common.NetworkReceiver;
import authcore.MessageDialogFragment;
import authcore.MessageDialogListener;
import error.ErrorFragment;
import error.FallbackErrorFragment;
import jp.co.valvilio.pointpartner.partnersdk.R;
import jp.co.valvilio.pointpartner.sms_auth.widget.SmsAuthTabLayout;
import jp.co.valvilio.pointpartner.sms_auth.widget.SmsAuthViewPager;
import session.SessionStore;

/**
 * Activity for setting up SMS authentication
 */
public class SmsAuthActivity extends AppCompatActivity implements AuthView, SmsAuthListener, PhoneNumberListener, PinInputListener, CompletionListener, ErrorFragment.Listener, MessageDialogListener, NetworkReceiver.Listener {

    private ProgressDialog progressDialog;
    private SmsAuthPagerAdapter pagerAdapter;
    private NetworkReceiver connectivityReceiver;
    private SmsAuthViewPager viewPager;
    /**
     * Package-private because TabStyleListener reads this layout's child views to restyle the
     * tabs.
     */
    SmsAuthTabLayout tabLayout;

    /**
     * Set through setAuthenticated. In onStop it decides whether ResultStatus is taken from
     * checkStatus or saved as SYSTEM_ERROR.
     */
    private boolean authenticated;
    /**
     * Latest status passed to setCheckStatus; it stays null until then, and onStop reads it when
     * saving.
     */
    private AuthResult checkStatus;
    /**
     * Saved under RequestType in onStop; it is 0 until setCheckStatus is called.
     */
    private int requestType;

    /**
     * One intent is reused for every completion broadcast, so an extra added by
     * putAuthenticatedExtra stays on it for all later sends.
     */
    private final Intent authCompleteIntent = new Intent("rakuten.intent.action.AUTHENTICATION_COMPLETE");

    /**
     * Declared as AuthPresenter but assigned only an SmsAuthPresenter, in onCreate. The casts in
     * the handlers below rely on that.
     */
    private AuthPresenter presenter;
    private ImageView closeButton;
    private Toolbar toolbar;
    private TextView pageTitle;
    private FrameLayout errorContainer;

    /**
     * Initializes Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rpcsdk_sms_auth_activity_main);

        pagerAdapter = new SmsAuthPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.sms_auth_viewpager);
        tabLayout = findViewById(R.id.sms_auth_tabs);
        closeButton = findViewById(R.id.sms_auth_img_close);
        toolbar = findViewById(R.id.sms_auth_toolbar);
        pageTitle = findViewById(R.id.sms_auth_page_title);
        errorContainer = findViewById(R.id.sms_auth_error_fragment_container);

        // Prepare content views
        PhoneNumberInputFragment phoneNumberInputFragment = new PhoneNumberInputFragment();
        PinInputFragment pinInputFragment = new PinInputFragment();
        CompletedFragment completedFragment = new CompletedFragment();

        // Setup PagerAdapter
        pagerAdapter.setTitles(getResources().getStringArray(R.array.rpcsdk_sms_auth_tab_title));
        // The order of this array fixes the page indices that the rest of the class switches on: 0
        // is phone number input, 1 is PIN input and 2 is completed.
        pagerAdapter.setFragments(new Fragment[] { phoneNumberInputFragment, pinInputFragment, completedFragment });
        viewPager.setAdapter(pagerAdapter);
        // Binds one tab to each pager page; the style listener added next restyles the strip
        // whenever a tab is selected.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabStyleListener(this, viewPager));

        SmsAuthPresenter.setListener(this);
        // The API and analytics come from SmsAuthManager.instance, so the manager must already be
        // applied; the uninitialized base instance throws IllegalStateException here.
        SmsAuthPresenter presenter = new SmsAuthPresenter(SmsAuthManager.instance.getApi(), this, SmsAuthManager.instance.getAnalytics());
        this.presenter = presenter;

        // Handle initial call result
        final AuthResult result = (AuthResult) getIntent().getSerializableExtra("checkSmsAuthExtra");
        // The AuthResult from the launching intent's checkSmsAuthExtra is handed straight to the
        // presenter; a missing extra gives null.
        presenter.handleResult(result);

        closeButton.setOnClickListener(this::onCloseClick);

        // System back implementation
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back maps the current page to a presenter action. The completed page calls
                // onCancel, the PIN page calls close(3), the phone page calls close(2), and any
                // other index simply finishes.
                switch (viewPager.getCurrentItem()) {
                    case 2: {
                        ((SmsAuthPresenter) SmsAuthActivity.this.presenter).onCancel();
                        break;
                    }
                    case 1: {
                        ((SmsAuthPresenter) SmsAuthActivity.this.presenter).close(3);
                        break;
                    }
                    case 0: {
                        ((SmsAuthPresenter) SmsAuthActivity.this.presenter).close(2);
                        break;
                    }
                    default: {
                        finish();
                    }
                }
            }
        };
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is started and is removed when it is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Unregister {@link NetworkReceiver}
     */
    @Override
    public void onPause() {
        super.onPause();
        // Unregisters from the application context it was registered on and clears the field so
        // onResume builds a fresh receiver; the null check prevents a second unregister.
        if (connectivityReceiver != null) {
            getApplicationContext().unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    /**
     * Register {@link NetworkReceiver}
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The null check prevents registering a second receiver if onResume runs without a pause
        // in between.
        if (connectivityReceiver == null) {
            connectivityReceiver = new NetworkReceiver(this);
            getApplicationContext().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * The screen does not change with connectivity.
     */
    @Override
    public void onNetworkChanged(boolean isConnected) {
    }

    /**
     * Handles close button click event and determines appropriate action
     * depending on the position of the tab
     */
    private void onCloseClick(View v) {
        // The completed page (index 2) has no case, so a close there does nothing;
        // showCompletedPage also hides this button.
        switch (viewPager.getCurrentItem()) {
            case 0: {
                ((SmsAuthPresenter) presenter).close(2);
                break;
            }

            case 1: {
                ((SmsAuthPresenter) presenter).close(3);
                break;
            }
        }
    }

    /**
     * Go the Help Center url set
     */
    @Override
    public void onHelpClick() {
        // Opens the configured help URL in whatever app handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException if no app does.
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(SmsAuthManager.instance.getHelpUrl()));
        startActivity(intent);
    }

    /**
     * Passes the entered phone number to the presenter
     *
     * @param phoneNumber  the phone number of the user to be used for authentication
     */
    @Override
    public void onPhoneNumberEntered(String phoneNumber) {
        ((SmsAuthPresenter) presenter).sendAuthCode(phoneNumber);
    }

    /**
     * Passes the entered PIN code to the presenter
     */
    @Override
    public void onPinSubmitted(String pin) {
        ((SmsAuthPresenter) presenter).verifyAuthCode(pin);
    }

    @Override
    public void onResendClicked() {
        ((SmsAuthPresenter) presenter).showPinInput();
    }

    @Override
    public void onNoPinHelpClicked() {
        ((SmsAuthPresenter) presenter).openHelp();
    }

    @Override
    public void onVerifyClick() {
        ((SmsAuthPresenter) presenter).resendAuthCode();
    }

    /**
     * A tap on complete is handled the same way as back on the completed page, through onCancel.
     */
    @Override
    public void onCompleted() {
        ((SmsAuthPresenter) presenter).onCancel();
    }

    /**
     * Sets authenticated to true or false depending on success of auth
     * SMS_AUTH_PREF will be stored as success or error depending on the value of this
     * variable
     */
    @Override
    public void setAuthenticated(boolean successful) {
        authenticated = successful;
    }

    /**
     * Stores necessary variables into SharedPreferences
     */
    @Override
    protected void onStop() {
        super.onStop();

        // Written on every stop, not only on finish, so the stored values follow the latest state
        // each time the activity leaves the screen.
        SharedPreferences.Editor editor = getSharedPreferences("SMS_AUTH_PREF", MODE_PRIVATE).edit();

        // save the audit lock and result status
        if (authenticated) {
            editor.putString("AuthStatus", checkStatus.getAuthStatus());
            editor.putString("ResultStatus", checkStatus.getResultStatus());
        } else {
            // Without success the result is saved as SYSTEM_ERROR, and AuthStatus keeps the last
            // known status or becomes null if there is none.
            editor.putString("AuthStatus", checkStatus == null ? null : checkStatus.getAuthStatus());
            editor.putString("ResultStatus", "SYSTEM_ERROR");
        }

        // save request type
        editor.putInt("RequestType", requestType);

        // apply() writes in the background, so onStop does not wait for the disk.
        editor.apply();
    }

    /**
     * Saves the check status and request type
     */
    public void setCheckStatus(AuthResult status, int requestType) {
        this.checkStatus = status;
        this.requestType = requestType;
    }

    /**
     * Displays loading dialog upon api request
     */
    public void showLoading(boolean visible) {
        if (visible) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.rpcsdk_sms_auth_loading), true);
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows dialog depending on error
     */
    public void showMessageDialog(String title, String message, String actionButtonText, String tag) {
        // The dialog is added by tag with no container view. Its strings travel as fragment
        // arguments under title, message and action, so they survive recreation of the fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new MessageDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("message", message);
        arguments.putString("action", actionButtonText);
        fragment.setArguments(arguments);
        transaction.add(fragment, tag).commit();
    }

    /**
     * Marks the completion broadcast as authenticated
     */
    public void putAuthenticatedExtra() {
        // Because the intent is shared, every completion broadcast after this call carries
        // AUTHENTICATED set to true.
        authCompleteIntent.putExtra("rakuten.intent.extra.AUTHENTICATED", true);
    }

    /**
     * Shows general error message if any API requests returns an error
     */
    public void showApiErrorDialog() {
        // Shown with no title under the fixed tag ErrorDefaultDialog.
        showMessageDialog(null, this.getString(R.string.rpcsdk_sms_auth_error_api_other_errors),
                this.getString(R.string.rpcsdk_sms_auth_option_ok), "ErrorDefaultDialog");
    }

    /**
     * Shared by the three page methods. It clears the audit lock and restores the toolbar, title,
     * pager and tabs that the error pages hide.
     */
    private void showContentViews() {
        SmsAuthUtils.clearAuditLock(this);
        errorContainer.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        pageTitle.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the phone number input page
     */
    public void showInputPage() {
        showContentViews();

        // getItem returns the array entry set in onCreate, and index 0 is the phone number page.
        PhoneNumberInputFragment fragment = (PhoneNumberInputFragment) pagerAdapter.getItem(0);
        fragment.clearInput();

        // Both the tab and the pager are set so the highlighted tab and the visible page agree.
        tabLayout.getTabAt(0).select();
        viewPager.setCurrentItem(0);
    }

    /**
     * Sets up the PIN code input page
     */
    public void showConfirmPage() {
        showContentViews();

        PinInputFragment fragment = (PinInputFragment) pagerAdapter.getItem(1);
        fragment.clearInput();

        tabLayout.getTabAt(1).select();
        viewPager.setCurrentItem(1);
    }

    /**
     * Sets up the completed authentication page
     */
    public void showCompletedPage() {
        // Hides the soft keyboard first; getCurrentFocus is checked because it is null when no
        // view has focus.
        InputMethodManager inputMethodManager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (this.getCurrentFocus() != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }

        showContentViews();

        // hide close button to prevent user from closing
        closeButton.setVisibility(View.INVISIBLE);

        SmsAuthTabLayout.PageTab completedTab = tabLayout.getTabAt(2);
        completedTab.select();
        viewPager.setCurrentItem(2);

        // Completion is reported one of two ways. With no pending session, authCompleteIntent is
        // broadcast locally; otherwise the pending session is completed instead of broadcasting.
        if (!new SessionStore(this).hasPendingSession()) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(authCompleteIntent);
        } else {
            new SessionStore(getApplicationContext()).completePendingSession();
        }
    }

    /**
     * Removes audit lock and shows fallback GENERIC error screen
     */
    public void showErrorFallbackPage() {
        InputMethodManager inputMethodManager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (this.getCurrentFocus() != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }

        // Unlike showErrorPage, this clears the audit lock and leaves the toolbar and title
        // visibility unchanged.
        SmsAuthUtils.clearAuditLock(this);
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
        // replace removes any error fragment already in the container, so repeated calls still
        // show a single error screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.sms_auth_error_fragment_container, new FallbackErrorFragment()).commit();
    }

    /**
     * Completes the authentication experience and closes the activity with a successful result
     */
    public void completeAuthentication() {
        // The lock is cleared before completion is reported and the activity closes.
        SmsAuthUtils.clearAuditLock(this);

        if (!new SessionStore(this).hasPendingSession()) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(authCompleteIntent);
        } else {
            new SessionStore(this.getApplicationContext()).completePendingSession();
        }

        // exit
        this.setResult(RESULT_OK);
        // RESULT_OK is set before finish() so that the caller receives it.
        finish();
    }

    /**
     * Set audit lock for user and shows SMS_AUTH_TAB with error description
     */
    public void showErrorPage() {
        InputMethodManager inputMethodManager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (this.getCurrentFocus() != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }

        // The only method here that sets the audit lock; showContentViews, showErrorFallbackPage
        // and completeAuthentication all clear it.
        SmsAuthUtils.setAuditLock(this);
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);

        // show toolbar only when debug is enabled
        toolbar.setVisibility(SmsAuthManager.instance.isDebugEnabled()? View.VISIBLE : View.GONE);
        pageTitle.setVisibility(View.GONE);

        errorContainer.setVisibility(View.VISIBLE);
        // replace keeps a single error fragment in the container even if this page is shown
        // repeatedly.
        getSupportFragmentManager().beginTransaction().replace(R.id.sms_auth_error_fragment_container, new ErrorFragment()).commit();
    }
}
