/*
 * Adapts a Volley error callback to an RPCBarcodeListener, so any request failure reaches the
 * listener as a bare onError call and the error itself is dropped.
 */
package jp.co.valvilio.pointpartner.partnersdk;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class BarcodeErrorAdapter implements Response.ErrorListener {
        final RPCBarcodeListener barcodeListener;

        BarcodeErrorAdapter(final RPCBarcodeListener listener) {
            barcodeListener = listener;
        }

        @Override
        public final void onErrorResponse(final VolleyError error) {
            barcodeListener.onError();
        }
    }
