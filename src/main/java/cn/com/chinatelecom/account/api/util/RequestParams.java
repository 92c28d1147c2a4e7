/*
 * Builds the auth URL and the signed request body {"p": inner JSON as text, "k": k}. The inner
 * JSON holds appId, accountId, start, a fresh random k and sign, which is the HMAC-SHA256 hex of
 * appId+accountId+start+k keyed by appKey.
 */
package cn.com.chinatelecom.account.api.util;

import android.content.Context;

import cn.com.chinatelecom.account.api.codec.StringDecoder;

import org.json.JSONObject;

import java.util.UUID;

public final class RequestParams {
    public static String getAuthUrl() { return "http://" + StringDecoder.decode(EncodedConstants.HOST) + "/auth"; }

    public static String getFallbackUrl() { return getAuthUrl(); }

    public static String buildAuthParams(Context context, String appId, String appKey, String accountId, long start, String extra) throws Exception {
        // New on every call, so identical inputs still give different bodies and signatures.
        String k = UUID.randomUUID().toString();
        JSONObject p = new JSONObject().put("appId", appId).put("accountId", accountId).put("start", start).put("k", k)
                .put("sign", AuthUtils.sign(appKey, appId + accountId + start + k));
        return new JSONObject().put("p", p.toString()).put("k", k).toString();
    }

    public static String buildAlternateParams(Context context, String appId, String appKey, String accountId, long start, String extra) throws Exception {
        return buildAuthParams(context, appId, appKey, accountId, start, extra);
    }
}
