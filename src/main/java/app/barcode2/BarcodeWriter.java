/*
 * Turns a string into a one-row barcode image. A subclass's encodeBits yields one boolean per
 * module, where true is a dark bar. encodeWithHints checks the input and picks the margin, and
 * renderMatrix scales the modules into a BitMatrix. fillRuns is a helper that subclasses can use
 * to build that boolean array from run lengths.
 */
package app.barcode2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import java.util.Map;

public abstract class BarcodeWriter {
    // Writes alternating runs of the given lengths into output, starting at index
    protected static int fillRuns(boolean[] output, int index, int[] image, boolean startRun) {
        // Returns the sum of all run lengths, which is the number of cells written, so a caller
        // can add it to its own index. For example, runs {1,1,2} starting with true write
        // true,false,true,true and return 4. The output array must have room for every run after
        // index.
        int len = 0;
        int[] runs = image;
        int length = runs.length;
        boolean colour = startRun;
        int i = index;
        int runIndex = 0;
        while (runIndex < length) {
            int quiet = runs[runIndex];
            int pos = 0;
            while (pos < quiet) {
                output[i] = colour;
                i++;
                pos++;
            }
            len += quiet;
            colour = !colour;
            runIndex++;
        }
        return len;
    }

    private static BitMatrix renderMatrix(boolean[] matrix, int width, int height, int margin) {
        int inputWidth = matrix.length;
        int fullWidth = margin + inputWidth;
        // A requested width or height that is smaller than needed is raised to the minimum, so a
        // width of 0 gives the natural width and a height of 0 gives a one-pixel-high image.
        int outputWidth = Math.max(width, fullWidth);
        int outputHeight = Math.max(1, height);
        int multiple = outputWidth / fullWidth;
        // Each module becomes a stripe `multiple` pixels wide over the full height. The margin
        // only enlarges the width used for the scale, and the space left over is split evenly on
        // both sides. With 95 modules, margin 10 and width 300, fullWidth is 105, multiple is 2
        // and leftPadding is (300−190)/2 = 55. With width 0 the image is 105 wide, with multiple 1
        // and padding 5.
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        BitMatrix output = new BitMatrix(outputWidth, outputHeight);
        int input = 0;
        int output_x = leftPadding;
        while (input < inputWidth) {
            if (matrix[input]) {
                output.setRegion(output_x, 0, multiple, outputHeight);
            }
            input += 1;
            output_x += multiple;
        }
        return output;
    }

    public final BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encodeWithHints(contents, format, width, height, null);
    }

    public BitMatrix encodeWithHints(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Negative size is not allowed. Input: " + width + 'x' + height);
        }
        int margin = getDefaultMargin();
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                // The hint is parsed from its toString, so an Integer or a numeric String both
                // work; a non-numeric value throws NumberFormatException.
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
        }
        boolean[] code = encodeBits(contents);
        return renderMatrix(code, width, height, margin);
    }

    public abstract boolean[] encodeBits(String str);

    public int getDefaultMargin() {
        return 10;
    }
}
