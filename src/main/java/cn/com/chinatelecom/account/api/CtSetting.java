/*
 * Carries a caller's connect, read and total timeouts; the static getters accept null, giving
 * defaults of 3000, 3000 and 5000 when no setting is passed.
 */
package cn.com.chinatelecom.account.api;

public class CtSetting {
    private final int connTimeout, readTimeout, totalTimeout;

    public CtSetting(int connTimeout, int readTimeout, int totalTimeout) {
        this.connTimeout = connTimeout;
        this.readTimeout = readTimeout;
        this.totalTimeout = totalTimeout;
    }

    public static int getConnTimeout(CtSetting s) { return s == null ? 3000 : s.connTimeout; }
    public static int getReadTimeout(CtSetting s) { return s == null ? 3000 : s.readTimeout; }
    public static int getTotalTimeout(CtSetting s) { return s == null ? 5000 : s.totalTimeout; }
}
