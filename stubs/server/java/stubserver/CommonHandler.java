/*
 * Stub server (stand-in for the app maker's backend): the common pieces and the endpoints of the
 * app's CommonService (mainlib.http.service): file upload and download under api/file/sys-file/
 * (the files folder's web pages also under h5/),
 * verification codes, server time, study progress and picture check, plus the version check
 * (getUpToDateInfo) and the RSA public key (api/gtmmessage/rsa/getPublicPair).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CommonHandler {

    static final String FILE_PATH = "api/file/sys-file/";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    CommonHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.open("POST", "api/file/sys-file/upload", call -> upload(call, null, false));
        server.secured("POST", "api/file/sysEncrypfile/upload/{savePath}", call -> upload(call, call.pathVars.get("savePath"), false));
        server.open("POST", "api/file/sys-file/multiPutObject", call -> upload(signedInById(call), null, true));
        server.open("GET", "api/file/sys-file/{fileName}", this::download);
        server.open("GET", "h5/{fileName}", this::download); // the web pages menus and banners link to

        server.open("GET", "api/admin/notify/sendRegiserSms", this::sendRegisterSms);
        server.open("GET", "api/admin/mobile/resetPassword/{phone}", call -> sendCode(call.pathVars.get("phone")));
        server.open("GET", "api/admin/user/tempSavePhone", this::tempSavePhone);
        server.open("POST", "api/gtmaac/sysUserInfo/verificationCodeSendNoAuth", call -> sendCode(receiver(call.json())));
        server.open("POST", "api/gtmaac/sysUserInfo/vCodeSendToNewDeviceAuth", call -> {
            account(call);
            return sendCode(receiver(call.json()));
        });
        server.open("POST", "api/gtmaac/sysUserInfo/verificationCodeCheckNoAuth", this::checkCode);
        server.open("POST", "api/gtmaac/sysUserInfo/vCodeCheckToNewDeviceAuth", call -> {
            account(call);
            checkCode(call);
            return null;
        });

        server.open("GET", "api/gtmrmshr/checkinfo/system/datetime/zone", call -> now(signedInById(call)).truncatedTo(ChronoUnit.SECONDS).toOffsetDateTime().toString());
        server.secured("GET", "api/gtmrmshr/checkinfo/system/datetime", call -> now(call).format(DATE_TIME));
        server.secured("POST", "api/gtmlearning/userStudyProcess/saveUserStudyProcess", this::saveStudy);
        server.open("POST", "api/installer-new/installorder/aCPictureAi", call -> pictureCheck(signedInById(call)));

        server.open("GET", "api/admin/sysprojectversion/app/getUpToDateInfo", this::upToDateInfo);
        server.open("GET", "api/gtmmessage/rsa/getPublicPair", call -> store.publicKeyBase64());
    }

    /**
     * The app sends the signed-in user's id (its stored user_id) as Authorization on multiPutObject,
     * datetime/zone and aCPictureAi: an id of no user is a 401.
     */
    private StubServer.Call signedInById(StubServer.Call call) throws StubServer.ApiError {
        String id = call.header("Authorization");
        if (id == null || store.userById(id.trim()) == null) {
            throw new StubServer.ApiError(401, "401", id == null || id.isBlank()
                    ? "Not logged in: Authorization is missing" : "Unknown user id in Authorization");
        }
        return call;
    }

    // ---- files ----

    private Object upload(StubServer.Call call, String savePath, boolean many) throws StubServer.ApiError {
        List<Map<String, Object>> results = new ArrayList<>();
        String text = null;
        List<Multipart.Part> parts = call.parts();
        for (Multipart.Part part : parts) {
            if (part.fileName == null && "text".equals(part.name)) {
                text = part.text();
            }
        }
        for (Multipart.Part part : parts) {
            if (part.fileName == null) {
                continue;
            }
            Store.StoredFile stored = store.putFile(savePath, part.fileName, part.contentType, part.bytes);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("fileName", stored.fileName);
            result.put("originalName", stored.originalName);
            result.put("url", call.baseUrl() + FILE_PATH + stored.fileName);
            result.put("size", stored.bytes.length);
            if (text != null) {
                result.put("text", text);
            }
            results.add(result);
        }
        if (results.isEmpty()) {
            throw StubServer.ApiError.fail("file.empty", "No file part in the upload");
        }
        return many ? results : results.get(0);
    }

    private Object download(StubServer.Call call) throws StubServer.ApiError {
        Store.StoredFile stored = store.file(call.pathVars.get("fileName"));
        if (stored == null) {
            throw new StubServer.ApiError(404, "file.notFound", "No such file: " + call.pathVars.get("fileName"));
        }
        return new StubServer.Raw(stored.contentType == null ? "application/octet-stream" : stored.contentType, stored.bytes);
    }

    // ---- verification codes ----

    private Object sendCode(String receiver) throws StubServer.ApiError {
        if (Store.normalReceiver(receiver).isEmpty()) {
            throw StubServer.ApiError.fail("code.noReceiver", "Phone or e-mail is required");
        }
        store.sendCode(receiver);
        return new StubServer.Message("The verification code has been sent");
    }

    private Object sendRegisterSms(StubServer.Call call) throws StubServer.ApiError {
        String phone = call.query.get("phoneNumber");
        if (store.userByAccount(phone, null) != null) {
            throw StubServer.ApiError.fail("phone.registered", "This phone number is already registered");
        }
        return sendCode(phone);
    }

    /** Checks the code sent to phoneNum; with a live login, that user's phone becomes phoneNum. */
    private Object tempSavePhone(StubServer.Call call) throws StubServer.ApiError {
        String phone = call.query.get("phoneNum");
        if (!store.checkCode(phone, call.query.get("code"))) {
            throw StubServer.ApiError.fail("code.wrong", "The verification code is wrong or has expired");
        }
        String header = call.header("Authorization");
        Store.Session session = store.session(header == null ? null : header.replaceFirst("(?i)^Bearer ", "").trim());
        JsonObject user = session == null ? null : store.userById(session.userId);
        if (user != null) {
            user.addProperty("phone", phone);
        }
        return null;
    }

    /**
     * The new-device routes name the account, not a token: "Authorization: Bearer <login id>"
     * (the app sends its stored login id there, also before a login has given it a token).
     */
    private void account(StubServer.Call call) throws StubServer.ApiError {
        String header = call.header("Authorization");
        String loginId = header == null ? "" : header.trim().replaceFirst("(?i)^Bearer\\s+", "");
        if (loginId.isEmpty() || store.userByAccount(loginId, null) == null) {
            throw StubServer.ApiError.fail("user.unknown", "No account " + loginId);
        }
    }

    /** Checks the code; answers the user code (username) of the receiver's account, null when it has none. */
    private Object checkCode(StubServer.Call call) throws StubServer.ApiError {
        JsonObject params = call.json();
        String receiver = receiver(params);
        if (!store.checkCode(receiver, Store.text(params, "verificationCode"))) {
            throw StubServer.ApiError.fail("code.wrong", "The verification code is wrong or has expired");
        }
        return Store.text(store.userByAccount(receiver, null), "username");
    }

    /**
     * The receiver of a VerifyCd body: the RSA-encrypted secretText {receiver, receiverType,
     * timeStamp} when sent, else area code and phone, else the e-mail address.
     */
    private String receiver(JsonObject params) throws StubServer.ApiError {
        String secret = Store.text(params, "secretText");
        if (secret != null && !secret.isEmpty()) {
            try {
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, store.rsaKeyPair().getPrivate());
                byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(secret));
                JsonObject secretJson = com.google.gson.JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
                return Store.text(secretJson, "receiver");
            } catch (Exception e) {
                throw StubServer.ApiError.fail("secret.invalid", "secretText could not be decrypted with the server key");
            }
        }
        String phone = Store.text(params, "phone");
        if (phone != null && !phone.isEmpty()) {
            String areaCode = Store.text(params, "areaCode");
            return (areaCode == null ? "" : areaCode) + phone;
        }
        return Store.text(params, "email");
    }

    // ---- time, study, pictures ----

    private ZonedDateTime now(StubServer.Call call) {
        String zone = Store.text(store.userById(call.session().userId), "timeZone");
        try {
            return ZonedDateTime.now(zone == null ? ZoneId.of("UTC") : ZoneId.of(zone));
        } catch (RuntimeException e) {
            return ZonedDateTime.now(ZoneId.of("UTC"));
        }
    }

    private Object saveStudy(StubServer.Call call) throws StubServer.ApiError {
        JsonObject study = call.json();
        study.addProperty("userId", call.session().userId);
        study.addProperty("saveTime", ZonedDateTime.now().format(DATE_TIME));
        synchronized (store) {
            store.list("studyProcess").add(study);
        }
        return null;
    }

    /** Reads a picture this server holds (by its URL) and reports its size; no targets are found. */
    private Object pictureCheck(StubServer.Call call) throws StubServer.ApiError {
        String url = Store.text(call.json(), "urlStr");
        int at = url == null ? -1 : url.indexOf(FILE_PATH);
        Store.StoredFile stored = at < 0 ? null : store.file(url.substring(at + FILE_PATH.length()));
        if (stored == null) {
            throw StubServer.ApiError.fail("file.notFound", "The picture is not on this server: " + url);
        }
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(stored.bytes));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            throw StubServer.ApiError.fail("file.notImage", "The file is not a readable picture");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("imageUrl", url);
        result.put("picWidth", image.getWidth());
        result.put("picHeight", image.getHeight());
        result.put("classifyResult", 0);
        result.put("targetPosition", new ArrayList<>());
        return result;
    }

    // ---- version ----

    /** The newest version of the app code for that client type, or null when there is none. */
    private Object upToDateInfo(StubServer.Call call) {
        String clientType = call.query.get("clientType");
        String code = call.query.get("code");
        JsonObject newest = null;
        synchronized (store) {
            for (JsonElement element : store.list("versions")) {
                JsonObject version = element.getAsJsonObject();
                if ((clientType == null || clientType.equals(Store.text(version, "clientType")))
                        && (code == null || code.equals(Store.text(version, "code")))
                        && (newest == null || compareVersions(Store.text(version, "version"), Store.text(newest, "version")) > 0)) {
                    newest = version;
                }
            }
        }
        return Store.forAnswer(newest, call);
    }

    static int compareVersions(String left, String right) {
        String[] a = left.split("\\D+");
        String[] b = right.split("\\D+");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : 0;
            long y = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i]) : 0;
            if (x != y) {
                return Long.compare(x, y);
            }
        }
        return 0;
    }
}
