/*
 * Shows the summary of one user's gift wall: rank badge, avatar and name, lit-count text, and two
 * grids of lit (colorful) and unlit (gray) gifts. onViewCreated binds the views and asks a
 * GiftWallBriefPresenter to load the wall for the id in the arguments. The result comes back
 * through onSuccess, which must run updateRankInfo first because it sets inTop10, the flag the
 * later steps read to pick text and arrow colors. Taps on the rule icon, the info banner or any
 * gift are not handled here but handed to the OnNextClick listener as a new fragment to push.
 */
package com.yz.live.livecp.widget.giftwall;

import com.yz.live.basicres.AppConstants;
import com.yz.live.livecp.ui.fragment.RulesFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.entity.GiftWallBriefBean;
import com.yz.live.basicres.widget.ArrowView;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

public class GiftWallBriefFrag extends RxDialogFragment implements GiftWallBriefView {

    public static final String TAG = "GiftWallBriefFrag";
    public GiftWallBriefPresenter presenter;

    public static final String ARG_ID = "KEY_ID";

    public View rootView;
    public ImageView headView;
    public TextView nameText;
    public TextView rankNumText;
    public TextView rankInfoText;
    public View rankNameBg;

    public TextView colorfulTitle;
    public ArrowView colorfulArrow;
    public RecyclerView colorfulList;

    public TextView grayTitle;
    public ArrowView grayArrow;
    public RecyclerView grayList;
    public ImageView infoBg;

    /**
     * Set to true only by updateRankInfo when the rank is within the top 10; it then switches the
     * gold styling for name, count text and arrows and is passed on to the gift list screens.
     */
    public boolean inTop10 = false;

    /**
     * Receives every follow-up screen this fragment opens; newInstance sets it, and the click
     * handlers call it without a null check, so a fragment built another way must call
     * setOnNextClick before the user taps.
     */
    public OnNextClick listener;

    public void setOnNextClick(OnNextClick listener) {
        this.listener = listener;
    }

