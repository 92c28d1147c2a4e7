/*
 * Drives AuthRequester against a local AuthServer set as the host override before each test;
 * next() waits up to 10 s for a queued result. Tests fire the network callback held by the
 * shadowed ConnectivityManager by hand, and the fake Network records each host it opens.
 */
package cn.com.chinatelecom.account.api.auth;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.*;

import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.util.EnvInfo;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.*;
import java.util.*;
import java.util.concurrent.LinkedBlockingQueue;

import standin.AuthServer;

@RunWith(RobolectricTestRunner.class)
public class AuthRequesterTest {
    private final LinkedBlockingQueue<String> results = new LinkedBlockingQueue<>();
    private final Context context = RuntimeEnvironment.getApplication();
    private final AuthRequester requester = new AuthRequester(context, "app", "key");
    private final List<String> hosts = new Vector<>();
    private AuthServer server;

    // Network's own connections fail under Robolectric.
    private final Network network = new Network(100) {
        @Override
        public URLConnection openConnection(URL url) throws java.io.IOException {
            hosts.add(url.getHost());
            // alternate.invalid is redirected to the local server with its path kept; other hosts,
            // such as auth.invalid, open as given.
            return (url.getHost().equals("alternate.invalid") ? new URL("http://" + server.address() + url.getFile()) : url).openConnection();
        }
    };

    @Before
    public void start() throws Exception {
        server = new AuthServer(0, "app", "key");
        System.setProperty(EnvInfo.HOST_OVERRIDE, server.address());
    }

    private JSONObject next() throws Exception {
        return new JSONObject(results.poll(10000, MILLISECONDS));
    }

    private ConnectivityManager.NetworkCallback requested(CtSetting setting) {
        requester.requestWithTimeout("133", setting, 0, results::add);
        return shadowOf(context.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().iterator().next();
    }

    @Test
    public void requestAuthGetsATokenOnBothPathsAndAnErrorForAWrongKey() throws Exception {
        // Types 0 and 1 cover both api types; each must give result 0, a reqId and a 64-character
        // token.
        for (int type = 0; type < 2; type++) {
            requester.requestAuth("133", null, type, results::add);
            JSONObject r = next();
            assertEquals(64, r.getJSONObject("data").getString("token").length());
            assertTrue(r.getInt("result") == 0 && r.has("reqId"));
        }
        new AuthRequester(context, "app", "other").requestAuth("133", null, 0, results::add);
        assertEquals(1001, next().getInt("result"));
    }

    @Test
    public void totalTimeoutAnswersOnce() throws Exception {
        // The socket accepts but never replies, so the total timeout of 200 must answer 80000; the
        // 500 read timeout then ends within the 1500 ms poll without a second result.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty(EnvInfo.HOST_OVERRIDE, "127.0.0.1:" + silent.getLocalPort());
            requester.requestAuth("133", new CtSetting(1000, 500, 200), 0, results::add);
            assertEquals(80000, next().getInt("result"));
            assertNull(results.poll(1500, MILLISECONDS));
        }
    }

    @Test
    public void requestWithTimeoutReportsOnceAndRetriesAnUnresolvedHostAtTheAlternate() throws Exception {
        var callback = requested(null);
        // Once onUnavailable gives 80800, a later onAvailable on the same callback must add
        // nothing.
        callback.onUnavailable();
        assertEquals(80800, next().getInt("result"));
        callback.onAvailable(network);
        assertNull(results.poll(300, MILLISECONDS));

        callback = requested(new CtSetting(1000, 1000, 1000));
        // With 900 of the 1000 total gone when the network arrives, a timeout result (80000) is
        // expected and no connection may be opened.
        ShadowSystemClock.advanceBy(900, MILLISECONDS);
        callback.onAvailable(network);
        assertEquals(80000, next().getInt("result"));
        assertTrue(hosts.isEmpty());

        // Nothing fires this callback, so 80801 must come from the network wait timing out.
        requested(null);
        assertEquals(80801, next().getInt("result"));

        // With the override cleared the host is auth.invalid, which cannot resolve, so success
        // proves a retry at alternate.invalid, in that order.
        System.clearProperty(EnvInfo.HOST_OVERRIDE);
        requested(null).onAvailable(network);
        assertEquals(0, next().getInt("result"));
        assertEquals(List.of("auth.invalid", "alternate.invalid"), hosts);
    }
}
