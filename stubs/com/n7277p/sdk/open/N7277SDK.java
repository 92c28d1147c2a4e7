// Stand-in for the host game SDK.
package com.n7277p.sdk.open;

import java.util.*;

public class N7277SDK {
    private static final N7277SDK INSTANCE = new N7277SDK();
    public N7277Params params;
    public final List<String> callbacks = new ArrayList<>();

    public static N7277SDK getInstance() { return INSTANCE; }

    private void keep(String callback) {
        N7277Log.dLog("N7277SDK", callback);
        callbacks.add(callback);
    }

    public void onResult(int code, String msg) { keep("onResult " + code + " " + msg); }
    public void onInitResult(InitResult result) { keep("onInitResult " + result.supportSwitchAccount); }
    public void onLoginResult(Map<String, String> result) { keep("onLoginResult " + result); }
    public void onLogout() { keep("onLogout"); }
    public void onExitResult() { keep("onExitResult"); }
}
