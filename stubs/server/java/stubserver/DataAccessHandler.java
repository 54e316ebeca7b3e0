/*
 * Stub server (stand-in for the app maker's backend): OAM data-access permissions (MyAccessService,
 * smart.manufacture.httpservice). A user's data permissions per sales organisation, the apps each
 * permission type applies to, the master data a permission can name (regions, channels, dealers,
 * categories, brands of a sales organisation) and the application for more, against the
 * dataPermissions, dataAccessApps, mdmRegions, mdmChannels, mdmCustomers, mdmCategories and
 * mdmBrands of the Store.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DataAccessHandler {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Permission type, the list of a permission record that holds it, its master data and the id field sent. */
    private static final String[][] TYPES = {
            {"Region", "regionList", "mdmRegions", "regionId"},
            {"Channel", "channelList", "mdmChannels", "channelId"},
            {"Dealer", "customerList", "mdmCustomers", "customerRowId"},
            {"Category", "categoryList", "mdmCategories", "categoryValueId"},
            {"Brand", "brandList", "mdmBrands", "brandValueId"},
    };

    private final Store store;

    DataAccessHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.secured("POST", "api/admin/sysuserpermission/getDataPermission", this::dataPermissions);
        server.secured("GET", "api/admin/sysuserpermission/getCountryAndOrgList", this::salesOrgs);
        server.secured("POST", "api/admin/sysuserpermission/applyDataPermission/{projectCode}", this::apply);
        server.secured("POST", "api/admin/oamCategorySetting/getApplicationIcon", this::applicationIcons);
        server.secured("GET", "api/mdm/mdmData/getRegionall", call -> tree("mdmRegions", call.query.get("orgCode"), call));
        server.secured("GET", "api/mdm/mdmData/getChannel", call -> tree("mdmChannels", call.query.get("orgCode"), call));
        server.secured("GET", "api/mdm/customer/searchCustomerByPage", this::customers);
        server.secured("GET", "api/mdm/oamCategory/searchSalesOrgRootModel", call -> roots("mdmCategories", call));
        server.secured("GET", "api/mdm/oamCategory/searchChildren", call -> children("mdmCategories", call));
        server.secured("GET", "api/mdm/oamBrand/searchSalesOrgRootModel", call -> roots("mdmBrands", call));
        server.secured("GET", "api/mdm/oamBrand/searchChildren", call -> children("mdmBrands", call));
    }

    private String userId(StubServer.Call call) {
        return call.session().userId;
    }

    /** Only the logged-in user's own permissions can be read. */
    private void ownUser(StubServer.Call call, String userId) throws StubServer.ApiError {
        if (userId == null || !userId.equals(userId(call))) {
            throw StubServer.ApiError.fail("user.forbidden", "Only the logged-in user's own permissions can be read");
        }
    }

    private List<JsonObject> permissionsOf(String userId) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement element : store.list("dataPermissions")) {
            if (userId.equals(Store.text(element.getAsJsonObject(), "userId"))) own.add(element.getAsJsonObject());
        }
        return own;
    }

    // ---- my permissions ----

    /** MyAccessBean per sales organisation: the granted regions, channels, dealers, categories and brands. */
    private Object dataPermissions(StubServer.Call call) throws StubServer.ApiError {
        String userId = Store.text(call.json(), "userId");
        ownUser(call, userId);
        JsonArray answer = new JsonArray();
        for (JsonObject permission : permissionsOf(userId)) {
            JsonObject salesOrg = store.find("salesOrgs", "salesOrgCode", Store.text(permission, "salesOrgCode"));
            JsonObject country = store.find("countries", "countryCode", Store.text(salesOrg, "countryCode"));
            JsonObject item = new JsonObject();
            item.addProperty("userPermissionId", Store.text(permission, "userPermissionId"));
            item.addProperty("userId", userId);
            item.addProperty("salesOrgCode", Store.text(salesOrg, "salesOrgCode"));
            item.addProperty("salesOrgId", Store.text(salesOrg, "salesOrgCode"));
            item.addProperty("salesOrgName", Store.text(salesOrg, "salesOrgName"));
            item.addProperty("salesCountryCode", Store.text(country, "countryCode"));
            item.addProperty("salesCountryId", Store.text(country, "countryId"));
            item.addProperty("salesCountryName", Store.text(country, "countryName"));
            item.addProperty("identityName", Store.text(permission, "identityName"));
            for (String[] type : TYPES) {
                JsonArray granted = new JsonArray();
                for (JsonElement grant : array(permission, type[1])) {
                    JsonObject record = store.find(type[2], "id", Store.text(grant.getAsJsonObject(), "id"));
                    if (record != null) granted.add(grantItem(type, record, grant.getAsJsonObject()));
                }
                item.add(type[1], granted);
            }
            answer.add(item);
        }
        return answer;
    }

    /** One granted value as RegionListBean, ChannelListBean, CustomerListBean, CategoryListBean or BrandListBean read it. */
    private static JsonObject grantItem(String[] type, JsonObject record, JsonObject grant) {
        String name = "Dealer".equals(type[0]) ? Store.text(record, "customerName") : Store.text(record, "label");
        JsonObject item = new JsonObject();
        item.addProperty("id", Store.text(record, "id"));
        item.addProperty("permissionCode", Store.text(record, "value"));
        item.addProperty("permissionName", name);
        item.addProperty("permissionLevel", type[0]);
        item.addProperty("createTime", Store.text(grant, "createTime"));
        item.addProperty(type[3], Store.text(record, "id"));
        switch (type[0]) {
            case "Region":
                item.addProperty("regionName", name);
                item.addProperty("regionCode", Store.text(record, "value"));
                break;
            case "Channel":
                item.addProperty("channelName", name);
                item.addProperty("channelCode", Store.text(record, "value"));
                break;
            case "Dealer":
                item.addProperty("customerNumber", Store.text(record, "customerNumber"));
                break;
            default:
                item.addProperty("mappingCode", Store.text(record, "value"));
        }
        return item;
    }

    /** MyAccessSaleTypeBean: the user's sales organisations with the permission record of each. */
    private Object salesOrgs(StubServer.Call call) throws StubServer.ApiError {
        String userId = call.query.get("userId");
        ownUser(call, userId);
        JsonArray answer = new JsonArray();
        for (JsonObject permission : permissionsOf(userId)) {
            JsonObject salesOrg = store.find("salesOrgs", "salesOrgCode", Store.text(permission, "salesOrgCode"));
            JsonObject item = new JsonObject();
            item.addProperty("salesOrgCode", Store.text(permission, "salesOrgCode"));
            item.addProperty("salesOrgName", Store.text(salesOrg, "salesOrgName"));
            item.addProperty("userPermissionId", Store.text(permission, "userPermissionId"));
            answer.add(item);
        }
        return answer;
    }

    // ---- apps of a permission type ----

    /** ApplyDataAccessAppBean list: the apps the permission type named by name applies to. */
    private Object applicationIcons(StubServer.Call call) throws StubServer.ApiError {
        String name = Store.text(call.json(), "name");
        JsonArray answer = new JsonArray();
        for (JsonElement element : store.list("dataAccessApps")) {
            JsonObject entry = element.getAsJsonObject();
            if (name != null && name.equals(Store.text(entry, "type"))) {
                JsonObject bean = new JsonObject();
                bean.add("applicationDetails", Store.forAnswer(entry.get("applicationDetails"), call));
                answer.add(bean);
            }
        }
        return answer;
    }

    // ---- master data ----

    private static JsonArray array(JsonObject record, String field) {
        return record != null && record.has(field) && record.get(field).isJsonArray() ? record.getAsJsonArray(field) : new JsonArray();
    }

    private static boolean inSalesOrg(JsonObject record, String salesOrgCode) {
        return salesOrgCode != null && salesOrgCode.equals(Store.text(record, "salesOrgCode"));
    }

    /** The records of a list whose parentId is parentId (null for the roots), within a sales organisation when one is given. */
    private List<JsonObject> childrenOf(String list, String parentId, String salesOrgCode) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonElement element : store.list(list)) {
            JsonObject record = element.getAsJsonObject();
            String parent = Store.text(record, "parentId");
            if (parentId == null ? parent != null : !parentId.equals(parent)) continue;
            if (salesOrgCode != null && !inSalesOrg(record, salesOrgCode)) continue;
            children.add(record);
        }
        return children;
    }

    private JsonObject node(String list, JsonObject record, boolean withChildren, StubServer.Call call) {
        JsonObject node = Store.forAnswer(record, call).getAsJsonObject();
        node.remove("parentId");
        List<JsonObject> children = childrenOf(list, Store.text(record, "id"), null);
        node.addProperty("haveChildren", !children.isEmpty());
        if (withChildren && !children.isEmpty()) {
            JsonArray nodes = new JsonArray();
            for (JsonObject child : children) nodes.add(node(list, child, true, call));
            node.add("children", nodes);
        }
        return node;
    }

    /** Regions or channels: the whole tree of a sales organisation, each node with its children. */
    private Object tree(String list, String salesOrgCode, StubServer.Call call) throws StubServer.ApiError {
        if (salesOrgCode == null) throw StubServer.ApiError.fail("param.missing", "orgCode is required");
        JsonArray answer = new JsonArray();
        for (JsonObject root : childrenOf(list, null, salesOrgCode)) answer.add(node(list, root, true, call));
        return answer;
    }

    /** Categories or brands: the top level of a sales organisation; children are asked for one node at a time. */
    private Object roots(String list, StubServer.Call call) throws StubServer.ApiError {
        String salesOrgCode = call.query.get("salesOrgCode");
        if (salesOrgCode == null) throw StubServer.ApiError.fail("param.missing", "salesOrgCode is required");
        JsonArray answer = new JsonArray();
        for (JsonObject root : childrenOf(list, null, salesOrgCode)) answer.add(node(list, root, false, call));
        return answer;
    }

    private Object children(String list, StubServer.Call call) throws StubServer.ApiError {
        String id = call.query.get("id");
        if (store.find(list, "id", id) == null) throw StubServer.ApiError.fail("node.unknown", "No node " + id);
        JsonArray answer = new JsonArray();
        for (JsonObject child : childrenOf(list, id, null)) answer.add(node(list, child, false, call));
        return answer;
    }

    /** One page (pageNumber, size) of the dealers of a sales organisation (salesGroup). */
    private Object customers(StubServer.Call call) throws StubServer.ApiError {
        String salesGroup = call.query.get("salesGroup");
        if (salesGroup == null) throw StubServer.ApiError.fail("param.missing", "salesGroup is required");
        List<JsonElement> dealers = new ArrayList<>();
        for (JsonElement element : store.list("mdmCustomers")) {
            if (inSalesOrg(element.getAsJsonObject(), salesGroup)) dealers.add(Store.forAnswer(element, call));
        }
        int pageNumber = call.query.containsKey("pageNumber") ? Integer.parseInt(call.query.get("pageNumber")) : 1;
        int size = call.query.containsKey("size") ? Integer.parseInt(call.query.get("size")) : 10;
        return Store.page(dealers, pageNumber, size);
    }

    // ---- applying ----

    /**
     * Grants what ApplyDataAccessParams names: for each entry of dataPermissionList, a permission
     * record of the user's, and for each type of dataPermissionTypeList the ids of its list, each a
     * value of that record's sales organisation. All is checked before anything is granted.
     */
    private Object apply(StubServer.Call call) throws StubServer.ApiError {
        if (!"GTM".equals(call.pathVars.get("projectCode"))) {
            throw StubServer.ApiError.fail("project.unknown", "No project " + call.pathVars.get("projectCode"));
        }
        JsonObject params = call.json();
        JsonArray types = array(params, "dataPermissionTypeList");
        JsonArray entries = array(params, "dataPermissionList");
        if (types.size() == 0 || entries.size() == 0) {
            throw StubServer.ApiError.fail("apply.empty", "Choose at least one value to apply for");
        }
        Map<JsonObject, Map<String[], List<JsonObject>>> grants = new LinkedHashMap<>();
        synchronized (store) {
            for (JsonElement element : entries) {
                JsonObject entry = element.getAsJsonObject();
                JsonObject permission = store.find("dataPermissions", "userPermissionId", Store.text(entry, "userPermissionId"));
                if (permission == null || !userId(call).equals(Store.text(permission, "userId"))) {
                    throw StubServer.ApiError.fail("permission.unknown", "No permission record " + Store.text(entry, "userPermissionId") + " of this user");
                }
                Map<String[], List<JsonObject>> byType = new LinkedHashMap<>();
                for (String[] type : TYPES) {
                    JsonArray ids = array(entry, type[1]);
                    boolean named = false;
                    for (JsonElement typeName : types) named |= type[0].equals(typeName.getAsString());
                    if (named != (ids.size() > 0)) {
                        throw StubServer.ApiError.fail("apply.types", type[0] + " values and dataPermissionTypeList do not agree");
                    }
                    List<JsonObject> records = new ArrayList<>();
                    for (JsonElement id : ids) {
                        String value = Store.text(id.getAsJsonObject(), type[3]);
                        JsonObject record = store.find(type[2], "id", value);
                        if (record == null || !inSalesOrg(record, Store.text(permission, "salesOrgCode"))) {
                            throw StubServer.ApiError.fail("value.unknown", "No " + type[0] + " " + value + " in sales organisation " + Store.text(permission, "salesOrgCode"));
                        }
                        records.add(record);
                    }
                    byType.put(type, records);
                }
                grants.put(permission, byType);
            }
            String now = LocalDateTime.now().format(TIME);
            for (Map.Entry<JsonObject, Map<String[], List<JsonObject>>> permission : grants.entrySet()) {
                for (Map.Entry<String[], List<JsonObject>> type : permission.getValue().entrySet()) {
                    if (!permission.getKey().has(type.getKey()[1])) permission.getKey().add(type.getKey()[1], new JsonArray());
                    JsonArray granted = permission.getKey().getAsJsonArray(type.getKey()[1]);
                    for (JsonObject record : type.getValue()) {
                        boolean already = false;
                        for (JsonElement grant : granted) already |= Store.text(record, "id").equals(Store.text(grant.getAsJsonObject(), "id"));
                        if (already) continue;
                        JsonObject grant = new JsonObject();
                        grant.addProperty("id", Store.text(record, "id"));
                        grant.addProperty("createTime", now);
                        granted.add(grant);
                    }
                }
            }
        }
        return null;
    }
}
