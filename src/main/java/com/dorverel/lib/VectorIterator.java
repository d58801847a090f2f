/*
 * Walks a Vector by index, holding a reference to it rather than a copy.
 */
package com.dorverel.lib;

import java.util.Vector;

public class VectorIterator implements Iterator {
    private Vector vector;
    private int nextElement = 0;
    public VectorIterator(Vector v) {
        this.vector = v;
    }
    public boolean hasNext() {
        return nextElement < vector.size();
    }
    public Object next() {
        return vector.elementAt(nextElement++);
    }
    /**
     * Steps the index back and deletes the element next last returned, so the following next
     * yields the one after it.
     */
    public void remove() {
        vector.removeElementAt(--nextElement);
    }
}
