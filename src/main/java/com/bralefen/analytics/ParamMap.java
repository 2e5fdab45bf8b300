/*
 * A HashMap of string pairs that starts with one entry and grows through chained with() calls.
 */
package com.bralefen.analytics;

import java.util.HashMap;

public class ParamMap extends HashMap<String, String> {
    public ParamMap(String key, String value) {
        put(key, value);
    }

    public ParamMap with(String key, String value) {
        put(key, value);
        return this;
    }
}
