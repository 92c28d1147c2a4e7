/*
 * Performs one HttpURLConnection exchange and returns every outcome inside an HttpResponse; any
 * exception is caught and recorded there rather than thrown.
 */
package cn.com.chinatelecom.account.api.http;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

public class DefaultAuthHttpClient implements AuthHttpClient {
    public DefaultAuthHttpClient(Context context) { }

    @Override
    public HttpResponse request(String url, String body, int method, RequestConfig config, boolean allowFallback) {
        HttpResponse response = new HttpResponse();
        try {
            // Needs the flag and a non-empty address; HostAddress.get() returns an empty string
            // when lookup fails, which leaves the URL unchanged.
            boolean mapped = config.mapHost && !config.hostAddress.isEmpty();
            URL target = new URL(mapped ? url.replace(config.hostName, config.hostAddress) : url);
            HttpURLConnection conn = (HttpURLConnection) (config.network != null ? config.network.openConnection(target) : target.openConnection());
            conn.setConnectTimeout(config.connectTimeout);
            conn.setReadTimeout(config.readTimeout);
            if (mapped) {
                conn.setRequestProperty("Host", config.hostName);
            }
            // Method 1 writes the body, which makes HttpURLConnection send a POST; other values
            // send a bodyless GET.
            if (method == 1) {
                conn.setDoOutput(true);
                conn.getOutputStream().write(body.getBytes("UTF-8"));
            }
            response.code = conn.getResponseCode();
            // Codes 400 and up read the error stream, which can be null, giving an empty body.
            InputStream in = response.code < 400 ? conn.getInputStream() : conn.getErrorStream();
            response.body = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
        } catch (Exception e) {
            response.error = e;
            response.needsFallback = allowFallback;
            // An unresolvable host is tagged "2", any other failure "1".
            response.fallbackType = e instanceof UnknownHostException ? "2" : "1";
        }
        return response;
    }
}
