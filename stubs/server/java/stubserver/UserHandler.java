/*
 * Stub server (stand-in for the app maker's backend): the endpoints of the app's UserService
 * (smart.manufacture.httpservice): user details, sales organisations, profile edits, password
 * change, logout and account deletion, all against the users of the Store. getUpToDateInfo, which
 * UserService shares with HomeServcie, is served by CommonHandler.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserHandler {

    private final Store store;

    UserHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.secured("POST", "api/gtmaac/sysUserInfo/queryDetail", this::queryDetail);
        server.secured("GET", "api/gtmaac/sysUserSalesOrg/querySalesOrgByUserId", call -> salesOrgs(subject(call, call.query.get("userId"))));
        server.secured("GET", "api/gtmaac/sysUserSalesOrg/queryDefaultSalesOrgByUserId", this::defaultSalesOrg);
        server.secured("GET", "api/gtmaac/sysUserSalesOrg/changeDefaultSalesOrg", this::changeDefaultSalesOrg);
        server.secured("PUT", "api/admin/user/management", this::updateUserInfo);
        server.secured("POST", "api/gtmaac/sysUserInfo/updateUserInformationApp", this::updateUserInformation);
        server.secured("PUT", "api/admin/user/edit", this::changePassword);
        server.secured("DELETE", "api/auth/token/logout", call -> {
            store.revokeToken(call.token());
            return null;
        });
        server.secured("DELETE", "api/admin/user/deleteUser", this::deleteUser);
        server.secured("GET", "api/gtmaac/sysUserInfo/destroyUserApp", this::destroyUser);
    }

    /** The logged-in user; a userId naming someone else is refused. */
    private JsonObject subject(StubServer.Call call, String userId) throws StubServer.ApiError {
        if (userId != null && !userId.isEmpty() && !userId.equals(call.session().userId)) {
            throw StubServer.ApiError.fail("user.forbidden", "Only the logged-in user's own data can be read or changed");
        }
        return store.userById(call.session().userId);
    }

    // ---- details ----

    private Object queryDetail(StubServer.Call call) throws StubServer.ApiError {
        JsonObject user = subject(call, call.param("userId"));
        String salesCode = call.param("salesCode");
        if (salesCode == null || salesCode.isEmpty()) {
            salesCode = Store.text(user, "defaultSalesOrgCode");
        }
        if (!memberOf(user, salesCode)) {
            throw StubServer.ApiError.fail("salesOrg.notMember", "The user does not belong to sales organisation " + salesCode);
        }
        JsonObject salesOrg = store.find("salesOrgs", "salesOrgCode", salesCode);
        JsonObject org = store.find("orgs", "orgCode", Store.text(user, "org"));
        JsonObject country = store.find("countries", "countryCode", Store.text(user, "country"));
        List<JsonObject> identities = identities(user, salesCode);

        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("accountType", Store.text(user, "type"));
        for (String field : new String[]{"areaCode", "avatar", "country", "createBy", "createTime", "dateOfBirth",
                "defaultSalesOrgCode", "email", "fullName", "hrDepartment", "hrPosition", "idType", "identityCard",
                "languageCode", "org", "outCustomerNumber", "personalEmail", "phone", "registerType", "status",
                "timeZone", "updateTime", "userType", "username", "hotline"}) {
            detail.put(field, Store.text(user, field));
        }
        detail.put("gender", user.has("gender") ? user.get("gender").getAsInt() : 0);
        detail.put("userId", Store.text(user, "id"));
        detail.put("countryName", Store.text(country, "countryName"));
        detail.put("parentCode", Store.text(org, "parentCode"));
        detail.put("delFlag", "0");
        detail.put("isEnable", "1");
        detail.put("lockFlag", "0");
        detail.put("identityId", identities.isEmpty() ? null : Store.text(identities.get(0), "id"));

        Map<String, Object> sysIdentity = new LinkedHashMap<>();
        JsonObject first = identities.isEmpty() ? new JsonObject() : identities.get(0);
        sysIdentity.put("id", Store.text(first, "id"));
        sysIdentity.put("identityCode", Store.text(first, "identityCode"));
        sysIdentity.put("identityName", Store.text(first, "identityName"));
        sysIdentity.put("identityDescription", Store.text(first, "identityDescription"));
        sysIdentity.put("saleCode", salesCode);
        sysIdentity.put("saleName", Store.text(salesOrg, "salesOrgName"));
        sysIdentity.put("orgCode", Store.text(org, "orgCode"));
        sysIdentity.put("orgName", Store.text(org, "orgName"));
        sysIdentity.put("parentCode", Store.text(org, "parentCode"));
        sysIdentity.put("userId", Store.text(user, "id"));
        sysIdentity.put("userName", Store.text(user, "username"));
        sysIdentity.put("userFullName", Store.text(user, "fullName"));
        detail.put("sysIdentityDto", sysIdentity);

        List<Map<String, Object>> identityNames = new ArrayList<>();
        for (JsonObject identity : identities) {
            Map<String, Object> name = new LinkedHashMap<>();
            name.put("identityName", Store.text(identity, "identityName"));
            identityNames.add(name);
        }
        Map<String, Object> salesOrgIdentity = new LinkedHashMap<>();
        salesOrgIdentity.put("saleCode", salesCode);
        salesOrgIdentity.put("saleName", Store.text(salesOrg, "salesOrgName"));
        salesOrgIdentity.put("sysUserIdentityDtoList", identityNames);
        detail.put("salesOrgIdentityDto", salesOrgIdentity);
        return detail;
    }

    /** The login answer's user_info (login.bean.SUserInfo fields); the password is never sent. */
    static Map<String, Object> loginUserInfo(Store store, JsonObject user) {
        Map<String, Object> info = new LinkedHashMap<>();
        List<String> saleOrgCodes = new ArrayList<>();
        List<String> saleOrgNames = new ArrayList<>();
        for (JsonElement code : array(user, "salesOrgs")) {
            saleOrgCodes.add(code.getAsString());
            saleOrgNames.add(Store.text(store.find("salesOrgs", "salesOrgCode", code.getAsString()), "salesOrgName"));
        }
        JsonObject country = store.find("countries", "countryCode", Store.text(user, "country"));
        List<String> identityCodes = new ArrayList<>();
        List<String> identityNames = new ArrayList<>();
        List<Map<String, String>> authorities = new ArrayList<>();
        for (JsonObject identity : new UserHandler(store).identities(user, Store.text(user, "defaultSalesOrgCode"))) {
            identityCodes.add(Store.text(identity, "identityCode"));
            identityNames.add(Store.text(identity, "identityName"));
            Map<String, String> authority = new LinkedHashMap<>();
            authority.put("authority", Store.text(identity, "identityCode"));
            authorities.add(authority);
        }
        info.put("id", Store.text(user, "id"));
        info.put("username", Store.text(user, "username"));
        info.put("account", Store.text(user, "username"));
        info.put("accountId", Store.text(user, "id"));
        info.put("accountName", Store.text(user, "fullName"));
        info.put("fullName", Store.text(user, "fullName"));
        info.put("email", Store.text(user, "email"));
        info.put("phone", Store.text(user, "phone"));
        info.put("avatar", Store.text(user, "avatar"));
        info.put("idType", Store.text(user, "idType"));
        info.put("languageCode", Store.text(user, "languageCode"));
        info.put("timeZone", Store.text(user, "timeZone"));
        info.put("defaultSalesOrgCode", Store.text(user, "defaultSalesOrgCode"));
        info.put("saleOrgCodes", saleOrgCodes);
        info.put("saleOrgIds", saleOrgCodes);
        info.put("saleOrgNames", saleOrgNames);
        info.put("countryCodes", country == null ? List.of() : List.of(Store.text(country, "countryCode")));
        info.put("countryIds", country == null ? List.of() : List.of(Store.text(country, "id")));
        info.put("countryNames", country == null ? List.of() : List.of(Store.text(country, "countryName")));
        info.put("identities", identityCodes);
        info.put("identitieNames", identityNames);
        info.put("authorities", authorities);
        info.put("tenantId", Store.text(user, "tenantId"));
        info.put("userStatus", Store.text(user, "status"));
        info.put("builtIn", false);
        info.put("enabled", true);
        info.put("accountNonExpired", true);
        info.put("accountNonLocked", true);
        info.put("credentialsNonExpired", true);
        info.put("hroisJumpUrl", null);
        info.put("password", null);
        return info;
    }

    private List<JsonObject> identities(JsonObject user, String salesCode) {
        List<JsonObject> result = new ArrayList<>();
        JsonObject bySalesOrg = user.has("identities") ? user.getAsJsonObject("identities") : new JsonObject();
        JsonArray codes = salesCode != null && bySalesOrg.has(salesCode) ? bySalesOrg.getAsJsonArray(salesCode) : new JsonArray();
        for (JsonElement code : codes) {
            JsonObject identity = store.find("identities", "identityCode", code.getAsString());
            if (identity != null) {
                result.add(identity);
            }
        }
        return result;
    }

    // ---- sales organisations ----

    private static JsonArray array(JsonObject record, String field) {
        return record.has(field) && record.get(field).isJsonArray() ? record.getAsJsonArray(field) : new JsonArray();
    }

    private static boolean memberOf(JsonObject user, String salesOrgCode) {
        for (JsonElement code : array(user, "salesOrgs")) {
            if (code.getAsString().equals(salesOrgCode)) {
                return true;
            }
        }
        return false;
    }

    /** One entity.SaleCode of a user. */
    private Map<String, Object> saleCode(JsonObject user, String salesOrgCode) {
        Map<String, Object> saleCode = new LinkedHashMap<>();
        saleCode.put("id", Store.text(user, "id") + "-" + salesOrgCode);
        saleCode.put("salesOrgCode", salesOrgCode);
        saleCode.put("salesOrgName", Store.text(store.find("salesOrgs", "salesOrgCode", salesOrgCode), "salesOrgName"));
        saleCode.put("isDefault", salesOrgCode.equals(Store.text(user, "defaultSalesOrgCode")) ? 1 : 0);
        saleCode.put("email", Store.text(user, "email"));
        saleCode.put("userId", Store.text(user, "id"));
        saleCode.put("userCode", Store.text(user, "username"));
        saleCode.put("userName", Store.text(user, "fullName"));
        saleCode.put("salesOrgDtoList", null);
        return saleCode;
    }

    private List<Map<String, Object>> salesOrgs(JsonObject user) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (JsonElement code : array(user, "salesOrgs")) {
            result.add(saleCode(user, code.getAsString()));
        }
        return result;
    }

    private Object defaultSalesOrg(StubServer.Call call) throws StubServer.ApiError {
        JsonObject user = subject(call, call.query.get("userId"));
        String code = Store.text(user, "defaultSalesOrgCode");
        return code == null ? null : saleCode(user, code);
    }

    private Object changeDefaultSalesOrg(StubServer.Call call) throws StubServer.ApiError {
        JsonObject user = subject(call, null);
        String code = call.query.get("salesOrgCode");
        if (!memberOf(user, code)) {
            throw StubServer.ApiError.fail("salesOrg.notMember", "The user does not belong to sales organisation " + code);
        }
        synchronized (store) {
            user.addProperty("defaultSalesOrgCode", code);
        }
        return salesOrgs(user);
    }

    // ---- edits ----

    private Object updateUserInfo(StubServer.Call call) throws StubServer.ApiError {
        JsonObject params = call.json();
        JsonObject user = subject(call, Store.text(params, "userId"));
        synchronized (store) {
            for (String field : new String[]{"fullName", "avatar"}) {
                if (Store.text(params, field) != null) {
                    user.addProperty(field, Store.text(params, field));
                }
            }
        }
        return null;
    }

    /** filedType 1 name, 2 phone (a checked code for the new number), 3 e-mail (likewise), 4 avatar. */
    private Object updateUserInformation(StubServer.Call call) throws StubServer.ApiError {
        JsonObject params = call.json();
        JsonObject user = subject(call, Store.text(params, "userId"));
        String type = Store.text(params, "filedType");
        synchronized (store) {
            if ("1".equals(type) && notEmpty(params, "fullName")) {
                user.addProperty("fullName", Store.text(params, "fullName"));
            } else if ("2".equals(type) && notEmpty(params, "phone")) {
                String areaCode = Store.text(params, "areaCode") == null ? "" : Store.text(params, "areaCode");
                if (!store.isVerified(areaCode + Store.text(params, "phone"))) {
                    throw StubServer.ApiError.fail("code.unchecked", "The new phone number has not been verified");
                }
                user.addProperty("areaCode", areaCode);
                user.addProperty("phone", Store.text(params, "phone"));
            } else if ("3".equals(type) && notEmpty(params, "email")) {
                if (!store.isVerified(Store.text(params, "email"))) {
                    throw StubServer.ApiError.fail("code.unchecked", "The new e-mail address has not been verified");
                }
                user.addProperty("email", Store.text(params, "email"));
            } else if ("4".equals(type) && notEmpty(params, "avatar")) {
                user.addProperty("avatar", Store.text(params, "avatar"));
            } else {
                throw StubServer.ApiError.fail("user.badUpdate", "Unknown filedType or empty value: " + type);
            }
        }
        return null;
    }

    private static boolean notEmpty(JsonObject params, String field) {
        String value = Store.text(params, field);
        return value != null && !value.isEmpty();
    }

    /** ChangePwdParams: password is the old one, newpassword1 the new one. */
    private Object changePassword(StubServer.Call call) throws StubServer.ApiError {
        JsonObject params = call.json();
        JsonObject user = subject(call, Store.text(params, "userId"));
        synchronized (store) {
            if (!Store.text(user, "password").equals(Store.text(params, "password"))) {
                throw StubServer.ApiError.fail("password.wrong", "The old password is wrong");
            }
            if (!notEmpty(params, "newpassword1")) {
                throw StubServer.ApiError.fail("password.empty", "The new password is empty");
            }
            user.addProperty("password", Store.text(params, "newpassword1"));
        }
        return null;
    }

    // ---- deletion ----

    /** OAM: needs the code last sent to the user's phone (api/admin/mobile/resetPassword/{phone}). */
    private Object deleteUser(StubServer.Call call) throws StubServer.ApiError {
        JsonObject user = subject(call, null);
        String code = call.query.get("code");
        String phone = Store.text(user, "phone");
        String areaCode = Store.text(user, "areaCode") == null ? "" : Store.text(user, "areaCode");
        if (!store.checkCode(phone, code) && !store.checkCode(areaCode + phone, code)) {
            throw StubServer.ApiError.fail("code.wrong", "The verification code is wrong or has expired");
        }
        return delete(user);
    }

    /** Staff: the user's phone or e-mail must have been verified by a checked code just before. */
    private Object destroyUser(StubServer.Call call) throws StubServer.ApiError {
        JsonObject user = subject(call, null);
        String areaCode = Store.text(user, "areaCode") == null ? "" : Store.text(user, "areaCode");
        if (!store.isVerified(areaCode + Store.text(user, "phone")) && !store.isVerified(Store.text(user, "phone"))
                && !store.isVerified(Store.text(user, "email"))) {
            throw StubServer.ApiError.fail("code.unchecked", "Verify the account's phone or e-mail before deleting it");
        }
        return delete(user);
    }

    private Object delete(JsonObject user) {
        store.remove("users", user);
        store.revokeUser(Store.text(user, "id"));
        return null;
    }
}
