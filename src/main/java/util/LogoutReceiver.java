package util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import session.SessionStore;

/**
 * On the login module's logout event, the terms and SMS authorization have to be given again.
 */
public final class LogoutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new SessionStore(context).clearAuthorization();
    }
}
