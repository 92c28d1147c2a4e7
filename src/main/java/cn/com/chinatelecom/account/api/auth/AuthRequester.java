/*
 * Runs one authentication request against the auth server, either on the default route or on a
 * network handed over by NetworkRequester, and hands a JSON result or an error string to a
 * ResultCallback. requestAuth and requestWithTimeout each create a request id and seed its
 * ReportManager entry; requestWithTimeout first waits for a network and passes on what is left of
 * the total timeout. startRequest runs fetchAuthResult inside a TimeoutTask, and whichever of the
 * task or its timeout finishes first delivers. The timedOut flag, guarded by the AuthRequester
 * lock, keeps fetchAuthResult from starting a fallback retry after a timeout has fired on this
 * instance.
 */
package cn.com.chinatelecom.account.api.auth;

import android.content.Context;
import android.net.Network;

import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.OperatorType;
import cn.com.chinatelecom.account.api.ResultCallback;
import cn.com.chinatelecom.account.api.SdkHelper;
import cn.com.chinatelecom.account.api.codec.StringDecoder;
import cn.com.chinatelecom.account.api.http.AuthHttpClient;
import cn.com.chinatelecom.account.api.http.DefaultAuthHttpClient;
import cn.com.chinatelecom.account.api.http.HostAddress;
import cn.com.chinatelecom.account.api.http.HttpResponse;
import cn.com.chinatelecom.account.api.http.RequestConfig;
import cn.com.chinatelecom.account.api.util.AuthUtils;
import cn.com.chinatelecom.account.api.util.EncodedConstants;
import cn.com.chinatelecom.account.api.util.EnvInfo;
import cn.com.chinatelecom.account.api.util.ErrorResults;
import cn.com.chinatelecom.account.api.util.ReportManager;
import cn.com.chinatelecom.account.api.util.RequestInfo;
import cn.com.chinatelecom.account.api.util.RequestParams;

import org.json.JSONObject;

public final class AuthRequester {
    private final static String TAG = AuthRequester.class.getSimpleName();
    private Context context;
    private String appId;
    private String appKey;

