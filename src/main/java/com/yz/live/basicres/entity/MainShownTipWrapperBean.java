/*
 * Groups three response objects (sign-in, fan club and return reward) so one value can carry all
 * three. The constructor stores them as given with no null checks, so any of them may be null;
 * there are no setters, though the fields are public.
 */
package com.yz.live.basicres.entity;

/**
 * @Description 封装每日连续签到响应体、粉丝团信息响应体、回归奖励响应体
 */

public class MainShownTipWrapperBean {

    public SignInResponseBean signResponse;
    public MyFansClubDataResponseBean fansClubResponse;
    public ComeBackRewardResponseBean comeBackRewardResponse;

    public MainShownTipWrapperBean(SignInResponseBean signResponse,
                                   MyFansClubDataResponseBean fansClubResponse,
                                   ComeBackRewardResponseBean comeBackRewardResponse) {
        this.signResponse = signResponse;
        this.fansClubResponse = fansClubResponse;
        this.comeBackRewardResponse = comeBackRewardResponse;
    }

    public ComeBackRewardResponseBean getComeBackRewardResponse() {
        return comeBackRewardResponse;
    }

    public MyFansClubDataResponseBean getFansClubResponse() {
        return fansClubResponse;
    }

    public SignInResponseBean getSignResponse() {
        return signResponse;
    }
}
