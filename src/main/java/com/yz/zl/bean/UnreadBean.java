package com.yz.zl.bean;

/**
 * Unread notice counts; the app reads none of them.
 */
public class UnreadBean {
}
