/*
 * Ranking tab for PK level. It reads the target id from the "id" argument, hands it to the base
 * class as the request id, and supplies the PK_LEVEL_RANK type and its own adapter. Avatar taps go
 * to a live jump when the user is living, and otherwise to that user's profile page.
 */
package com.yz.live.livecp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.utils.CheckJumpUtils;
import com.yz.live.livecp.bean.LiveCommonRankListResponse;
import com.yz.live.livecp.enumeration.LiveCommonRankListType;
import com.yz.live.livecp.ui.adapter.PKLevelRankAdapter;
import com.yz.live.usercp.ui.activity.OthersCenterActivity;

public class PKLevelRankFragment extends PKRankBaseFragment {

    public String targetId;

    public static PKLevelRankFragment newInstance(String targetId) {
        Bundle args = new Bundle();
        args.putString("id", targetId);
        PKLevelRankFragment fragment = new PKLevelRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRankItemAvatarClicked(LiveCommonRankListResponse rankListResponse) {
        super.onRankItemAvatarClicked(rankListResponse);

        if (rankListResponse.isLiving()) {
            CheckJumpUtils.checkJump2(rankListResponse.getUserId());
        } else {
            long uid = rankListResponse.getUserId();
            // Same skip rule as the dialog's avatar: no profile page opens for uid 0 or for the
            // signed-in user.
            if(uid == 0 || YzUserManager.getUid() == uid) return;

            Intent intent = new Intent(getContext(), OthersCenterActivity.class);
            intent.putExtra("uid", uid);
            startActivity(intent);
        }
    }

    @Override
    public void readArguments(@NonNull Bundle args) {
        super.readArguments(args);
        // The base class calls this in onInitView before loadData, so getRequestId already returns
        // this value when the request is made.
        targetId = args.getString("id");
    }

    @Override
    public BaseQuickAdapter<LiveCommonRankListResponse, BaseViewHolder> createAdapter() {
        return new PKLevelRankAdapter();
    }

    @NonNull
    @Override
    public LiveCommonRankListType getRankType() {
        return LiveCommonRankListType.PK_LEVEL_RANK;
    }

    @Override
    public String getRequestId() {
        return targetId;
    }
}
