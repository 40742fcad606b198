/*
 * Binds each entry of a room's wish list to a row showing the gift image, gift name, reward text,
 * a progress bar with an "actual/required" count, a horizontal strip of contributors and a help
 * button. The constructor stores the id of the user the list belongs to and registers the help
 * button for child clicks, so taps on it reach the adapter's child-click listener. On each bind,
 * convert hides that button when the logged-in uid equals the stored id. The nested
 * ContributionAdapter fills the contributor strip with one avatar and score per contributor.
 */
package com.yz.live.livecp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.basicres.widget.FixLinearLayoutManager;
import com.yz.live.basicres.widget.ProgressView;
import com.yz.live.livecp.bean.WishContributionBean;
import com.yz.live.livecp.bean.WishListItemBean;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

public class RoomWishAdapter extends BaseQuickAdapter<WishListItemBean, BaseViewHolder> {

    /**
     * Read on every bind and compared as a string with the logged-in uid, so changing it affects
     * only rows bound afterward.
     */
    public String currentUserId;

    public RoomWishAdapter(@Nullable List<WishListItemBean> data, String currentUserId) {
        super(R.layout.live_item_wish_list, data);
        this.currentUserId = currentUserId;
        addChildClickViewIds(R.id.tv_help_anchor);
    }

    @Override
    public void convert(BaseViewHolder helper, WishListItemBean item) {
        // The uid becomes a string by concatenation, so a null currentUserId never matches and the
        // help button stays visible.
        if ((YzUserManager.getUid() + "").equals(currentUserId)) {
            helper.setGone(R.id.tv_help_anchor, true);
        } else {
            helper.setGone(R.id.tv_help_anchor, false);
        }
        GlideApp.with(getContext())
                .load(item.getGiftImg())
                .into((ImageView) helper.getView(R.id.iv_gift_img));
        // The capped actual count and the required count feed both this label and the progress bar
        // below, so they always agree, e.g. 7 of 10 reads "7/10".
        helper.setText(R.id.tv_progress, item.getActuralNumWithMax() + "/" + item.getRequiredNum());
        helper.setText(R.id.tv_repayment_way, "报答方式：" + item.getRepaymentWay());
        helper.setText(R.id.tv_gift_name, item.getGiftName());
        ProgressView progressView = helper.getView(R.id.progress_view);
        progressView.setMaxProgress(item.getRequiredNum());
        progressView.setProgress(item.getActuralNumWithMax());
        RecyclerView rvContribution = helper.getView(R.id.rv_contribution);
        // A horizontal layout manager is set on every bind, so a recycled row always lays out its
        // contributors in a single row.
        rvContribution.setLayoutManager(new FixLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // A null or empty contribution list hides the strip instead of attaching an empty adapter.
        if (item.getContributionList() != null && item.getContributionList().size() > 0) {
            rvContribution.setVisibility(View.VISIBLE);
            rvContribution.setAdapter(new ContributionAdapter(item.getContributionList()));
        } else {
            rvContribution.setVisibility(View.GONE);
        }
        TextView tvHelpAnchor = helper.getView(R.id.tv_help_anchor);
        // Once the capped count reaches the required count the button is disabled and reads
        // "achieved". For example, 10/10 disables it, while 9/10 leaves it enabled with "help them
        // achieve".
        if (item.getActuralNumWithMax() >= item.getRequiredNum()) {
            tvHelpAnchor.setEnabled(false);
            tvHelpAnchor.setText("已达成");
        } else {
            tvHelpAnchor.setEnabled(true);
            tvHelpAnchor.setText("帮TA达成");
        }
    }

    public static class ContributionAdapter extends BaseQuickAdapter<WishContributionBean, BaseViewHolder> {

        public ContributionAdapter(@Nullable List<WishContributionBean> data) {
            super(R.layout.live_item_contribution, data);
        }

        @Override
        public void convert(BaseViewHolder helper, WishContributionBean item) {
            String avatar;

            // When the contributor's level-privilege flag is set, the mystery tag is passed to
            // loadAvatar in place of the contributor's own image.
            if (item.isLevelPrivilegeOpen()) {
                avatar = MysteryPrivilege.getMysteryTag();
            } else {
                avatar = item.getHeaderImageOriginal();
            }
            MysteryPrivilege.loadAvatar(avatar, (ImageView) helper.getView(R.id.riv_avatar));

            // Concatenating with an empty string yields a CharSequence, so the score is shown as
            // text rather than being passed to the int string-resource overload of setText.
            helper.setText(R.id.tv_contribution_value, item.getScore() + "");
            RoundedImageView rivAvatar = helper.getView(R.id.riv_avatar);
            rivAvatar.setOnClickListener(v -> {

            });
        }
    }
}
