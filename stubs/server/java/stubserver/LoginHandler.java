/*
 * Stub server (stand-in for the app maker's backend): login for both account types, at the paths
 * of the app's LoginService (written here: the app's real paths can't be seen in it). Login
 * checks the password against the Store and issues tokens; the answer is the bare token object the
 * app's SLoginViewModel maps onto SLoginResultBean (access_token, token_type, refresh_token,
 * expires_in, short_token, user_info, ...), or {"code":-1,"msg":...} when refused.
 *
 *   POST api/auth/aac/login   username, password (form fields or JSON)   staff (AAC) accounts
 *   POST api/auth/oam/login   username, password (form fields or JSON)   OAM accounts
 *   GET  api/auth/login/sourceType?username=   which type an account is (login.bean.SourceType)
 *
 * and the rest of the app's LoginService:
 *
 *   POST api/auth/login/verifyCode             RequestVerifyCodeBean; once the captcha param came, sends a code to the e-mail or fullPhone (area code + phone)
 *   GET  api/auth/register/verifyCode          areaCode, phone, verificationCode; checks the register code
 *   POST api/auth/register, api/auth/register/new   JSON user; needs the phone's code checked first
 *   GET  api/auth/country/list?countryCode=    countries (all, or the one with that code)
 *   GET  api/auth/country/registerList         countries as the phone-code picker reads them
 *   GET  api/auth/country/phonePrefixList      calling codes as a dictionary (label, value) for the phone login
 *   GET  api/auth/identity/list, api/auth/role/list   identities open for registration in the country asked, as identities/roles
 *   GET  api/auth/domain/list?countryCode=     regions whose server serves that country
 *   GET  api/auth/language/list                every language's texts, flat (languageCode, GTM_...); those a pack lacks in English
 *   GET  api/auth/password/userInfo?phone=     the account a phone belongs to
 *   POST api/auth/password/reset, .../resetByParams   new password after the code was checked
 *   POST api/auth/buryingPoint/save            pageCode, jsonStr (form); kept in the store's "buryingPoints"
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class LoginHandler {

    private final Store store;

    LoginHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.open("POST", "api/auth/aac/login", call -> login(call, "AAC"));
        server.open("POST", "api/auth/oam/login", call -> login(call, "OAM"));
        server.open("GET", "api/auth/login/sourceType", this::sourceType);
        server.open("POST", "api/auth/login/verifyCode", this::verifyCode);
        server.open("GET", "api/auth/register/verifyCode", this::registerVerifyCode);
        server.open("POST", "api/auth/register", this::register);
        server.open("POST", "api/auth/register/new", this::register);
        server.open("GET", "api/auth/country/list", this::countries);
        server.open("GET", "api/auth/country/registerList", call -> registerCountries());
        server.open("GET", "api/auth/country/phonePrefixList", call -> phonePrefixes());
        server.open("GET", "api/auth/identity/list", this::openIdentities);
        server.open("GET", "api/auth/role/list", this::roles);
        server.open("GET", "api/auth/domain/list", this::domains);
        server.open("GET", "api/auth/language/list", call -> languages());
        server.open("GET", "api/auth/password/userInfo", this::passwordUserInfo);
        server.open("POST", "api/auth/password/reset", this::resetPassword);
        server.open("POST", "api/auth/password/resetByParams", this::resetPassword);
        server.open("POST", "api/auth/buryingPoint/save", this::saveBuryingPoint);
    }

    private Object login(StubServer.Call call, String loginType) throws StubServer.ApiError {
        String username = call.param("username");
        String password = call.param("password");
        JsonObject user = store.userByAccount(username, loginType);
        if (user == null || password == null || !password.equals(Store.text(user, "password"))) {
            throw StubServer.ApiError.fail("login.failed", "Wrong account or password");
        }
        Store.Session session = store.issueToken(user);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", session.accessToken);
        answer.put("token_type", "bearer");
        answer.put("refresh_token", session.refreshToken);
        answer.put("expires_in", Store.TOKEN_SECONDS);
        answer.put("scope", "server");
        answer.put("jti", session.accessToken);
        answer.put("active", true);
        answer.put("license", "stubserver");
        answer.put("short_token", session.shortToken);
        answer.put("user_info", UserHandler.loginUserInfo(store, user));
        return StubServer.Raw.json(answer);
    }

    private Object sourceType(StubServer.Call call) throws StubServer.ApiError {
        JsonObject user = store.userByAccount(call.query.get("username"), null);
        if (user == null) {
            throw StubServer.ApiError.fail("user.notFound", "The user does not exist");
        }
        Map<String, Object> source = new LinkedHashMap<>();
        source.put("accountSourceType", Store.text(user, "type"));
        source.put("userId", Store.text(user, "id"));
        source.put("username", Store.text(user, "username"));
        source.put("fullName", Store.text(user, "fullName"));
        source.put("email", Store.text(user, "email"));
        source.put("delFlag", "0");
        source.put("lockFlag", "0");
        return source;
    }

    // ---- codes and registration ----

    /** Sends a code to the bean's phone (area code + phone) or e-mail; a register request refuses a known account. */
    private Object verifyCode(StubServer.Call call) throws StubServer.ApiError {
        JsonObject bean = call.json();
        String email = Store.text(bean, "email");
        String fullPhone = Store.text(bean, "fullPhone");
        String receiver = email != null && !email.isEmpty() ? email
                : fullPhone != null && !fullPhone.isEmpty() ? fullPhone : fullPhone(Store.text(bean, "areaCode"), Store.text(bean, "phone"));
        if (Store.normalReceiver(receiver).isEmpty()) {
            throw StubServer.ApiError.fail("code.noReceiver", "Phone or e-mail is required");
        }
        boolean register = bean.has("register") && bean.get("register").getAsBoolean();
        if (register && store.userByAccount(receiver, null) != null) {
            throw StubServer.ApiError.fail("phone.registered", "This account is already registered");
        }
        // the human check: the captcha page hands over the param it made once solved
        String captcha = Store.text(bean, "captchaVerifyParam");
        boolean verified = captcha != null && !captcha.isEmpty();
        boolean send = verified && (!bean.has("sendType") || bean.get("sendType").getAsBoolean());
        if (send) {
            store.sendCode(receiver);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("verifyCode", "");
        answer.put("verifyResult", verified);
        answer.put("verifyFailMsg", verified ? "" : "The human check was not passed");
        answer.put("sendResult", send);
        answer.put("sendFailMsg", "");
        return answer;
    }

    /** The receiver of a phone's code: area code and phone, as the settings' code endpoints (CommonHandler) use it. */
    private static String fullPhone(String areaCode, String phone) {
        return phone == null || phone.isEmpty() ? phone : (areaCode == null ? "" : areaCode) + phone;
    }

    private Object registerVerifyCode(StubServer.Call call) throws StubServer.ApiError {
        if (!store.checkCode(fullPhone(call.query.get("areaCode"), call.query.get("phone")), call.query.get("verificationCode"))) {
            throw StubServer.ApiError.fail("code.wrong", "The verification code is wrong or has expired");
        }
        return null;
    }

    /** Adds the user; the phone's code must have been checked and the username, phone and e-mail be free. */
    private Object register(StubServer.Call call) throws StubServer.ApiError {
        JsonObject params = call.json();
        String username = Store.text(params, "username");
        String phone = Store.text(params, "phone");
        String password = Store.text(params, "password");
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            throw StubServer.ApiError.fail("register.incomplete", "Username and password are required");
        }
        if (!store.isVerified(fullPhone(Store.text(params, "areaCode"), phone))) {
            throw StubServer.ApiError.fail("code.unverified", "The phone number has not been verified");
        }
        for (String account : new String[] {username, phone, Store.text(params, "email")}) {
            if (account != null && !account.isEmpty() && store.userByAccount(account, null) != null) {
                throw StubServer.ApiError.fail("user.exists", "The account " + account + " is already registered");
            }
        }
        String confirm = Store.text(params, "confirmPassword");
        if (confirm != null && !confirm.equals(password)) {
            throw StubServer.ApiError.fail("password.mismatch", "The passwords do not match");
        }
        JsonObject country = store.find("countries", "countryId", Store.text(params, "countryId"));
        JsonObject user = new JsonObject();
        user.addProperty("id", store.newId());
        // register/new is the staff app's registration (NewLoginActivity), which logs the new account in as staff
        user.addProperty("type", call.path.endsWith("/new") ? "AAC" : "OAM");
        user.addProperty("username", username);
        user.addProperty("password", password);
        user.addProperty("fullName", Store.text(params, "fullName"));
        user.addProperty("email", Store.text(params, "email"));
        user.addProperty("areaCode", Store.text(params, "areaCode"));
        user.addProperty("phone", phone);
        user.addProperty("avatar", Store.text(params, "avatar"));
        user.addProperty("idType", Store.text(params, "idType"));
        user.addProperty("languageCode", "en");
        user.addProperty("country", Store.text(country, "countryCode"));
        user.addProperty("registerType", Store.text(params, "registerType"));
        user.addProperty("userType", Store.text(params, "userType"));
        user.addProperty("defaultSalesOrgCode", Store.text(country, "saleOrgCode"));
        JsonArray salesOrgs = new JsonArray();
        if (Store.text(country, "saleOrgCode") != null) {
            salesOrgs.add(Store.text(country, "saleOrgCode"));
        }
        user.add("salesOrgs", salesOrgs);
        JsonObject identities = new JsonObject();
        // the legacy registration (InfoBaseActivity) names its identity by id
        String roleCode = params.has("roleCode") ? Store.text(params, "roleCode")
                : Store.text(store.find("identities", "id", Store.text(params, "identityId")), "identityCode");
        if (Store.text(country, "saleOrgCode") != null && roleCode != null && !roleCode.isEmpty()) {
            JsonArray codes = new JsonArray();
            codes.add(roleCode);
            identities.add(Store.text(country, "saleOrgCode"), codes);
        }
        user.add("identities", identities);
        user.addProperty("status", "0");
        store.list("users").add(user);
        return null;
    }

    // ---- countries, identities, regions, languages ----

    private Object countries(StubServer.Call call) {
        String code = call.query.get("countryCode");
        List<JsonElement> answer = new ArrayList<>();
        for (JsonElement country : store.list("countries")) {
            if (code == null || code.isEmpty() || code.equalsIgnoreCase(Store.text(country.getAsJsonObject(), "countryCode"))) {
                answer.add(country);
            }
        }
        return answer;
    }

    private Object registerCountries() {
        List<Map<String, String>> answer = new ArrayList<>();
        for (JsonElement element : store.list("countries")) {
            JsonObject country = element.getAsJsonObject();
            Map<String, String> item = new LinkedHashMap<>();
            item.put("countryName", Store.text(country, "countryName"));
            item.put("localName", Store.text(country, "localCountryName"));
            item.put("countryId", Store.text(country, "countryId"));
            item.put("internationalCode", Store.text(country, "internationalCode"));
            item.put("countryFlag", "");
            item.put("shortCode", Store.text(country, "countryCode"));
            answer.add(item);
        }
        return answer;
    }

    /** The calling codes as a dictionary (label the code, value the country's name), as the phone login reads them. */
    private Object phonePrefixes() {
        List<Map<String, Object>> answer = new ArrayList<>();
        for (JsonElement element : store.list("countries")) {
            JsonObject country = element.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("dictId", "phone_prefix");
            item.put("id", Store.text(country, "countryId"));
            item.put("label", Store.text(country, "internationalCode"));
            item.put("sequence", answer.size() + 1);
            item.put("type", "phone_prefix");
            item.put("value", Store.text(country, "countryName"));
            item.put("valueEn", Store.text(country, "countryName"));
            item.put("valueKey", Store.text(country, "countryCode"));
            answer.add(item);
        }
        return answer;
    }

    /**
     * Identities in use (status "0") in the country of the countryId and internationalCode asked,
     * and, when openAccount is asked, those whose openAccount is that.
     */
    private List<JsonObject> openIdentities(StubServer.Call call) {
        JsonObject byCode = store.find("countries", "internationalCode", call.query.get("internationalCode"));
        String countryId = call.query.get("countryId");
        String openAccount = call.query.get("openAccount");
        List<JsonObject> answer = new ArrayList<>();
        for (JsonElement element : store.list("identities")) {
            JsonObject identity = element.getAsJsonObject();
            JsonArray countryIds = identity.getAsJsonArray("countryIds");
            if ("0".equals(Store.text(identity, "status"))
                    && (countryId == null || countryIds.contains(new JsonPrimitive(countryId)))
                    && (byCode == null || countryIds.contains(byCode.get("countryId")))
                    && (openAccount == null || openAccount.equals(Store.text(identity, "openAccount")))) {
                answer.add(identity);
            }
        }
        return answer;
    }

    /** The country's open identities as registration roles of its sales organisation. */
    private Object roles(StubServer.Call call) {
        JsonObject country = store.find("countries", "countryId", call.query.get("countryId"));
        List<Map<String, String>> answer = new ArrayList<>();
        for (JsonObject identity : openIdentities(call)) {
            Map<String, String> role = new LinkedHashMap<>();
            role.put("mpaasId", "");
            role.put("registerName", Store.text(identity, "identityName"));
            role.put("registerPath", "");
            role.put("roleCode", Store.text(identity, "identityCode"));
            role.put("roleName", Store.text(identity, "identityName"));
            role.put("salesCode", Store.text(country, "saleOrgCode"));
            answer.add(role);
        }
        return answer;
    }

    /** Regions serving the country code given (every region when none is given). */
    private Object domains(StubServer.Call call) {
        String code = call.query.get("countryCode");
        List<JsonElement> answer = new ArrayList<>();
        for (JsonElement element : store.list("domains")) {
            JsonObject domain = element.getAsJsonObject();
            boolean serves = code == null || code.isEmpty();
            for (JsonElement served : domain.getAsJsonArray("countryCodes")) {
                serves |= served.getAsString().equalsIgnoreCase(code);
            }
            if (serves) {
                answer.add(Store.forAnswer(domain, call));
            }
        }
        return answer;
    }

    /** Each language as one flat object: languageCode, languageName and its texts; a text the pack lacks comes in English. */
    private Object languages() {
        List<JsonObject> answer = new ArrayList<>();
        JsonObject en = store.find("languages", "languageCode", "en");
        JsonObject english = en == null ? new JsonObject() : en.getAsJsonObject("resources");
        for (JsonElement element : store.list("languages")) {
            JsonObject language = element.getAsJsonObject();
            JsonObject flat = new JsonObject();
            flat.addProperty("languageCode", Store.text(language, "languageCode"));
            flat.addProperty("languageName", Store.text(language, "languageName"));
            for (Map.Entry<String, JsonElement> text : english.entrySet()) {
                flat.add(text.getKey(), text.getValue());
            }
            for (Map.Entry<String, JsonElement> text : language.getAsJsonObject("resources").entrySet()) {
                flat.add(text.getKey(), text.getValue());
            }
            answer.add(flat);
        }
        return answer;
    }

    // ---- forgotten password ----

    private Object passwordUserInfo(StubServer.Call call) throws StubServer.ApiError {
        JsonObject user = store.userByAccount(call.query.get("phone"), null);
        if (user == null) {
            throw StubServer.ApiError.fail("user.notFound", "The user does not exist");
        }
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("userId", Store.text(user, "id"));
        answer.put("username", Store.text(user, "username"));
        answer.put("fullName", Store.text(user, "fullName"));
        answer.put("phone", Store.text(user, "phone"));
        return answer;
    }

    /**
     * Sets the new password of the account the phone or e-mail names, given the code sent there
     * (or already checked); userCode, when given, must be that account's username.
     */
    private Object resetPassword(StubServer.Call call) throws StubServer.ApiError {
        JsonObject params = call.json();
        String email = Store.text(params, "email");
        String receiver = email != null && !email.isEmpty() ? email : Store.text(params, "phone");
        String password = Store.text(params, "newPassword") != null ? Store.text(params, "newPassword") : Store.text(params, "password");
        JsonObject user = store.userByAccount(receiver, null);
        if (user == null) {
            throw StubServer.ApiError.fail("user.notFound", "The user does not exist");
        }
        String userCode = Store.text(params, "userCode");
        if (userCode != null && !userCode.isEmpty() && !userCode.equalsIgnoreCase(Store.text(user, "username"))) {
            throw StubServer.ApiError.fail("user.mismatch", "The account does not belong to " + receiver);
        }
        // a phone's code went to the user's area code + phone
        String sentTo = email != null && !email.isEmpty() ? receiver : fullPhone(Store.text(user, "areaCode"), Store.text(user, "phone"));
        if (!store.isVerified(sentTo) && !store.checkCode(sentTo, Store.text(params, "verificationCode"))) {
            throw StubServer.ApiError.fail("code.wrong", "The verification code is wrong or has expired");
        }
        if (password == null || password.isEmpty()) {
            throw StubServer.ApiError.fail("password.empty", "The new password is required");
        }
        user.addProperty("password", password);
        store.revokeUser(Store.text(user, "id"));
        return null;
    }

    // ---- tracking ----

    private Object saveBuryingPoint(StubServer.Call call) throws StubServer.ApiError {
        JsonObject point = new JsonObject();
        point.addProperty("pageCode", call.param("pageCode"));
        point.addProperty("jsonStr", call.param("jsonStr"));
        point.addProperty("time", String.format(Locale.ROOT, "%d", System.currentTimeMillis()));
        synchronized (store) {
            store.list("buryingPoints").add(point);
        }
        return null;
    }
}
