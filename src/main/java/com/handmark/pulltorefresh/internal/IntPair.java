/*
 * Mutable holder for two public int fields, x and y.
 */
package com.handmark.pulltorefresh.internal;

public class IntPair {
    public int x;
    public int y;
}
