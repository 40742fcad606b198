/*
 * Shows an hourly ranking in a dialog pinned to the bottom of the screen. It has a panel built
 * from the bean's getActorRand() entry, a three-slot podium and a scrolling list of the remaining
 * entries. The constructor attaches the presenter, inflates the layout and sizes the window.
 * initViews binds any bean passed in straight away, then asks the presenter for fresh data with
 * rankId. Each successful result runs bindRankData again, which splits the list between
 * bindTopThree and the adapter. Taps on a podium avatar and taps on a list row both reach the same
 * OnItemClickListener with the tapped entry.
 */
package com.yz.live.livecp.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.live.livecp.bean.HourRankListBean;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.event.HourRankUpdateEvent;
import com.yz.live.livecp.presenter.HourRankListPresenterImpl;
import com.yz.live.livecp.ui.adapter.HourRankAdapter;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HourRankDialog extends Dialog implements LiveApiContract.HourRankListView {

    /**
     * Attached to this dialog in the constructor, before initViews runs, because initViews already
     * calls getHourRankList on it.
     */
    public HourRankListPresenterImpl presenter;
    public HourRankAdapter adapter;


    public RoundedImageView imgHead;
    public TextView tvContent;
    public Group groupSelf;
    public RecyclerView recyclerView;
    public TextView tvSelfNotIn;
    public TextView tvHourRank;

    public RoundedImageView rivAvatarRankTop;
    public TextView ivTopLevel;
    public TextView tvTopName;
    public TextView tvTopAmount;

    public RoundedImageView rivAvatarRankSecond;
    public TextView ivSecondLevel;
    public TextView tvSecondName;
    public TextView tvSecondAmount;

    public RoundedImageView rivAvatarRankThird;
    public TextView ivThirdLevel;
    public TextView tvThirdName;
    public TextView tvThirdAmount;

    /**
     * Data supplied by the caller and bound before the first fetch returns. It stays null when
     * none is passed.
     */
    public HourRankListBean hourRankBean;

    /**
     * Sent unchanged with every getHourRankList call, from initViews and from refreshRank.
     */
    public String rankId;
    public OnItemClickListener onItemClickListener;

    public HourRankDialog(@NonNull Context context,
                          HourRankListBean hourRankBean,
                          String rankId,
                          OnItemClickListener onItemClickListener) {
        super(context, R.style.MyCommonDialogStyle);
        // The presenter, bean, rankId and listener are all set before setContentView and
        // initViews. initViews reads the bean, uses the presenter, and wires click lambdas that
        // read the listener field.
        presenter = new HourRankListPresenterImpl();
        presenter.attachView(this);

        if (hourRankBean != null) {
            this.hourRankBean = hourRankBean;
        }

        this.rankId = rankId;

        this.onItemClickListener = onItemClickListener;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bottom_sheet_hour_rank);
        initViews();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ScreenUtils.getScreenWidth();
            // Height follows width at a fixed ratio, multiplied before dividing so integer
            // division loses little. For a 1080-pixel-wide screen this gives 1080 * 525 / 375 =
            // 1512.
            params.height = ScreenUtils.getScreenWidth() * 525 / 375;
            // No dim behind the dialog, and a transparent window background, so only the layout's
            // own drawing shows.
            window.setDimAmount(0f);

            window.setWindowAnimations(R.style.common_dialog_bottom);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(params);
        }

    }

    /**
     * Fills one podium slot. A null entry shows placeholder text, clears the amount, hides the
     * level view and clears the avatar's click tag. The avatar image and any earlier click
     * listener are left alone. That listener then finds a null tag and does nothing, so an emptied
     * slot stops reporting the entry it held before.
     */
    private void bindRankItem(HourRankListBean.InfoBean infoBean,
                              TextView nameView,
                              TextView amountView,
                              RoundedImageView avatarView,
                              TextView levelView) {
        if (infoBean == null) {
            nameView.setText("虚位以待");
            amountView.setText("");
            levelView.setVisibility(View.INVISIBLE);
            avatarView.setTag(R.id.click_tag, null);
        } else {
            GlideApp.with(getContext()).load(infoBean.getHeaderImageOriginal())
                    .error(R.mipmap.ic_default_header)
                    .placeholder(R.mipmap.ic_default_header)
                    .into(avatarView);
            nameView.setText(infoBean.getNickName());
            amountView.setText("收入" + infoBean.getCoinAmount() + "椰币");

            // The level view is shown only while the entry's live status is true. INVISIBLE rather
            // than GONE keeps its space in the layout.
            if (infoBean.isLiveStatus()) {
                levelView.setVisibility(View.VISIBLE);
            } else {
                levelView.setVisibility(View.INVISIBLE);
            }
            // The tapped entry is read back from the tag at click time, not captured in the
            // lambda. Rebinding the slot or nulling the tag therefore changes what a tap reports.
            avatarView.setTag(R.id.click_tag, infoBean);
            avatarView.setOnClickListener(v -> {
                if (onItemClickListener != null
                        && v.getTag(R.id.click_tag) != null) {
                    onItemClickListener.OnClick((HourRankListBean.InfoBean) v.getTag(R.id.click_tag));
                }
            });
        }
    }

    /**
     * Slots are filled by index, and a missing index passes null. With two entries, the top and
     * second slots get them and the third slot shows the placeholder.
     */
    private void bindTopThree(List<HourRankListBean.InfoBean> topThree) {
        bindRankItem(topThree.size() > 0 ? topThree.get(0) : null,
                tvTopName, tvTopAmount,
                rivAvatarRankTop, ivTopLevel);

        bindRankItem(topThree.size() > 1 ? topThree.get(1) : null,
                tvSecondName, tvSecondAmount,
                rivAvatarRankSecond, ivSecondLevel);

        bindRankItem(topThree.size() > 2 ? topThree.get(2) : null,
                tvThirdName, tvThirdAmount,
                rivAvatarRankThird, ivThirdLevel);
    }

    /**
     * Binds one full ranking result. The anchor panel and the update event are handled only when
     * getActorRand() is non-null; otherwise the panel keeps whatever it showed before. The entry
     * list is always rebound.
     */
    private void bindRankData(HourRankListBean rankListBean) {
        if (rankListBean.getActorRand() != null) {

            // Posted on the default EventBus before the views are touched, and only when an anchor
            // entry exists, so subscribers get the same bean this dialog shows.
            EventBus.getDefault().post(new HourRankUpdateEvent(rankListBean));

            groupSelf.setVisibility(View.VISIBLE);
            HourRankListBean.AnchorHourBean anchor = rankListBean.getActorRand();


            GlideApp.with(getContext()).load(anchor.getHeaderImageOriginal())
                    .error(R.mipmap.ic_default_header)
                    .placeholder(R.mipmap.ic_default_header)
                    .into(imgHead);

            // The three branches are exclusive, and isTopOne is checked before isInRank. A top-one
            // anchor therefore always shows "1", whatever getActorRank returns. Hidden labels are
            // given a transparent text colour rather than a visibility change, so the layout does
            // not shift between states.
            if (anchor.isTopOne()) {
                tvSelfNotIn.setTextColor(Color.TRANSPARENT);
                tvHourRank.setTextColor(Color.parseColor("#ff335b"));
                tvHourRank.setText("1");
                tvContent.setText("榜单第一，继续保持哦");
            } else if (anchor.isInRank()) {
                tvSelfNotIn.setTextColor(Color.TRANSPARENT);
                // A null or non-positive rank hides tvHourRank.
                if (anchor.getActorRank() != null
                        && anchor.getActorRank() > 0) {
                    tvHourRank.setTextColor(Color.parseColor("#ff335b"));
                    tvHourRank.setText(anchor.getActorRank() + "");
                } else {
                    tvHourRank.setTextColor(Color.TRANSPARENT);
                }
                tvContent.setText("仅差" + anchor.getGapAmount() + "椰币超越前一名");
            } else {
                tvSelfNotIn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_black_ff999999));
                tvHourRank.setTextColor(Color.TRANSPARENT);
                tvContent.setText("仅差" + anchor.getGapAmount() + "椰币即可上榜");
            }
        }

        // Copied into a new list so the removals below leave the bean's own list untouched. The
        // same bean may be bound again later.
        List<HourRankListBean.InfoBean> originList = new ArrayList<>(rankListBean.getList());
        List<HourRankListBean.InfoBean> topThree = new ArrayList<>();

        // The first three entries fill the podium, the rest go to the list
        for (int i = 0; i < 3; i++) {
            // Takes at most three entries from the front. A five-entry list gives a podium of
            // three and a remaining list of two; a one-entry list gives a podium of one and an
            // empty remainder.
            if (originList.size() > 0) {
                HourRankListBean.InfoBean infoBean = originList.remove(0);
                topThree.add(infoBean);
            }
        }

        bindTopThree(topThree);

        // An empty remainder clears the list and installs an empty view.
        if (originList.size() > 0) {
            adapter.setNewData(originList);
        } else {
            // The empty view is installed before the empty list is set, so the adapter has it when
            // it shows no rows.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.live_glamour_empty_layout, recyclerView, false);
            adapter.setEmptyView(view);
            adapter.setNewData(originList);
        }
    }

    /**
     * Called once from the constructor, after setContentView, because every lookup here needs the
     * inflated layout.
     */
    public void initViews() {
        imgHead = findViewById(R.id.img_head);
        tvContent = findViewById(R.id.tv_content);
        groupSelf = findViewById(R.id.group_self);
        recyclerView = findViewById(R.id.rv_hour);
        tvSelfNotIn = findViewById(R.id.tv_self_not_in);
        tvHourRank = findViewById(R.id.tv_hour_rank);

        rivAvatarRankTop = findViewById(R.id.riv_avatar_rank_top);
        ivTopLevel = findViewById(R.id.iv_top_level);
        tvTopName = findViewById(R.id.tv_top_name);
        tvTopAmount = findViewById(R.id.tv_top_amount);

        rivAvatarRankSecond = findViewById(R.id.riv_avatar_rank_second);
        ivSecondLevel = findViewById(R.id.iv_second_level);
        tvSecondName = findViewById(R.id.tv_second_name);
        tvSecondAmount = findViewById(R.id.tv_second_amount);

        rivAvatarRankThird = findViewById(R.id.riv_avatar_rank_third);
        ivThirdLevel = findViewById(R.id.iv_third_level);
        tvThirdName = findViewById(R.id.tv_third_name);
        tvThirdAmount = findViewById(R.id.tv_third_amount);

        adapter = new HourRankAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter.setOnItemClickListener((adapter2, view, position) -> {
            if (onItemClickListener != null) {
                // The row position indexes the adapter's current data, which holds only the
                // entries after the podium. Position 0 is therefore the fourth-ranked entry.
                HourRankListBean.InfoBean entity = (HourRankListBean.InfoBean) adapter2.getData()
                        .get(position);
                onItemClickListener.OnClick(entity);
            }
        });
        recyclerView.setAdapter(adapter);

        // Shows the supplied data at once. The fetch on the next line replaces it when its result
        // arrives.
        if (hourRankBean != null) {
            bindRankData(hourRankBean);
        }

        presenter.getHourRankList(rankId);
    }

    /**
     * Re-fetches with the same rankId. The recyclerView check skips the call when initViews has
     * not bound the views.
     */
    public void refreshRank() {
        if (presenter != null
                && recyclerView != null) {
            presenter.getHourRankList(rankId);
        }
    }

    @Override
    public void onGetHourRankListFailed() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.live_glamour_empty_layout, recyclerView, false);
        adapter.setEmptyView(view);
    }

    @Override
    public void onGetHourRankListSuccess(HourRankListBean hourRankListBean) {
        // A null result is ignored, and the previous binding stays on screen.
        if (hourRankListBean == null) {
            return;
        }
        bindRankData(hourRankListBean);
    }

    public interface OnItemClickListener {
        void OnClick(HourRankListBean.InfoBean recommendBean);
    }
}
