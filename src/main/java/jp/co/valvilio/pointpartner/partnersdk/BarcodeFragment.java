package jp.co.valvilio.pointpartner.partnersdk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import app.barcode.BarcodeApi;
import app.barcode.BarcodeNumberManager;
import app.barcode.CompatibilityManager;
import common.NetworkReceiver;
import session.SessionStore;

/**
 * <p>
 * Fragment to display a point card layout with a refreshing barcode number.
 * </p>
 * <p>
 * A spinner is shown while a request is pending. Without a barcode, either a blacklist message
 * (for blacklisted devices) or a layout with a refresh button is shown. Once a barcode is
 * available, the point card is shown and the barcode is refreshed when it expires or when the
 * network changes.
 * </p>
 */
public class BarcodeFragment extends Fragment implements View.OnClickListener,
        BarcodeNumberManager.BarcodeNumberListener2,
        CompatibilityManager.CompatibilityListener,
        NetworkReceiver.Listener,
        RPCPointCardLayout.PointCardListener {
    /**
     * Created when the fragment is constructed, so refresh runnables run on that thread's looper.
     */
    private Handler handler = new Handler();
    private RPCPointCardLayout pointCardLayout;
    private View spinner;
    private View missingView;
    private View blacklistedView;
    private Request<?> request;
    private NetworkReceiver networkReceiver;
    private AlertDialog dialog;
    private boolean refreshPending;
    private BarcodeRetryListener listener;

    /**
     * Implemented by activities housing a {@link BarcodeFragment}.
     */
    interface BarcodeRetryListener {
        void retryBarcode();
    }

    private void showErrorDialog(int messageRes) {
        final String message = getString(messageRes);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.RPCSDKTheme_Dialog_Alert)
                .setTitle(null)
                .setMessage(message)
                .setNegativeButton(R.string.rpcsdk_close, null);
        // Only one dialog is tracked, so any previous one is dismissed before a new one is shown.
        if (dialog != null) dialog.dismiss();
        dialog = builder.show();
    }

    /**
     * Request a new barcode number, checking compatibility first if it has not been checked yet.
     */
    static void loadBarcode(BarcodeFragment fragment) {
        // A cached status of -1 means compatibility has not been checked yet. Any other value lets
        // the barcode be fetched directly.
        if (BarcodeApi.instance.getCompatibilityManager().getCachedStatus() != -1) {
            // Use previous compatibility result.
            fragment.request = BarcodeApi.instance.getBarcodeNumberManager().fetchBarcodeNumber(fragment);
        } else {
            // Await for compatibility result.
            fragment.request = BarcodeApi.instance.getCompatibilityManager().requestCompatibility(fragment);
        }
        fragment.updateViewState();
    }

    private void showPointsNotUsableDialog(boolean showDontShow) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.RPCSDKTheme_Dialog_Alert)
                .setTitle(R.string.rpcsdk_dialog_points_not_usable_title)
                .setNegativeButton(R.string.rpcsdk_option_close, null)
                .setPositiveButton(R.string.rpcsdk_option_contact_us, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.setData(Uri.parse("https://support.example/link/help/ask3/?scid=wi_rpc_app_help_ppb_p"));
                        startActivity(browserIntent);
                    }
                });
        if (showDontShow) {
            builder.setView(R.layout.rpcsdk_dialog_points_not_usable);
        } else {
            builder.setMessage(R.string.rpcsdk_dialog_points_not_usable_message);
        }
        if (dialog != null) dialog.dismiss();
        dialog = builder.show();
        if (showDontShow) {
            final CheckBox checkBox = dialog.findViewById(R.id.checkbox_points_not_usable_dont_show);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checked = ((CheckBox) v).isChecked();
                    // The stored preference is the negation of the checkbox: checking "don't show"
                    // stores false.
                    new SessionStore(getActivity()).setDontShowPointsNotUsable(!checked);
                }
            });
        }
    }

    private void updateViewState() {
        // A request counts as pending until a response is delivered. The error handlers call
        // markDelivered so the spinner goes away after a failure.
        if (request != null && !request.hasHadResponseDelivered()) {
            spinner.setVisibility(View.VISIBLE);
            missingView.setVisibility(View.GONE);
            pointCardLayout.setVisibility(View.GONE);
            blacklistedView.setVisibility(View.GONE);
        } else if (BarcodeApi.instance.getBarcodeNumberManager().getBarcodeNumber() == null) {
            spinner.setVisibility(View.GONE);
            missingView.setVisibility(View.GONE);
            pointCardLayout.setVisibility(View.GONE);
            // Cached status 1 shows the blacklist view. Any other status without a barcode shows
            // the refresh layout.
            if (BarcodeApi.instance.getCompatibilityManager().getCachedStatus() == 1) {
                blacklistedView.setVisibility(View.VISIBLE);
                String blacklistCopy = BarcodeApi.instance.getCompatibilityManager().getCachedMessage();
                TextView blacklistTxt = blacklistedView.findViewById(R.id.blacklist_txt);
                String lineEnding = System.getProperty("line.separator");
                // An empty or null server message falls back to the default blacklist string.
                if (TextUtils.isEmpty(blacklistCopy)) {
                    blacklistTxt.setText(R.string.rpcsdk_barcode_device_black_message);
                } else {
                    // Copy containing a line separator is shown as plain text. Copy without one is
                    // parsed as HTML so that links render.
                    if (!blacklistCopy.contains(lineEnding)) {
                        // Handle HTML links in the blacklist copy
                        blacklistTxt.setText(Html.fromHtml(blacklistCopy));
                    } else {
                        blacklistTxt.setText(blacklistCopy);
                    }
                }
            } else {
                missingView.setVisibility(View.VISIBLE);
                blacklistedView.setVisibility(View.GONE);
            }
        } else {
            spinner.setVisibility(View.GONE);
            missingView.setVisibility(View.GONE);
            blacklistedView.setVisibility(View.GONE);
            pointCardLayout.setVisibility(View.VISIBLE);
            final BarcodeNumberManager barcodeNumberManager = BarcodeApi.instance.getBarcodeNumberManager();
            final String currentBarcode = barcodeNumberManager.getBarcodeNumber();
            pointCardLayout.setBarcodeNumber(currentBarcode);
            final boolean showWarning = barcodeNumberManager.isPointsUsable();
            pointCardLayout.setWarningVisible(showWarning);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BarcodeRetryListener) {
            listener = (BarcodeRetryListener) context;
        } else {
            // The host must implement BarcodeRetryListener, otherwise attaching fails immediately.
            throw new IllegalArgumentException(context.getClass().getName() + " does not implement " + BarcodeRetryListener.class.getName());
        }
    }

    /**
     * Inflate the barcode layout containing the point card, a spinner, a "missing" layout with a
     * refresh button and a blacklist layout.
     * @see BarcodeFragment
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        final View view = inflater.inflate(
                R.layout.rpcsdk_fragment_barcode,
                container,
                false);

        pointCardLayout = view.findViewById(R.id.barcode_card);
        pointCardLayout.setListener(this);

        spinner = view.findViewById(R.id.barcode_spinner);
        missingView = view.findViewById(R.id.barcode_missing);
        view.findViewById(R.id.rpcsdk_btn_barcode_missing_refresh).setOnClickListener(this);
        blacklistedView = view.findViewById(R.id.barcode_blacklisted);

        return view;
    }

    /**
     * Register broadcast receiver and update view for restored barcode.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The receiver lives from onStart to onStop. The null check prevents double registration.
        if (networkReceiver == null) {
            networkReceiver = new NetworkReceiver(this);
            final Activity activity = getActivity();
            activity.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        updateViewState();
    }

    /**
     * Schedule the next barcode refresh and update the view once a barcode number was received.
     */
    public void resumeRefresh() {
        // Automatically request a fresh barcode on time for the next refresh.
        handler.removeCallbacksAndMessages(null);
        // If the renew time has already passed, the delay is negative and the refresh runs as soon
        // as possible. A renew time 30 s away gives a delay of 30000 ms.
        final long nextRefresh = BarcodeApi.instance.getBarcodeNumberManager().getRenewTime();
        final long delay = nextRefresh - System.currentTimeMillis();
        handler.postDelayed(new RefreshRunnable(this), delay);
        updateViewState();
        // The dialog is shown only when points are not usable and the user has not opted out.
        if (!BarcodeApi.instance.getBarcodeNumberManager().isPointsUsable()
                && new SessionStore(getActivity()).shouldShowPointsNotUsable()) {
            showPointsNotUsableDialog(true);
        }
        // The host is notified once per refresh it asked for. The flag is then cleared, so later
        // refreshes do not notify it again.
        if (refreshPending) {
            listener.retryBarcode();
            refreshPending = false;
        }
    }

    /**
     * Remove broadcast receiver and remove pending barcode updates since view is about to stop.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (networkReceiver != null) {
            final Activity activity = getActivity();
            activity.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        // Drops any scheduled refresh so no barcode request is started while the fragment is
        // stopped.
        handler.removeCallbacksAndMessages(null);
        if (request != null) request.cancel();
    }

    @Override
    public void onClick(View v) {
        // The only clickable view is the refresh button, check compatibility before refreshing the barcode number.
        final int viewId = v.getId();
        if (viewId == R.id.rpcsdk_btn_barcode_missing_refresh) {
            // Always re-checks compatibility, even when a status is cached.
            request = BarcodeApi.instance.getCompatibilityManager().requestCompatibility(this);
            updateViewState();

            // Notify the parent once the barcode has been received.
            refreshPending = true;
        }
    }

    /**
     * On network changed, check compatibility if it has not been checked yet, or otherwise
     * reschedule the barcode refresh.
     * @param isConnected whether connection is now available.
     */
    @Override
    public void onNetworkChanged(boolean isConnected) {
        // Runs whether or not the network is connected. Status 1 only updates the view, with no
        // request and no reschedule.
        int status = BarcodeApi.instance.getCompatibilityManager().getCachedStatus();
        switch (status) {
            case -1:
                // Compatibility has not been checked yet.
                request = BarcodeApi.instance.getCompatibilityManager().requestCompatibility(this);
                break;
            case 0:
            case 2:
                // Reschedule the barcode refresh.
                handler.removeCallbacksAndMessages(null);
                final long nextRefresh = BarcodeApi.instance.getBarcodeNumberManager().getRenewTime();
                final long delay = nextRefresh - System.currentTimeMillis();
                handler.postDelayed(new RefreshRunnable(this), delay);
                break;
        }
        updateViewState();
    }

    /**
     * Display spinner and request a new barcode number.
     */
    public void refreshBarcode() {
        if (BarcodeApi.instance.getCompatibilityManager().getCachedStatus() != -1) {
            // Use previous compatibility result.
            request = BarcodeApi.instance.getBarcodeNumberManager().fetchBarcodeNumber(this);
        } else {
            // Await for compatibility result.
            request = BarcodeApi.instance.getCompatibilityManager().requestCompatibility(this);
        }
        updateViewState();

        // Notify the parent once the barcode has been received.
        refreshPending = true;
    }

    public void handleNetworkError(VolleyError volleyError) {
        // The request must already be set. Marking it delivered ends the spinner state in
        // updateViewState.
        request.markDelivered();
        // An AuthFailureError or an HTTP 401 clears the barcode without showing a dialog.
        if (!(volleyError instanceof AuthFailureError)) {
            // Without a network response, for example on a timeout, the no-network dialog is
            // shown.
            if (volleyError.networkResponse != null) {
                if (volleyError.networkResponse.statusCode == 401) {
                    BarcodeApi.instance.getBarcodeNumberManager().clear();
                } else if (volleyError.networkResponse.statusCode == 404) {
                    showErrorDialog(R.string.rpcsdk_barcode_dialog_system_error);
                } else if (volleyError.networkResponse.statusCode == 503) {
                    // During maintenance show a maintenance dialog.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.RPCSDKTheme_Dialog_Alert)
                            .setTitle(R.string.rpcsdk_barcode_dialog_maintenance_title)
                            .setMessage(R.string.rpcsdk_barcode_dialog_maintenance_message)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.rpcsdk_option_close), null);
                    if (dialog != null) dialog.dismiss();
                    dialog = builder.show();
                } else {
                    showErrorDialog(R.string.rpcsdk_barcode_dialog_no_network_error);
                }
            } else {
                showErrorDialog(R.string.rpcsdk_barcode_dialog_no_network_error);
            }
        } else {
            BarcodeApi.instance.getBarcodeNumberManager().clear();
        }
        updateViewState();
    }

    public void handleServerError(final String errorCode) {
        // Both known codes clear the barcode. Any other code shows a system error but keeps the
        // current barcode.
        if ("CLIENT_CLOCK".equals(errorCode)) {
            BarcodeApi.instance.getBarcodeNumberManager().clear();

            // Show a dialog highlighting that the user needs to check their device's clock.
            showErrorDialog(R.string.rpcsdk_barcode_dialog_clock_error);
        } else if ("PERSONA_NON_GRATA".equals(errorCode)) {
            BarcodeApi.instance.getBarcodeNumberManager().clear();
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.RPCSDKTheme_Dialog_Alert)
                    .setMessage(getString(R.string.rpcsdk_barcode_dialog_persona_non_grata))
                    .setNegativeButton(R.string.rpcsdk_close, null)
                    .setPositiveButton(R.string.rpcsdk_click_for_details, new NonGrataDetailsListener(this));
            if (dialog != null) dialog.dismiss();
            dialog = builder.show();
        } else {
            showErrorDialog(R.string.rpcsdk_barcode_dialog_system_error);
        }
        updateViewState();
    }

    public void handleBarcodeResponse(String message, int status) {
        switch (status) {
            // Status 2 shows a warning but then carries on like status 0. Any other status clears
            // the barcode and stops here.
            case 2:
                // Gray-listed device: show a warning dialog.
                final String title = getString(R.string.rpcsdk_barcode_dialog_device_gray_title);
                String copy = message;
                if (TextUtils.isEmpty(copy)) copy = getString(R.string.rpcsdk_barcode_dialog_device_gray_message);
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.RPCSDKTheme_Dialog_Alert)
                        .setTitle(title)
                        .setMessage(copy)
                        .setNegativeButton(R.string.rpcsdk_close, null);
                if (dialog != null) dialog.dismiss();
                dialog = builder.show();
                break;
            case 0:
                break;
            default:
                // Barcode is not usable.
                BarcodeApi.instance.getBarcodeNumberManager().clear();
                updateViewState();
                return;
        }

        // Continue with providing the barcode if it was not provided.
        if (BarcodeApi.instance.getBarcodeNumberManager().getBarcodeNumber() == null) {
            if (BarcodeApi.instance.getCompatibilityManager().getCachedStatus() != -1) {
                // Use previous compatibility result.
                request = BarcodeApi.instance.getBarcodeNumberManager().fetchBarcodeNumber(this);
            } else {
                // Await for compatibility result.
                request = BarcodeApi.instance.getCompatibilityManager().requestCompatibility(this);
            }
        } else {
            // Automatically request a fresh barcode on time for the next refresh.
            handler.removeCallbacksAndMessages(null);
            final long nextRefresh = BarcodeApi.instance.getBarcodeNumberManager().getRenewTime();
            final long delay = nextRefresh - System.currentTimeMillis();
            handler.postDelayed(new RefreshRunnable(this), delay);
        }
        updateViewState();
    }

    public void handleRefreshError(VolleyError volleyError) {
        // The barcode is kept on a refresh error. An AuthFailureError updates the view without a
        // dialog.
        request.markDelivered();
        if (!(volleyError instanceof AuthFailureError)) {
            showErrorDialog(R.string.rpcsdk_barcode_dialog_no_network_error);
        }
        updateViewState();
    }

    public void showNotUsableDialog() {
        showPointsNotUsableDialog(false);
    }
}
