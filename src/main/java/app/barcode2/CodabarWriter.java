/*
 * Encodes contents as a Codabar module pattern using ZXing's CodaBarWriter.
 */
package app.barcode2;

public final class CodabarWriter extends BarcodeWriter {
    @Override
    public boolean[] encodeBits(String contents) {
        return new com.google.zxing.oned.CodaBarWriter().encode(contents);
    }
}
