/*
 * Stub server: a small S3-style object store for the mini-app's direct cloud upload
 * (openCameraOrAlbumToBusiness): PUT /{bucket}/{key} as the Aliyun OSS SDK sends it (path style,
 * which the SDK uses for an IP endpoint). The bucket and its STS credentials come from the seed list
 * "cloudStorage"; the request must carry that STS token and an OSS signature made with that key pair.
 * Objects are kept in the list "cloudObjects" (bucket, key, contentType, size, content in base64) and
 * answered with the CRC-64 the SDK checks.
 */
package stubserver;

import com.google.gson.JsonObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class CloudStorageHandler {

    private final Store store;

    CloudStorageHandler(Store store) {
        this.store = store;
    }

    /** Object keys of one to eight path segments (the app's keys are savePath/uuid/uuid/uuid + name). */
    void register(StubServer server) {
        StringBuilder pattern = new StringBuilder("{bucket}");
        for (int segments = 1; segments <= 8; segments++) {
            pattern.append("/{k").append(segments).append('}');
            server.open("PUT", pattern.toString(), this::putObject);
        }
    }

    private Object putObject(StubServer.Call call) throws StubServer.ApiError {
        String bucketName = call.pathVars.get("bucket");
        JsonObject bucket = store.find("cloudStorage", "bucket", bucketName);
        if (bucket == null) {
            throw new StubServer.ApiError(404, "NoSuchBucket", "The bucket does not exist: " + bucketName);
        }
        String token = call.header("x-oss-security-token");
        if (token == null || !token.equals(Store.text(bucket, "securityToken"))) {
            throw new StubServer.ApiError(403, "InvalidAccessKeyId", "The security token is not valid for this bucket");
        }
        StringBuilder keyPath = new StringBuilder();
        for (int segment = 1; call.pathVars.containsKey("k" + segment); segment++) {
            keyPath.append(segment > 1 ? "/" : "").append(call.pathVars.get("k" + segment));
        }
        String key = keyPath.toString();
        String expected = "OSS " + Store.text(bucket, "accessKeyId") + ":"
                + sign(Store.text(bucket, "accessKeySecret"), stringToSign(call, bucketName, key));
        if (!expected.equals(call.header("Authorization"))) {
            throw new StubServer.ApiError(403, "SignatureDoesNotMatch", "The request signature does not match");
        }
        synchronized (store) {
            if ("true".equalsIgnoreCase(call.header("x-oss-forbid-overwrite")) && findObject(bucketName, key) != null) {
                throw new StubServer.ApiError(409, "FileAlreadyExists", "The object already exists: " + key);
            }
            JsonObject object = new JsonObject();
            object.addProperty("bucket", bucketName);
            object.addProperty("key", key);
            object.addProperty("contentType", call.header("Content-Type"));
            object.addProperty("size", call.body.length);
            object.addProperty("content", Base64.getEncoder().encodeToString(call.body));
            store.list("cloudObjects").add(object);
        }
        call.exchange.getResponseHeaders().set("ETag", "\"" + Long.toHexString(crc64(call.body)) + "\"");
        call.exchange.getResponseHeaders().set("x-oss-request-id", store.newId());
        call.exchange.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(call.body)));
        return new StubServer.Raw("application/xml", new byte[0]);
    }

    private JsonObject findObject(String bucket, String key) {
        for (com.google.gson.JsonElement element : store.list("cloudObjects")) {
            JsonObject object = element.getAsJsonObject();
            if (bucket.equals(Store.text(object, "bucket")) && key.equals(Store.text(object, "key"))) {
                return object;
            }
        }
        return null;
    }

    /** OSS signature version 1: verb, Content-MD5, Content-Type, Date, the x-oss- headers, the resource. */
    private static String stringToSign(StubServer.Call call, String bucket, String key) {
        Map<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, List<String>> header : call.exchange.getRequestHeaders().entrySet()) {
            String name = header.getKey().toLowerCase(Locale.ROOT);
            if (name.startsWith("x-oss-")) {
                ossHeaders.put(name, String.join(",", header.getValue()).trim());
            }
        }
        StringBuilder text = new StringBuilder();
        text.append(call.method).append('\n')
                .append(orEmpty(call.header("Content-MD5"))).append('\n')
                .append(orEmpty(call.header("Content-Type"))).append('\n')
                .append(orEmpty(call.header("Date"))).append('\n');
        for (Map.Entry<String, String> header : ossHeaders.entrySet()) {
            text.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        text.append('/').append(bucket).append('/').append(key);
        return text.toString();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static String sign(String secret, String text) throws StubServer.ApiError {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new StubServer.ApiError(500, "500", "Cannot sign: " + e);
        }
    }

    /** CRC-64/XZ (ECMA-182 polynomial, reflected), the x-oss-hash-crc64ecma of OSS. */
    static long crc64(byte[] bytes) {
        long crc = -1L;
        for (byte b : bytes) {
            crc ^= b & 0xffL;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }
}
