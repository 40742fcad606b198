package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stand-in for the OSS endpoint (property oss.url): keeps the bytes of each PUT under its object key (the OSS
 * SDK puts to an IP endpoint at "//" + key, the bucket going in the Host header) and serves them back on GET,
 * also at /bucket/key, the URL the app shows after an upload. DELETE drops them.
 */
public final class OssApi {
    private static final Store S = Store.get();

    private OssApi() {
    }

    public static Backend create() {
        return new Backend("oss", Backend.STATUS).otherwise(OssApi::object);
    }

    private static Object object(Req r) throws Exception {
        String key = "/" + r.path.replaceFirst("^/+", "");
        switch (r.method) {
            case "PUT":
            case "POST":
                S.files.put(key, r.body);
                S.fileTypes.put(key, r.header("Content-Type") == null ? "application/octet-stream" : r.header("Content-Type"));
                return new Backend.Raw(200, "text/plain", new byte[0]).header("ETag", "\"" + md5(r.body) + "\"")
                        .header("x-oss-request-id", Long.toHexString(S.nextId()));
            case "DELETE":
                S.files.remove(key);
                return new Backend.Raw(204, "text/plain", new byte[0]).header("x-oss-request-id", Long.toHexString(S.nextId()));
            default:
                if (!S.files.containsKey(key) && key.indexOf('/', 1) > 0) {
                    key = key.substring(key.indexOf('/', 1)); // /bucket/key
                }
                byte[] bytes = S.files.get(key);
                if (bytes == null) {
                    return new Backend.Raw(404, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                            + "<Message>The specified key does not exist.</Message></Error>").getBytes(StandardCharsets.UTF_8));
                }
                return new Backend.Raw(200, S.fileTypes.get(key), bytes).header("ETag", "\"" + md5(bytes) + "\"");
        }
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
