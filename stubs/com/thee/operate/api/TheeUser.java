// Stand-in for the channel platform SDK.
package com.thee.operate.api;

public class TheeUser {
    private final String account, token;

    TheeUser(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() { return account; }
    public String getToken() { return token; }
}
