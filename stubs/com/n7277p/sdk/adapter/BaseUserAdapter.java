// Stand-in for the host game SDK.
package com.n7277p.sdk.adapter;

import android.app.Activity;

import com.n7277p.sdk.open.*;

public class BaseUserAdapter {
    protected BaseChannelSdk mChannelSdk;

    public BaseUserAdapter(Activity activity) { }

    public void login() { mChannelSdk.login(); }
    public void logout() { mChannelSdk.logout(); }
    public boolean submitExtraData(N7277RoleInfo roleInfo) { return mChannelSdk.submitExtraData(roleInfo); }
    public void exit() { mChannelSdk.exit(); }
}
