/*
 * Stub server (stand-in for the app maker's backend, which can't be had here): the in-memory store.
 * Seeded at start from one small JSON file (stubs/server/data.json); every list of that file
 * (users, orgs, salesOrgs, identities, menus, apps, banners, announcements, todos, approvals,
 * versions, countries, domains, languages) is kept as Gson JSON and changed in place by the
 * handlers. It also holds the issued tokens, the verification codes sent, the uploaded files
 * and the RSA key pair whose public half the app fetches.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {

    /** Seconds an access token stays valid (the login answer's expires_in). */
    public static final int TOKEN_SECONDS = 12 * 3600;
    /** Milliseconds a verification code stays valid. */
    public static final long CODE_MILLIS = 5 * 60 * 1000;

    /** One issued login: its tokens, the user it belongs to and when it ends. */
    public static final class Session {
        public final String accessToken;
        public final String refreshToken;
        public final String shortToken;
        public final String userId;
        public final String loginType;
        public final long expiresAt;

        Session(String accessToken, String refreshToken, String shortToken, String userId, String loginType, long expiresAt) {
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.shortToken = shortToken;
            this.userId = userId;
            this.loginType = loginType;
            this.expiresAt = expiresAt;
        }
    }

    /** A verification code sent to a phone or e-mail address (the outbox stands for SMS and mail). */
    public static final class SentCode {
        public final String receiver;
        public final String code;
        public final long sentAt;
        public boolean checked;

        SentCode(String receiver, String code, long sentAt) {
            this.receiver = receiver;
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    /** An uploaded file, served back under api/file/sys-file/{fileName}. */
    public static final class StoredFile {
        public final String fileName;
        public final String originalName;
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String fileName, String originalName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.originalName = originalName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final JsonObject data;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final List<SentCode> outbox = new ArrayList<>();
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final KeyPair rsaKeyPair;
    private long nextId = 1000;

    private Store(JsonObject data) {
        this.data = data;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024, random);
            rsaKeyPair = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the seed file, and the files of a "files" folder beside it as if uploaded under their own names. */
    public static Store load(Path dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
        Store store = new Store(JsonParser.parseString(text).getAsJsonObject());
        Path folder = dataFile.toAbsolutePath().getParent().resolve("files");
        if (Files.isDirectory(folder)) {
            try (java.util.stream.Stream<Path> paths = Files.list(folder)) {
                for (Path path : (Iterable<Path>) paths::iterator) {
                    String name = path.getFileName().toString();
                    store.files.put(name, new StoredFile(name, name, Files.probeContentType(path), Files.readAllBytes(path)));
                }
            }
        }
        return store;
    }

    /** One list of the seed data (e.g. "users"), changed in place; an absent list is added empty. */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first record of a list whose field equals the value (compared as text), or null. */
    public synchronized JsonObject find(String listName, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement element : list(listName)) {
            JsonObject record = element.getAsJsonObject();
            if (value.equals(text(record, field))) {
                return record;
            }
        }
        return null;
    }

    public synchronized boolean remove(String listName, JsonObject record) {
        return list(listName).remove(record);
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** A field as text, or null when it is absent or JSON null. */
    public static String text(JsonObject record, String field) {
        JsonElement value = record == null ? null : record.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /**
     * A copy of stored JSON for an answer, with "{server}" in its texts replaced by the server's
     * own address as the client reached it (e.g. "http://127.0.0.1:8080").
     */
    public static JsonElement forAnswer(JsonElement stored, StubServer.Call call) {
        if (stored == null) {
            return null;
        }
        String base = call.baseUrl().substring(0, call.baseUrl().length() - 1);
        return JsonParser.parseString(stored.toString().replace("{server}", base));
    }

    /**
     * One page of a list as the app's page beans read it (records, total, size, current, pages);
     * current counts from 1, and a size below 1 means one page with everything.
     */
    public static Map<String, Object> page(List<?> items, int current, int size) {
        int pageSize = size < 1 ? Math.max(items.size(), 1) : size;
        int page = Math.max(current, 1);
        int from = Math.min((page - 1) * pageSize, items.size());
        Map<String, Object> result = new java.util.LinkedHashMap<>();
        result.put("records", new ArrayList<>(items.subList(from, Math.min(from + pageSize, items.size()))));
        result.put("total", items.size());
        result.put("size", pageSize);
        result.put("current", page);
        result.put("pages", (items.size() + pageSize - 1) / pageSize);
        result.put("searchCount", true);
        result.put("hitCount", false);
        result.put("optimizeCountSql", true);
        result.put("orders", new ArrayList<>());
        return result;
    }

    // ---- users and tokens ----

    public JsonObject userById(String id) {
        return find("users", "id", id);
    }

    /** The user of that login type whose username, e-mail or phone is the account given. */
    public synchronized JsonObject userByAccount(String account, String loginType) {
        if (account == null) {
            return null;
        }
        for (JsonElement element : list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (loginType != null && !loginType.equals(text(user, "type"))) {
                continue;
            }
            if (account.equalsIgnoreCase(text(user, "username")) || account.equalsIgnoreCase(text(user, "email"))
                    || normalPhone(account).equals(normalPhone(text(user, "phone")))
                    || normalPhone(account).equals(normalPhone(text(user, "areaCode") + text(user, "phone")))) {
                return user;
            }
        }
        return null;
    }

    public Session issueToken(JsonObject user) {
        String accessToken = UUID.randomUUID().toString();
        Session session = new Session(accessToken, UUID.randomUUID().toString(), randomHex(8),
                text(user, "id"), text(user, "type"), System.currentTimeMillis() + TOKEN_SECONDS * 1000L);
        sessions.put(accessToken, session);
        return session;
    }

    /** The live session of an issued access token, or null when the token is unknown or ended. */
    public Session session(String accessToken) {
        Session session = accessToken == null ? null : sessions.get(accessToken);
        if (session != null && session.expiresAt < System.currentTimeMillis()) {
            sessions.remove(accessToken);
            return null;
        }
        return session;
    }

    public void revokeToken(String accessToken) {
        sessions.remove(accessToken);
    }

    public void revokeUser(String userId) {
        sessions.values().removeIf(session -> session.userId.equals(userId));
    }

    // ---- verification codes ----

    /** Sends a six-digit code to a receiver: it goes to the outbox and the server's log. */
    public synchronized SentCode sendCode(String receiver) {
        SentCode sent = new SentCode(normalReceiver(receiver), String.format(Locale.ROOT, "%06d", random.nextInt(1000000)),
                System.currentTimeMillis());
        outbox.add(sent);
        System.out.println("[stubserver] verification code for " + sent.receiver + ": " + sent.code);
        return sent;
    }

    /** True when the latest code sent to the receiver is the one given and has not expired. */
    public synchronized boolean checkCode(String receiver, String code) {
        SentCode sent = lastCode(receiver);
        if (sent == null || code == null || !sent.code.equals(code.trim())
                || sent.sentAt + CODE_MILLIS < System.currentTimeMillis()) {
            return false;
        }
        sent.checked = true;
        return true;
    }

    /** True when a code sent to the receiver has been checked within the code's lifetime. */
    public synchronized boolean isVerified(String receiver) {
        SentCode sent = lastCode(receiver);
        return sent != null && sent.checked && sent.sentAt + CODE_MILLIS >= System.currentTimeMillis();
    }

    /** The latest code sent to a receiver (phone digits or e-mail), or null. */
    public synchronized SentCode lastCode(String receiver) {
        String normal = normalReceiver(receiver);
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).receiver.equals(normal)) {
                return outbox.get(i);
            }
        }
        return null;
    }

    public static String normalReceiver(String receiver) {
        if (receiver == null) {
            return "";
        }
        return receiver.contains("@") ? receiver.trim().toLowerCase(Locale.ROOT) : normalPhone(receiver);
    }

    private static String normalPhone(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    // ---- files and keys ----

    public StoredFile putFile(String prefix, String originalName, String contentType, byte[] bytes) {
        String name = originalName == null ? "file" : originalName.replaceAll("[^A-Za-z0-9._-]", "_");
        String fileName = (prefix == null || prefix.isEmpty() ? "" : prefix.replaceAll("[^A-Za-z0-9_-]", "_") + "_")
                + randomHex(16) + "_" + name;
        StoredFile stored = new StoredFile(fileName, originalName, contentType, bytes);
        files.put(fileName, stored);
        return stored;
    }

    public StoredFile file(String fileName) {
        return files.get(fileName);
    }

    public KeyPair rsaKeyPair() {
        return rsaKeyPair;
    }

    /** The RSA public key as the app stores it: Base64 of its X.509 encoding. */
    public String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(rsaKeyPair.getPublic().getEncoded());
    }

    private String randomHex(int bytes) {
        byte[] buffer = new byte[bytes];
        random.nextBytes(buffer);
        StringBuilder builder = new StringBuilder();
        for (byte b : buffer) {
            builder.append(String.format(Locale.ROOT, "%02x", b));
        }
        return builder.toString();
    }
}
