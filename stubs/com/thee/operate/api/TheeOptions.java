// Stand-in for the channel platform SDK.
package com.thee.operate.api;

import android.content.Context;

public class TheeOptions {
    String gameId;

    public static class Builder {
        private final TheeOptions options = new TheeOptions();

        public Builder(Context context) { }

        public Builder setGameId(String v) { options.gameId = v; return this; }
        public Builder setOrientation(int v) { return this; }
        public Builder compatNotch(boolean v) { return this; }
        public TheeOptions build() { return options; }
    }
}
