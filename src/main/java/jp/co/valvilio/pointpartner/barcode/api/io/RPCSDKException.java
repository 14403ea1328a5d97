/*
 * Holds an error answer of the barcode API, with its code and description. BarcodeClient's
 * requests build it from the error body and keep the Volley error it replaces as its cause.
 */
package jp.co.valvilio.pointpartner.barcode.api.io;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * An error answer of the barcode API ({"error", "error_description"}).
 */
public class RPCSDKException extends VolleyError {
    private final String errorCode;
    private final String message;

    public RPCSDKException(String errorCode, String message, Request<?> request, NetworkResponse response, Throwable cause) {
        super(response);
        this.errorCode = errorCode;
        this.message = message;
        // With a null cause, initCause is skipped, so getCause stays null.
        if (cause != null) {
            initCause(cause);
        }
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Returns the server's description, which is null when the body had no error_description.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
