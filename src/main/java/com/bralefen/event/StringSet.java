/*
 * Keeps a process-wide set of non-empty strings, reached through a lazily created singleton. Null
 * or empty strings are never added and are never reported as contained.
 */
package com.bralefen.event;

import android.text.TextUtils;

import java.util.HashSet;

public class StringSet {
    
    private static StringSet instance = null;
    
    private HashSet<String> values = null;
    
    private StringSet() {
        values = new HashSet<String>();
    }
    
    public static final StringSet getInstance() {
        if (null == instance) {
            synchronized (StringSet.class) {
                if (null == instance) {
                    instance = new StringSet();
                }
            }
        }
        return instance;
    }
    
    public void add(final String value) {
        if (!TextUtils.isEmpty(value)) {
            values.add(value);
        }
    }
     
    public boolean contains(final String value) {
        return TextUtils.isEmpty(value) ? false : values.contains(value);
    }

    public void clear() {
        values.clear();
    }

}
