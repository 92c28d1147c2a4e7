/*
 * Gives each request a random UUID and describes the client as "Android" followed by the OS
 * release.
 */
package cn.com.chinatelecom.account.api.util;

import android.content.Context;
import android.os.Build;

import java.util.UUID;

public final class RequestInfo {
    public static String newRequestId() { return UUID.randomUUID().toString(); }

    public static String getClientType(Context context) { return "Android " + Build.VERSION.RELEASE; }
}
