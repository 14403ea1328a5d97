/*
 * Hides the given FrameLayout once the snackbar is dismissed, for any dismissal event, after the
 * base callback has run, so the layout is never left visible without a snackbar in it.
 */
package jp.co.valvilio.pointpartner.partnersdk;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

final class SnackbarDismissCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    final FrameLayout layout;

    SnackbarDismissCallback(FrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDismissed(Snackbar transientBottomBar, int event) {
        super.onDismissed(transientBottomBar, event);
        layout.setVisibility(View.GONE);
    }
}
