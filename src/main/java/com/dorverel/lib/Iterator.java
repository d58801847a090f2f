/*
 * Cursor contract: hasNext tests for more elements, next fetches one, remove deletes one.
 */
package com.dorverel.lib;

public interface Iterator {
    public boolean hasNext();
    public Object next();
    public void remove();
}
