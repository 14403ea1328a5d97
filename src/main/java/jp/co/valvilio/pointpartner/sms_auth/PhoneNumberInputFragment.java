/*
 * Hosts the phone-number step of SMS authentication: it inflates one input field and a send
 * button, and hands the entered text to a host that implements PhoneNumberListener. A TextWatcher
 * keeps the field formatted as at most 11 digits, split 3-4-4 by dashes, and moves the cursor past
 * any dashes it inserts. It also switches the field between an empty look (18dip text, phone icon
 * on the left) and a filled look (28dip text, clear icon on the right). Tapping the clear icon
 * empties the field, and both the keyboard's Send action and the button submit the formatted text,
 * dashes included.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import androidx.fragment.app.Fragment;

import jp.co.valvilio.pointpartner.partnersdk.R;

public class PhoneNumberInputFragment extends Fragment {

    /**
     * Set in onAttach from the host context, so every submit path below relies on the fragment
     * having been attached first.
     */
    private PhoneNumberListener listener;
    private EditText phoneNumberInput;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host must implement PhoneNumberListener; a failed cast is rethrown as
            // IllegalArgumentException naming the host class.
            listener = (PhoneNumberListener) context;
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(context.getClass().getName() + " does not implement "
                    + PhoneNumberListener.class.getName());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.rpcsdk_sms_auth_fragment_phone_number_input, container,
                        false);

        phoneNumberInput = view.findViewById(R.id.sms_auth_edit_phone_number_input);

        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            // Cursor position to restore after the formatted text is written back.
            private int cursor;
            // True when the last change made the text shorter, which decides whether the cursor
            // steps back or forward over a dash.
            private boolean deleting;
            // Number of characters inserted by the last change, used to estimate how many dashes a
            // paste added.
            private int lastCount;
            // Text before the current change, compared with the new text to set deleting.
            private String previousText;

            @Override
            public void afterTextChanged(Editable editable) {
                // beforeTextChanged has already switched to the filled look, so an empty result is
                // put back to small text with only the phone icon; replacing all four drawables
                // also removes the clear icon, which turns off the clear tap.
                if (editable.length() == 0) {
                    phoneNumberInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

                    phoneNumberInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rpcsdk_sms_auth_ic_phone,
                            0, 0, 0);
                }

                // Detached while the text is rewritten so that the setText below does not re-enter
                // this method.
                phoneNumberInput.removeTextChangedListener(this);

                String text = editable.toString();
                // Keeps digits only, dropping earlier dashes, so each pass formats from scratch;
                // anything past 11 digits is then cut off.
                text = text.replaceAll("[^0-9]", "").trim();

                if (text.length() > 11) {
                    text = text.substring(0, 11);
                }

                // Example: 09012345678 becomes 090-1234-5678 and 09012 becomes 090-12; three
                // digits or fewer stay as they are.
                if (text.length() >= 8) {
                    text = text.substring(0, 3) + "-" + text.substring(3, 7) + "-" + text.substring(7);
                } else if (text.length() >= 4) {
                    text = text.substring(0, 3) + "-" + text.substring(3);
                }

                // Selection is read from the raw edit before formatting, plus one position per
                // four inserted characters for the dashes added; pasting 12345678 into an empty
                // field gives 8 + 8/4 = 10, the end of 123-4567-8.
                cursor = phoneNumberInput.getSelectionStart() + (lastCount / 4);

                phoneNumberInput.setText(text);
                // Deleting the last digit of 090-1 leaves 090, so cursor 4 is clamped to 3; typing
                // a fourth digit gives 090-1 with cursor 4 just after the dash, which moves it to
                // 5.
                if (cursor > text.length()) {
                    cursor = text.length();
                } else if (cursor > 0 && !Character.isDigit(text.charAt(cursor - 1))) {
                    cursor = deleting ? cursor - 1 : cursor + 1;
                }

                phoneNumberInput.setSelection(cursor);

                phoneNumberInput.addTextChangedListener(this);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change first switches to the filled look, and afterTextChanged reverts it
                // if the result is empty.
                phoneNumberInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);

                phoneNumberInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rpcsdk_sms_auth_ic_clear, 0);

                previousText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
                // previousText was captured in beforeTextChanged, which runs before this method
                // for the same change.
                deleting = previousText.length() > charSequence.length();
                lastCount = count;
            }
        });

        phoneNumberInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // On finger release, checks for a tap on the end drawable, which is only the clear
                // icon and only present while the field has text.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Drawable drawable = phoneNumberInput.getCompoundDrawables()[2];

                    if (drawable != null) {
                        int drawableXPositionEnd = phoneNumberInput.getRight() - phoneNumberInput.getPaddingRight();
                        int drawableXPositionStart = drawableXPositionEnd - drawable.getBounds().width();

                        // The touch's screen X is matched against a band as wide as the icon,
                        // ending at the field's right edge in its parent minus the right padding.
                        if (event.getRawX() >= drawableXPositionStart && event.getRawX() <= drawableXPositionEnd) {
                            phoneNumberInput.setText("");
                        }
                    }
                }

                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                return false;
            }
        });

        // Submit on "Send" action
        phoneNumberInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Passes the displayed text with its dashes; returning true consumes the Send
                    // action.
                    listener.onPhoneNumberEntered(phoneNumberInput.getText().toString());

                    return true;
                }

                return false;
            }
        });

        Button sendButton = view.findViewById(R.id.sms_auth_btn_phone_number_send);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same submission as the Send action, passing the formatted text as shown.
                listener.onPhoneNumberEntered(phoneNumberInput
                        .getText().toString());

            }
        });

        return view;
    }

    /**
     * Clear Input
     */
    public final void clearInput() {
        // The field exists only after onCreateView; clearing goes through the TextWatcher, which
        // restores the empty look.
        if (phoneNumberInput != null) {
            phoneNumberInput.setText("");
        }
    }
}
