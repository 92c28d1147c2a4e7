/*
 * Builds the JSON results handed back to callers: result 0 carries data, any other code carries
 * msg, and reqId is added to each.
 */
package cn.com.chinatelecom.account.api.util;

import cn.com.chinatelecom.account.api.codec.StringDecoder;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class ErrorResults {
    public static final String MSG_EXCEPTION = "MSG_EXCEPTION";
    public static final String MSG_TIMEOUT = "MSG_TIMEOUT";
    public static final String MSG_NETWORK_UNAVAILABLE = "MSG_NETWORK_UNAVAILABLE";
    public static final String MSG_NETWORK_TIMEOUT = "MSG_NETWORK_TIMEOUT";

    public static JSONObject exceptionResult() { return result(80102, StringDecoder.decode(MSG_EXCEPTION), null); }

    public static JSONObject timeoutResult() { return result(80000, StringDecoder.decode(MSG_TIMEOUT), null); }

    public static String buildError(int code, String msg, String reqId) { return result(code, msg, reqId).toString(); }

    static JSONObject result(int code, Object msgOrData, String reqId) {
        // Map.of rejects null values, so msgOrData must not be null, while reqId, which may be
        // null, is put afterwards. E.g. result(0, d, "r") holds result 0, data d and reqId r.
        Map<String, Object> map = new HashMap<>(Map.of("result", code, code == 0 ? "data" : "msg", msgOrData));
        map.put("reqId", reqId);
        return new JSONObject(map);
    }
}
