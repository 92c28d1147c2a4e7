/*
 * Demo of the channel adapter end to end: with GameId set it logs in, submits a role, places an
 * order, logs out, then exits and clicks Quit on the dialog. It prints what the platform received,
 * namely the role CE and the order left unpaid, and the callbacks the host SDK recorded.
 */
package com.n7277p.channel;

import android.app.*;
import android.os.Looper;

import com.n7277p.sdk.open.*;
import com.thee.operate.api.TheeOperate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

/** mvn -B test -Dtest=ChannelExample */
@RunWith(RobolectricTestRunner.class)
public class ChannelExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before M3387User is built, since its construction runs init.
        N7277SDK.getInstance().params = new N7277Params(Map.of("GameId", "demo"));
        M3387User user = new M3387User(activity);
        user.login();
        user.submitExtraData(new N7277RoleInfo("s1", "S1", "r1", "Ann", "10", "900"));
        new M3387Pay(activity).pay(new N7277OrderInfo("6", "o1", "gems", "s1", "S1", "r1", "Ann", "10"));
        System.out.println("platform: role CE " + TheeOperate.roleInfo.roleCE + ", unpaid order " + TheeOperate.lastOrder.orderId);
        user.logout();
        user.exit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("host: " + N7277SDK.getInstance().callbacks);
    }
}
