/*
 * Stub server (stand-in for the app maker's backend): the staff home's endpoints of the app's
 * HomeServcie (smart.manufacture.httpservice) that SHomeFragment loads: banners, the menu of mini
 * apps, to-dos, own announcements (and marking them read) and approvals waiting for the user, all
 * from the Store's banners, menus, todos, announcements and approvals.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StaffHomeHandler {

    private final Store store;

    StaffHomeHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.secured("POST", "api/gtmaac/sysimage/querySysImageList", this::banners);
        server.secured("POST", "api/gtmaac/SysRoleProjectMenuRelation/queryUserMenuList", this::menus);
        server.secured("POST", "api/gtmmessage/todo/querytodopageapp", this::todos);
        server.secured("POST", "api/gtmmessage/announce/queryOwnAnnouncePageApp", this::announcements);
        server.secured("POST", "api/gtmmessage/announce/announceReadApp", this::readAnnouncements);
        server.secured("POST", "api/gtmbpm/bpmtask/getUndoTaskApp", this::approvals);
    }

    // ---- helpers ----

    private static JsonArray array(JsonObject record, String field) {
        return record != null && record.has(field) && record.get(field).isJsonArray() ? record.getAsJsonArray(field) : new JsonArray();
    }

    private static List<String> texts(JsonObject record, String field) {
        List<String> values = new ArrayList<>();
        for (JsonElement element : array(record, field)) {
            if (!element.isJsonNull()) {
                values.add(element.getAsString());
            }
        }
        return values;
    }

    private static boolean flag(JsonObject record, String field, boolean otherwise) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? otherwise : value.getAsBoolean();
    }

    private static int number(JsonObject record, String field, int otherwise) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? otherwise : value.getAsInt();
    }

    private static boolean intersects(List<String> a, List<String> b) {
        for (String value : a) {
            if (b.contains(value)) {
                return true;
            }
        }
        return false;
    }

    /** The caller's sales organisation: the one asked for, or the user's default. */
    private String salesCode(JsonObject user, String asked) throws StubServer.ApiError {
        String code = asked == null || asked.isEmpty() ? Store.text(user, "defaultSalesOrgCode") : asked;
        if (!texts(user, "salesOrgs").contains(code)) {
            throw StubServer.ApiError.fail("salesOrg.notMember", "The user does not belong to sales organisation " + code);
        }
        return code;
    }

    private JsonObject user(StubServer.Call call) {
        return store.userById(call.session().userId);
    }

    // ---- banners ----

    /** SBanner items of the asked applications and sales organisations, in their sort order. */
    private Object banners(StubServer.Call call) throws StubServer.ApiError {
        JsonObject body = call.json();
        List<String> applications = texts(body, "applicationCodeList");
        List<String> salesCodes = texts(body, "salesCodeList");
        if (salesCodes.isEmpty()) {
            salesCodes.add(salesCode(user(call), null));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.list("banners")) {
            JsonObject banner = element.getAsJsonObject();
            if ((applications.isEmpty() || intersects(applications, texts(banner, "applicationCodeList")))
                    && intersects(salesCodes, texts(banner, "salesCodeList"))) {
                found.add(banner);
            }
        }
        found.sort(Comparator.comparingInt(banner -> number(banner, "sort", 0)));
        JsonArray answer = new JsonArray();
        for (JsonObject banner : found) {
            answer.add(Store.forAnswer(banner, call));
        }
        return answer;
    }

    // ---- menu ----

    /** MiniInfo items of the asked menuSource and isProject the user's identities in the sales organisation may open, by menuOrder. */
    private Object menus(StubServer.Call call) throws StubServer.ApiError {
        JsonObject user = user(call);
        String salesCode = salesCode(user, call.param("salesOrg"));
        JsonObject bySalesOrg = user.has("identities") ? user.getAsJsonObject("identities") : new JsonObject();
        List<String> identities = texts(bySalesOrg, salesCode);
        String menuSource = call.param("menuSource");
        String isProject = call.param("isProject");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.list("menus")) {
            JsonObject menu = element.getAsJsonObject();
            if (number(menu, "isEnable", 1) == 1 && intersects(identities, texts(menu, "roleCodeList"))
                    && (menuSource == null || menuSource.equals(Store.text(menu, "menuSource")))
                    && (isProject == null || isProject.equals(Store.text(menu, "isProject")))) {
                found.add(menu);
            }
        }
        found.sort(Comparator.comparingInt(menu -> number(menu, "menuOrder", 0)));
        JsonArray answer = new JsonArray();
        for (JsonObject menu : found) {
            JsonObject item = Store.forAnswer(menu, call).getAsJsonObject();
            String icon = Store.text(menu, "icon");
            item.addProperty("iconUrl", icon == null || icon.isEmpty() ? null
                    : call.baseUrl() + "api/file/sys-file/" + icon + ".png");
            item.add("sysMenuDtoList", new JsonArray());
            item.addProperty("sysMenuDtoListCodes", "");
            answer.add(item);
        }
        return answer;
    }

    // ---- to-dos ----

    /** TodoPage of the user's to-dos in the sales organisation with the asked statuses, newest first unless isAsc. */
    private Object todos(StubServer.Call call) throws StubServer.ApiError {
        JsonObject body = call.json();
        JsonObject user = user(call);
        String salesCode = salesCode(user, Store.text(body, "salesCode"));
        List<String> statuses = texts(body, "statusList");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.list("todos")) {
            JsonObject todo = element.getAsJsonObject();
            if (Store.text(user, "id").equals(Store.text(todo, "userId"))
                    && salesCode.equals(Store.text(todo, "salesCode"))
                    && (statuses.isEmpty() || statuses.contains(String.valueOf(number(todo, "status", 0))))) {
                found.add(todo);
            }
        }
        Comparator<JsonObject> byCreated = Comparator.comparing(todo -> String.valueOf(Store.text(todo, "createTime")));
        found.sort(flag(body, "isAsc", false) ? byCreated : byCreated.reversed());
        List<Object> records = new ArrayList<>();
        for (JsonObject todo : found) {
            JsonObject record = Store.forAnswer(todo, call).getAsJsonObject();
            record.addProperty("createTimeStr", Store.text(todo, "createTime"));
            record.addProperty("fullName", Store.text(user, "fullName"));
            record.addProperty("username", Store.text(user, "username"));
            records.add(record);
        }
        return page(records, body);
    }

    private static Map<String, Object> page(List<?> records, JsonObject body) {
        boolean paged = flag(body, "isPage", true);
        return Store.page(records, number(body, "current", 1), paged ? number(body, "size", 10) : 0);
    }

    // ---- announcements ----

    private boolean readBy(JsonObject announcement, String userId) {
        return texts(announcement, "readBy").contains(userId);
    }

    /**
     * Msg: a page of the sales organisation's announcements (and those whose userList names the user) with the asked statuses, filtered by
     * isMustRead and readFlag when given, by start date (newest first unless isAscStartDate), and
     * how many of all of them the user has not read.
     */
    private Object announcements(StubServer.Call call) throws StubServer.ApiError {
        JsonObject body = call.json();
        JsonObject user = user(call);
        String userId = Store.text(user, "id");
        String salesCode = salesCode(user, Store.text(body, "salesCode"));
        List<String> statuses = texts(body, "statusList");
        JsonElement mustRead = body.get("isMustRead");
        JsonElement readFlag = body.get("readFlag");
        List<JsonObject> found = new ArrayList<>();
        int unread = 0;
        for (JsonElement element : store.list("announcements")) {
            JsonObject announcement = element.getAsJsonObject();
            if (!(texts(announcement, "salesCodes").contains(salesCode) || texts(announcement, "userList").contains(userId))
                    || !(statuses.isEmpty() || statuses.contains(String.valueOf(number(announcement, "status", 0))))) {
                continue;
            }
            boolean read = readBy(announcement, userId);
            if (!read) {
                unread++;
            }
            if (mustRead != null && !mustRead.isJsonNull() && mustRead.getAsBoolean() != flag(announcement, "isMustRead", false)) {
                continue;
            }
            if (readFlag != null && !readFlag.isJsonNull() && readFlag.getAsBoolean() != read) {
                continue;
            }
            found.add(announcement);
        }
        Comparator<JsonObject> byStart = Comparator.comparing(announcement -> String.valueOf(Store.text(announcement, "startDate")));
        found.sort(flag(body, "isAscStartDate", false) ? byStart : byStart.reversed());
        List<Object> records = new ArrayList<>();
        for (JsonObject announcement : found) {
            JsonObject record = Store.forAnswer(announcement, call).getAsJsonObject();
            record.remove("readBy");
            record.remove("salesCodes");
            record.addProperty("readFlag", readBy(announcement, userId));
            record.addProperty("salesCode", salesCode);
            record.addProperty("startDateStr", Store.text(announcement, "startDate"));
            if (!record.has("displayTime")) {
                record.addProperty("displayTime", 0);
            }
            records.add(record);
        }
        Map<String, Object> answer = new LinkedHashMap<>(page(records, body));
        answer.put("unReadCount", unread);
        return answer;
    }

    /** Marks the listed announcements read for the user; unknown ids are refused. */
    private Object readAnnouncements(StubServer.Call call) throws StubServer.ApiError {
        JsonObject body = call.json();
        String userId = call.session().userId;
        List<String> ids = texts(body, "announceIdList");
        List<JsonObject> announcements = new ArrayList<>();
        for (String id : ids) {
            JsonObject announcement = store.find("announcements", "id", id);
            if (announcement == null) {
                throw StubServer.ApiError.fail("announce.notFound", "No announcement " + id);
            }
            announcements.add(announcement);
        }
        synchronized (store) {
            for (JsonObject announcement : announcements) {
                if (!readBy(announcement, userId)) {
                    if (!announcement.has("readBy") || !announcement.get("readBy").isJsonArray()) {
                        announcement.add("readBy", new JsonArray());
                    }
                    announcement.getAsJsonArray("readBy").add(userId);
                }
            }
        }
        return null;
    }

    // ---- approvals ----

    /** Approves: a page of the tasks waiting for the user in the sales organisation, newest first. */
    private Object approvals(StubServer.Call call) throws StubServer.ApiError {
        JsonObject body = call.json();
        JsonObject user = user(call);
        String asked = Store.text(body, "salesOrgCode");
        String salesCode = salesCode(user, asked == null || asked.isEmpty() ? Store.text(body, "salesCode") : asked);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.list("approvals")) {
            JsonObject approval = element.getAsJsonObject();
            if (Store.text(user, "id").equals(Store.text(approval, "assigneeId"))
                    && salesCode.equals(Store.text(approval, "salesOrgCode"))
                    && "todo".equals(Store.text(approval, "status"))) {
                found.add(approval);
            }
        }
        found.sort(Comparator.comparing((JsonObject approval) -> String.valueOf(Store.text(approval, "taskCreateTime"))).reversed());
        List<Object> records = new ArrayList<>();
        for (JsonObject approval : found) {
            JsonObject record = Store.forAnswer(approval, call).getAsJsonObject();
            record.addProperty("taskCreateTimeStr", Store.text(approval, "taskCreateTime"));
            record.addProperty("processInitiator", Store.text(store.userById(Store.text(approval, "processInitiatorId")), "username"));
            record.addProperty("unitName", Store.text(approval, "processDefName"));
            records.add(record);
        }
        return page(records, body);
    }
}
