/*
 * Builds the HTTPS authorization URL for a code-based login flow. Builder collects the client id,
 * scopes, domain, redirect URI and service id, and build() checks the two required ones. toUrl()
 * then assembles the query with response_type=code plus fixed mobile and contact_info_required
 * flags, and passes the string through ServerSettings.url.
 */
package app.token;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import config.ServerSettings;

public final class AuthorizeUrl {
    private final String domain;
    private final String clientId;
    private final Set<String> scopes;
    private final String redirectUri;
    private final String serviceId;

    private AuthorizeUrl(Builder builder) {
        this.clientId = builder.clientId;
        // The scope set is kept by reference from the builder, not copied, so later changes to the
        // caller's set show up in toUrl.
        this.scopes = builder.scopes;
        this.domain = builder.domain;
        this.redirectUri = builder.redirectUri;
        this.serviceId = builder.serviceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String toUrl() {
        // Scopes are joined with commas in the set's iteration order. A HashSet does not fix that
        // order, so the order inside the scope parameter can vary between sets holding the same
        // scopes.
        return ServerSettings.url(new Uri.Builder().scheme("https").authority(this.domain).path("engine/authorize").appendQueryParameter("client_id", this.clientId).appendQueryParameter("scope", TextUtils.join(",", this.scopes)).appendQueryParameter("redirect_uri", this.redirectUri).appendQueryParameter("response_type", "code").appendQueryParameter("service_id", this.serviceId).appendQueryParameter("mobile", "true").appendQueryParameter("contact_info_required", "false").build().toString());
    }

    public String getRedirectUri() {
        return this.redirectUri;
    }

    public static final class Builder {
        private String clientId;
        private Set<String> scopes;
        private String domain;
        private String redirectUri;
        private String serviceId;

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setScopes(HashSet<String> scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder useDefaultRedirectUri() {
            this.redirectUri = "https://redirect.example";
            return this;
        }

        public Builder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setServiceId(String serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        public AuthorizeUrl build() {
            // Only the client id and scopes are checked here; the domain, redirect URI and service
            // id can still be null when the object is built.
            if (TextUtils.isEmpty(this.clientId)) {
                throw new IllegalArgumentException("Client-Id not set");
            } else if (this.scopes != null) {
                return new AuthorizeUrl(this);
            } else {
                throw new IllegalArgumentException("Scope not set");
            }
        }
    }
}
