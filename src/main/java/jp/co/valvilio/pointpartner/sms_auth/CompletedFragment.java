/*
 * Final page of the pager. It inflates the completion layout and forwards taps on its complete
 * button to the host activity through CompletionListener.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import jp.co.valvilio.pointpartner.partnersdk.R;

public class CompletedFragment extends Fragment {

    private CompletionListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement CompletionListener. If it does not, attaching fails at once with
        // an IllegalArgumentException naming the host class, instead of the click handler running
        // with no listener.
        try {
            listener = (CompletionListener) context;
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(context.getClass().getName() + " does not implement " + CompletionListener.class.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.rpcsdk_sms_auth_fragment_completed, container, false);
        view.findViewById(R.id.sms_auth_btn_complete).setOnClickListener(this::onCompleteClick);
        return view;
    }

    private void onCompleteClick(View v) {
        listener.onCompleted();
    }

}
