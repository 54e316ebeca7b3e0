/*
 * Stub server (stand-in for the app maker's backend): the first load of the OAM shell and home
 * (HomeServcie, smart.manufacture.httpservice): the signed-in user's info, the home banners, the
 * user's own apps, all apps open to the user and the application for one of them, the user's
 * announcements (page, one, marking read), against the users, orgs, salesOrgs, identities, apps,
 * appApplications, banners and announcements of the Store.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OamHandler {

    /** applyStatus of an app as UserAppBean reads it. */
    private static final int NOT_APPLIED = 0;
    private static final int APPLIED = 1;
    private static final int GRANTED = 2;

    private final Store store;

    OamHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.secured("GET", "api/admin/user/info", this::userInfo);
        server.secured("POST", "api/admin/sysimage/list", this::banners);
        server.secured("GET", "api/admin/project/getMyAppList", call -> apps(call, true));
        server.secured("GET", "api/admin/project/getAllAppList", call -> apps(call, false));
        server.secured("POST", "api/admin/project/applyProgram", this::applyProgram);
        server.secured("POST", "api/admin/announce/querryOwnAnnouncePage", this::announcementPage);
        server.secured("GET", "api/admin/announce/querrySingleAnnounce", this::announcement);
        server.secured("POST", "api/admin/announce/announceRead", this::readAnnouncements);
    }

    private JsonObject user(StubServer.Call call) {
        return store.userById(call.session().userId);
    }

    // ---- user info ----

    /** UserInfoBean: sysUser plus the user's identities, sales organisations, country and org. */
    private Object userInfo(StubServer.Call call) {
        JsonObject user = user(call);
        Map<String, Object> sysUser = new LinkedHashMap<>();
        for (String field : new String[]{"avatar", "createTime", "email", "fullName", "languageCode", "phone",
                "timeZone", "updateTime", "username"}) {
            sysUser.put(field, Store.text(user, field));
        }
        sysUser.put("userId", Store.text(user, "id"));
        sysUser.put("delFlag", "0");
        sysUser.put("lockFlag", "0");

        List<String> identityCodes = new ArrayList<>();
        List<String> identityNames = new ArrayList<>();
        JsonObject identitiesBySalesOrg = user.has("identities") ? user.getAsJsonObject("identities") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : identitiesBySalesOrg.entrySet()) {
            for (JsonElement code : entry.getValue().getAsJsonArray()) {
                if (identityCodes.contains(code.getAsString())) continue;
                JsonObject identity = store.find("identities", "identityCode", code.getAsString());
                identityCodes.add(code.getAsString());
                identityNames.add(identity == null ? code.getAsString() : Store.text(identity, "identityName"));
            }
        }
        List<String> saleOrgCodes = new ArrayList<>();
        List<String> saleOrgNames = new ArrayList<>();
        for (JsonElement code : user.has("salesOrgs") ? user.getAsJsonArray("salesOrgs") : new JsonArray()) {
            JsonObject salesOrg = store.find("salesOrgs", "salesOrgCode", code.getAsString());
            saleOrgCodes.add(code.getAsString());
            saleOrgNames.add(salesOrg == null ? code.getAsString() : Store.text(salesOrg, "salesOrgName"));
        }
        JsonObject country = store.find("countries", "countryCode", Store.text(user, "country"));
        JsonObject org = store.find("orgs", "orgCode", Store.text(user, "org"));

        Map<String, Object> info = new LinkedHashMap<>();
        info.put("sysUser", sysUser);
        info.put("identities", identityCodes);
        info.put("identitieNames", identityNames);
        info.put("saleOrgCodes", saleOrgCodes);
        info.put("saleOrgIds", saleOrgCodes);
        info.put("saleOrgNames", saleOrgNames);
        info.put("countryCodes", listOf(Store.text(user, "country")));
        info.put("countryIds", listOf(Store.text(country, "countryId")));
        info.put("countryNames", listOf(Store.text(country, "countryName")));
        info.put("departmentIds", listOf(Store.text(org, "orgCode")));
        info.put("departmentNames", listOf(Store.text(org, "orgName")));
        return info;
    }

    private static List<String> listOf(String value) {
        List<String> list = new ArrayList<>();
        if (value != null) list.add(value);
        return list;
    }

    // ---- banners ----

    /**
     * The banners of the application asked for (all when none is given) that are shown to one of
     * the sales organisations in orgs, or to all when orgs is empty; in the order of sort.
     */
    private Object banners(StubServer.Call call) throws StubServer.ApiError {
        JsonObject params = call.json();
        String application = Store.text(params, "application");
        List<String> orgs = new ArrayList<>();
        if (params.has("orgs") && params.get("orgs").isJsonArray()) {
            for (JsonElement org : params.getAsJsonArray("orgs")) orgs.add(org.getAsString());
        }
        List<JsonObject> banners = new ArrayList<>();
        for (JsonElement element : store.list("banners")) {
            JsonObject banner = element.getAsJsonObject();
            if (application != null && !contains(banner.getAsJsonArray("applicationCodeList"), application)) continue;
            if (!orgs.isEmpty() && !containsAny(banner.getAsJsonArray("salesCodeList"), orgs)) continue;
            banners.add(banner);
        }
        banners.sort((a, b) -> Integer.compare(sort(a), sort(b)));
        JsonArray answer = new JsonArray();
        for (JsonObject banner : banners) answer.add(Store.forAnswer(banner, call));
        return answer;
    }

    private static int sort(JsonObject banner) {
        return banner.has("sort") ? banner.get("sort").getAsInt() : 0;
    }

    private static boolean contains(JsonArray array, String value) {
        if (array == null) return false;
        for (JsonElement element : array) {
            if (value.equals(element.getAsString())) return true;
        }
        return false;
    }

    private static boolean containsAny(JsonArray array, List<String> values) {
        for (String value : values) {
            if (contains(array, value)) return true;
        }
        return false;
    }

    // ---- apps ----

    /**
     * The apps open to the user's account type, each with its applyStatus; mine keeps only those
     * granted to the user. id is the programId, what applyProgram takes.
     */
    private Object apps(StubServer.Call call, boolean mine) {
        JsonObject user = user(call);
        String userId = Store.text(user, "id");
        JsonArray answer = new JsonArray();
        for (JsonElement element : store.list("apps")) {
            JsonObject app = element.getAsJsonObject();
            if (!contains(app.getAsJsonArray("applicableTypes"), Store.text(user, "type"))) continue;
            int status = applyStatus(app, userId);
            if (mine && status != GRANTED) continue;
            JsonObject item = Store.forAnswer(app, call).getAsJsonObject();
            item.remove("members");
            item.remove("applicableTypes");
            item.addProperty("id", Store.text(app, "programId"));
            item.addProperty("applyStatus", status);
            answer.add(item);
        }
        return answer;
    }

    private int applyStatus(JsonObject app, String userId) {
        if (contains(app.getAsJsonArray("members"), userId)) return GRANTED;
        for (JsonElement element : store.list("appApplications")) {
            JsonObject application = element.getAsJsonObject();
            if (userId.equals(Store.text(application, "userId"))
                    && Store.text(app, "programId").equals(Store.text(application, "programId"))) {
                return APPLIED;
            }
        }
        return NOT_APPLIED;
    }

    /**
     * Applies for the app whose programId is id. With skipApprove "1" the app is granted at once;
     * otherwise the application waits in appApplications.
     */
    private Object applyProgram(StubServer.Call call) throws StubServer.ApiError {
        JsonObject params = call.json();
        String id = Store.text(params, "id");
        JsonObject app = store.find("apps", "programId", id);
        JsonObject user = user(call);
        String userId = Store.text(user, "id");
        if (app == null || !contains(app.getAsJsonArray("applicableTypes"), Store.text(user, "type"))) {
            throw StubServer.ApiError.fail("app.unknown", "No app " + id + " can be applied for");
        }
        synchronized (store) {
            if (applyStatus(app, userId) != NOT_APPLIED) {
                throw StubServer.ApiError.fail("app.applied", "App " + id + " is already granted or applied for");
            }
            if ("1".equals(Store.text(params, "skipApprove"))) {
                app.getAsJsonArray("members").add(userId);
            } else {
                JsonObject application = new JsonObject();
                application.addProperty("id", store.newId());
                application.addProperty("userId", userId);
                application.addProperty("programId", id);
                store.list("appApplications").add(application);
            }
        }
        return null;
    }

    // ---- announcements ----

    /** Published (status 1) announcements addressed to the user or to one of the user's sales organisations. */
    private List<JsonObject> ownAnnouncements(JsonObject user) {
        String userId = Store.text(user, "id");
        JsonArray salesOrgs = user.has("salesOrgs") ? user.getAsJsonArray("salesOrgs") : new JsonArray();
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement element : store.list("announcements")) {
            JsonObject announcement = element.getAsJsonObject();
            if (!"1".equals(Store.text(announcement, "status"))) continue;
            boolean toUser = contains(announcement.getAsJsonArray("userList"), userId);
            boolean toSalesOrg = false;
            for (JsonElement salesOrg : salesOrgs) {
                toSalesOrg |= contains(announcement.getAsJsonArray("salesCodes"), salesOrg.getAsString());
            }
            if (toUser || toSalesOrg) own.add(announcement);
        }
        own.sort((a, b) -> String.valueOf(Store.text(b, "createdTime")).compareTo(String.valueOf(Store.text(a, "createdTime"))));
        return own;
    }

    /** An announcement as AnnouncementItemBean / AnnouncementDetailBean read it, with the user's readFlag. */
    private JsonObject announcementItem(JsonObject announcement, String userId, StubServer.Call call) {
        JsonObject item = Store.forAnswer(announcement, call).getAsJsonObject();
        item.remove("readBy");
        item.remove("userList");
        item.remove("salesCodes");
        item.addProperty("id", Store.text(announcement, "id"));
        item.addProperty("readFlag", contains(announcement.getAsJsonArray("readBy"), userId));
        return item;
    }

    /** One page (current, size) of the user's announcements, narrowed by readFlag and isMustRead when given. */
    private Object announcementPage(StubServer.Call call) throws StubServer.ApiError {
        JsonObject params = call.json();
        JsonObject user = user(call);
        String userId = Store.text(user, "id");
        String readFlag = Store.text(params, "readFlag");
        String mustRead = Store.text(params, "isMustRead");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject announcement : ownAnnouncements(user)) {
            JsonObject item = announcementItem(announcement, userId, call);
            if (readFlag != null && !readFlag.equals(Store.text(item, "readFlag"))) continue;
            if (mustRead != null && !mustRead.equals(Store.text(item, "isMustRead"))) continue;
            items.add(item);
        }
        int current = params.has("current") ? params.get("current").getAsInt() : 1;
        int size = params.has("size") ? params.get("size").getAsInt() : 10;
        return Store.page(items, current, size);
    }

    private Object announcement(StubServer.Call call) throws StubServer.ApiError {
        JsonObject user = user(call);
        String id = call.query.get("id");
        for (JsonObject announcement : ownAnnouncements(user)) {
            if (Store.text(announcement, "id").equals(id)) {
                return announcementItem(announcement, Store.text(user, "id"), call);
            }
        }
        throw StubServer.ApiError.fail("announcement.unknown", "No announcement " + id + " for this user");
    }

    /** Marks the announcements of announceIdList read by the user; ids not addressed to the user are skipped. */
    private Object readAnnouncements(StubServer.Call call) throws StubServer.ApiError {
        JsonObject params = call.json();
        JsonObject user = user(call);
        String userId = Store.text(user, "id");
        JsonArray ids = params.has("announceIdList") ? params.getAsJsonArray("announceIdList") : new JsonArray();
        synchronized (store) {
            for (JsonObject announcement : ownAnnouncements(user)) {
                if (contains(ids, Store.text(announcement, "id"))
                        && !contains(announcement.getAsJsonArray("readBy"), userId)) {
                    if (!announcement.has("readBy")) announcement.add("readBy", new JsonArray());
                    announcement.getAsJsonArray("readBy").add(userId);
                }
            }
        }
        return null;
    }
}
