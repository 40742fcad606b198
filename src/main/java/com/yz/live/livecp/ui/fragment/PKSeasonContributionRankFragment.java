/*
 * Season variant of the contribution ranking tab. It keeps its parent's behaviour but requests
 * PK_SEASON_CONTRIBUTION_RANK and uses an adapter whose isHelperVisible returns true.
 */
package com.yz.live.livecp.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.livecp.bean.LiveCommonRankListResponse;
import com.yz.live.livecp.enumeration.LiveCommonRankListType;
import com.yz.live.livecp.ui.adapter.PKContributionRankAdapter;

public class PKSeasonContributionRankFragment extends PKContributionRankFragment {

    /**
     * Stores targetUid under "id" in the arguments, the same key PKLevelRankFragment reads its id
     * from.
     */
    public static PKSeasonContributionRankFragment newInstance4(String targetUid) {
        Bundle args = new Bundle();
        args.putString("id", targetUid);
        PKSeasonContributionRankFragment fragment = new PKSeasonContributionRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter<LiveCommonRankListResponse, BaseViewHolder> createAdapter() {
        return new PKSeasonContributionRankAdapter();
    }

    @NonNull
    @Override
    public LiveCommonRankListType getRankType() {
        return LiveCommonRankListType.PK_SEASON_CONTRIBUTION_RANK;
    }

    public static class PKSeasonContributionRankAdapter extends PKContributionRankAdapter {

        /**
         * The constructor is private, so createAdapter here is the only place this adapter is
         * built.
         */
        private PKSeasonContributionRankAdapter() {
            super();
        }

        @Override
        public boolean isHelperVisible() {
            // Returns true for this adapter regardless of the row.
            return true;
        }

    }

}
