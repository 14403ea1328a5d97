/*
 * Hosts the PIN step of SMS authentication: an input field, a send button and a help text with two
 * tappable ranges, all reporting to a host that implements PinInputListener. A TextWatcher
 * switches the field between an empty look (18dip text, no icons) and a filled look (28dip text,
 * clear icon on the right) without altering what was typed, and tapping that icon clears the
 * field. The keyboard's Send action and the button both pass the raw field text to onPinSubmitted,
 * while the two help ranges call onResendClicked and onNoPinHelpClicked.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import jp.co.valvilio.pointpartner.partnersdk.R;

public class PinInputFragment extends Fragment {

    /**
     * Assigned in onAttach; the editor action, the button and both help spans call it.
     */
    private PinInputListener listener;
    private EditText pinInput;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host must implement PinInputListener; a failed cast is rethrown as
            // IllegalArgumentException naming the host class.
            listener = (PinInputListener) context;
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(context.getClass().getName() + " does not implement "
                    + PinInputListener.class.getName());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.rpcsdk_sms_auth_fragment_pin_input, container, false);

        pinInput = view.findViewById(R.id.sms_auth_edt_pin_number_input);

        pinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // beforeTextChanged has already shown the filled look; an empty result removes all
                // compound drawables, and with them the clear icon the touch handler looks for.
                if (editable.length() == 0) {
                    pinInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

                    pinInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change first switches to the filled look, which afterTextChanged undoes if
                // the field ends up empty.
                pinInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);

                pinInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rpcsdk_sms_auth_ic_clear, 0);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {

            }
        });

        pinInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 is the right-hand drawable, set only while the field has text.
                    Drawable drawable = pinInput.getCompoundDrawables()[2];

                    if (drawable != null) {
                        // The band is measured in the view's own coordinates, running from the
                        // width minus the right padding back by the icon's width, and is matched
                        // against the touch's local X.
                        int drawableXPositionEnd = pinInput.getWidth() - pinInput.getPaddingRight();
                        int drawableXPositionStart = drawableXPositionEnd - drawable.getBounds().width();

                        if (event.getX() >= drawableXPositionStart && event.getX() <= drawableXPositionEnd) {
                            pinInput.setText("");
                        }
                    }
                }

                // Returning false keeps the normal EditText touch handling for focus and cursor
                // placement.
                return false;
            }
        });

        // Submit on "Send" action
        pinInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Passes the text unchanged; this fragment applies no digit filtering or
                    // length limit; returning true consumes the Send action.
                    listener.onPinSubmitted(pinInput.getText().toString());

                    return true;
                }

                return false;
            }
        });

        Button sendButton = view.findViewById(R.id.sms_auth_btn_pin_number_send);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same submission as the Send action.
                listener.onPinSubmitted(pinInput.getText().toString());
            }
        });

        final TextView helpText = view.findViewById(R.id.sms_auth_txt_pin_code_help);

        // Copies the layout's help string so spans can be attached; the spans cover fixed ranges
        // 11 to 13 and 21 to 29, so the string must be at least 30 characters or setSpan throws
        // IndexOutOfBoundsException.
        SpannableString helpMessage = new SpannableString(helpText.getText());

        ClickableSpan pinResendSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                listener.onResendClicked();
            }

            // Replaces the default link styling with only the blue color, so the default underline
            // is not drawn; requireContext throws if the fragment is detached when drawn.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(requireContext(), R.color.rpcsdk_sms_auth_blue));
            }
        };

        // Make the first part of the help text clickable
        helpMessage.setSpan(pinResendSpan,
                11, 14,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan noPinCodeSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                listener.onNoPinHelpClicked();
            }

            // Same blue-only styling as the first span.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(requireContext(), R.color.rpcsdk_sms_auth_blue));
            }
        };

        // Make the second part of the help text clickable
        helpMessage.setSpan(noPinCodeSpan,
                21, 30,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The link movement method is what routes taps on the text to the ClickableSpans' onClick.
        helpText.setText(helpMessage);
        helpText.setMovementMethod(LinkMovementMethod.getInstance());

        return view;
    }

    /**
     * Clear Input
     */
    public final void clearInput() {
        // The field exists only after onCreateView; clearing triggers the TextWatcher, which
        // restores the empty look.
        if (pinInput != null) {
            pinInput.setText("");
        }
    }
}
