package com.yz.zl.bean;

/**
 * Answer to a code request; the server sends nothing the app reads.
 */
public class SendCodeBean {
}
