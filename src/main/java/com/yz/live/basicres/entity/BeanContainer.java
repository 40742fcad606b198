/*
 * Pairs two values of generic types T and R, both public fields set by the constructor.
 */
package com.yz.live.basicres.entity;

public class BeanContainer<T, R> {
    public T tartget;
    public R resource;

    public BeanContainer(T tartget, R resource) {
        this.tartget = tartget;
        this.resource = resource;
    }
}
