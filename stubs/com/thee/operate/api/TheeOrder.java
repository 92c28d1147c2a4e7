// Stand-in for the channel platform SDK.
package com.thee.operate.api;

public class TheeOrder {
    public final double price;
    public final String orderId, productName;
    public String serverId, serverName, roleId, roleName, roleLevel;

    public TheeOrder(double price, String orderId, String productName) {
        this.price = price;
        this.orderId = orderId;
        this.productName = productName;
    }

    public TheeOrder serverId(String v) { serverId = v; return this; }
    public TheeOrder serverName(String v) { serverName = v; return this; }
    public TheeOrder roleId(String v) { roleId = v; return this; }
    public TheeOrder roleName(String v) { roleName = v; return this; }
    public TheeOrder roleLevel(String v) { roleLevel = v; return this; }
}
