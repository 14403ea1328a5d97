/*
 * Callback of a logout. It reports success, or an error with no details.
 */
package jp.co.valvilio.pointpartner.partnersdk;

public interface RPCLogoutListener {
    void onLoggedOut();

    void onError();
}
