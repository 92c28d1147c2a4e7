// Stand-in for the host game SDK.
package com.n7277p.sdk.open;

public class N7277OrderInfo {
    private final String[] v;

    /** price, orderID, productName, serverId, serverName, roleId, roleName, roleLevel */
    public N7277OrderInfo(String... values) { v = values; }

    public String getPrice() { return v[0]; }
    public String getOrderID() { return v[1]; }
    public String getProductName() { return v[2]; }
    public String getServerId() { return v[3]; }
    public String getServerName() { return v[4]; }
    public String getRoleId() { return v[5]; }
    public String getRoleName() { return v[6]; }
    public String getRoleLevel() { return v[7]; }

    @Override
    public String toString() { return "order " + String.join(" ", v); }
}
