/*
 * On a successful mail magazine fetch, stores the mail magazine flag as false, ignores the
 * response body, then clears login state and cached data and closes the activity.
 */
package jp.co.valvilio.pointpartner.partnersdk.init;

import com.android.volley.Response;

import jp.co.valvilio.pointpartner.barcode.api.model.MailMagazineResponse;

final class MailMagazineCallback implements Response.Listener<MailMagazineResponse> {
    final InitPresenter presenter;

    MailMagazineCallback(InitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(MailMagazineResponse response) {
        presenter.storage.setMailMagazineAccepted(false);

        InitPresenter.clearAndFinish(presenter);
    }
}
