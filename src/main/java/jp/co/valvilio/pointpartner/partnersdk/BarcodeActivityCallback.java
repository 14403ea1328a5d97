/*
 * Relays a task's completion to RPCBarcodeActivity.launchIfReady, calling it the same way on
 * success and on error, so the activity continues either way; the result value is ignored.
 */
package jp.co.valvilio.pointpartner.partnersdk;

import tasks.Task;

final class BarcodeActivityCallback implements Task.Callback {
    final RPCBarcodeActivity activity;

    BarcodeActivityCallback(RPCBarcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        RPCBarcodeActivity.launchIfReady(activity);
    }

    @Override
    public void onError() {
        RPCBarcodeActivity.launchIfReady(activity);
    }
}
