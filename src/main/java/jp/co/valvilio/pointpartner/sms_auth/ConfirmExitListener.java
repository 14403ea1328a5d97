/*
 * Dialog button handler that completes authentication through the activity without any audit-lock
 * check and then dismisses the dialog.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.DialogInterface;

final class ConfirmExitListener implements DialogInterface.OnClickListener {

    final SmsAuthActivity activity;

    ConfirmExitListener(SmsAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.completeAuthentication();
        dialog.dismiss();
    }
}
