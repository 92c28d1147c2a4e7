/*
 * Outcome listener for NetworkRequester; times are milliseconds since request() began.
 */
package cn.com.chinatelecom.account.api.auth;

import android.net.Network;

public interface NetworkCallback {
    void onAvailable(Network network, long phoneNetTime);

    void onUnavailable();

    void onTimeout(long phoneNetTime);
}
