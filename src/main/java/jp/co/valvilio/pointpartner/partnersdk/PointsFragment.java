/*
 * Shows a user's point balances in a fragment and fetches them again when connectivity returns or
 * the user unhides them. Points requests go through RPCManager.INSTANCE, with a PointResultAdapter
 * for success and this fragment as the error listener. Both paths end in onPointsLoaded, which
 * stores the values and calls updatePointsView. Integer.MIN_VALUE in the four fields marks missing
 * data, so failures and disconnects show error texts instead of numbers. The connectivity receiver
 * lives from onStart to onStop, and the hosting activity must implement PointsHost to hear about
 * authentication failures.
 */
package jp.co.valvilio.pointpartner.partnersdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

import session.SessionManager;
import common.NetworkReceiver;
import jp.co.valvilio.pointpartner.partnersdk.api.model.GetPointResult;
import jp.co.valvilio.pointpartner.partnersdk.web.RPCWebViewActivity;
import jp.co.valvilio.sdtd.analytics.AnalyticsConfig;

public class PointsFragment extends Fragment implements Response.ErrorListener, NetworkReceiver.Listener, View.OnClickListener {
    /**
     * Integer.MIN_VALUE means no valid balance; onPointsLoaded resets all four fields to it
     * together, and updatePointsView tests only totalPoints.
     */
    private int totalPoints = Integer.MIN_VALUE;
    private int limitedTimePoints = Integer.MIN_VALUE;
    private int fixedPoints = Integer.MIN_VALUE;
    private int rakutenCash = Integer.MIN_VALUE;
    /**
     * While true, every value shows a hidden placeholder whatever is loaded; only the hide button
     * in onClick flips it.
     */
    private boolean pointsHidden;

    private TextView hidePointsButton;
    private TextView totalPointsView;
    private TextView limitedPointsView;
    private TextView normalPointsView;
    private TextView rakutenCashView;

    private PointsHost host;
    private Request pointsRequest;
    private NetworkReceiver connectivityReceiver;

    /**
     * Chooses one of three displays: hidden placeholders, formatted numbers, or error texts while
     * totalPoints holds the sentinel; it needs the views bound in onCreateView.
     */
    private void updatePointsView() {
        if (pointsHidden) {
            totalPointsView.setText(R.string.rpcsdk_total_points_hidden);
            final int resId = R.string.rpcsdk_limited_points_hidden;
            limitedPointsView.setText(resId);
            normalPointsView.setText(resId);
            rakutenCashView.setText(resId);
        } else {
            if (totalPoints != Integer.MIN_VALUE) {
                // Locale.JAPAN grouping formats 1234567 as "1,234,567".
                totalPointsView.setText(NumberFormat.getInstance(Locale.JAPAN).format(totalPoints));
                limitedPointsView.setText(NumberFormat.getInstance(Locale.JAPAN).format(limitedTimePoints));
                normalPointsView.setText(NumberFormat.getInstance(Locale.JAPAN).format(fixedPoints));
                rakutenCashView.setText(NumberFormat.getInstance(Locale.JAPAN).format(rakutenCash));
            } else {
                totalPointsView.setText(getString(R.string.rpcsdk_error_total_points));
                final String message = getString(R.string.rpcsdk_error_points);
                limitedPointsView.setText(message);
                normalPointsView.setText(message);
                rakutenCashView.setText(message);
            }
        }
    }

