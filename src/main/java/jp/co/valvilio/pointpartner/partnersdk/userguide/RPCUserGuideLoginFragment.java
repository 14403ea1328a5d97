/*
 * Second guide page: it picks which buttons to show from RPCManager's barcode availability and
 * reports taps to the host as BTN_REGISTER or BTN_LOGIN. Both login buttons send the same code, so
 * the activity does not need to know which layout variant was shown.
 */
package jp.co.valvilio.pointpartner.partnersdk.userguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.co.valvilio.pointpartner.partnersdk.R;
import jp.co.valvilio.pointpartner.partnersdk.RPCManager;

/**
 * ポイントカード アプリ案内画面（2枚目）
 */
public class RPCUserGuideLoginFragment
        extends RPCUserGuideBaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.rpcsdk_fragment_user_guide_2, container, false);

        // Only the single login button is shown in this case
        if (RPCManager.INSTANCE.isBarcodeAvailable()) {
            // With a barcode available, the register and paired login buttons are hidden and get
            // no listener; only the single login button is shown and wired. In the other branch,
            // the single button keeps whatever visibility the layout gives it.
            rootView.findViewById(R.id.rpcsdk_btn_user_guide_register).setVisibility(View.GONE);
            rootView.findViewById(R.id.rpcsdk_btn_user_guide_login).setVisibility(View.GONE);
            rootView.findViewById(R.id.rpcsdk_btn_user_guide_login_only).setVisibility(View.VISIBLE);

            // Login
            rootView.findViewById(R.id.rpcsdk_btn_user_guide_login_only).setOnClickListener(this);
        } else {
            // No account
            rootView.findViewById(R.id.rpcsdk_btn_user_guide_register).setOnClickListener(this);

            // Login
            rootView.findViewById(R.id.rpcsdk_btn_user_guide_login).setOnClickListener(this);
        }

        return rootView;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();

        // Ids other than the three buttons do nothing.
        if (id == R.id.rpcsdk_btn_user_guide_register) {
            // No account
            listener.onButtonClick(BTN_REGISTER);
        } else if (id == R.id.rpcsdk_btn_user_guide_login
                || id == R.id.rpcsdk_btn_user_guide_login_only) {
            // Login
            listener.onButtonClick(BTN_LOGIN);
        }
    }
}
