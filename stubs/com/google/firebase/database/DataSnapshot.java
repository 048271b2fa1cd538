// Stand-in for the Firebase Realtime Database: the value found at a path of the local JSON tree.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {

    /**
     * Null when nothing is stored at the path.
     */
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String key) {
        return new DataSnapshot(walk(value, key));
    }

    /**
     * A String is asked for as the value's string form; a missing node gives null.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (valueType == String.class) {
            return valueType.cast(String.valueOf(value));
        }
        return valueType.cast(value);
    }

    /**
     * Follows the "/"-separated path from node; a JSON null counts as missing.
     */
    static Object walk(Object node, String path) {
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).opt(key);
        }
        return node == JSONObject.NULL ? null : node;
    }
}
