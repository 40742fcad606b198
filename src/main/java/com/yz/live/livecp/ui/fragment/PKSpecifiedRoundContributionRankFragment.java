/*
 * Contribution ranking for one given PK round, shown from a list passed in at creation rather than
 * fetched. loadData hands that list straight to onFetchCommonRankListSuccess, so no presenter is
 * created. The highlightTop flag travels through the arguments into the adapter, where it decides
 * isMvpVisible.
 */
package com.yz.live.livecp.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.livecp.bean.LiveCommonRankListResponse;
import com.yz.live.livecp.enumeration.LiveCommonRankListType;
import com.yz.live.livecp.ui.adapter.PKContributionRankAdapter;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

public class PKSpecifiedRoundContributionRankFragment extends PKRankBaseFragment {

    public boolean highlightTop;

    public ArrayList<LiveCommonRankListResponse> preloadedList;

    public static PKSpecifiedRoundContributionRankFragment newInstance(boolean highlightTop, List<LiveCommonRankListResponse> preloadedList) {
        Bundle args = new Bundle();
        args.putBoolean("bool", highlightTop);
        // The list must actually be an ArrayList; any other List type fails this cast with
        // ClassCastException. A null list is stored as null and later shows the empty view.
        args.putParcelableArrayList("parcelable_list", (ArrayList<? extends Parcelable>) preloadedList);
        PKSpecifiedRoundContributionRankFragment fragment = new PKSpecifiedRoundContributionRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readArguments(@NonNull Bundle args) {
        super.readArguments(args);
        // A missing flag reads as false.
        highlightTop = args.getBoolean("bool", false);
        preloadedList = args.getParcelableArrayList("parcelable_list");
    }

    @Override
    public BaseQuickAdapter<LiveCommonRankListResponse, BaseViewHolder> createAdapter() {
        return new PKSpecifiedRoundContributionRankAdapter(highlightTop);
    }

    @Override
    public void loadData() {
        // A null or empty list ends up in showEmptyView with the no_one_send_gift message from
        // getEmptyMessage.
        onFetchCommonRankListSuccess(preloadedList);
    }

    @Override
    public String getEmptyMessage() {
        return getString(R.string.no_one_send_gift);
    }

    @NonNull
    @Override
    public LiveCommonRankListType getRankType() {
        // Required by the base class but not used here, because this loadData never asks a
        // presenter for data.
        return LiveCommonRankListType.PK_SPECIFIED_ROUND_CONTRIBUTION_RANK;
    }

    public static class PKSpecifiedRoundContributionRankAdapter extends PKContributionRankAdapter {

        public boolean highlightTop;

        private PKSpecifiedRoundContributionRankAdapter(boolean highlightTop) {
            // Fixed at construction. createAdapter passes the fragment's flag, which readArguments
            // has already set by then.
            this.highlightTop = highlightTop;
        }

        @Override
        public boolean isMvpVisible() {
            return highlightTop;
        }
    }
}
