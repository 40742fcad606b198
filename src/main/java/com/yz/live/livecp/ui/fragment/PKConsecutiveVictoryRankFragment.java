/*
 * Shows one consecutive-victory rank list. The rank type travels through the arguments as its
 * integer code, is restored in readArguments, and selects what the inherited PKLevelRankFragment
 * loads. Rows use an adapter that relabels the score column and shows each user's PK level icon.
 */
package com.yz.live.livecp.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.livecp.bean.LiveCommonRankListResponse;
import com.yz.live.livecp.enumeration.LiveCommonRankListType;
import com.yz.live.livecp.ui.adapter.PKLevelRankAdapter;
import com.yz.live.livecp.utils.PkUtils;
import com.yz.live.yequ.R;

/**
 * 连胜榜排行样式
 */
public class PKConsecutiveVictoryRankFragment extends PKLevelRankFragment {

    public LiveCommonRankListType rankType;

    /**
     * Stores only the type's integer code; readArguments turns it back into the enum with
     * fromType.
     */
    public static PKConsecutiveVictoryRankFragment newInstance(@NonNull LiveCommonRankListType type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type.getType());

        PKConsecutiveVictoryRankFragment fragment = new PKConsecutiveVictoryRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public LiveCommonRankListType getRankType() {
        return rankType;
    }

    @Override
    public void readArguments(@NonNull Bundle arguments) {
        rankType = LiveCommonRankListType.fromType(arguments.getInt("type"));
    }

    @Override
    public BaseQuickAdapter<LiveCommonRankListResponse, BaseViewHolder> createAdapter() {
        return new PKConsecutiveVictoryRankAdapter();
    }

    public static class PKConsecutiveVictoryRankAdapter extends PKLevelRankAdapter {

        /**
         * Private, so only the enclosing fragment creates it, through createAdapter.
         */
        private PKConsecutiveVictoryRankAdapter() {
        }

        @Override
        public void convert(BaseViewHolder holder, LiveCommonRankListResponse item) {
            super.convert(holder, item);
            holder.setText(R.id.tv_score_text, "连胜");


            // Missing extra data counts as a score of 0, which is mapped to a level like any other
            // score.
            long pkTotalScore = item.getAppendData() == null ? 0 : item.getAppendData().getPkTotalScore();
            ImageView ivPKLevel = holder.getView(R.id.iv_pk_level);
            ivPKLevel.setImageLevel(PkUtils.getLevelForScore(pkTotalScore));
        }
    }
}
