/*
 * Persists one CachedBarcode per key in SecurePrefsCache as a Gson-encoded list of four strings,
 * and rebuilds it on load. A missing or unreadable entry loads as null, which BarcodeNumberManager
 * treats as having no cached barcode.
 */
package app.barcode;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import barcode.util.SecurePrefsCache;

final class BarcodeStorage {
    private final SecurePrefsCache prefs;
    /**
     * TypeToken keeps the List<String> element type, so Gson yields strings for the parsing below.
     */
    private static final Type listType = new TypeToken<List<String>>() {}.getType();

    BarcodeStorage(Context context) {
        this.prefs = new SecurePrefsCache(context);
    }

    // Stored as a JSON list: [barcodeNumber, issueTime, renewTime, pointsUsable]
    final CachedBarcode load(String key) {
        String data = this.prefs.get(key);
        if (data != null) {
            try {
                // Any failure returns null: a three-item list throws NoSuchElementException, "abc"
                // as a time throws NumberFormatException, and JSON that decodes to null throws
                // NullPointerException.
                List<String> allInfo = new Gson().fromJson(data, listType);
                ListIterator<String> iterator = allInfo.listIterator();
                String barcodeNumber = iterator.next();
                long issueTime = Long.valueOf(iterator.next());
                long renewTime = Long.valueOf(iterator.next());
                // No exception is possible here: anything but "true", in any letter case, gives
                // false.
                boolean pointsUsable = Boolean.valueOf(iterator.next());
                // The constructor takes renewTime before issueTime, unlike the stored order.
                return new CachedBarcode(barcodeNumber, renewTime, pointsUsable, issueTime);
            } catch (Exception exception) {
                return null;
            }
        }
        return null;
    }

    final void clear() {
        // Unlike load and save, this takes no key.
        this.prefs.clear();
    }

    final void save(String key, CachedBarcode cachedBarcode) {
        // Longs and the flag become strings, for example 1500 becomes "1500", so every item fits
        // listType on load.
        String data = new Gson().toJson(Arrays.asList(
                cachedBarcode.getBarcodeNumber(),
                Long.toString(cachedBarcode.getIssueTime()),
                Long.toString(cachedBarcode.getRenewTime()),
                Boolean.toString(cachedBarcode.isPointsUsable())));
        this.prefs.put(key, data);
    }
}
