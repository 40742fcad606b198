/*
 * Shows the PK contribution rank list for one user and opens another user's profile when a row's
 * avatar is tapped. The user's id comes from the arguments and is returned as the request id.
 */
package com.yz.live.livecp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yz.live.basicres.YzUserManager;
import com.yz.live.livecp.bean.LiveCommonRankListResponse;
import com.yz.live.livecp.enumeration.LiveCommonRankListType;
import com.yz.live.usercp.ui.activity.OthersCenterActivity;

/**
 * PK贡献榜
 */
public class PKContributionRankFragment extends PKRankBaseFragment {

    public String userId;

    public static PKContributionRankFragment newInstance(String userId) {
        Bundle arguments = new Bundle();
        arguments.putString("id", userId);
        PKContributionRankFragment fragment = new PKContributionRankFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void readArguments(@NonNull Bundle arguments) {
        // The base class reads its own arguments first; then the "id" value is kept for
        // getRequestId.
        super.readArguments(arguments);
        userId = arguments.getString("id");
    }

    @Override
    public void onRankItemAvatarClicked(LiveCommonRankListResponse item) {
        super.onRankItemAvatarClicked(item);
        if (!item.isLevelPrivilegeOpen()) {
            long toUserId = item.getUserId();
            if (toUserId != 0 && YzUserManager.getUid() != toUserId) {
                Intent intent = new Intent(getContext(), OthersCenterActivity.class);
                intent.putExtra("uid", toUserId);
                startActivity(intent);
            }
        }
    }

    @Override
    public String getRequestId() {
        return userId;
    }

    @Override
    public @NonNull LiveCommonRankListType getRankType() {
        return LiveCommonRankListType.PK_CONTRIBUTION_RANK;
    }
}
