/*
 * Static getters, savers and clearers over one preferences file, which each call fetches anew from
 * the context. Writes use apply, so they show in memory at once and reach disk in the background.
 */
package barcode.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Barcode settings in the preferences named after the package: the current per-user barcode id,
 * the barcode kept by earlier versions, the cached device compatibility and the cash notice flag.
 */
public final class BarcodeStore {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getBarcodeId(Context context) {
        // An absent id reads as an empty string, while an absent number reads as null, so callers
        // must test them differently.
        return prefs(context).getString("rpc.barcode.id", "");
    }

    public static void saveBarcodeId(Context context, String barcodeId) {
        prefs(context).edit().putString("rpc.barcode.id", barcodeId).apply();
    }

    public static String getBarcodeNumber(Context context) {
        return prefs(context).getString("rpc.barcode.number", null);
    }

    public static long getIssuedTime(Context context) {
        // An absent time reads as 0, as does the renew time.
        return prefs(context).getLong("rpc.barcode.issued", 0L);
    }

    public static long getRenewTime(Context context) {
        return prefs(context).getLong("rpc.barcode.renew", 0L);
    }

    public static boolean isUsable(Context context) {
        // Defaults to false, so after clearBarcode the barcode counts as not usable.
        return prefs(context).getBoolean("rpc.barcode.usable", false);
    }

    public static void clearBarcode(Context context) {
        // Removes only the number, its two times and the usable flag; the barcode id, the dc
        // entries and the cash notice flag remain.
        prefs(context).edit().remove("rpc.barcode.number").remove("rpc.barcode.issued").remove("rpc.barcode.renew").remove("rpc.barcode.usable").apply();
    }

    public static void saveDcStatus(Context context, int status) {
        prefs(context).edit().putInt("rpc.barcode.dc.status", status).apply();
    }

    public static void saveDcMessage(Context context, String message) {
        prefs(context).edit().putString("rpc.barcode.dc.message", message).apply();
    }

    public static void saveDcTime(Context context, long time) {
        prefs(context).edit().putLong("rpc.barcode.dc.time", time).apply();
    }

    public static void clearCashInfoFlag(Context context) {
        // Clearing writes false rather than removing the key.
        prefs(context).edit().putBoolean("rpc.barcode.rakuten.cash.info", false).apply();
    }
}
