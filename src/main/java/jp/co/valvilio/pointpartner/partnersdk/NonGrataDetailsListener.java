package jp.co.valvilio.pointpartner.partnersdk;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the help page about a blocked account in the browser.
 */
final class NonGrataDetailsListener implements DialogInterface.OnClickListener {
    final BarcodeFragment fragment;

    NonGrataDetailsListener(BarcodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.example/link/help/")));
        } catch (ActivityNotFoundException e) {
            // No activity can open the link.
        }
    }
}
