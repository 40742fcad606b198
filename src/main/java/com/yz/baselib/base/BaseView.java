package com.yz.baselib.base;

/**
 *  MVP的V
 */
public interface BaseView {
}
