/*
 * Forwards each connectivity broadcast to one listener as a single connected flag.
 */
package common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Receives CONNECTIVITY_ACTION and tells the listener whether the device is connected.
 */
public final class NetworkReceiver extends BroadcastReceiver {
    public interface Listener {
        void onNetworkChanged(boolean isConnected);
    }

    private final Listener listener;

    public NetworkReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the no-connectivity extra counts as connected; only that extra set
        // to true reports disconnected.
        listener.onNetworkChanged(!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
    }
}
