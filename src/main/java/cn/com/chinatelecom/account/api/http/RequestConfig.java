/*
 * Per-request transport settings built with the nested Builder and read by DefaultAuthHttpClient:
 * an optional Network to open on, the two timeouts, and host mapping, which sends to hostAddress
 * while keeping hostName in the Host header.
 */
package cn.com.chinatelecom.account.api.http;

import android.net.Network;

public final class RequestConfig implements Cloneable {
    public String apiType, requestId, hostAddress, hostName;
    public boolean mapHost, fallback;
    public Network network;
    public int connectTimeout, readTimeout;

    public static final class Builder {
        /**
         * build() hands out a shallow clone of this one instance, so setters called afterwards do
         * not change configs already built; a Network reference is shared, not copied.
         */
        private final RequestConfig c = new RequestConfig();

        public Builder setApiType(String v) { c.apiType = v; return this; }
        public Builder setRequestId(String v) { c.requestId = v; return this; }
        public Builder setNetwork(Network v) { c.network = v; return this; }
        public Builder setConnectTimeout(int v) { c.connectTimeout = v; return this; }
        public Builder setReadTimeout(int v) { c.readTimeout = v; return this; }
        public Builder setFallback(boolean v) { c.fallback = v; return this; }

        public Builder setHostMapping(boolean mapHost, String address, String host) {
            c.mapHost = mapHost;
            c.hostAddress = address;
            c.hostName = host;
            return this;
        }

        public RequestConfig build() {
            try {
                return (RequestConfig) c.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
