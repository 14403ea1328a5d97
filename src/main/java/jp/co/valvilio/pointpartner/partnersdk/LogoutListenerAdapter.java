/*
 * Adapts the SessionManager logout callback to an optional RPCLogoutListener: success becomes
 * onLoggedOut and failure becomes onError, while a null listener turns both into no-ops, so
 * callers may log out without listening.
 */
package jp.co.valvilio.pointpartner.partnersdk;

import session.SessionManager;

final class LogoutListenerAdapter implements SessionManager.Callback<Void> {
    final RPCLogoutListener logoutListener;

    LogoutListenerAdapter(final RPCLogoutListener listener) {
        logoutListener = listener;
    }

    @Override
    public final void onError() {
        if (logoutListener != null) {
            logoutListener.onError();
        }
    }

    @Override
    public final void onSuccess(final Void result) {
        if (logoutListener != null) {
            logoutListener.onLoggedOut();
        }
    }
}
