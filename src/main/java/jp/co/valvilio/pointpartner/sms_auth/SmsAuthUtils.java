/*
 * Keeps small pieces of SMS-auth state in the app's private SharedPreferences file, named after
 * the package. The set and clear methods write an audit-lock flag there. The device-id lookup
 * stores a generated identifier there when the system provides none.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public final class SmsAuthUtils
{
    /**
     * Preference keys, both kept in the same package-named file.
     */
    private static final String USER_AUDIT_LOCKED = "user_audit_locked";

    private static final String DEVICE_ID = "device_id";

    public static void clearAuditLock(final Context context)
    {
        final SharedPreferences preferences = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(USER_AUDIT_LOCKED, false);
        editor.apply();
    }

    public static void setAuditLock(final Context context)
    {
        final SharedPreferences preferences = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(USER_AUDIT_LOCKED, true);
        editor.apply();
    }

    /**
     * Prefers the system Android ID. When that is null or empty, it reuses a stored id. Only if
     * none is stored does it create one from a random UUID with a fixed prefix and save it, so
     * later calls on the device return the same value.
     */
    static String getDeviceId(final Context context)
    {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
    
        if (TextUtils.isEmpty(deviceId))
        {
            final SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            deviceId = preferences.getString(DEVICE_ID, "");
            if (TextUtils.isEmpty(deviceId))
            {
                deviceId = "rkt" + UUID.randomUUID().toString();
                final SharedPreferences.Editor editor = preferences.edit();
                editor.putString(DEVICE_ID, deviceId);
                editor.apply();
            }
        }
    
        return deviceId;
    }
}
