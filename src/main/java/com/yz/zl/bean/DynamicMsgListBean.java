/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.yz.zl.bean;

public class DynamicMsgListBean {

}