    public AuthRequester(Context context, String appId, String appKey) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
    }

    //请求鉴权并解析结果，network可为空
    private JSONObject fetchAuthResult(Context context, String appId, String appKey, String accountId, CtSetting setting, Network network, String reqId, String apiType, int operatorType) {
        JSONObject jo;
        // Sends the "p" field of the built body and keeps its "k" field as the group key for
        // parsing the reply; any Throwable becomes the exception result, with code 80102 in the
        // report, so this method never throws to its caller.
        try {
            long start = AuthUtils.getStartTime(context);
            String authUrl;
            String body;
            // The ALTERNATE operator type takes both its URL and its body builder from the
            // alternate path; every other type uses the default auth URL and params.
            if (operatorType == OperatorType.ALTERNATE) {
                authUrl = EnvInfo.getAlternateAuthUrl(context);
                body = RequestParams.buildAlternateParams(context, appId, appKey, accountId, start, "");
            } else {
                authUrl = RequestParams.getAuthUrl();
                body = RequestParams.buildAuthParams(context, appId, appKey, accountId, start, "");
            }
            // A host override swaps the decoded host substring in the URL; the host mapping below
            // still names the decoded host.
            if (EnvInfo.getHostOverride() != null) {
                authUrl = authUrl.replace(StringDecoder.decode(EncodedConstants.HOST), EnvInfo.getHostOverride());
            }
            JSONObject jsonBody = new JSONObject(body);
            String reqParams = jsonBody.optString("p");
            String groupKey = jsonBody.optString("k");
            RequestConfig.Builder configBuilder = new RequestConfig.Builder();
            configBuilder.setApiType(apiType);
            configBuilder.setHostMapping(false, HostAddress.get(), StringDecoder.decode(EncodedConstants.HOST));
            configBuilder.setRequestId(reqId);
            configBuilder.setNetwork(network);
            configBuilder.setConnectTimeout(CtSetting.getConnTimeout(setting));
            configBuilder.setReadTimeout(CtSetting.getReadTimeout(setting));
            RequestConfig config = configBuilder.build();
            AuthHttpClient httpClient = new DefaultAuthHttpClient(context);
            HttpResponse response = httpClient.request(authUrl, reqParams, 1, config, true);
            // A fallback retry runs at most once, and only if the response asks for it and the
            // timeout has not yet fired.
            if (response.needsFallback) {
                boolean alreadyTimedOut;
                synchronized (this) {
                    alreadyTimedOut = timedOut;
                }
                //未超时则改用备用地址重试
                if (!alreadyTimedOut) {
                    // The fallback config reuses the same builder, so api type, request id,
                    // network and timeouts carry over, with fallback set and host mapping cleared.
                    RequestConfig fallbackConfig = configBuilder.setFallback(true).setHostMapping(false, "", "").build();
                    String fallbackUrl = RequestParams.getFallbackUrl();
                    // A fallbackType of "2" swaps the decoded host for the decoded alternate host;
                    // any other value keeps the fallback URL as it is.
                    fallbackUrl = response.fallbackType.equals("2") ? fallbackUrl.replace(StringDecoder.decode(EncodedConstants.HOST), StringDecoder.decode(EncodedConstants.ALTERNATE_HOST)) : fallbackUrl;
                    response = httpClient.request(fallbackUrl, reqParams, 1, fallbackConfig, false);
                    // The report is marked as retried only on this path.
                    ReportManager.get(reqId).setRetried(1).setNetworkInfo(EnvInfo.getActiveNetworkInfo(context));
                }
            }
            jo = AuthUtils.parseResult(context, response, groupKey, network, true, reqId);
            ReportManager.recordResult(reqId, jo, reqParams);
        } catch (Throwable t) {
            jo = ErrorResults.exceptionResult();
            ReportManager.get(reqId).setDetail("gpm ：" + t.getMessage()).setNetworkInfo(EnvInfo.getActiveNetworkInfo(context)).setCode(80102).setMessage(StringDecoder.decode(ErrorResults.MSG_EXCEPTION));
            SdkHelper.logError(TAG, "GPM Throwable", t);
        }
        return jo;
    }

    /**
     * Set only in timeout() and read only before the fallback retry; both accesses lock on the
     * AuthRequester instance.
     */
    private boolean timedOut = false;

    /**
     * Wraps fetchAuthResult in a TimeoutTask limited to timeoutMs, so the callback hears exactly
     * once, from the result or from the timeout.
     */
    final void startRequest(final String accountId, final CtSetting setting, final Network network, final ResultCallback callback, long timeoutMs, String reqId, String apiType, int operatorType) {
        new TaskExecutor().execute(new TimeoutTask(timeoutMs) {
            @Override
            public void runTask() {
                JSONObject jo = fetchAuthResult(context, appId, appKey, accountId, setting, network, reqId, apiType, operatorType);
                // Here this is the TimeoutTask, the same monitor timeout() uses, so checking and
                // setting the completed flag is atomic between the two paths.
                synchronized (this){
                    if(!isCompleted()) {
                        setCompleted(true);
                        removeTimeoutTask();
                        SdkHelper.deliverResult(reqId, jo, callback);
                    }
                }
                // A non-null network means the requestWithTimeout path created the timer, which is
                // released once the request is over.
                if (network != null) {
                    stopTimer();
                }
            }
            @Override
            public void timeout() {
                super.timeout();
                // Locks the outer instance to match the read in fetchAuthResult, not the task lock
                // below.
                synchronized (AuthRequester.this) {
                    timedOut = true;
                }
                synchronized (this){
                    if(!isCompleted()) {
                        setCompleted(true);
                        // Timeout failures report code 80000 with zero network time.
                        notifyFailure(80000 , StringDecoder.decode(ErrorResults.MSG_TIMEOUT), reqId, 0, "", callback);
                    }
                }
                if (network != null) {
                    stopTimer();
                }
            }
        });
    }

    /**
     * Fills in and submits the report for reqId before the callback runs; a null callback still
     * gets the report submitted.
     */
    final void notifyFailure(int code, String msg, String reqId, long phoneNetTime, String reqParams, ResultCallback cb) {
        ReportManager.get(reqId)
                .setCode(code)
                .setMessage(msg)
                .setNetworkTime(phoneNetTime)
                .setDetail(reqParams)
                .setNetworkInfo(EnvInfo.getActiveNetworkInfo(context));
        ReportManager.submit(reqId);
        String errStr = ErrorResults.buildError(code, msg, reqId);
        if (cb != null) {
            cb.onResult(errStr);
        }
    }

    /**
     * Set by requestWithTimeout so the network callbacks and the task paths can release it through
     * stopTimer.
     */
    private NetworkRequester timer;

    private void stopTimer() {
        if (timer != null) {
            timer.release();
        }
    }

    public void requestAuth(final String accountId, final CtSetting setting, int operatorType, final ResultCallback callback) {
        // Passes a null network, so the request goes over the default route with the whole total
        // timeout.
        final int totalTimeout = CtSetting.getTotalTimeout(setting);
        final String reqId = RequestInfo.newRequestId();
        String clientType = RequestInfo.getClientType(context);
        final String apiType = AuthUtils.getApiType(operatorType);
        ReportManager.get(reqId)
                .setClientType(clientType)
                .setApiType(apiType)
                .setNetworkInfo(EnvInfo.getNetworkInfo(context))
                .setOperator(EnvInfo.getOperator(context));
        startRequest(accountId, setting, null, callback, totalTimeout, reqId, apiType, operatorType);
    }

    public void requestWithTimeout(final String accountId, final CtSetting setting, int operatorType, final ResultCallback callback) {
        final int totalTimeout = CtSetting.getTotalTimeout(setting);
        final String reqId = RequestInfo.newRequestId();
        String clientType = RequestInfo.getClientType(context);
        final String apiType = AuthUtils.getApiType(operatorType);
        ReportManager.get(reqId)
                .setClientType(clientType)
                .setApiType(apiType)
                .setNetworkInfo("BOTH")
                .setOperator(EnvInfo.getOperator(context));
        // The timer is kept in a field so that later callbacks can reach it through stopTimer.
        timer = new NetworkRequester(context);
        timer.request(new NetworkCallback() {
            @Override
            public void onAvailable(Network network, long phoneNetTime) {
                // Subtracts the time spent getting the network from the budget: with a total of
                // 3000 and phoneNetTime 1200, the request gets 1800 ms; with phoneNetTime 2950,
                // only 50 is left, which is not above 100, so the timeout result is delivered
                // without a request.
                long remainTime = totalTimeout - phoneNetTime;
                if (remainTime > 100) {
                    startRequest(accountId, setting, network, callback, remainTime, reqId, apiType, operatorType);
                } else {
                    stopTimer();
                    SdkHelper.deliverResult(reqId, ErrorResults.timeoutResult(), callback);
                }
                ReportManager.get(reqId).setNetworkTime(phoneNetTime);
            }

            @Override
            public void onUnavailable() {
                stopTimer();
                // Unavailable-network failures report code 80800 with a fixed network time of
                // 2500.
                notifyFailure(80800, StringDecoder.decode(ErrorResults.MSG_NETWORK_UNAVAILABLE), reqId, 2500, "", callback);
            }

            @Override
            public void onTimeout(long phoneNetTime) {
                stopTimer();
                // A network wait that times out reports code 80801 with the measured wait.
                notifyFailure(80801, StringDecoder.decode(ErrorResults.MSG_NETWORK_TIMEOUT), reqId, phoneNetTime, "", callback);
            }
        });
    }
}
