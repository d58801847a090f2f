/*
 * Wraps a Vector in a VectorIterator; any other argument type throws a RuntimeException naming its
 * class.
 */
package com.dorverel.lib;

import java.util.Vector;

public class IteratorUtil {
    public static Iterator
        iterator(Object textOrVector) {
        if(textOrVector instanceof Vector)
            return new VectorIterator((Vector)textOrVector);
        // A null argument fails the instanceof test and throws NullPointerException from getClass
        // instead.
        throw new RuntimeException(
            "Type doesn't support iterators: " +
            textOrVector.getClass().getName());
    }
}
