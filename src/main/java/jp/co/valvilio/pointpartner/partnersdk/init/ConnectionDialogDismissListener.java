/*
 * When the connection error dialog closes, tells the presenter, which then relaunches the point
 * card login screen.
 */
package jp.co.valvilio.pointpartner.partnersdk.init;

import android.content.DialogInterface;

final class ConnectionDialogDismissListener implements DialogInterface.OnDismissListener {
    final RPCInitActivity activity;

    ConnectionDialogDismissListener(RPCInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.presenter.onDialogDismissed();
    }
}
