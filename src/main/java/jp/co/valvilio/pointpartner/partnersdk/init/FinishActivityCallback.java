/*
 * Closes the init activity once the auth call finishes, whatever its outcome; the presenter uses
 * it after logging out on a non-OK result for request 1002.
 */
package jp.co.valvilio.pointpartner.partnersdk.init;

import auth.AuthClient;

final class FinishActivityCallback implements AuthClient.Callback {
    final RPCInitActivity activity;

    FinishActivityCallback(RPCInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.finish();
    }

    @Override
    public void onSuccess(Object result) {
        activity.finish();
    }
}
