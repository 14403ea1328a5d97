package jp.co.valvilio.pointpartner.partnersdk;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import auth.AuthException;
import login.LoginService;
import login.LoginSession;
import network.AuthorizingNetwork;

final class AuthTokenInterceptor extends AuthorizingNetwork {
    AuthTokenInterceptor(com.android.volley.f_2 networkStack) {
        super(networkStack);
    }

    @Override
    protected final boolean authorize(Request<?> request) throws VolleyError, AuthException {
        if (!(request instanceof jp.co.valvilio.api.coremodule.b_2)) {
            return false;
        }
        LoginService loginService = LoginSession.INSTANCE.getLoginService();
        if (LoginSession.INSTANCE.isLoggedIn()) {
            ((jp.co.valvilio.api.coremodule.b_2) request).setToken(loginService.getToken("jid").getValue());
            return true;
        }
        throw new AuthException("Not logged in.");
    }
}
