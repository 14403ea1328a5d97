/*
 * After a session refresh, success or failure, continues with routeNextStep; the refresh outcome
 * itself does not choose the route.
 */
package jp.co.valvilio.pointpartner.partnersdk.init;

import auth.AuthClient;

final class StatusCheckCallback implements AuthClient.Callback {
    final InitPresenter presenter;

    StatusCheckCallback(InitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure() {
        presenter.routeNextStep();
    }

    @Override
    public void onSuccess(Object result) {
        presenter.routeNextStep();
    }
}
