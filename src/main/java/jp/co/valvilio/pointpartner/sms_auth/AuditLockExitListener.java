/*
 * Dialog button handler that finishes authentication through the activity only when the private
 * preferences named after the package do not hold user_audit_locked as true; a missing flag counts
 * as false, and the dialog is dismissed either way.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Completes the authentication only if the user is not audit locked
 */
final class AuditLockExitListener implements DialogInterface.OnClickListener {

    final SmsAuthActivity activity;

    AuditLockExitListener(SmsAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!(activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getBoolean("user_audit_locked", false))) {
            activity.completeAuthentication();
        }
        dialog.dismiss();
    }

}
