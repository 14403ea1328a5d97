/*
 * Holds request settings built through ApiConfigBuilder. The staging flag picks which request
 * createRequest returns, and RpcRequest reads the domain through getDomain. The builder starts
 * with staging false, so build() without setStaging leads to the BannerRequest path.
 */
package app.points;

import com.android.volley.Response;

import config.ServerSettings;
import jp.co.valvilio.api.coremodule.ApiRequest;
import requests.RequestProvider;

public final class ApiConfig {
    private final boolean staging;
    private final String domain;

    private ApiConfig(final ApiConfigBuilder builder) {
        staging = builder.staging;
        // The domain is always the staging host, whatever the flag.
        domain = ServerSettings.url(PointApi.STAGING_DOMAIN);
    }

    public static ApiConfigBuilder builder() {
        return new ApiConfigBuilder();
    }

    public final ApiRequest createRequest(Response.Listener responseListener) {
        // A true flag hands this config to RequestProvider.INSTANCE. A false flag returns a
        // BannerRequest, which takes nothing from this config.
        if (staging) {
            return RequestProvider.INSTANCE.create(this, responseListener);
        } else {
            return new BannerRequest(responseListener);
        }
    }

    public final String getDomain() {
        return domain;
    }

    public static final class ApiConfigBuilder {
        private boolean staging;

        private ApiConfigBuilder() {
        }

        public final ApiConfigBuilder setStaging(final boolean staging) {
            this.staging = staging;
            return this;
        }

        public final ApiConfig build() {
            return new ApiConfig(this);
        }

        {
            staging = false;
        }
    }
}
