package com.galdarix.testsupport;

import com.blankj.utilcode.util.Utils;
import com.galdarix.mainlib.app.PreferenceUtil;
import com.galdarix.mainlib.db.AppDb;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;
import java.nio.file.Paths;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Starts the stub server (stubs/server, the stand-in for the app's backend) in-process on a free
 * port of 127.0.0.1, seeded from stubs/server/data.json (or -Dstubserver.data), and points the app
 * at it the way a run does: PreferenceUtil.domainName = "http://127.0.0.1:PORT", which MainPathConst
 * reads. MainPathConst reads the domain once per class loader, so one server serves every test of
 * the JVM; the previous domain is put back after each test, and the screens the test opened are closed (ScreensRule).
 * Use in a Robolectric test: {@code @Rule public StubServerRule stubServer = new StubServerRule();}
 */
public class StubServerRule extends ExternalResource {

    private static StubServer server;
    private final ScreensRule screens = new ScreensRule();
    private String previousDomainName;

    @Override
    protected void before() throws Throwable {
        Utils.init(RuntimeEnvironment.getApplication());
        screens.before();
        synchronized (StubServerRule.class) {
            if (server == null) {
                Path data = Paths.get(System.getProperty("stubserver.data", StubServer.DEFAULT_DATA));
                server = StubServer.start(StubServer.DEFAULT_HOST, 0, data);
            }
        }
        pointARouterAtThisTestsApplication();
        // The app's Room database is a static that outlives a test: each test starts from empty tables, as an install
        // does (Room refuses this on the main thread, where a test runs).
        Thread clearTables = new Thread(() -> AppDb.getInstance().clearAllTables());
        clearTables.start();
        clearTables.join();
        previousDomainName = PreferenceUtil.getDomainName();
        PreferenceUtil.setDomainName(server.domainName());
    }

    /**
     * ARouter keeps the Application of its first init for the whole JVM, while Robolectric makes one per test: a
     * route opened without a context would start its activity in an earlier test's application, unseen by this one.
     */
    private static void pointARouterAtThisTestsApplication() throws ReflectiveOperationException {
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        if (context.get(null) != null) {
            context.set(null, RuntimeEnvironment.getApplication());
        }
    }

    @Override
    protected void after() {
        screens.after();
        PreferenceUtil.setDomainName(previousDomainName);
    }

    public StubServer server() {
        return server;
    }

    /** The server's in-memory data: users, tokens, codes sent, files (read or change it in a test). */
    public Store store() {
        return server.store();
    }

    public int port() {
        return server.port();
    }

    /** "http://127.0.0.1:PORT", the value stored as PreferenceUtil.domainName. */
    public String domainName() {
        return server.domainName();
    }

    /** The API base URL the app builds from the domain: domainName + "/". */
    public String baseUrl() {
        return server.domainName() + "/";
    }

    /** Logs a seeded user in on the server side (as its login endpoint does) and returns the access token. */
    public String issueToken(String username) {
        JsonObject user = store().userByAccount(username, null);
        if (user == null) {
            throw new IllegalArgumentException("No such user in the seed data: " + username);
        }
        return store().issueToken(user).accessToken;
    }

    /** The last verification code the server sent to a phone (with area code) or e-mail address. */
    public String lastCode(String receiver) {
        Store.SentCode sent = store().lastCode(receiver);
        return sent == null ? null : sent.code;
    }
}
