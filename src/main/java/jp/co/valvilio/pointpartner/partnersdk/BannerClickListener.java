/*
 * Opens the fragment's maintenance link when the maintenance text is tapped; BannerFragment sets
 * maintenanceLink in onResponse before attaching this listener.
 */
package jp.co.valvilio.pointpartner.partnersdk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class BannerClickListener implements View.OnClickListener {
    final BannerFragment fragment;

    BannerClickListener(BannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The link is read at click time, so a later response that changes it takes effect; a null
        // link makes the tap do nothing.
        if (fragment.maintenanceLink != null) {
            try {
                final Intent browserIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(fragment.maintenanceLink));
                fragment.startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                // No activity can open the link.
            }
        }
    }
}
