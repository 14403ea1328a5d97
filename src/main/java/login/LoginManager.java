/*
 * Entry point of the login module. with() starts a builder over the application context, and its
 * setters collect a request queue, a token client and an authorize URL. apply() then builds the
 * service and installs it in LoginSession, which isLoggedIn and getSession read afterwards.
 */
package login;

import android.content.Context;

import com.android.volley.RequestQueue;

import app.token.AuthorizeUrl;
import app.token.TokenProvider;
import jp.co.valvilio.sdtd.user.tokendb.TokenCache;

/**
 * Sets up the login service: "jid" gets its tokens from the token client, "jid_web" is the
 * sign-in page.
 */
public final class LoginManager {
    public static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static Configuration with(Context context) {
        // The builder keeps the application context, so it holds no reference to an activity.
        return new Configuration(context.getApplicationContext());
    }

    public static void setDebug(boolean debug) {
        // The flag is static, so this turns verbose logging on or off for every caller.
        UserLog.verbose = debug;
    }

    public boolean isLoggedIn() {
        return LoginSession.INSTANCE.isLoggedIn();
    }

    public LoginSession getSession() {
        return LoginSession.INSTANCE;
    }

    public static final class Configuration {
        private final Context context;
        private RequestQueue requestQueue;
        private TokenProvider<?> tokenClient;
        private AuthorizeUrl authorizeUrl;

        private Configuration(Context context) {
            this.context = context;
        }

        /**
         * Returns the same builder unchanged, so a chain can begin with configure().
         */
        public Configuration configure() {
            return this;
        }

        public Configuration requestQueue(RequestQueue requestQueue) {
            this.requestQueue = requestQueue;
            return this;
        }

        public Configuration tokenClient(TokenProvider<?> tokenClient) {
            this.tokenClient = tokenClient;
            return this;
        }

        public Configuration authorizeUrl(AuthorizeUrl authorizeUrl) {
            this.authorizeUrl = authorizeUrl;
            return this;
        }

        public void apply() {
            // Setters that were never called leave null, and that null is passed on unchanged.
            // Each TokenCache opens the same fixed preferences file, so stored tokens survive a
            // second apply.
            LoginServiceImpl service = (LoginServiceImpl) LoginServiceFactory.createLoginService(context, requestQueue, new TokenCache(context));
            service.registerAuthProvider("jid", tokenClient);
            service.registerWebAuthProvider("jid_web", authorizeUrl);
            // The service is assigned only after both providers are registered, so LoginSession
            // never exposes a half-built service. Calling apply again replaces it.
            LoginSession.INSTANCE.loginService = service;
        }
    }
}
