package com.yz.live.livecp.widget.giftwall;

import androidx.annotation.NonNull;

import com.yz.live.livecp.enumeration.LiveCommonRankListType;
import com.yz.live.livecp.ui.fragment.PKLevelRankFragment;

/**
 * 礼物墙榜单
 */
public class GiftWallRankFrag extends PKLevelRankFragment {

    public static GiftWallRankFrag newInstance() {
        return new GiftWallRankFrag();
    }

    @NonNull
    @Override
    public LiveCommonRankListType getRankType() {
        return LiveCommonRankListType.GIFT_WALL_RANK;
    }
}
