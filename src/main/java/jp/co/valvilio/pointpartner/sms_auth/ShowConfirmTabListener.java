/*
 * Dialog button handler that takes the activity back to the PIN input page with its input cleared,
 * then dismisses the dialog.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.DialogInterface;

final class ShowConfirmTabListener implements DialogInterface.OnClickListener {

    final SmsAuthActivity activity;

    ShowConfirmTabListener(SmsAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showConfirmPage();
        dialog.dismiss();
    }

}
