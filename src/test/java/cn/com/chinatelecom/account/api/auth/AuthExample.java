/*
 * Demo: starts a local AuthServer for app "demo" with key "key" and points the host override at
 * it. It then sends three requests from the table (account, app key, operator type) and prints
 * each result, waiting up to 10 seconds apiece. The third row's key "bad" gives a failure.
 */
package cn.com.chinatelecom.account.api.auth;

import cn.com.chinatelecom.account.api.util.EnvInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.concurrent.*;

import standin.AuthServer;

/** mvn -B test -Dtest=AuthExample */
@RunWith(RobolectricTestRunner.class)
public class AuthExample {
    @Test
    public void run() throws Exception {
        System.setProperty(EnvInfo.HOST_OVERRIDE, new AuthServer(0, "demo", "key").address());
        var results = new LinkedBlockingQueue<String>();
        for (String[] r : new String[][] {{"13301", "key", "0"}, {"13302", "key", "1"}, {"13303", "bad", "0"}}) {
            new AuthRequester(RuntimeEnvironment.getApplication(), "demo", r[1]).requestAuth(r[0], null, Integer.parseInt(r[2]), results::add);
            System.out.println(String.join(" ", r) + ": " + results.poll(10, TimeUnit.SECONDS));
        }
    }
}
