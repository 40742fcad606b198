/*
 * Carries no fields, so only its class tells it apart from other events.
 */
package com.yz.live.basicres.event;

/**
 *
 * 将首页的动态Tab选中
 *
 */
public class CheckMainDynamicTabEvent {
    public CheckMainDynamicTabEvent() {

    }
}
