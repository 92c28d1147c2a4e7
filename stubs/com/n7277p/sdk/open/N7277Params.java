// Stand-in for the host game SDK.
package com.n7277p.sdk.open;

import java.util.*;

public class N7277Params extends HashMap<String, String> {
    public N7277Params(Map<String, String> values) { super(values); }

    public String getString(String key) { return get(key); }
}
