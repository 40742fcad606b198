package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** JSON in and out for the stand-in servers (Gson, which the app has on its class path). */
public final class Json {
    public static final Gson GSON = new Gson();

    private Json() {
    }

    public static String write(Object value) {
        return GSON.toJson(value);
    }

    /** A JSON value as plain Java: Rec, List, String, Long or Double, Boolean, or null. */
    public static Object plain(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Rec rec = new Rec();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                rec.put(entry.getKey(), plain(entry.getValue()));
            }
            return rec;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(plain(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            double number = primitive.getAsDouble();
            return number == Math.rint(number) && Math.abs(number) < 9e15 ? (Object) (long) number : (Object) number;
        }
        return primitive.getAsString();
    }

    /** The records of a JSON array (objects only). */
    public static List<Rec> recs(JsonElement element) {
        List<Rec> recs = new ArrayList<>();
        Object value = plain(element);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (item instanceof Rec) {
                    recs.add((Rec) item);
                }
            }
        }
        return recs;
    }
}
