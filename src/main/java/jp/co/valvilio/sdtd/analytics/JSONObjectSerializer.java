/*
 * Gson serializer for org.json objects. It prints the object to text and parses that text back
 * into a Gson tree.
 */
package jp.co.valvilio.sdtd.analytics;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Writes an org.json object as the JSON it holds.
 */
final class JSONObjectSerializer implements JsonSerializer<JSONObject> {

    @Override
    public JsonElement serialize(JSONObject src, Type typeOfSrc, JsonSerializationContext context) {
        // Going through text keeps nested objects, arrays and nulls as the org.json object holds
        // them.
        return JsonParser.parseString(src.toString());
    }
}
