/*
 * Keeps string entries in its own private preferences file, apart from BarcodeStore's, and can
 * wipe that whole file at once.
 */
package barcode.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Barcode cache entries in private preferences.
 */
public final class SecurePrefsCache {
    private final SharedPreferences preferences;

    public SecurePrefsCache(Context context) {
        this.preferences = context.getSharedPreferences("rpc.barcode.cache", Context.MODE_PRIVATE);
    }

    public String get(String key) {
        // A missing key gives null.
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void clear() {
        // Removes every entry, but only in this file.
        preferences.edit().clear().apply();
    }
}
