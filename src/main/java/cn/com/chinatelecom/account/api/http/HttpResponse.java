/*
 * Holder filled by AuthHttpClient.request; a non-null error marks a failed exchange.
 */
package cn.com.chinatelecom.account.api.http;

public class HttpResponse {
    public int code;
    public String body;
    public Exception error;
    public boolean needsFallback;
    public String fallbackType;
}
