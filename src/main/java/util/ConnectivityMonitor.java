/*
 * Each getInstance call builds a new monitor over the system ConnectivityManager. Both queries
 * read the active network at the moment they are called.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device is online and over which kind of network.
 */
public final class ConnectivityMonitor {

    private final ConnectivityManager manager;

    private ConnectivityMonitor(Context context) {
        manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static ConnectivityMonitor getInstance(Context context) {
        return new ConnectivityMonitor(context);
    }

    public boolean isOnline() {
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Counts as offline both when there is no active network and when one exists but is not
        // connected.
        return info != null && info.isConnected();
    }

    public String getNetworkName() {
        NetworkInfo info = manager.getActiveNetworkInfo();
        // An empty name means there is no active network.
        return info == null ? "" : info.getTypeName();
    }
}
