/*
 * Finishes a request: deliverResult first submits and removes its ReportManager report, then
 * passes the result as JSON text to the callback when one is given.
 */
package cn.com.chinatelecom.account.api;

import android.util.Log;

import cn.com.chinatelecom.account.api.util.ReportManager;

import org.json.JSONObject;

public final class SdkHelper {
    public static void logError(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }

    public static void deliverResult(String reqId, JSONObject result, ResultCallback callback) {
        ReportManager.submit(reqId);
        if (callback != null) {
            callback.onResult(result.toString());
        }
    }
}
