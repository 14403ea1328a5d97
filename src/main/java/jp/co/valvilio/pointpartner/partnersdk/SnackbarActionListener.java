/*
 * Handles the snackbar's action button: it clears the cash info flag stored for the activity
 * through BarcodeStore, then dismisses the snackbar it was built with, so one tap both records the
 * choice and hides the bar.
 */
package jp.co.valvilio.pointpartner.partnersdk;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import barcode.util.BarcodeStore;

final class SnackbarActionListener implements View.OnClickListener {
    final RPCBarcodeActivity activity;
    final Snackbar snackbar;

    SnackbarActionListener(RPCBarcodeActivity activity, Snackbar snackbar) {
        this.activity = activity;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        BarcodeStore.clearCashInfoFlag(activity);
        snackbar.dismiss();
    }
}
