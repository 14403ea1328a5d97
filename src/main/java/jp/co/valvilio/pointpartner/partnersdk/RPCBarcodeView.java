/*
 * Draws a barcode image for a text value across the view's whole area.
 */
package jp.co.valvilio.pointpartner.partnersdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import barcode.util.BarcodeBitmap;

public class RPCBarcodeView extends View {
    private String barcodeText;

    public RPCBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setBarcode(String barcode) {
        this.barcodeText = barcode;
        invalidate();
        requestLayout();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bitmap is regenerated at the view's height on every draw, then stretched to the full
        // width and height without filtering so the bar edges stay sharp. A null bitmap leaves
        // only the background.
        Bitmap image = BarcodeBitmap.createBitmap(this.barcodeText, getHeight());
        if (image != null) {
            canvas.drawBitmap(Bitmap.createScaledBitmap(image, getWidth(), getHeight(), false), 0.0f, 0.0f, null);
        }
    }
}
