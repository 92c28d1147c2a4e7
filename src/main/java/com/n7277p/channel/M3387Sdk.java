/*
 * Bridges the N7277 channel SDK calls to the TheeOperate API: each overridden method forwards to
 * TheeOperate and turns its callbacks into N7277SDK onResult codes and result calls. One lazily
 * created instance is shared through getInstance by the pay and user adapters. onInitResult is
 * reported only when init succeeds, and login passes the account and token on only when it
 * succeeds. logout only asks TheeOperate to log out; the game hears of it through the listener set
 * in registerSDKListener. exit ends the process after a confirmed quit.
 */
package com.n7277p.channel;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Process;

import com.n7277p.sdk.open.BaseChannelSdk;
import com.n7277p.sdk.open.InitResult;
import com.n7277p.sdk.open.N7277Log;
import com.n7277p.sdk.open.N7277OrderInfo;
import com.n7277p.sdk.open.N7277Params;
import com.n7277p.sdk.open.N7277RoleInfo;
import com.n7277p.sdk.open.N7277SDK;
import com.thee.operate.api.TheeDataListener;
import com.thee.operate.api.TheeListener;
import com.thee.operate.api.TheeOperate;
import com.thee.operate.api.TheeOptions;
import com.thee.operate.api.TheeOrder;
import com.thee.operate.api.TheeRoleInfo;
import com.thee.operate.api.TheeUser;
import com.thee.operate.api.TheeUserListener;

import java.util.HashMap;

/**
 * SDK来处理登录，游戏登出，支付，退出相关操作
 */

public class M3387Sdk extends BaseChannelSdk{

    private static final String TAG = "3387 Sdk";

    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static BaseChannelSdk getInstance() {
        if (instance == null) {
            instance = new M3387Sdk();
        }
        return instance;
    }

    /**
     * <br>相关说明：
     * <br/>游戏退出，确认退出后销毁SDK并结束进程
     */
    @Override
    public void exit() {

        TheeOperate.shouldQuitGame(mActivity, new TheeOperate.OnQuitGameListener() {
            @Override
            public void onQuitGame(boolean quit) {
                // The quit code and exit result go out before TheeOperate is destroyed and the
                // process is killed, so listeners hear of the exit while the process still runs.
                if (quit){
                    N7277SDK.getInstance().onResult(11, "3387 SDK exit success");
                    N7277SDK.getInstance().onExitResult();
                    TheeOperate.destroy(mActivity);
                    mActivity.finishAffinity();
                    Process.killProcess(Process.myPid());
                }

            }
        });
    }

    /**
     * <br>相关说明：
     * <br/>初始化SDK
     *
     * @param params 渠道配置参数
     */
    @Override
    public void initSDK(final Activity activity, N7277Params params) {
        N7277Log.dLog(TAG, "initSDK();");
        //通知SDK游戏启动
        TheeOperate.onGameStart(mActivity);

        // The channel config must carry a "GameId" entry, which is passed to the options below.
        String gameId = params.getString("GameId");

        /**
         * 获取应用的横竖屏模式，需要在AndroidManifest.xml中配置
         * 当android:screenOrientation="portrait"为竖屏
         * 当android:screenOrientation="landscape"为横屏
         */
        int screen = 0;
        try {
            // Reads the screenOrientation declared for this activity class in the manifest; if the
            // lookup fails it stays 0, the value of ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
            screen = mActivity.getPackageManager().getActivityInfo(new ComponentName(mActivity.getPackageName(), mActivity.getClass().getName()), 0).screenOrientation;
        } catch (PackageManager.NameNotFoundException e) {

        }
        TheeOptions.Builder builder = new TheeOptions.Builder(activity)
                .setGameId(gameId)   //设置GameId
                .setOrientation(screen)  //设置屏幕方向
                .compatNotch(true);  //适配刘海屏

        TheeOptions options = builder.build();
        TheeOperate.init(mActivity, options, new TheeListener() {
            @Override
            public void onResult(boolean success, int code, String msg) {

                if (success) {
                    // Code 1 marks init success and code 2 below marks failure, with the SDK
                    // message appended.
                    N7277SDK.getInstance().onResult(1, "3387 SDK init success");
                    InitResult initResult = new InitResult(false);
                    N7277SDK.getInstance().onInitResult(initResult);
                } else {
                    N7277SDK.getInstance().onResult(2, "3387 SDK init failure " + msg);
                }
            }

        });

    }

