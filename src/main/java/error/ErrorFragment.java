/*
 * Inflates the lock page and forwards its two button taps to the hosting activity.
 */
package error;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import jp.co.valvilio.pointpartner.partnersdk.R;

/**
 * The audit-lock page of SMS authentication: a help link and a button that checks the status again.
 */
public class ErrorFragment extends Fragment {

    public interface Listener {

        void onHelpClick();

        void onVerifyClick();
    }

    private Listener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement Listener; otherwise this cast throws ClassCastException
        // when the fragment attaches.
        listener = (Listener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sms_fragment_error, container, false);
        // onAttach runs before onCreateView, so listener is already set when a button is tapped.
        view.findViewById(R.id.sms_error_btn_help).setOnClickListener(v -> listener.onHelpClick());
        view.findViewById(R.id.sms_error_btn_verify).setOnClickListener(v -> listener.onVerifyClick());
        return view;
    }
}
