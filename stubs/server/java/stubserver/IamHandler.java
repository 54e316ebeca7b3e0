/*
 * Stub server (stand-in for the app maker's backend): the IAM token endpoint of the app's
 * HomeServcie (getIAMToken) that the GTM bridge page's getIAMUserToken / refreshIAMUserToken reach
 * through IAMViewModel. The app sends the staff user's login id as its Authorization header and a
 * refresh token in the body: an empty one asks for a new IAM token pair, a stored one (issued to
 * the same user) gets a new access token and stays valid. The pairs live in the Store's
 * "iamTokens" list.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class IamHandler {

    private final Store store;

    IamHandler(Store store) {
        this.store = store;
    }

    void register(StubServer server) {
        server.open("POST", "api/gtmpmt/iam/iamUserToken", this::iamUserToken);
    }

    private Object iamUserToken(StubServer.Call call) throws StubServer.ApiError {
        JsonObject user = store.userByAccount(call.header("Authorization"), "AAC");
        if (user == null) {
            throw StubServer.ApiError.fail("401", "Unknown user for IAM");
        }
        String refreshToken = call.param("refreshToken");
        if (refreshToken != null && !refreshToken.isEmpty()) {
            JsonObject stored = store.find("iamTokens", "refreshToken", refreshToken);
            if (stored == null || !Store.text(user, "id").equals(Store.text(stored, "userId"))) {
                throw StubServer.ApiError.fail("IAM_REFRESH_INVALID", "IAM refresh token is not valid");
            }
            synchronized (store) {
                stored.addProperty("accessToken", "iam-" + UUID.randomUUID());
            }
            return answer(stored);
        }
        JsonObject pair = new JsonObject();
        pair.addProperty("userId", Store.text(user, "id"));
        pair.addProperty("accessToken", "iam-" + UUID.randomUUID());
        pair.addProperty("refreshToken", "iam-refresh-" + UUID.randomUUID());
        synchronized (store) {
            store.list("iamTokens").add(pair);
        }
        return answer(pair);
    }

    private static Map<String, Object> answer(JsonObject pair) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("accessToken", Store.text(pair, "accessToken"));
        answer.put("refreshToken", Store.text(pair, "refreshToken"));
        return answer;
    }
}
