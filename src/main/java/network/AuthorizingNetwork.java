package network;

import com.android.volley.AuthFailureError;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import auth.AuthException;

/**
 * A Network that lets a subclass sign each request before the wrapped network sends it; a request
 * that can't be signed fails with AuthFailureError.
 */
public abstract class AuthorizingNetwork implements Network {
    private final Network network;

    protected AuthorizingNetwork(Network network) {
        this.network = network;
    }

    /**
     * Returns whether the request was signed.
     */
    protected abstract boolean authorize(Request<?> request) throws VolleyError, AuthException;

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        try {
            authorize(request);
        } catch (AuthException e) {
            throw new AuthFailureError(e.getMessage());
        }
        return network.performRequest(request);
    }
}
