/*
 * A VolleyError carrying a point API error code and description. getMessage returns the
 * description, and toString appends the code.
 */
package app.points;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

final class PointApiException extends VolleyError {
    private final String code;
    private final String message;

    PointApiException(String code, String description) {
        this(code, description, null, null);
    }

    final String getCode() {
        return code;
    }

    @Override
    public final String getMessage() {
        return message;
    }

    @Override
    public final String toString() {
        return super.toString() + ", Code: " + code;
    }

    PointApiException(String code, String description,
                      NetworkResponse response, Throwable throwable) {
        super(response);
        this.code = code;
        this.message = description;
        // Skipping null matters because Throwable.initCause(null) would still mark the cause as
        // set and block any later initCause.
        if (throwable != null) {
            initCause(throwable);
        }
    }
}
