/*
 * Callback for a barcode-number request. A success carries the number, and failures are split into
 * general errors and authentication errors.
 */
package jp.co.valvilio.pointpartner.partnersdk.data.remote;

import jp.co.valvilio.pointpartner.partnersdk.data.remote.error.RPSDKAuthError;
import jp.co.valvilio.pointpartner.partnersdk.data.remote.error.RPSDKError;

public interface BarcodeNumberListener {
    void onSuccess(String barcodeNumber);

    void onError(RPSDKError error);

    void onAuthError(RPSDKAuthError error);
}
