/*
 * Fetches point data with a GET to a fixed path on the PointApi domain. PointRequest supplies the
 * domain, the token header and error wrapping.
 */
package app.points;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.pointpartner.partnersdk.api.model.GetPointResult;

final class GetPointRequest extends PointRequest<GetPointResult> {
    GetPointRequest(PointApi pointApi,
                    Response.Listener<GetPointResult> responseListener,
                    Response.ErrorListener errorListener) {
        super(pointApi, responseListener, errorListener);
        setMethod(Method.GET);
        setUrlPath("engine/api/MemberInformation/GetPoint/20160519");
    }

    @Override
    protected final GetPointResult parseResponse(String response) throws Exception {
        JsonObject root = JsonParser.parseString(response).getAsJsonObject();
        // Checking before mapping means a body carrying error fields or a non-zero result code
        // throws PointApiException rather than becoming a GetPointResult. PointRequest then
        // attaches the network response to it.
        ResponseChecker.checkResponse(root);
        return (new Gson()).fromJson(root, GetPointResult.class);
    }
}
