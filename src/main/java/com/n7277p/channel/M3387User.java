/*
 * User adapter that binds the shared M3387Sdk singleton and calls its init with the constructing
 * activity.
 */
package com.n7277p.channel;

import android.app.Activity;

import com.n7277p.sdk.adapter.BaseUserAdapter;

public class M3387User extends BaseUserAdapter {
    public M3387User(Activity activity) {
        super(activity);
        mChannelSdk = M3387Sdk.getInstance();
        mChannelSdk.init(activity);
    }
}
