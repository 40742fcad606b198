/*
 * Lets a view read a name and an image url from any implementing bean, such as
 * SweetBarrierMostMsgBean.
 */
package com.yz.live.livecp.bean;

public interface SweetBarrierMostViewBean {

    String getName();

    String getUrl();
}
