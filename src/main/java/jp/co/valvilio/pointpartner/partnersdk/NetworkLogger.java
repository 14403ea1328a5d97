/*
 * Wraps another Volley Network and passes each request through unchanged. When the delegate throws
 * a VolleyError, it writes one warning log describing the request, the error and any server
 * response. It then rethrows the same error, so callers see the failure exactly as before.
 */
package jp.co.valvilio.pointpartner.partnersdk;

import android.util.Log;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;

final class NetworkLogger implements Network {
    private final Network delegate;

    NetworkLogger(Network delegate) {
        this.delegate = delegate;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        try {
            return delegate.performRequest(request);
        } catch (VolleyError e) {
            try {
                final StringBuilder sb = new StringBuilder();
                sb.append("Network request failed\n");
                sb.append("-------------- REQUEST -------------\n");
                sb.append("Class:  ").append(request.getClass().getName()).append('\n');

                sb.append("Type:   ");
                // Maps the Request.Method constant to its name; any value outside the listed
                // constants is logged as UNKNOWN.
                switch (request.getMethod()) {
                    case Request.Method.DEPRECATED_GET_OR_POST: sb.append("DEPRECATED_GET_OR_POST"); break;
                    case Request.Method.GET: sb.append("GET"); break;
                    case Request.Method.POST: sb.append("POST"); break;
                    case Request.Method.PUT: sb.append("PUT"); break;
                    case Request.Method.DELETE: sb.append("DELETE"); break;
                    case Request.Method.HEAD: sb.append("HEAD"); break;
                    case Request.Method.OPTIONS: sb.append("OPTIONS"); break;
                    case Request.Method.TRACE: sb.append("TRACE"); break;
                    case Request.Method.PATCH: sb.append("PATCH"); break;
                    default: sb.append("UNKNOWN"); break;
                }
                sb.append('\n');

                sb.append("Url:    ").append(request.getUrl()).append('\n');
                // Only header names are logged so that credentials do not end up in the log.
                sb.append("Header: ").append(request.getHeaders().keySet()).append('\n');
                // A null body is logged as empty; otherwise the bytes are decoded as UTF-8, which
                // can throw the UnsupportedEncodingException caught below.
                sb.append("Body: ").append(request.getBody() == null ? "" : new String(request.getBody(), "UTF-8")).append('\n');

                sb.append("-------------- ERROR ---------------\n");
                sb.append("Class:  ").append(e.getClass().getName()).append('\n');
                sb.append("Message:").append(e.getMessage());
                // The response section is added only when the error carries a networkResponse,
                // that is, when the server actually answered with a status code.
                if (e.networkResponse != null) {
                    sb.append("\n------------- RESPONSE -------------\n");
                    sb.append("Status: ").append(e.networkResponse.statusCode).append('\n');
                    sb.append("Header: ").append(e.networkResponse.headers).append('\n');
                    sb.append("Body:   ").append(e.networkResponse.data != null ? new String(e.networkResponse.data, "UTF-8") : "");
                }
                Log.w("RPCLogNetwork", sb.toString());
            } catch (UnsupportedEncodingException e2) {
                Log.e("RPCLogNetwork", "Unable to log network error", e2);
            }
            // Rethrowing the original error keeps Volley's retry and error delivery behaving as if
            // this wrapper were absent.
            throw e;
        }
    }
}
