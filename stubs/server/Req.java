/*
 * Parses a request once, in its constructor: the raw query always goes into query, and the body is
 * read by its Content-Type. Url-encoded text goes into form, and multipart is split on its
 * boundary into parts, with file names kept in partNames. Any other non-empty body is parsed into
 * json, which stays null when the body is not JSON. The typed getters l, i, b and has all go
 * through s, so they share its lookup order. l tries a whole number, then a decimal cut toward
 * zero, and gives 0 for missing or unreadable text. b is true only for "true" in any case or for
 * "1". rec merges the form fields with the JSON object, and the JSON wins on equal names.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as the handlers see it: path values, query, form fields, multipart parts and a JSON body.
 * A value is looked up by name in that order, so a handler need not know how the app sent it.
 */
public class Req {
    public final String method;
    public final String path;
    public final Map<String, List<String>> headers;
    public final Map<String, String> pathValues = new LinkedHashMap<>();
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> form = new LinkedHashMap<>();
    /** Multipart parts by name, and the file names of those that are files. */
    public final Map<String, byte[]> parts = new LinkedHashMap<>();
    public final Map<String, String> partNames = new LinkedHashMap<>();
    public final byte[] body;
    public JsonElement json;
    /** Headers a handler adds to its reply (Set-Cookie...). */
    public final List<String[]> replyHeaders = new ArrayList<>();

    public Req(String method, String path, String rawQuery, Map<String, List<String>> headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        parseQuery(rawQuery, query);
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.contains("x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), form);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(header("Content-Type"));
        } else if (body.length > 0) {
            try {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException notJson) {
                json = null;
            }
        }
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    public String cookie(String name) {
        String cookies = header("Cookie");
        if (cookies == null) {
            return null;
        }
        for (String pair : cookies.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
                return pair.substring(eq + 1).trim();
            }
        }
        return null;
    }

    /** The first of the names that the request carries, as text; null when none. */
    public String s(String... names) {
        for (String name : names) {
            String value = pathValues.get(name);
            if (value == null) value = query.get(name);
            if (value == null) value = form.get(name);
            if (value == null && parts.containsKey(name) && !partNames.containsKey(name)) {
                value = new String(parts.get(name), StandardCharsets.UTF_8);
            }
            if (value == null && json != null && json.isJsonObject()) {
                JsonElement element = json.getAsJsonObject().get(name);
                if (element != null && !element.isJsonNull()) {
                    value = element.isJsonPrimitive() ? element.getAsString() : element.toString();
                }
            }
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    public String s(String name, String fallback) {
        String value = s(name);
        return value == null ? fallback : value;
    }

    public long l(String... names) {
        String value = s(names);
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(value.trim());
            } catch (NumberFormatException notNumber) {
                return 0;
            }
        }
    }

    public int i(String... names) {
        return (int) l(names);
    }

    public boolean b(String... names) {
        String value = s(names);
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    public boolean has(String name) {
        return s(name) != null;
    }

    /** The JSON body as an object (empty when the body is none). */
    public JsonObject obj() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The JSON body as an array (empty when the body is none). */
    public JsonArray arr() {
        return json != null && json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
    }

    /**
     * The n-th value of the JSON body object, for beans the app builds through a constructor, whose
     * field names the request alone tells; null when it has fewer.
     */
    public String at(int n) {
        int index = 0;
        for (Map.Entry<String, JsonElement> entry : obj().entrySet()) {
            if (index++ == n) {
                JsonElement value = entry.getValue();
                return value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
        }
        return null;
    }

    /** The fields of the JSON body (and form) as a record, numbers kept as numbers. */
    public Rec rec() {
        Rec rec = new Rec();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            rec.put(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, JsonElement> entry : obj().entrySet()) {
            rec.put(entry.getKey(), Json.plain(entry.getValue()));
        }
        return rec;
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                into.put(key, value);
            }
        }
    }

    private void parseMultipart(String contentType) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = contentType.substring(at + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> starts = new ArrayList<>();
        for (int i = indexOf(body, delimiter, 0); i >= 0; i = indexOf(body, delimiter, i + delimiter.length)) {
            starts.add(i);
        }
        for (int k = 0; k + 1 < starts.size(); k++) {
            int from = starts.get(k) + delimiter.length + 2;
            int to = starts.get(k + 1) - 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            if (headerEnd < 0 || headerEnd > to) {
                continue;
            }
            String head = new String(body, from, headerEnd - from, StandardCharsets.UTF_8);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            byte[] content = new byte[Math.max(0, to - headerEnd - 4)];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String key = name == null ? "part" + k : name;
            if (parts.containsKey(key)) {
                key = key + k;
            }
            parts.put(key, content);
            if (fileName != null) {
                partNames.put(key, fileName);
            }
        }
    }

    private static String attribute(String head, String name) {
        String marker = " " + name + "=\"";
        int at = head.indexOf(marker);
        if (at < 0) {
            marker = ";" + name + "=\"";
            at = head.indexOf(marker);
        }
        if (at < 0) {
            return null;
        }
        int end = head.indexOf('"', at + marker.length());
        return end < 0 ? null : head.substring(at + marker.length(), end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
