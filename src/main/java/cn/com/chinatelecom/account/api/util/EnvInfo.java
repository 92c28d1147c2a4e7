/*
 * Reads environment details for requests and reports: a host override system property, the
 * alternate auth URL, the active network's type name and the SIM operator code.
 */
package cn.com.chinatelecom.account.api.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import cn.com.chinatelecom.account.api.codec.StringDecoder;

public final class EnvInfo {
    public static final String HOST_OVERRIDE = "ctaccount.auth.host";

    /**
     * Null when unset; the tests set it to the local server's address.
     */
    public static String getHostOverride() { return System.getProperty(HOST_OVERRIDE); }

    public static String getAlternateAuthUrl(Context context) {
        return "http://" + StringDecoder.decode(EncodedConstants.HOST) + "/alternate";
    }

    public static String getActiveNetworkInfo(Context context) {
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // "NONE" when no network is active.
        return info == null ? "NONE" : info.getTypeName();
    }

    public static String getNetworkInfo(Context context) { return getActiveNetworkInfo(context); }

    public static String getOperator(Context context) {
        return context.getSystemService(TelephonyManager.class).getSimOperator();
    }
}
