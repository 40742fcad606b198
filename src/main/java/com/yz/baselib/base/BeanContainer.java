/*
 * Pairs two values of independent types in public mutable fields.
 */
package com.yz.baselib.base;

public class BeanContainer<T, R> {
    public T first;
    public R second;

    public BeanContainer(T first, R second) {
        this.first = first;
        this.second = second;
    }
}
