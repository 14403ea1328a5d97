/*
 * A GET request to a fixed JSON endpoint, resolved through ServerSettings.url, whose body Gson
 * maps onto BannerResponse.
 */
package app.points;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import config.ServerSettings;
import jp.co.valvilio.api.coremodule.ApiRequest;
import jp.co.valvilio.pointpartner.partnersdk.api.model.BannerResponse;

final class BannerRequest extends ApiRequest<BannerResponse> {
    BannerRequest(Response.Listener<BannerResponse> responseListener) {
        super(responseListener, null);
        setUrl(ServerSettings.url("https://pointcard.valvilio.co.jp/sp/inc/app_sdk/pointpartner_psdk_information.json"));
        setMethod(Method.GET);
    }

    @Override
    public final BannerResponse parseResponse(String response) throws Exception {
        // Unlike the point requests, the body gets no ResponseChecker pass. Malformed JSON makes
        // the parser throw, and a body that is not an object makes getAsJsonObject throw.
        JsonObject root = JsonParser.parseString(response).getAsJsonObject();
        return (new Gson()).fromJson(root, BannerResponse.class);
    }
}
