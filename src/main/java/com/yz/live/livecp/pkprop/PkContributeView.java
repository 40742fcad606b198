/*
 * Callbacks that deliver a typed PK contribution rank list and a host's contribution info to the
 * view.
 */
package com.yz.live.livecp.pkprop;

import com.yz.live.basicres.BaseView;
import com.yz.live.livecp.bean.ContributeInfoBean;
import com.yz.live.livecp.bean.LiveCommonRankListResponse;

import java.util.ArrayList;

public interface PkContributeView extends BaseView {

    /**
     * 获取贡献榜列表
     */
    void onContributeList(String type, ArrayList<LiveCommonRankListResponse> list);

    /**
     * 获取贡献信息
     */
    void onContributeInfo(ContributeInfoBean hostInfo);
}
