/*
 * Pairs each supported barcode kind with its ZXing format constant.
 */
package app.util

import com.google.zxing.BarcodeFormat

enum class BarcodeType(val zxingFormat: BarcodeFormat) {
    CODABAR(BarcodeFormat.CODABAR),
    CODE_128(BarcodeFormat.CODE_128)
}
