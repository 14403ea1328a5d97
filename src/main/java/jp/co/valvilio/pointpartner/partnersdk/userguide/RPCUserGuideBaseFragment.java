package jp.co.valvilio.pointpartner.partnersdk.userguide;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * ポイントカード アプリ案内画面 Base Fragment
 */
public abstract class RPCUserGuideBaseFragment
        extends Fragment
        implements View.OnClickListener {

    /**
     * Button tag: Next
     */
    static final int BTN_NEXT = 1;

    /**
     * Button tag: Register
     */
    static final int BTN_REGISTER = 2;

    /**
     * Button tag: Login
     */
    static final int BTN_LOGIN = 3;

    /**
     * Button tap result extra key
     */
    final static String EXTRA_BUTTON = "rakuten.pointcard.intent.extra.BUTTON";

    /**
     * Set in onAttach from the hosting context. The subclasses' onClick handlers call it.
     */
    OnButtonClickListener listener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnButtonClickListener. Otherwise attaching fails with a
        // ClassCastException naming the context.
        try {
            // Try casting listener
            listener = (OnButtonClickListener) context;
        } catch (ClassCastException e) {
            // Context doesn't implement listener
            throw new ClassCastException(
                    context.toString() +
                            " must implement RPCUserGuideFragment.OnButtonClickListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Interface for button click listeners
     */
    interface OnButtonClickListener {
        /**
         * The shown fragments pass BTN_NEXT, BTN_REGISTER or BTN_LOGIN.
         */
        void onButtonClick(int button);
    }
}
