/*
 * Stub server (stand-in for the app maker's backend): login for both account types, in a plain
 * form until the app's LoginService is written (its real paths can't be seen in the app). Login
 * checks the password against the Store and issues tokens; the answer is the bare token object the
 * app's SLoginViewModel maps onto SLoginResultBean (access_token, token_type, refresh_token,
 * expires_in, short_token, user_info, ...), or {"code":-1,"msg":...} when refused.
 *
 *   POST api/auth/aac/login   username, password (form fields or JSON)   staff (AAC) accounts
 *   POST api/auth/oam/login   username, password (form fields or JSON)   OAM accounts
 *   GET  api/auth/login/sourceType?username=   which type an account is (login.bean.SourceType)
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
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
}
