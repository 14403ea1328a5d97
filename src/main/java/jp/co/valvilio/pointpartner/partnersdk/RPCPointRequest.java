/*
 * A point-balance request that can be cancelled, and its listener, which gets the points or a bare
 * error.
 */
package jp.co.valvilio.pointpartner.partnersdk;

public interface RPCPointRequest {
    void cancel();

    interface OnPointListener {
        void onSuccess(int points);

        void onError();
    }
}
