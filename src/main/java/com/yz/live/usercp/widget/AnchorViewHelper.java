/*
 * Inflates a stub into a ranking panel and fills it from a profile bean with three sections: gift,
 * guard and fans, each with up to three avatars and a rank or count text. The constructor inflates
 * and binds the views once. After that, bindRankings can be called with fresh data, and
 * setRankClickListener attaches one listener to the three section backgrounds. Avatar slots follow
 * the order of their member lists, and slots past a list's end keep their previous image.
 */
package com.yz.live.usercp.widget;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.usercp.bean.OthersProfileBean;
import com.yz.live.yequ.R;

import java.util.List;

public class AnchorViewHelper {

    /**
     * Root of the inflated stub; every view bound into the fields below lives under it.
     */
    public View rootView;

    @BindView(R.id.tv_gift_index)
    public TextView mTvGiftIndex;

    @BindView(R.id.tv_guard_num)
    public TextView mTvGuardNum;
    @BindView(R.id.tv_guard_index)
    public TextView mTvGuardIndex;

    @BindView(R.id.tv_fans_num)
    public TextView mTvFansNum;

    /**
     * Each list holds three views in id order, so slot i shows the member at index i.
     */
    @BindViews({R.id.iv_gift_index_1, R.id.iv_gift_index_2, R.id.iv_gift_index_3})
    public List<RoundedImageView> mIvGifts;
    @BindViews({R.id.iv_guard_index_1, R.id.iv_guard_index_2, R.id.iv_guard_index_3})
    public List<RoundedImageView> mIvGuards;
    @BindViews({R.id.iv_fans_index_1, R.id.iv_fans_index_2, R.id.iv_fans_index_3})
    public List<RoundedImageView> mIvFans;

    /**
     * A ViewStub can be inflated only once, so a second helper must not be built on the same stub.
     */
    public AnchorViewHelper(ViewStub viewStub) {
        if (rootView == null) {
            rootView = viewStub.inflate();
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * 加载贡献列表成员头像
     */
    private void loadRankMemberImage(OthersProfileBean.RankingBean.RankMemberBean bean, ImageView view) {
        // A member with the level privilege open shows the shared mystery tag instead of their own
        // header image.
        String url = bean.isLevelPrivilegeOpen() ? MysteryPrivilege.getMysteryTag() : bean.getHeaderImageOriginal();
        MysteryPrivilege.loadAvatar(url, view);
    }

    /**
     * Requires getRankingList() to hold at least three entries, read by position: gift at 0, guard
     * at 1, fans at 2. Fewer entries throw IndexOutOfBoundsException.
     */
    public void bindRankings(OthersProfileBean auchorInfo) {
        if (rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
        }
        // 礼物贡献榜\守护\粉丝榜
        // 送礼的粉丝排名(index==0)
        OthersProfileBean.RankingBean tmpRank = auchorInfo.getRankingList().get(0);
        // A current-user rank of 0 shows the not-ranked text; any other value, such as 4, is
        // placed inside the ordinal text.
        mTvGiftIndex.setText(tmpRank.getCurrentUserRank() ==
                0 ? "我未上榜" : "第" + tmpRank.getCurrentUserRank() + "名");
        // 送礼粉丝排名前三位的图像
        List<OthersProfileBean.RankingBean.RankMemberBean> mMembers = tmpRank.getRankMemberInfoList();
        if (mMembers != null) {
            // Caps the loop at the three image slots: 5 members load slots 0 to 2, 1 member loads
            // only slot 0, and a null list loads none.
            int size = Math.min(mMembers.size(), 3);
            for (int i = 0; i < size; i++) {
                loadRankMemberImage(mMembers.get(i), mIvGifts.get(i));
            }
        }
        // 守护的粉丝排名(index==1)
        tmpRank = auchorInfo.getRankingList().get(1);
        // The guard count comes from getRankNum with a unit suffix, not from the length of the
        // member list.
        mTvGuardNum.setText(tmpRank.getRankNum() + "人");
        mTvGuardIndex.setText(tmpRank.getCurrentUserRank() == 0 ? "我未上榜" : "第" + tmpRank.getCurrentUserRank() + "名");
        // 守护粉丝排名前三位的图像
        mMembers = tmpRank.getRankMemberInfoList();
        if (mMembers != null) {
            int size = Math.min(mMembers.size(), 3);
            for (int i = 0; i < size; i++) {
                // Guard avatars load the mystery tag when the level privilege is open, otherwise
                // getHeaderImageOriginal().
                GlideApp.with(mIvGuards.get(i))
                        .load(mMembers.get(i).isLevelPrivilegeOpen() ? MysteryPrivilege.getMysteryTag() : mMembers.get(i).getHeaderImageOriginal())
                        .dontAnimate()
                        .placeholder(R.mipmap.ic_default_header)
                        .error(R.mipmap.ic_default_header)
                        .into(mIvGuards.get(i));
            }
        }
        // 粉丝榜(index==2)的人数
        tmpRank = auchorInfo.getRankingList().get(2);
        mTvFansNum.setText(tmpRank.getRankNum() + "人");
        // 粉丝榜排名前三位的图像
        mMembers = tmpRank.getRankMemberInfoList();
        if (mMembers != null) {
            int size = Math.min(mMembers.size(), 3);
            for (int i = 0; i < size; i++) {
                loadRankMemberImage(mMembers.get(i), mIvFans.get(i));
            }
        }
    }

    /**
     * The same listener serves all three sections; a null listener leaves any earlier listeners in
     * place.
     */
    public void setRankClickListener(View.OnClickListener listener) {
        if (listener != null && rootView != null) {
            rootView.findViewById(R.id.iv_gift_bg).setOnClickListener(listener);
            rootView.findViewById(R.id.iv_guard_bg).setOnClickListener(listener);
            rootView.findViewById(R.id.iv_fans_bg).setOnClickListener(listener);
        }
    }
}
