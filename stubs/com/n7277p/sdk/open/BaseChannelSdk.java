// Stand-in for the host game SDK.
package com.n7277p.sdk.open;

import android.app.Activity;

public abstract class BaseChannelSdk {
    protected static BaseChannelSdk instance;
    protected Activity mActivity;

    public void init(Activity activity) {
        mActivity = activity;
        registerSDKListener();
        initSDK(activity, N7277SDK.getInstance().params);
    }

    public abstract void initSDK(Activity activity, N7277Params params);
    public abstract void registerSDKListener();
    public abstract void login();
    public abstract void logout();
    public abstract void pay(N7277OrderInfo orderInfo);
    public abstract boolean submitExtraData(N7277RoleInfo roleInfo);
    public abstract void exit();
}
