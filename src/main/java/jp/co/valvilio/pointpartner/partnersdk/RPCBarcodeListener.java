/*
 * Callback of a barcode fetch. On success it gets the barcode string. On failure it gets a bare
 * error signal with no details.
 */
package jp.co.valvilio.pointpartner.partnersdk;

public interface RPCBarcodeListener {
    void onSuccess(String barcode);

    void onError();
}
