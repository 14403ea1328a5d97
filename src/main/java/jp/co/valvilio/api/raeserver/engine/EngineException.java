/*
 * Carries the code and description of an OAuth error answer together with its HTTP response.
 * RequestUtils.parseError builds it from an error body.
 */
package jp.co.valvilio.api.raeserver.engine;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * An OAuth error answer: {"error", "error_description"}.
 */
public final class EngineException extends VolleyError {
    private final String errorCode;
    private final String message;

    public EngineException(String errorCode, String message, NetworkResponse response) {
        super(response);
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Returns the server's description instead of a message from the superclass. It is null when
     * the body had no error_description.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
