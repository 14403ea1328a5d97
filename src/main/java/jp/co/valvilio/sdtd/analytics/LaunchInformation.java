/*
 * Tracks app launches in a private SharedPreferences file: first launch date, last launch date,
 * the date the current app version was first seen, that version's name and a per-version launch
 * count. All the work happens in the constructor, which reads the stored values into fields and
 * then writes this launch's updates back with apply. The getters therefore report state as it was
 * before the current launch, apart from defaults filled in on first run.
 */
package jp.co.valvilio.sdtd.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Date;

final class LaunchInformation
{

    private boolean ready;

    private Context context;

    private Date firstLaunchDate;

    private Date lastLaunchDate;

    private Date versionDate;

    private int launchCount;

    private String versionName;

    // METHODS: Constructor

    public LaunchInformation(Context context) {

        ready = false;

        this.context = context;

        loadLaunchInfo();
    }



    // Preference keys are looked up by index:
    // 1 = first launch date, 2 = version date, 3 = last launch date, 4 = version name, 5 = launch count
    private void loadLaunchInfo() {
        Date currentDate = new Date();

        long firstLaunchDateMillis = context.getSharedPreferences("com.rakuten.esd.sdk.analytics.launchInformation", Context.MODE_PRIVATE).getLong(LaunchPrefKeys.key(1), -1L);
        // -1 marks a missing key; substituting the very currentDate object lets the later identity
        // checks detect that the default was used.
        firstLaunchDate = ((firstLaunchDateMillis == -1L) ? currentDate : new Date(firstLaunchDateMillis));

        long versionDateMillis = context.getSharedPreferences("com.rakuten.esd.sdk.analytics.launchInformation", Context.MODE_PRIVATE).getLong(LaunchPrefKeys.key(2), -1L);
        versionDate = ((versionDateMillis == -1L) ? currentDate : new Date(versionDateMillis));

        long lastLaunchDateMillis = context.getSharedPreferences("com.rakuten.esd.sdk.analytics.launchInformation", Context.MODE_PRIVATE).getLong(LaunchPrefKeys.key(3), -1L);
        // Holds the previous launch's date; the stored value is overwritten with now only at the
        // end.
        lastLaunchDate = ((lastLaunchDateMillis == -1L) ? currentDate : new Date(lastLaunchDateMillis));

        versionName = context.getSharedPreferences("com.rakuten.esd.sdk.analytics.launchInformation", Context.MODE_PRIVATE).getString(LaunchPrefKeys.key(4), null);
        // Kept as the count before this launch; the incremented or reset value is only written to
        // preferences.
        launchCount = context.getSharedPreferences("com.rakuten.esd.sdk.analytics.launchInformation", Context.MODE_PRIVATE).getInt(LaunchPrefKeys.key(5), 0);

        final SharedPreferences.Editor prefsEditor = context.getSharedPreferences("com.rakuten.esd.sdk.analytics.launchInformation", Context.MODE_PRIVATE).edit();

        // Set firstLaunchDate
        if (firstLaunchDate == currentDate) {
            // The reference comparison is true only when the stored value was missing, because a
            // date read from preferences is always a new Date object.
            prefsEditor.putLong(LaunchPrefKeys.key(1), currentDate.getTime());
        }

        // Set versionDate when nothing was stored yet
        if (versionDate == currentDate) {
            prefsEditor.putLong(LaunchPrefKeys.key(2), currentDate.getTime());
        }

        String packageVersion = null;
        try {
            // Left null if the package lookup fails, which then counts as a version change only
            // when a version name was stored.
            packageVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("l", "Package name not found: " + e);
        }

        // Initialize versionName
        if (versionName == null) {
            // On first run the current package version is adopted, so the comparison below finds
            // no change and the stored count goes from 0 to 1.
            versionName = packageVersion;
            prefsEditor.putString(LaunchPrefKeys.key(4), versionName);
        }

        // Set versionName and versionDate and launchCount
        if (versionName == null ? packageVersion != null : !versionName.equals(packageVersion)) {
            // Version change, e.g. stored 1.0 and installed 1.1: the new name, today's version
            // date and a count of 1 are written, while the fields keep 1.0, the old version date
            // and the old count.
            prefsEditor
                    .putString(LaunchPrefKeys.key(4), packageVersion)
                    .putLong(LaunchPrefKeys.key(2), currentDate.getTime())
                    .putInt(LaunchPrefKeys.key(5), 1);
        } else {
            // Same version: a stored count of 4 becomes 5 in preferences, but getLaunchCount still
            // returns 4.
            prefsEditor.putInt(LaunchPrefKeys.key(5), launchCount + 1);
        }

        // Always set lastLaunchDate
        prefsEditor.putLong(LaunchPrefKeys.key(3), currentDate.getTime());

        // apply writes asynchronously, so the new values may not be on disk yet when the
        // constructor returns.
        prefsEditor.apply();
    }


    // GETTERS

    final Activity getActivity() {
        return null;
    }

    final Date getFirstLaunchDate() {
        return firstLaunchDate;
    }

    final Date getLastLaunchDate() {
        return lastLaunchDate;
    }

    final Date getVersionDate() {
        return versionDate;
    }

    final String getVersionName() {
        return versionName;
    }

    final int getLaunchCount() {
        return launchCount;
    }

    final boolean isReady() {
        return ready;
    }
}
