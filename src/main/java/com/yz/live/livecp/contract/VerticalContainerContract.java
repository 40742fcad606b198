/*
 * Empty marker interface; implementing it adds no methods to a class.
 */
package com.yz.live.livecp.contract;

public interface VerticalContainerContract {
}
