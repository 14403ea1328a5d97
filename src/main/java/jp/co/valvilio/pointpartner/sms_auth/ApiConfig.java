/*
 * Immutable holder for the request settings: domain, app ID, app key, token, environment and
 * device ID. Instances come only from the nested builder, whose setters return the builder so
 * calls can be chained. build() checks the required fields and then copies every field into a new
 * ApiConfig. The builder can only reset the token and environment, to null and 0, so a built
 * config always carries those two values.
 */
package jp.co.valvilio.pointpartner.sms_auth;

/**
 * Container for API configuration
 */
final class ApiConfig {

    private final String domain;
    private final String appId;
    private final String appKey;
    private final String token;
    private final int environment;
    private final String deviceId;

    /**
     * Private so that instances come only from ApiConfigBuilder.build(), which has already
     * rejected a null domain, app ID, app key or device ID.
     */
    private ApiConfig(ApiConfigBuilder builder) {
        domain = builder.domain;
        appId = builder.appId;
        token = builder.token;
        environment = builder.environment;
        appKey = builder.appKey;
        deviceId = builder.deviceId;
    }

    static final class ApiConfigBuilder {

        private String domain;
        private String appId;
        private String appKey;
        private String token;
        private int environment;
        private String deviceId;

        /**
         * Every string starts as null, which build() treats as unset; deviceId and environment
         * keep their Java defaults of null and 0.
         */
        ApiConfigBuilder() {
            domain = null;
            appId = null;
            token = null;
            appKey = null;
        }

        final ApiConfigBuilder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        final ApiConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        final ApiConfigBuilder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        final ApiConfigBuilder resetEnvironment() {
            this.environment = 0;
            return this;
        }

        final ApiConfigBuilder clearToken() {
            this.token = null;
            return this;
        }

        final ApiConfigBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * Checks run in a fixed order and only the first missing value is reported, so a builder
         * with neither domain nor app ID throws "Domain not set". Empty strings pass, and the
         * token and environment are never checked.
         */
        final ApiConfig build() {
            if (domain == null) {
                throw new IllegalArgumentException("Domain not set");
            } else if (appId == null) {
                throw new IllegalArgumentException("App ID not set");
            } else if (appKey == null) {
                throw new IllegalArgumentException("App Key not set");
            } else if (deviceId == null) {
                throw new IllegalArgumentException("Device ID not set");
            }

            return new ApiConfig(this);
        }

    }

    final String getToken() {
        return token;
    }

    final String getAppId() {
        return appId;
    }

    final String getAppKey() {
        return appKey;
    }

    final int getEnvironment() {
        return environment;
    }

    final String getDeviceId() {
        return deviceId;
    }

    final String getDomain() {
        return domain;
    }


}
