/*
 * Helpers for the auth flow: parsing a server reply into a result, HMAC-SHA256 signing, the start
 * time and the api type name.
 */
package cn.com.chinatelecom.account.api.util;

import android.content.Context;
import android.net.Network;

import cn.com.chinatelecom.account.api.OperatorType;
import cn.com.chinatelecom.account.api.http.HttpResponse;

import org.json.JSONObject;

import java.math.BigInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AuthUtils {
    public static long getStartTime(Context context) { return System.currentTimeMillis(); }

    public static String getApiType(int operatorType) {
        return operatorType == OperatorType.ALTERNATE ? "alternate" : "default";
    }

    /**
     * Checks run in order. A transport error is rethrown, and a non-200 status becomes an error
     * with that status and the raw body. A non-zero result (missing reads as -1) becomes an error
     * with its msg, and only then is k compared. E.g. status 200 with {"result":1001,"msg":"x"}
     * gives result 1001.
     */
    public static JSONObject parseResult(Context context, HttpResponse response, String groupKey, Network network, boolean checkKey, String reqId) throws Exception {
        if (response.error != null) {
            throw response.error;
        }
        if (response.code != 200) {
            return new JSONObject(ErrorResults.buildError(response.code, response.body, reqId));
        }
        JSONObject answer = new JSONObject(response.body);
        if (answer.optInt("result", -1) != 0) {
            return new JSONObject(ErrorResults.buildError(answer.optInt("result", -1), answer.optString("msg"), reqId));
        }
        if (checkKey && !groupKey.equals(answer.optString("k"))) {
            throw new IllegalStateException("k does not match");
        }
        return ErrorResults.result(0, answer.getJSONObject("data"), reqId);
    }

    public static String sign(String key, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
        // BigInteger drops leading zero bytes; %064x pads them back, so the digest is always 64
        // lowercase hex digits.
        return String.format("%064x", new BigInteger(1, mac.doFinal(text.getBytes("UTF-8"))));
    }
}
