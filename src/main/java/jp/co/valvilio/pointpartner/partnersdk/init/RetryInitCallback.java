/*
 * Restarts the init flow after a logout, on success or failure, so routeNextStep looks at the
 * login state as it is after the logout.
 */
package jp.co.valvilio.pointpartner.partnersdk.init;

import auth.AuthClient;

final class RetryInitCallback implements AuthClient.Callback {
    final RPCInitActivity activity;

    RetryInitCallback(RPCInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.presenter.start();
    }

    @Override
    public void onSuccess(Object result) {
        activity.presenter.start();
    }
}
