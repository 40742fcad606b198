/*
 * Response holding a single imSwitch string, with an accessor pair and a toString that prints it;
 * it extends the shared error-response type.
 */
package com.normelio.ui.helper;

import androidx.annotation.Keep;

import com.yz.live.basicres.net.BaseResponse;

@Keep
public class ImSwitchBean extends BaseResponse.ErrorResponse {

    public String imSwitch;

    public String getImSwitch() {
        return imSwitch;
    }

    public void setImSwitch(String imSwitch) {
        this.imSwitch = imSwitch;
    }

    @Override
    public String toString() {
        return "ImSwitchBean{" +
                "imSwitch=" + imSwitch +
                '}';
    }
}
