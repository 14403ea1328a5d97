/*
 * Turns a number into a black-on-white CODE 128 bitmap, giving null rather than throwing when
 * there is no text or encoding fails.
 */
package barcode.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import app.barcode2.Code128Writer;

public final class BarcodeBitmap {
    /**
     * The number as a CODE 128 bitmap of the given height at one pixel per module, or null for
     * no number.
     */
    public static Bitmap createBitmap(String text, int height) {
        if (text == null) {
            return null;
        }
        try {
            // Width 0 leaves the width to the writer; the bitmap then takes both sizes from the
            // matrix.
            BitMatrix matrix = new Code128Writer().encode(text, BarcodeFormat.CODE_128, 0, height);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    // Every pixel is written, so the background is opaque white, not transparent.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            // Only WriterException is caught; other runtime exceptions reach the caller.
            return null;
        }
    }
}
