/*
 * Encodes contents as a Code 128 module pattern using ZXing's Code128Writer.
 */
package app.barcode2;

public final class Code128Writer extends BarcodeWriter {
    @Override
    public boolean[] encodeBits(String contents) {
        return new com.google.zxing.oned.Code128Writer().encode(contents);
    }
}
