/*
 * Shows a point card with a barcode image, its number in spaced groups, and refresh and warning
 * controls, capped at an optional maximum width. Taps on refresh and on the warning are forwarded
 * to the registered listener, treated as a BarcodeFragment. Nothing happens on a tap while no
 * listener is set.
 */
package jp.co.valvilio.pointpartner.partnersdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RPCPointCardLayout extends LinearLayout implements View.OnClickListener {
    private RPCBarcodeView barcodeView;
    private TextView numberText;
    private PointCardListener listener;
    private final View warningView;
    private final int maxWidth;

    public RPCPointCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray before = context.obtainStyledAttributes(attrs, R.styleable.RPCSDKBoundedBarcodeView);
        // rpcsdk_maxWidth defaults to 0, which leaves the width uncapped. The array is recycled
        // right after reading, as TypedArray requires.
        this.maxWidth = before.getDimensionPixelSize(R.styleable.RPCSDKBoundedBarcodeView_rpcsdk_maxWidth, 0);
        before.recycle();
        LayoutInflater.from(context).inflate(R.layout.rpcsdk_pointcard_layout, this, true);
        this.barcodeView = findViewById(R.id.rpdsdk_barcode_image);
        this.numberText = findViewById(R.id.barcode_number);
        findViewById(R.id.rpcsdk_pointcard_refresh).setOnClickListener(this);
        this.warningView = findViewById(R.id.rpcsdk_barcode_point_card_warning);
        this.warningView.setOnClickListener(this);
    }

    public final void setBarcodeNumber(String barcode) {
        String display = barcode;
        // For example, "1234567890123456" becomes "1234    5678    9012    3456": four spaces
        // follow each full group and the trailing run is trimmed. A tail of fewer than four
        // characters stays unseparated at the end. A null barcode skips this and clears the text.
        if (barcode != null) {
            // Separates the number into groups of four characters.
            display = display.replaceAll(".{4}", "$0    ").replaceAll("\\s+$", "");
        }
        this.numberText.setText(display);
        // The barcode image gets the raw value, without the spacing.
        this.barcodeView.setBarcode(barcode);
    }

    public final void setListener(PointCardListener listener) {
        this.listener = listener;
    }

    // Passing true hides the warning, false shows it.
    public final void setWarningVisible(boolean visible) {
        // INVISIBLE, so the hidden warning still takes up its space in the layout.
        this.warningView.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rpcsdk_pointcard_refresh) {
            if (this.listener != null) {
                ((BarcodeFragment) this.listener).refreshBarcode();
            }
        } else if (id == R.id.rpcsdk_barcode_point_card_warning) {
            if (this.listener != null) {
                ((BarcodeFragment) this.listener).showNotUsableDialog();
            }
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, with maxWidth 600 px and 1080 px offered, the layout is measured at 600 px
        // under the same mode. An offer smaller than the cap passes through unchanged.
        if (this.maxWidth > 0 && this.maxWidth < width) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    interface PointCardListener {
    }
}
