/*
 * Draws a string into an ARGB bitmap of the requested size as a Code 128 or Codabar barcode. The
 * ZXing one-dimensional writer is chosen by BarcodeType; set modules become black and every other
 * pixel transparent.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.Writer
import com.google.zxing.oned.Code128Writer
import com.google.zxing.oned.CodaBarWriter

fun String.renderBarcode(
    width: Int,
    height: Int,
    type: BarcodeType = BarcodeType.CODE_128
): Bitmap {
    val writer = type.createWriter()
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val pixels = IntArray(width * height)
    // Any encoding failure, such as characters the format rejects, yields a null matrix and so a
    // fully transparent bitmap.
    val codeMatrix = try {
        writer.encode(this, type.zxingFormat, width, height)
    } catch (e: Exception) {
        null
    }

    for (y in 0 until height) {
        for (x in 0 until width) {
            // Pixels are indexed by row: at width 300, pixel (5, 2) lands at 5 + 2 * 300 = 605.
            pixels[x + y * width] = if (codeMatrix != null && codeMatrix[x, y]) {
                Color.BLACK
            } else {
                Color.parseColor("#00ffffff")
            }
        }
    }

    return bitmap.apply {
        setPixels(pixels, 0, width, 0, 0, width, height)
    }
}

private fun BarcodeType.createWriter(): Writer {
    return when (this) {
        BarcodeType.CODABAR -> CodaBarWriter()
        BarcodeType.CODE_128 -> Code128Writer()
    }
}
