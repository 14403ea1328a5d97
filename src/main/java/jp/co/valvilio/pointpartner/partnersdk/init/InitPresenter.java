/*
 * Drives the first-run flow: start refreshes the session when logged in, then routeNextStep picks
 * the next screen from login state and stored flags. Each screen's result comes back through
 * onActivityResult by request code and leads to another screen, a code login, or finishing. The
 * small callback classes re-enter this presenter asynchronously, so the flow is a chain of
 * callbacks rather than a loop. Several finish paths clear stored login state and cached data
 * first.
 */
package jp.co.valvilio.pointpartner.partnersdk.init;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import auth.AuthClient;
import app.barcode.BarcodeApi;
import jp.co.valvilio.pointpartner.partnersdk.R;
import login.LoginManager;
import session.SessionStorage;
import session.SessionStore;

final class InitPresenter {
    private final LoginManager connectivity;
    private final BarcodeApi remote;
    /**
     * Package-visible so MailMagazineCallback and clearAndFinish can reach it.
     */
    final SessionStorage storage;
    private final InitView view;

    /**
     * The view must be an RPCInitActivity, since several methods cast it to that type.
     */
    InitPresenter(SessionStore storage,
                  LoginManager connectivity,
                  BarcodeApi remote,
                  InitView view) {
        this.view = view;
        this.storage = storage;
        this.connectivity = connectivity;
        this.remote = remote;
    }

    /**
     * Logged in with terms accepted: fetch the mail magazine, or clear and finish. Logged in
     * without terms: log out, and RetryInitCallback calls start again whatever the outcome. Logged
     * out: point card login if required, otherwise the user guide.
     */
    final void routeNextStep() {
        if (connectivity.isLoggedIn() && storage.isTermsAccepted()) {
            if (storage.isMailMagazineRequired()) {
                remote.fetchMailMagazine(
                    new MailMagazineCallback(this),
                    new MailMagazineErrorCallback(this)
                );
            } else {
                storage.clearLoginState();
                storage.clearCachedData();
                view.finish();
            }
        } else {
            if (connectivity.isLoggedIn()) {
                view.showProgress();
                AuthClient.logout(new RetryInitCallback((RPCInitActivity) view));
            } else if (storage.isPointCardRequired()) {
                view.showProgress();
                view.launchPointCardLogin();
            } else {
                view.launchUserGuide();
            }
        }
    }

    /**
     * Static helper so the mail magazine callbacks can run the same clear-then-finish sequence
     * that is written inline elsewhere.
     */
    static void clearAndFinish(InitPresenter presenter) {
        presenter.storage.clearLoginState();
        presenter.storage.clearCachedData();
        presenter.view.finish();
    }

    /**
     * Codes pair with the launchers in RPCInitActivity; any other code does nothing. For 1004 and
     * 1005, data must be non-null on RESULT_OK because extras are read from it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1004:
                if (resultCode == Activity.RESULT_OK) {
                    // A true "register" extra returns to point card login; otherwise the returned
                    // code is exchanged, and CodeLoginCallback continues with
                    // handleConnectionResult.
                    if (data.getBooleanExtra("register", false)) {
                        view.launchPointCardLogin();
                    } else {
                        AuthClient.loginWithCode(data.getStringExtra("code"),
                                new CodeLoginCallback((RPCInitActivity) view));
                    }
                } else {
                    view.finish();
                }
                break;
            case 1002:
                if (resultCode == Activity.RESULT_OK) {
                    if (storage.isMailMagazineRequired()) {
                        remote.fetchMailMagazine(
                            new MailMagazineCallback(this),
                            new MailMagazineErrorCallback(this)
                        );
                    } else {
                        storage.clearLoginState();
                        storage.clearCachedData();
                        view.finish();
                    }
                } else {
                    // On a non-OK result the user is logged out, and the activity closes once
                    // logout completes, whether or not it succeeds.
                    AuthClient.logout(new FinishActivityCallback((RPCInitActivity) view));
                }
                return;
            case 1006:
                if (resultCode == Activity.RESULT_OK) {
                    view.launchPointCardLogin();
                } else {
                    view.finish();
                }
                return;
            case 1005:
                if (resultCode == Activity.RESULT_OK) {
                    view.showProgress();
                    // A missing extra reads as 0 and goes to launchManager; only 1 reopens point
                    // card login.
                    int which = data.getIntExtra("rakuten.pointcard.intent.extra.BUTTON", 0);
                    if (which == 1) {
                        view.launchPointCardLogin();
                    } else {
                        view.launchManager();
                    }
                } else {
                    view.finish();
                }
                break;
            default:
                break;
        }
    }

    // Lower-case hex MD5 of the user id, or "" if MD5 is unavailable.
    private static String createUserHash(String userId) {
        String useridHash = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(userId.getBytes());
            byte[] bytes = digest.digest();
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02X", b));
            }
            useridHash = builder.toString().toLowerCase();

        } catch (NoSuchAlgorithmException e) {
        }

        return useridHash;
    }

    /**
     * Failure shows a dialog, skipped if the activity is finishing, and dismissing it relaunches
     * point card login.
     */
    public void handleConnectionResult(boolean connected) {
        if (!connected) {
            RPCInitActivity activity = (RPCInitActivity) view;
            if (!activity.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                        R.style.RPCSDKTheme_Dialog_Alert);
                builder.setMessage(R.string.rpcsdk_connot_connext_message);
                builder.setPositiveButton(android.R.string.ok, null);
                builder.setOnDismissListener(new ConnectionDialogDismissListener(activity));
                builder.show();
            }
            return;
        }

        String userIdHash = null;

        // A null user id leaves the hash null, and that null is both stored and passed to
        // clearSession.
        String key = connectivity.getSession().getUserId();
        if (key != null) {
            userIdHash = createUserHash(key);
        }

        storage.setUserIdHash(userIdHash);

        remote.clearSession(userIdHash);

        // Otherwise the terms screen's result comes back as request 1002.
        if (storage.isTermsAccepted()) {
            view.finish();
        } else {
            view.launchTerms();
        }
    }

    public void onDialogDismissed() {
        view.launchPointCardLogin();
    }

    /**
     * Runs from a fresh onCreate and again from RetryInitCallback; the refresh result, success or
     * failure, leads to routeNextStep.
     */
    public final void start() {
        if (connectivity.isLoggedIn()) {
            AuthClient.refreshSession(new StatusCheckCallback(this));
        } else {
            routeNextStep();
        }
    }
}
