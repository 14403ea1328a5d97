/*
 * Attaches an access token to outgoing requests that can carry one, as the authorization step of a
 * wrapping network stack.
 */
package jp.co.valvilio.pointpartner.partnersdk;

import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import auth.AuthException;
import jp.co.valvilio.api.coremodule.TokenConsumer;
import login.LoginService;
import login.LoginSession;
import network.AuthorizingNetwork;

final class AuthTokenInterceptor extends AuthorizingNetwork {
    AuthTokenInterceptor(Network networkStack) {
        super(networkStack);
    }

    @Override
    protected final boolean authorize(Request<?> request) throws VolleyError, AuthException {
        // A request that cannot hold a token is left untouched and reported with false.
        if (!(request instanceof TokenConsumer)) {
            return false;
        }
        LoginService loginService = LoginSession.INSTANCE.getLoginService();
        // Each authorized request asks the login service for a token under "jid". A signed-out
        // session throws AuthException instead of sending the request without a token.
        if (LoginSession.INSTANCE.isLoggedIn()) {
            ((TokenConsumer) request).setToken(loginService.authRequest("jid").getAccessToken());
            return true;
        }
        throw new AuthException("Not logged in.");
    }
}
