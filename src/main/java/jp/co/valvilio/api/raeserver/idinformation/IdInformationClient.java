/*
 * Builds a request that fetches the user's encrypted id, authorised by an access token. The token
 * and domain are fixed when the Builder builds the client, so a new token needs a new client. The
 * request is returned unsent, and its body is parsed with Gson into GetEncryptedEasyIdResult.
 */
package jp.co.valvilio.api.raeserver.idinformation;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;

import jp.co.valvilio.api.coremodule.ApiRequest;
import jp.co.valvilio.api.raeserver.idinformation.model.GetEncryptedEasyIdResult;

/**
 * User id lookup: GET {domain}/engine/api/IdInformation/GetEncryptedEasyId/20181024 with "Authorization: OAuth2 <token>".
 */
public final class IdInformationClient {
    private final String accessToken;
    private final String domain;

    private IdInformationClient(Builder builder) {
        this.accessToken = builder.accessToken;
        this.domain = builder.domain;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Request<GetEncryptedEasyIdResult> getEncryptedEasyId(Response.Listener<GetEncryptedEasyIdResult> listener, Response.ErrorListener errorListener) {
        // This anonymous subclass sets the method, domain, path and header in an instance
        // initializer, which runs right after the ApiRequest constructor.
        return new ApiRequest<GetEncryptedEasyIdResult>(listener, errorListener) {
            {
                setMethod(Method.GET);
                setDomain(domain);
                setUrlPath("engine/api/IdInformation/GetEncryptedEasyId/20181024");
                // For token abc the header reads "OAuth2 abc".
                setHeader("Authorization", "OAuth2 " + accessToken);
            }

            @Override
            protected GetEncryptedEasyIdResult parseResponse(String response) {
                return new Gson().fromJson(response, GetEncryptedEasyIdResult.class);
            }
        };
    }

    /**
     * Nothing is checked at build, and unset values stay null.
     */
    public static final class Builder {
        private String accessToken;
        private String domain;

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder domain(String domain) {
            this.domain = domain;
            return this;
        }

        public IdInformationClient build() {
            return new IdInformationClient(this);
        }
    }
}
