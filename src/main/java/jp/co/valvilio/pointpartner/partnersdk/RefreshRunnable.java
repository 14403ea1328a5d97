/*
 * BarcodeFragment posts this on its handler at the barcode renew time; running it requests a new
 * barcode through loadBarcode.
 */
package jp.co.valvilio.pointpartner.partnersdk;

final class RefreshRunnable implements Runnable {
    final BarcodeFragment fragment;

    RefreshRunnable(BarcodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BarcodeFragment.loadBarcode(fragment);
    }
}
