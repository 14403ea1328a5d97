/*
 * Dialog button handler that completes authentication through the activity, which reports
 * completion and finishes, and then dismisses the dialog.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.DialogInterface;

final class CompleteDialogListener implements DialogInterface.OnClickListener {

    final SmsAuthActivity activity;

    CompleteDialogListener(SmsAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.completeAuthentication();
        dialog.dismiss();
    }

}
