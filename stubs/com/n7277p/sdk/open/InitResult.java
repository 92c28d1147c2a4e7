// Stand-in for the host game SDK.
package com.n7277p.sdk.open;

public class InitResult {
    public final boolean supportSwitchAccount;

    public InitResult(boolean supportSwitchAccount) { this.supportSwitchAccount = supportSwitchAccount; }
}
