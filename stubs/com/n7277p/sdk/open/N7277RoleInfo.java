// Stand-in for the host game SDK.
package com.n7277p.sdk.open;

public class N7277RoleInfo {
    private final String[] v;

    /** serverID, serverName, roleID, roleName, roleLevel, power */
    public N7277RoleInfo(String... values) { v = values; }

    public String getServerID() { return v[0]; }
    public String getServerName() { return v[1]; }
    public String getRoleID() { return v[2]; }
    public String getRoleName() { return v[3]; }
    public String getRoleLevel() { return v[4]; }
    public String getPower() { return v[5]; }

    @Override
    public String toString() { return "role " + String.join(" ", v); }
}
