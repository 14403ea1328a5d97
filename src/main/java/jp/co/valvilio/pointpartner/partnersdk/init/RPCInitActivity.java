package jp.co.valvilio.pointpartner.partnersdk.init;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.barcode.BarcodeApi;
import e.a_2;
import e.c_2;
import f.d_2;
import jp.co.valvilio.pointpartner.partnersdk.R;
import jp.co.valvilio.pointpartner.partnersdk.RPCManager;
import jp.co.valvilio.pointpartner.partnersdk.userguide.RPCUserGuideActivity;
import jp.co.valvilio.pointpartner.partnersdk.web.RPCTermsAndConditionsRPCWebViewActivity;
import jp.co.valvilio.sdtd.user.ui.LoginWebViewActivity;
import login.LoginManager;
import session.SessionStore;

/**
 * Activity that walks the user through the initial workflow.
 *
 * <pre>
 * The list of tasks includes:
 *    - Acknowledges the user guide
 *    - Logs in for the R-Point card
 *    - Agrees to the terms &amp; conditions
 * </pre>
 */

public class RPCInitActivity extends FragmentActivity implements InitView {
    private c_2<Intent> userGuideLauncher;
    private c_2<Intent> termsLauncher;
    private c_2<Intent> pointCardLauncher;
    private c_2<Intent> managerLauncher;
    InitPresenter presenter;
    private View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rpcsdk_activity_init);
        progressView = findViewById(R.id.rpcsdk_init_progress);

        SessionStore storage = new SessionStore(getApplicationContext());
        presenter = new InitPresenter(storage,
                LoginManager.INSTANCE,
                BarcodeApi.INSTANCE,
                this);

        // registerForActivityResult must run before the activity is started, so every launcher is
        // created here. Each result reaches InitPresenter.onActivityResult under a fixed request
        // code: point-card login 1004, terms 1002, user guide 1005, sign-up 1006. Changing a
        // pairing reroutes the flow.
        pointCardLauncher = registerForActivityResult(
            new d_2(),
            this::handleCodeResult
        );

        termsLauncher = registerForActivityResult(
            new d_2(),
            this::handleLoginResult
        );

        userGuideLauncher = registerForActivityResult(
            new d_2(),
            this::handleCardResult
        );

        managerLauncher = registerForActivityResult(
            new d_2(),
            this::handleRegisterResult
        );

        // Only a fresh launch starts the flow. After recreation, a pending result arrives through
        // the re-registered launchers instead.
        if (savedInstanceState == null) {
            presenter.start();
        }
    }

    /**
     * b() is passed as the result code and a() as the data Intent, as in each handler below.
     */
    private void handleCodeResult(a_2 result) {
        presenter.onActivityResult(
            1004, result.b(), result.a()
        );
    }

    private void handleLoginResult(a_2 result) {
        presenter.onActivityResult(
            1002, result.b(), result.a()
        );
    }

    private void handleCardResult(a_2 result) {
        presenter.onActivityResult(
            1005, result.b(), result.a()
        );
    }

    private void handleRegisterResult(a_2 result) {
        presenter.onActivityResult(
            1006, result.b(), result.a()
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each launcher is unregistered and must not be launched after this.
        pointCardLauncher.c();
        termsLauncher.c();
        userGuideLauncher.c();
        managerLauncher.c();
    }

    @Override
    public void launchUserGuide() {
        userGuideLauncher.a(new Intent(this, RPCUserGuideActivity.class));
    }

    @Override
    public void launchTerms() {
        termsLauncher.a(new Intent(this, RPCTermsAndConditionsRPCWebViewActivity.class));
    }

    @Override
    public void launchPointCardLogin() {
        Intent intent = new LoginWebViewActivity.IntentBuilder(this)
                .setJidWebAlias()
                .setTitle(getString(R.string.rpcsdk_r_point_card_title))
                .build();
        // The result returns as request code 1004.
        pointCardLauncher.a(intent);
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void launchManager() {
        // The sign-up result returns as request code 1006.
        managerLauncher.a(RPCManager.INSTANCE.newSignupIntent(this));
    }
}
