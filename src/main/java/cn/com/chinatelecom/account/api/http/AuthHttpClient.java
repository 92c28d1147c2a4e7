/*
 * Sends one HTTP request shaped by a RequestConfig and returns an HttpResponse.
 */
package cn.com.chinatelecom.account.api.http;

public interface AuthHttpClient {
    HttpResponse request(String url, String body, int method, RequestConfig config, boolean allowFallback);
}
