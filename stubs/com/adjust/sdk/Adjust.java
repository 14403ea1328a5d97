// Stand-in for the Adjust SDK (not served): keeps the session state and logs tracked events; no upload.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private static AdjustConfig config;
    private static boolean resumed;

    public static void onCreate(AdjustConfig adjustConfig) { config = adjustConfig; }

    public static void onResume() { resumed = true; }

    public static void onPause() { resumed = false; }

    public static void trackEvent(AdjustEvent event) {
        if (config != null) Log.i("Adjust", "event " + event.eventToken + (resumed ? "" : " (paused)"));
    }

    /** The device id that Adjust assigns; none until the SDK has started. */
    public static String getAdid() { return config == null ? null : "adid-" + config.appToken; }
}
