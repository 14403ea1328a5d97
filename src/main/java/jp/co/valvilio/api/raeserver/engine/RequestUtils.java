/*
 * Handles token engine answers. A Gson deserializer reads token results that may carry an odd
 * scope, and parseError turns a Volley error whose body is an OAuth error object into
 * EngineException.
 */
package jp.co.valvilio.api.raeserver.engine;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import jp.co.valvilio.api.raeserver.engine.model.TokenResult;

public final class RequestUtils {
    /**
     * Reads a token result whose "scope" may be something other than a list (then it is dropped).
     */
    public static final class TokenResultDeserializer implements JsonDeserializer<TokenResult> {
        @Override
        public TokenResult deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            // Throws if the element is not a JSON object.
            JsonObject object = json.getAsJsonObject();
            if (object.has("scope") && !object.get("scope").isJsonArray()) {
                // For example, {"scope": "point.read"} loses its scope member, so
                // TokenResult.scope stays null instead of Gson failing to read a string into a
                // Set.
                object.remove("scope");
            }
            // A fresh plain Gson parses the edited object. Calling context.deserialize for
            // TokenResult could come back into this deserializer wherever it is registered.
            return new Gson().fromJson(object, TokenResult.class);
        }
    }

    /**
     * An error body {"error", "error_description"} becomes an EngineException; anything else stays.
     */
    static VolleyError parseError(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            try {
                // The body is decoded as UTF-8 whatever charset the response declares. A body that
                // is not a JSON object throws here and is caught below.
                JsonObject root = JsonParser.parseString(new String(response.data, StandardCharsets.UTF_8)).getAsJsonObject();
                // Only an object with an error member is converted. For example, {"message": "x"}
                // returns the original error.
                if (root.has("error")) {
                    return new EngineException(root.get("error").getAsString(),
                            root.has("error_description") ? root.get("error_description").getAsString() : null, response);
                }
            } catch (RuntimeException e) {
                // Not a JSON error body.
            }
        }
        return error;
    }
}
