/*
 * Shows a barcode card screen with points and a banner once the user is signed in and the session
 * is ready, and otherwise sends the user through the init activity. onCreate either refreshes the
 * token or checks readiness, and both paths lead to setupContent. The init activity's result comes
 * back through onLoginResult, which either builds the content or closes the screen. Tapping the
 * card toggles a full-brightness boost that ends after 20 seconds, on focus loss or on stop, and
 * closing clears the shared point cache.
 */
package jp.co.valvilio.pointpartner.partnersdk;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

import jp.co.valvilio.pointpartner.partnersdk.init.RPCInitActivity;
import jp.co.valvilio.sdtd.analytics.AnalyticsConfig;
import login.LoginSession;
import network.TokenRefresher;
import session.SessionStore;

public class RPCBarcodeActivity extends AppCompatActivity implements View.OnClickListener, BarcodeFragment.BarcodeRetryListener, PointsFragment.PointsHost {
    private boolean screenBoosted;
    /**
     * The activity is constructed on the main thread, so this handler runs the brightness reset
     * there.
     */
    private Handler handler = new Handler();
    /**
     * Registered in onCreate; each launch of the init activity goes through it.
     */
    private ActivityResultLauncher<Intent> resultLauncher;
    private boolean isFirstLaunch = false;
    // Restores the default screen brightness once the boost times out.
    private final Runnable resetBrightnessTask = new Runnable() {
        @Override
        public final void run() {
            RPCBarcodeActivity.this.screenBoosted = false;
            RPCBarcodeActivity.this.setBrightness(false);
        }
    };

    private void onLoginResult(ActivityResult result) {
        // Runs whenever the init activity returns, whatever its result code; login state alone
        // decides whether to build the content or close.
        if (LoginSession.INSTANCE.isLoggedIn()) {
            runOnUiThread(() -> RPCBarcodeActivity.this.setupContentSafely());
        } else {
            finish();
        }
    }