    /**
     * The wall id goes into the arguments so it can be read back in onViewCreated and when opening
     * gift lists; the listener is held only as a field.
     */
    public static GiftWallBriefFrag newInstance(long id, OnNextClick listener) {
        GiftWallBriefFrag fragment = new GiftWallBriefFrag();
        Bundle args = new Bundle();
        args.putLong(ARG_ID, id);
        fragment.setArguments(args);
        fragment.setOnNextClick(listener);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gift_wall_brief_frag, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is created in onViewCreated, so this relies on that having run before the
        // view is destroyed.
        presenter.detachView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view.findViewById(R.id.root);
        // Back closes the whole gift-wall dialog, so this fragment must be hosted as a child of a
        // DialogFragment; the cast fails otherwise.
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DialogFragment) getParentFragment()).dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.iv_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushes the rules page built from the gift-wall rule URL on top of this summary.
                listener.onNextClick(RulesFragment.newInstance(AppConstants.GIFT_WALL_RULE_URL));
            }
        });

        infoBg = view.findViewById(R.id.iv_info_bg);
        infoBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the info banner opens the gift-wall ranking screen.
                listener.onNextClick(GiftWallRankFrag.newInstance());
            }
        });
        headView = view.findViewById(R.id.iv_head);
        nameText = view.findViewById(R.id.tv_info_name);
        rankNumText = view.findViewById(R.id.tv_info_rank_num);
        rankInfoText = view.findViewById(R.id.tv_info_rank_info);
        rankNameBg = view.findViewById(R.id.bg_info_rank_name);

        colorfulTitle = view.findViewById(R.id.tv_section_colorful);
        colorfulArrow = view.findViewById(R.id.av_colorful);
        colorfulList = view.findViewById(R.id.rv_colorful);

        grayTitle = view.findViewById(R.id.tv_section_gray);
        grayArrow = view.findViewById(R.id.av_gray);
        grayList = view.findViewById(R.id.rv_gray);

        presenter = new GiftWallBriefPresenter();
        presenter.attachView(this);
        // attachView must come before loadGiftWall, because the presenter's callback only delivers
        // the result while a view is attached.
        presenter.loadGiftWall(getArguments().getLong(ARG_ID));

    }

    @Override
    public void onSuccess(GiftWallBriefBean data) {
        // An empty response still resets the background to the normal style and leaves every other
        // view as laid out.
        if (data == null) {
            applyNormalBackground();
            return;
        }
        // Order matters: updateRankInfo sets inTop10 before the light-up, user and gift steps read
        // it.
        updateRankInfo(data.getRankPosition());
        updateLightUpInfo(data.getLightUpVo());
        updateUserInfo(data.getBaseUserVo());
        updateGifts(data.getLightUpVo(), data.getLightUpGiftList(), data.getUnLightUpGiftList());
    }

    @Override
    public void onError() {
        applyNormalBackground();
    }

    private void updateRankInfo(GiftWallBriefBean.RankInfo rank) {
        if (rank == null) {
            applyNormalBackground();
            return;
        }

        // Only a billboard entry at position 10 or better counts as top 10: position 3 shows "3"
        // in dark brown on the gold background, while position 15 or an entry off the billboard
        // shows "10+" in white on the normal background.
        if (rank.isInBillboard() && rank.getPosition() <= 10) {
            inTop10 = true;
            rankNameBg.setBackgroundResource(R.drawable.shape_rec_5b3d0e_radius_max);
            rankNumText.setText(rank.getPosition() + "");
            rankNumText.setTextColor(Color.parseColor("#552b00"));
            applyHighlightBackground();
        } else {
            rankNameBg.setBackgroundResource(R.drawable.shape_rec_3c00b2_radius_max);
            rankNumText.setText("10+");
            rankNumText.setTextColor(getResources().getColor(R.color.color_white));
            applyNormalBackground();
        }
    }

    private void applyHighlightBackground() {
        rootView.setBackgroundResource(R.drawable.gift_wall_bg_y);
        infoBg.setImageResource(R.drawable.gift_wall_info_bg_y);
    }

    private void applyNormalBackground() {
        rootView.setBackgroundResource(R.drawable.gift_wall_bg_b);
        infoBg.setImageResource(R.drawable.gift_wall_info_bg_b);
    }

    /**
     * Text reads "点亮数" followed by lit/total, e.g. 5 of 12 lit gives 点亮数5/12; the color follows
     * inTop10, so this must run after updateRankInfo.
     */
    private void updateLightUpInfo(GiftWallBriefBean.GiftInfo gift) {
        if (gift == null) {
            return;
        }

        if (inTop10) {
            rankInfoText.setTextColor(Color.parseColor("#552b00"));
        } else {
            rankInfoText.setTextColor(getResources().getColor(R.color.color_white));
        }

        rankInfoText.setText("点亮数" + gift.getLightUpNum() + "/" + gift.getTotalNum());
    }

    private void updateUserInfo(GiftWallBriefBean.UserInfo user) {
        if (user == null) {
            return;
        }

        // The default header image shows while the avatar loads.
        GlideApp.with(headView).load(user.getHeaderImageOriginal()).
                placeholder(R.mipmap.ic_default_header)
                .into(headView);
        nameText.setText(user.getNickName());
        if (inTop10) {
            nameText.setTextColor(Color.parseColor("#552b00"));
        } else {
            nameText.setTextColor(getResources().getColor(R.color.color_white));
        }

    }

    /**
     * Decides how many gifts each section shows and hides a section whose list is null or empty.
     * Example: 5 of 12 lit leaves both flags false, so each grid is cut to 4; 12 of 12 sets
     * colorfulAllUp and allows 8 lit gifts; 0 lit sets grayAllUp and allows 8 unlit gifts.
     */
    private void updateGifts(GiftWallBriefBean.GiftInfo lightUpInfo, List<GiftWallBriefBean.GiftBean> lightUpList, List<GiftWallBriefBean.GiftBean> unlightUpList) {

        boolean grayAllUp = false;
        boolean colorfulAllUp = false;

        // a fully lit or fully unlit wall shows up to 8 gifts in its only section
        if (lightUpInfo != null) {
            if (lightUpInfo.getLightUpNum() != 0) {
                if (lightUpInfo.getLightUpNum() == lightUpInfo.getTotalNum()) {
                    colorfulAllUp = true;
                    grayAllUp = false;
                }
            } else {
                grayAllUp = true;
            }
        }
        if (lightUpList == null || lightUpList.size() <= 0) {
            hideColorfulSection();

        } else {
            bindColorfulGifts(lightUpList, colorfulAllUp);
        }

        if (unlightUpList == null || unlightUpList.size() <= 0) {
            hideGraySection();
        } else {
            bindGrayGifts(unlightUpList, grayAllUp);
        }
    }

    private void hideColorfulSection() {
        colorfulTitle.setVisibility(View.GONE);
        colorfulArrow.setVisibility(View.GONE);
        colorfulList.setVisibility(View.GONE);
    }


    private void hideGraySection() {
        grayTitle.setVisibility(View.GONE);
        grayArrow.setVisibility(View.GONE);
        grayList.setVisibility(View.GONE);
    }

    /**
     * Trims the lit list to its first 4 gifts, or 8 when all are lit, shows it in a 4-column grid,
     * and opens the full lit list on any tap, whichever item was hit. The arrow turns white only
     * for top-10 users; otherwise it keeps its laid-out color.
     */
    private void bindColorfulGifts(List<GiftWallBriefBean.GiftBean> giftList, boolean all) {

        if (inTop10) {
            colorfulArrow.setColor(getResources().getColor(R.color.color_white));
        }

        int numGift = all ? 8 : 4;
        // subList returns a view backed by giftList, not a copy; a list of 6 with limit 4 shows
        // items 0 to 3.
        List<GiftWallBriefBean.GiftBean> arr = giftList.size() > numGift ? giftList.subList(0, numGift) : giftList;
        colorfulList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        GiftWallBriefAdapter adapter = new GiftWallBriefAdapter(arr);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onNextClick(GiftWallGiftListFrag.newInstance(getArguments().getLong(ARG_ID), inTop10, true));
            }
        });
        colorfulList.setAdapter(adapter);
    }

    /**
     * Same as bindColorfulGifts but for unlit gifts: the adapter is built with colorful false so
     * images are grayed, and taps open the unlit gift list.
     */
    private void bindGrayGifts(List<GiftWallBriefBean.GiftBean> giftList, boolean all) {
        if (inTop10) {
            grayArrow.setColor(getResources().getColor(R.color.color_white));
        }
        int numGift = all ? 8 : 4;
        List<GiftWallBriefBean.GiftBean> arr = giftList.size() > numGift ? giftList.subList(0, numGift) : giftList;
        grayList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        GiftWallBriefAdapter adapter = new GiftWallBriefAdapter(arr, false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onNextClick(GiftWallGiftListFrag.newInstance(getArguments().getLong(ARG_ID), inTop10, false));
            }
        });
        grayList.setAdapter(adapter);
    }

    /**
     * Implemented by the hosting dialog, which adds the given fragment on top of this one in its
     * child back stack.
     */
    public interface OnNextClick {
        void onNextClick(Fragment fragment);
    }
}
