/*
 * First guide page: it inflates its layout and forwards taps on its next button to the host
 * activity as BTN_NEXT, through the listener the base class bound in onAttach.
 */
package jp.co.valvilio.pointpartner.partnersdk.userguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.co.valvilio.pointpartner.partnersdk.R;

/**
 * ポイントカード アプリ案内画面（1枚目）
 */
public class RPCUserGuideIntroFragment
        extends RPCUserGuideBaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.rpcsdk_fragment_user_guide_1, container, false);

        // Next
        rootView.findViewById(R.id.rpcsdk_btn_user_guide_next).setOnClickListener(this);

        return rootView;
    }

    @Override
    public final void onClick(View view) {
        // Clicks from any other view id are ignored.
        if (view.getId() == R.id.rpcsdk_btn_user_guide_next) {
            // Handle button tap
            listener.onButtonClick(BTN_NEXT);
        }
    }
}