    @Override
    public final void onAuthFailure() {
        // Swapping empty fragments into all three slots drops the points, banner and barcode
        // views. commitAllowingStateLoss lets this run even after the activity state has been
        // saved.
        findViewById(R.id.rpcsdk_main_activity).setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frag_points, new Fragment());
        fragmentTransaction.replace(R.id.rpcsdk_banner_container, new Fragment());
        fragmentTransaction.replace(R.id.frag_barcode, new Fragment());
        fragmentTransaction.commitAllowingStateLoss();
        this.resultLauncher.launch(new Intent(this, RPCInitActivity.class));
    }

    @Override
    public final void retryBarcode() {
        this.screenBoosted = true;
        setBrightness(true);
    }

    private void setupContentSafely() {
        setupContent();
    }

    @Override
    public final void finish() {
        super.finish();
        // Clearing the cache on every close makes the next opening fetch points from the network
        // rather than reuse a value up to two minutes old.
        RPCManager.INSTANCE.getPointCache().reset();
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rpcsdk_main_activity || id == R.id.rpcsdk_barcode_container) {
            this.screenBoosted = !this.screenBoosted;
            setBrightness(this.screenBoosted);
        } else if (id == R.id.rpcsdk_btn_main_close) {
            finish();
        }
    }

    private void setBrightness(boolean brighten) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 1.0 is full brightness, and a negative value hands control back to the user's preferred
        // brightness.
        lp.screenBrightness = brighten ? 1.0f : -1.0f;
        getWindow().setAttributes(lp);
        // Any pending reset is dropped first. A new boost then gets the full 20000 ms, and turning
        // the boost off is not followed by a stale reset.
        this.handler.removeCallbacks(this.resetBrightnessTask);
        if (brighten) {
            this.handler.postDelayed(this.resetBrightnessTask, 20000);
        }
    }

    static void launchIfReady(RPCBarcodeActivity activity) {
        SessionStore store = new SessionStore(activity);
        if (LoginSession.INSTANCE.isLoggedIn() && store.isInitialized() && !store.isExpired()) {
            activity.setupContent();
        } else if (activity.isFirstLaunch) {
            // Only the first creation launches init. A recreated activity whose session is not
            // ready does nothing here.
            activity.resultLauncher.launch(new Intent(activity, RPCInitActivity.class));
        }
    }

    private void setupContent() {
        SessionStore store = new SessionStore(this);
        // When the session is not ready, the init activity is launched instead of any content.
        if (store.isReady()) {
            findViewById(R.id.rpcsdk_main_activity).setVisibility(View.VISIBLE);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frag_points, new PointsFragment());
            fragmentTransaction.replace(R.id.rpcsdk_banner_container, new BannerFragment());
            fragmentTransaction.commit();
            SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            // The cash snackbar shows until this preference is false; it defaults to true.
            // LENGTH_INDEFINITE keeps it up until dismissed.
            if (prefs.getBoolean("rpc.barcode.rakuten.cash.info", true)) {
                FrameLayout snackBarContainer = findViewById(R.id.snackbar_rakuten_cash);
                snackBarContainer.setVisibility(View.VISIBLE);
                Snackbar snackbar = Snackbar.make(snackBarContainer, R.string.rpcsdk_rakuten_cash_snackbar, Snackbar.LENGTH_INDEFINITE);
                snackbar.addCallback(new SnackbarDismissCallback(snackBarContainer));
                TextView body = snackbar.getView().findViewById(R.id.snackbar_text);
                body.setMaxLines(4);
                body.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
                TextView action = snackbar.getView().findViewById(R.id.snackbar_action);
                action.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
                action.setTypeface(action.getTypeface(), Typeface.BOLD);
                snackbar.setAction(R.string.rpcsdk_close, new SnackbarActionListener(this, snackbar));
                snackbar.setActionTextColor(getResources().getColor(R.color.rpcsdk_white));
                snackbar.show();
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The tag check keeps a barcode fragment that survived recreation, and the page-view
            // event is sent only when a new one is added.
            if (fragmentManager.findFragmentByTag("barcode") == null) {
                FragmentTransaction fragmentTransaction2 = fragmentManager.beginTransaction();
                fragmentTransaction2.replace(R.id.frag_barcode, new BarcodeFragment(), "barcode");
                fragmentTransaction2.commit();
                HashMap<String, Object> map = new HashMap<>();
                map.put("pgn", "barcode");
                new AnalyticsConfig.Event("rat.".concat("pv"), map).send();
            }
            // RESULT_OK tells the caller that the screen reached its content.
            setResult(RESULT_OK);
            return;
        }
        this.resultLauncher.launch(new Intent(this, RPCInitActivity.class));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            this.screenBoosted = false;
            setBrightness(false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE is set before any content exists, which blocks screenshots and screen
        // recording of the barcode.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rpcsdk_activity_mycard);
        setFinishOnTouchOutside(false);
        findViewById(R.id.rpcsdk_main_activity).setOnClickListener(this);
        findViewById(R.id.rpcsdk_barcode_container).setOnClickListener(this);
        findViewById(R.id.rpcsdk_btn_main_close).setOnClickListener(this);
        if (savedInstanceState == null) {
            // The launch click event is sent only on a fresh start, not when the activity is
            // restored from saved state.
            this.isFirstLaunch = true;
            HashMap<String, Object> map = new HashMap<>();
            map.put("cp.target", "launch");
            new AnalyticsConfig.Event("rat.".concat("click"), map).send();
        } else {
            this.isFirstLaunch = false;
        }
        // The launcher must be registered here, before the activity starts and before
        // launchIfReady or setupContent can call launch.
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> RPCBarcodeActivity.this.onLoginResult(result));
        // The main view stays hidden until setupContent makes it visible.
        findViewById(R.id.rpcsdk_main_activity).setVisibility(View.GONE);
        if (LoginSession.INSTANCE.isLoggedIn()) {
            // A signed-in user gets a token refresh with a callback holding this activity;
            // otherwise readiness is checked directly.
            TokenRefresher.refresh(new BarcodeActivityCallback(this));
        } else {
            launchIfReady(this);
        }
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        this.resultLauncher.unregister();
    }

    @Override
    protected final void onStop() {
        super.onStop();
        // Removing all callbacks cancels a pending brightness reset, and the brightness is then
        // restored directly.
        this.handler.removeCallbacksAndMessages(null);
        this.screenBoosted = false;
        setBrightness(false);
    }
}
