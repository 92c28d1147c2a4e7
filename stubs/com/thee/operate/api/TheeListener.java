// Stand-in for the channel platform SDK.
package com.thee.operate.api;

public interface TheeListener {
    void onResult(boolean success, int code, String msg);
}
