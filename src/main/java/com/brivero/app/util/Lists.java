package com.brivero.app.util;

import java.util.ArrayList;

/**
 * Factory for an empty, mutable ArrayList with the element type inferred.
 */
public class Lists {

    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<E>();
    }
}