    /**
     * A null result stands for failure and puts every value back to the sentinel, so the view
     * switches to error texts.
     */
    final void onPointsLoaded(final GetPointResult result) {
        if (result != null) {
            totalPoints = result.getTotalPoints();
            limitedTimePoints = result.getLimitedTimePoints();
            fixedPoints = result.getFixedPoints();
            rakutenCash = result.getRakutenCash();
        } else {
            totalPoints = limitedTimePoints = fixedPoints = rakutenCash = Integer.MIN_VALUE;
        }

        updatePointsView();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // The host must be the attaching context itself; any other context fails at attach with an
        // IllegalArgumentException naming both classes.
        if ((context instanceof PointsHost)) {
            this.host = (PointsHost) context;
        } else {
            throw new IllegalArgumentException(context.getClass().getName() + " does not implement " + PointsHost.class.getName());
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View fragment = inflater.inflate(R.layout.rpcsdk_fragment_points, container, false);

        this.totalPointsView = fragment.findViewById(R.id.rpcsdk_total_points_value);
        this.limitedPointsView = fragment.findViewById(R.id.rpcsdk_limited_points_value);
        this.normalPointsView = fragment.findViewById(R.id.rpcsdk_normal_points_value);
        this.rakutenCashView = fragment.findViewById(R.id.rpcsdk_rakuten_cash_value);

        hidePointsButton = fragment.findViewById(R.id.rpcsdk_txt_points_hide);
        // The hide button and the total points header share this fragment as their click listener,
        // and onClick tells them apart by view id.
        hidePointsButton.setOnClickListener(this);

        fragment.findViewById(R.id.rpcsdk_total_points_header).setOnClickListener(this);

        return fragment;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        // A response can arrive after the fragment is detached; updatePointsView needs its views
        // and getString, so the error is ignored then.
        if (!isAdded())  {
            return;
        }
        onPointsLoaded(null);
        // Only an authentication failure drops the local session and tells the host; other errors
        // just leave the error texts shown.
        if (error instanceof AuthFailureError) {
            SessionManager.logout(null);
            host.onAuthFailure();
        }
    }

    @Override
    public final void onNetworkChanged(boolean connected) {
        // Reconnecting fetches fresh points, while losing the connection shows the error texts at
        // once instead of old numbers.
        if (connected) {
            pointsRequest = RPCManager.INSTANCE.enqueuePointRequest(new PointResultAdapter(this), this);
        } else {
            onPointsLoaded(null);
        }
    }

    @Override
    public final void onClick(final View view) {
        final int id = view.getId();
        if (id == R.id.rpcsdk_txt_points_hide) {
            // Unhiding queues a fetch and redraws the current values straight away, so the numbers
            // change again when the response reaches onPointsLoaded.
            pointsHidden = !pointsHidden;
            if (!pointsHidden) {
                pointsRequest = RPCManager.INSTANCE.enqueuePointRequest(new PointResultAdapter(this), this);
            }
            // The label names what the next tap does: show while hidden, hide while visible.
            hidePointsButton.setText(pointsHidden ? R.string.rpcsdk_btn_point_show : R.string.rpcsdk_btn_points_hide);
            updatePointsView();
        } else if (id == R.id.rpcsdk_total_points_header) {
            final HashMap<String, Object> pageInfo = new HashMap<>();
            pageInfo.put("pgn", "barcode");
            pageInfo.put("cp.target", "point-hint");
            // Sends a "rat.click" event tagged with the barcode page and the point-hint target,
            // then opens the help page in the web view.
            new AnalyticsConfig.Event("rat.".concat("click"), pageInfo).send();

            final Intent intent = new Intent(getContext(), RPCWebViewActivity.class);
            final String url = "https://pointcard.partner.example/link/help/total_points/?scid=wi_rpc_app_help_point_p";
            intent.setData(Uri.parse(url));
            intent.putExtra("rpcsdk.intent.extra.TITLE", getString(R.string.rpcsdk_r_point_card_title));
            startActivity(intent);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The null check stops a repeated onStart from registering a second receiver.
        if (connectivityReceiver == null) {
            connectivityReceiver = new NetworkReceiver(this);
            getContext().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (connectivityReceiver != null) {
            getContext().unregisterReceiver(connectivityReceiver);
            // Cleared so that onStart registers a new receiver next time. Any pending points request is
            // cancelled too.
            connectivityReceiver = null;
        }
        if (pointsRequest != null) {
            pointsRequest.cancel();
        }
    }

    /**
     * Implemented by the hosting activity and checked in onAttach; onAuthFailure is called after
     * the session has been logged out because of an authentication error.
     */
    interface PointsHost {
        void onAuthFailure();
    }
}
