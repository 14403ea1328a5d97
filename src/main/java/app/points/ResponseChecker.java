/*
 * Inspects a parsed response body for two error shapes and throws PointApiException for either
 * one. A body matching neither passes silently.
 */
package app.points;

import com.android.volley.VolleyError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ResponseChecker {
	// Throws when the body carries an error or a non-zero result code.
	static void checkResponse(JsonObject root) throws VolleyError {
		// Both keys must be present; an error key on its own is not treated as an error.
		if (root.has("error") && root.has("error_description")) {
			String code = root.get("error").getAsString();
			String description = root.get("error_description").getAsString();
			throw new PointApiException(code, description);
		} else if (root.has("data") && root.get("data").isJsonArray() && root.getAsJsonArray("data").size() != 0) {
			// Only the first data element is checked. Example: data holding one object with
			// result_code 3 throws with code 3. An empty array, a non-object first element or a
			// missing result_code all pass.
			JsonElement data = root.getAsJsonArray("data").get(0);
			if (data.isJsonObject() && data.getAsJsonObject().has("result_code")) {
				String result_code = data.getAsJsonObject().get("result_code").getAsString();
				if (!"0".equals(result_code)) {
					throw new PointApiException(result_code, "PointAPI invalid result code: " + result_code);
				}
			}
		}
	}
}
