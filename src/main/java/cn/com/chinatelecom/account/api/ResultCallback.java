/*
 * Receives a request's result as JSON text from SdkHelper.deliverResult.
 */
package cn.com.chinatelecom.account.api;

public interface ResultCallback {
    void onResult(String result);
}
