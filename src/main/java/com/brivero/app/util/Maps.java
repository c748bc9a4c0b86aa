package com.brivero.app.util;

import java.util.HashMap;

/**
 * Factory for an empty, mutable HashMap with the key and value types inferred.
 */
public class Maps {

    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<K, V>();
    }
}
