/*
 * Reports whether smoke effects should use their transparent variant.
 */
package com.yz.live.livecp.pkprop;

public interface ISmokeTransparentProvide {

    boolean isSmokeTransparent();
}
