// Stand-in for the channel platform SDK.
package com.thee.operate.api;

import android.app.*;

import java.util.UUID;

public class TheeOperate {
    public static TheeUser user;
    public static TheeOrder lastOrder;
    public static TheeRoleInfo roleInfo;
    private static String gameId;
    private static TheeUserListener userListener;

    public interface OnQuitGameListener {
        void onQuitGame(boolean quit);
    }

    public static void onGameStart(Activity activity) { }

    public static void init(Activity activity, TheeOptions options, TheeListener listener) {
        gameId = options.gameId == null || options.gameId.isEmpty() ? null : options.gameId;
        listener.onResult(gameId != null, 0, gameId != null ? "ok" : "no game id");
    }

    public static void login(Activity activity, TheeDataListener<TheeUser> listener) {
        user = gameId == null ? null : new TheeUser(gameId + "-" + activity.getTaskId(), UUID.randomUUID().toString());
        listener.onResult(user != null, 0, user != null ? "ok" : "not initialized", user);
    }

    public static void setUserListener(TheeUserListener listener) { userListener = listener; }

    public static void logout() {
        user = null;
        userListener.onLogout();
    }

    public static void recharge(Activity activity, TheeOrder order, TheeListener listener) {
        lastOrder = order;
        listener.onResult(false, 0, "unpaid");
    }

    public static void sendRoleInfo(TheeRoleInfo info, TheeListener listener) {
        roleInfo = info;
        listener.onResult(true, 0, "ok");
    }

    public static void shouldQuitGame(Activity activity, OnQuitGameListener listener) {
        new AlertDialog.Builder(activity)
                .setPositiveButton("Quit", (d, w) -> listener.onQuitGame(true))
                .setNegativeButton("Cancel", (d, w) -> listener.onQuitGame(false)).show();
    }

    public static void destroy(Activity activity) {
        user = null;
        gameId = null;
        userListener = null;
    }
}
