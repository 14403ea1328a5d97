/*
 * Passes the outcome of a code login to the presenter, which shows a connection error dialog on
 * failure and stores the user hash on success.
 */
package jp.co.valvilio.pointpartner.partnersdk.init;

import auth.AuthClient;

final class CodeLoginCallback implements AuthClient.Callback {
    final RPCInitActivity activity;

    CodeLoginCallback(RPCInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.presenter.handleConnectionResult(false);
    }

    @Override
    public void onSuccess(Object result) {
        activity.presenter.handleConnectionResult(true);
    }
}
