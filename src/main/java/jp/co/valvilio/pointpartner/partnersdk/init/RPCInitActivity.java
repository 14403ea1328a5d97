/*
 * Hosts the first-run flow: InitPresenter decides each step and this activity launches the
 * screens. Four result launchers are registered in onCreate, as the Activity Result API requires
 * before the activity starts. Each launcher forwards its result to presenter.onActivityResult
 * under a fixed request code. A new presenter is built on every onCreate, but start runs only on a
 * fresh launch. Callback classes reach the presenter through the package-visible field.
 */
package jp.co.valvilio.pointpartner.partnersdk.init;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import app.barcode.BarcodeApi;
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
    private ActivityResultLauncher<Intent> userGuideLauncher;
    private ActivityResultLauncher<Intent> termsLauncher;
    private ActivityResultLauncher<Intent> pointCardLauncher;
    private ActivityResultLauncher<Intent> managerLauncher;
    /**
     * Package-visible so the callback classes can reach it through the activity.
     */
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
                BarcodeApi.instance,
                this);

        // Launcher-to-code pairs are point card login 1004, terms 1002, user guide 1005 and
        // manager 1006; the presenter's switch relies on exactly these pairs.
        pointCardLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::handleCodeResult
        );

        termsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::handleLoginResult
        );

        userGuideLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::handleCardResult
        );

        managerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::handleRegisterResult
        );

        // On recreation the presenter is new but start is skipped, so a screen already in progress
        // is not launched a second time.
        if (savedInstanceState == null) {
            presenter.start();
        }
    }

    /**
     * getResultCode() is passed as the result code and getData() as the data Intent, as in each handler below.
     */
    private void handleCodeResult(ActivityResult result) {
        presenter.onActivityResult(
            1004, result.getResultCode(), result.getData()
        );
    }

    private void handleLoginResult(ActivityResult result) {
        presenter.onActivityResult(
            1002, result.getResultCode(), result.getData()
        );
    }

    private void handleCardResult(ActivityResult result) {
        presenter.onActivityResult(
            1005, result.getResultCode(), result.getData()
        );
    }

    private void handleRegisterResult(ActivityResult result) {
        presenter.onActivityResult(
            1006, result.getResultCode(), result.getData()
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // All four launchers are assigned in onCreate, so none is null here.
        pointCardLauncher.unregister();
        termsLauncher.unregister();
        userGuideLauncher.unregister();
        managerLauncher.unregister();
    }

    @Override
    public void launchUserGuide() {
        // Its result returns as request 1005, where OK either reopens point card login or opens
        // the manager.
        userGuideLauncher.launch(new Intent(this, RPCUserGuideActivity.class));
    }

    @Override
    public void launchTerms() {
        // Its result returns as request 1002, where OK finishes the flow and anything else logs
        // out.
        termsLauncher.launch(new Intent(this, RPCTermsAndConditionsRPCWebViewActivity.class));
    }

    @Override
    public void launchPointCardLogin() {
        Intent intent = new LoginWebViewActivity.IntentBuilder(this)
                .setJidWebAlias()
                .setTitle(getString(R.string.rpcsdk_r_point_card_title))
                .build();
        // Its result returns as request 1004, where a returned code logs the user in.
        pointCardLauncher.launch(intent);
    }

    @Override
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void launchManager() {
        // Its result returns as request 1006, where OK reopens point card login and anything else
        // finishes.
        managerLauncher.launch(RPCManager.INSTANCE.newSignupIntent(this));
    }
}
