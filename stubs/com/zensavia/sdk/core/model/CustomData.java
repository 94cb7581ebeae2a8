// Stand-in for the channel SDK's event and settings map; numbers and booleans may be given as strings.
package com.zensavia.sdk.core.model;

import java.util.HashMap;

public class CustomData extends HashMap<String, Object> {

    public boolean contains(String key) {
        return containsKey(key);
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public int getInteger(String key) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null ? 0 : Integer.parseInt(value.toString().trim());
    }

    public float getFloat(String key) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        return value == null ? 0 : Float.parseFloat(value.toString().trim());
    }

    public boolean getBoolean(String key) {
        Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && Boolean.parseBoolean(value.toString().trim());
    }
}
