/*
 * String constants naming the payment types the app distinguishes, one per channel key.
 */
package com.yz.live.basicres.constant;

public interface UserConstant {

    String WX_APP_PAY_TYPE = "WX_APP_PAY";

    String ALI_APP_PAY_TYPE = "ALI_APP_PAY";

    String WX_H5_PAY_TYPE = "WX_H5_PAY";
    String LEYUNFU_WX_APP_PAY_TYPE = "LEYUNFU_WX_APP_PAY";
}
