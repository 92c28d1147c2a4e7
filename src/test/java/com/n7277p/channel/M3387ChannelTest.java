/*
 * Checks the M3387 adapter between the host SDK (N7277SDK) and the TheeOperate platform. Host
 * callbacks are read as strings from N7277SDK.callbacks and platform inputs from TheeOperate's
 * static fields. start() clears that shared list and sets params before building M3387User, whose
 * construction runs init. After a good init, indices 0 and 1 hold its callbacks, hence subList(2,
 * …).
 */
package com.n7277p.channel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import android.os.Process;

import com.n7277p.sdk.open.*;
import com.thee.operate.api.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class M3387ChannelTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> host = N7277SDK.getInstance().callbacks;

    private M3387User start(Map<String, String> params) {
        host.clear();
        N7277SDK.getInstance().params = new N7277Params(params);
        return new M3387User(activity);
    }

    @Test
    public void initSucceedsOnlyWithAGameId() {
        start(Map.of("GameId", "g1"));
        assertEquals(List.of("onResult 1 3387 SDK init success", "onInitResult false"), host);
        start(Map.of());
        // Without GameId the first callback is code 2, failure; the reason after it is not
        // asserted.
        assertTrue(host.get(0).startsWith("onResult 2 3387 SDK init failure "));
    }

    @Test
    public void loginAndLogoutReachTheHost() {
        var user = start(Map.of("GameId", "g1"));
        user.login();
        var login = "onLoginResult {uid=" + TheeOperate.user.getAccount() + ", token=" + TheeOperate.user.getToken() + "}";
        user.logout();
        // The login callback carries the platform user's account as uid and its token.
        assertEquals(List.of("onResult 3 3387 SDK login success", login, "onResult 5 3387 SDK logout success", "onLogout"), host.subList(2, 6));
    }

    @Test
    public void payAndRoleInfoReachThePlatform() {
        var user = start(Map.of("GameId", "g1"));
        M3387Pay pay = new M3387Pay(activity);
        pay.pay(new N7277OrderInfo("6.5", "o1", "gems", "s1", "S1", "r1", "Ann", "10"));
        var o = TheeOperate.lastOrder;
        // Price is passed as a number (6.5 from "6.5"); order id, product, server name and level
        // are copied.
        assertEquals(List.of(6.5, "o1", "gems", "S1", "10"), List.of(o.price, o.orderId, o.productName, o.serverName, o.roleLevel));
        assertThrows(NumberFormatException.class, () -> pay.pay(new N7277OrderInfo("six")));

        assertTrue(user.submitExtraData(new N7277RoleInfo("s1", "S1", "r1", "Ann", "10", "900")));
        var r = TheeOperate.roleInfo;
        // Power becomes roleCE; stage, recharge amount and guild, which the host role lacks, are
        // sent as "-1".
        assertEquals(List.of("r1", "900", "-1", "-1", "-1"), List.of(r.roleId, r.roleCE, r.roleStage, r.roleRechargeAmount, r.roleGuild));
    }

    private void exit(M3387User user, int button) {
        user.exit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitQuitsOnlyWhenConfirmed() {
        var user = start(Map.of("GameId", "g1"));
        // Cancel must neither finish the activity nor kill the process; Quit must do both.
        exit(user, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing() || ShadowProcess.wasKilled(Process.myPid()));
        exit(user, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
        // After the exit callbacks, login must fail with code 4 and "not initialized", so exit has
        // to leave the platform uninitialised.
        user.login();
        assertEquals(List.of("onResult 11 3387 SDK exit success", "onExitResult", "onResult 4 3387 SDK login failure not initialized"), host.subList(2, host.size()));
    }
}
