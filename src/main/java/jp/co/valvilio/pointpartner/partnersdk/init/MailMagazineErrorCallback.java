/*
 * On a failed mail magazine fetch, ignores the error and takes the same clear-and-finish path as
 * success, leaving the mail magazine flag untouched.
 */
package jp.co.valvilio.pointpartner.partnersdk.init;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class MailMagazineErrorCallback implements Response.ErrorListener {
    final InitPresenter presenter;

    MailMagazineErrorCallback(InitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        InitPresenter.clearAndFinish(presenter);
    }
}
