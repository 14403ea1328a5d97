/*
 * OAuth grant types, each holding the grant_type string that a token request sends.
 */
package jp.co.valvilio.api.raeserver.engine.model;

public enum GrantType {
    AUTHORIZATION_CODE("authorization_code"),
    REFRESH_TOKEN("refresh_token");

    private final String value;

    GrantType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
