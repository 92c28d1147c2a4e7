// Stand-in for the channel platform SDK.
package com.thee.operate.api;

public interface TheeUserListener {
    void onLogout();
}