    /**
     * <br>相关说明：
     * <br/>SDK登录，在{@link TheeDataListener#onResult(boolean, int, String, Object)}回调中把登录结果通知渠道
     */
    @Override
    public void login() {
        N7277Log.dLog(TAG, "login start");

        TheeOperate.login(mActivity, new TheeDataListener<TheeUser>() {

            @Override
            public void onResult(boolean success, int code, String msg, final TheeUser user) {

                if (success) {
                    N7277SDK.getInstance().onResult(3, "3387 SDK login success");
                    // The double-brace block builds an anonymous HashMap subclass holding the
                    // user's account as "uid" and token as "token".
                    HashMap<String, String> map = new HashMap<String, String>() {

                        {
                            put("uid", user.getAccount());
                            put("token", user.getToken());
                        }
                    };

                    //上传uid,token通知渠道登录成功
                    N7277SDK.getInstance().onLoginResult(map);
                } else {
                    // Code 4 reports a failed login with the SDK message appended; no login result
                    // is sent.
                    N7277SDK.getInstance().onResult(4, "3387 SDK login failure " + msg);
                }
            }
        });
    }

    /**
     * <br>相关说明：
     * <br/>注销
     */
    @Override
    public void logout() {
        //sdk登出
        TheeOperate.logout();
    }

    /**
     * <br>相关说明：
     * <br/>支付
     *
     * @param orderInfo 订单信息
     */
    @Override
    public void pay(N7277OrderInfo orderInfo) {
        N7277Log.dLog(TAG, "原始参数：" + orderInfo.toString());
        // The price string is parsed as a double, so "6.00" becomes 6.0; a non-numeric price
        // throws NumberFormatException before recharge is called.
        TheeOperate.recharge(mActivity, new TheeOrder(Double.parseDouble(orderInfo.getPrice()), orderInfo.getOrderID(), orderInfo.getProductName())
                        .serverId(orderInfo.getServerId())
                        .serverName(orderInfo.getServerName())
                        .roleId(orderInfo.getRoleId())
                        .roleName(orderInfo.getRoleName())
                        .roleLevel(orderInfo.getRoleLevel())
                , new TheeListener() {
                    @Override
                    public void onResult(boolean success, int code, String msg) {
                    }
                });

    }

    /**
     * <br>相关说明：
     * <br/>注册SDK回调
     */
    @Override
    public void registerSDKListener() {
        //sdk登出回调
        TheeOperate.setUserListener(new TheeUserListener() {

            @Deprecated
            public void onSwitch(TheeUser user) {
                //废弃接口，不需要关注
            }

            @Override
            public void onLogout() {
                //sdk注销回调
                N7277SDK.getInstance().onResult(5,"3387 SDK logout success");
                // Code 5 and onLogout are sent only from this listener, which is how a logout from
                // logout() reaches the game.
                N7277SDK.getInstance().onLogout();
            }
        });

    }

    /**
     * <br>相关说明：
     * <br/>提交角色信息
     *
     * @param roleInfo 需上报数据,角色信息
     */
    @Override
    public boolean submitExtraData(N7277RoleInfo roleInfo) {
        N7277Log.dLog("submitExtraData()", roleInfo.toString());

        TheeRoleInfo theeRoleInfo = new TheeRoleInfo();

        theeRoleInfo.setServerId(roleInfo.getServerID());
        theeRoleInfo.setServerName(roleInfo.getServerName());
        theeRoleInfo.setRoleId(roleInfo.getRoleID());
        theeRoleInfo.setRoleName(roleInfo.getRoleName());
        theeRoleInfo.setRoleLevel(roleInfo.getRoleLevel());
        // The role's power is sent as the role's combat value.
        theeRoleInfo.setRoleCE(roleInfo.getPower());
        // Stage, recharge amount and guild are always sent as "-1", since no N7277RoleInfo field
        // feeds them here.
        theeRoleInfo.setRoleStage("-1");
        theeRoleInfo.setRoleRechargeAmount("-1");
        theeRoleInfo.setRoleGuild("-1");

        TheeOperate.sendRoleInfo(theeRoleInfo, new TheeListener() {
            @Override
            public void onResult(boolean success, int code, String msg) {
            }
        });

        // Returns true as soon as the role info is handed to TheeOperate, whatever its callback
        // later reports.
        return true;
    }

}
