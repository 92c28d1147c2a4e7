/*
 * Keeps one Report per request id in a concurrent map. get creates it on first use so fields can
 * be filled from any thread, recordResult copies the result's code, its msg and the request params
 * into it, and submit removes and logs it. A get after submit starts a new report that stays until
 * submitted again.
 */
package cn.com.chinatelecom.account.api.util;

import android.util.Log;

import org.json.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

public final class ReportManager {
    private static final ConcurrentHashMap<String, Report> REPORTS = new ConcurrentHashMap<>();

    public static Report get(String reqId) { return REPORTS.computeIfAbsent(reqId, id -> new Report()); }

    /**
     * Missing keys read as 0 and "", as with a success result, which holds data instead of msg.
     */
    public static void recordResult(String reqId, JSONObject result, String reqParams) {
        get(reqId).setCode(result.optInt("result")).setMessage(result.optString("msg")).setDetail(reqParams);
    }

    public static void submit(String reqId) {
        Log.i("AuthReport", reqId + " " + REPORTS.remove(reqId));
    }

    public static final class Report extends ConcurrentHashMap<String, String> {
        private Report set(String name, Object value) {
            put(name, String.valueOf(value));
            return this;
        }

        public Report setClientType(String v) { return set("clientType", v); }
        public Report setApiType(String v) { return set("apiType", v); }
        public Report setNetworkInfo(String v) { return set("networkInfo", v); }
        public Report setOperator(String v) { return set("operator", v); }
        public Report setNetworkTime(long v) { return set("networkTime", v); }
        public Report setRetried(int v) { return set("retried", v); }
        public Report setCode(int v) { return set("code", v); }
        public Report setMessage(String v) { return set("message", v); }
        public Report setDetail(String v) { return set("detail", v); }
    }
}
