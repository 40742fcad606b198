/*
 * Shows two notice lists, system and appointment, as pages of a ViewPager under a MagicIndicator
 * tab strip whose labels come from titles. initVariables creates both presenters and attaches this
 * activity as their view. doRequestData then zeroes the cached unread counts, asks both presenters
 * to mark the notices read, and posts two events so that other screens can refresh their badges.
 * doRequestData calls both presenters, so it depends on initVariables having run. The four view
 * callbacks take no action.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;


import com.yz.baselib.base.AppCache;
import com.yz.live.basicres.BaseActivity;
import com.yz.zl.R;
import com.yz.zl.adapter.CommonPageAdapter;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.RefreshMsgNumEvent;
import com.yz.zl.event.UpdateMainMsgNumEvent;
import com.yz.zl.fragment.DateMsgListFg;
import com.yz.zl.fragment.SystemMsgListFg;
import com.yz.zl.presenter.ReadSysMsgPresenterImpl;
import com.yz.zl.presenter.UpdateUnreadPresenterImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知：the system notices and the appointment notices (SystemMsgListFg, DateMsgListFg), opened
 * from the Messages tab. Opening it marks both as read.
 */
public class MsgNoticeAct extends BaseActivity implements AppContract.ReadSysMsgView, AppContract.UpdateUnreadMsgView {

    /**
     * The msgType of updateMsgUnread for appointment notices.
     */
    public static final int MSG_TYPE_DATE = 3;

    public MagicIndicator indicator;
    public ViewPager vpNotice;

    /**
     * The order of titles must match the order of the fragments in initViews: index 0 is the
     * system list and index 1 the appointment list. getCount uses the size of this list, so it
     * must stay the same length as the page list.
     */
    public List<String> titles = Arrays.asList("系统通知", "约会通知");
    /**
     * Both presenters stay null until initVariables runs; doRequestData would throw a
     * NullPointerException if it ran before them.
     */
    public ReadSysMsgPresenterImpl readSysMsgPresenter;
    public UpdateUnreadPresenterImpl updateUnreadPresenter;

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MsgNoticeAct.class));
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_msg_notice;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "通知";
    }

    @Override
    public void initVariables() {
        readSysMsgPresenter = new ReadSysMsgPresenterImpl();
        // Each presenter gets this activity, which implements both view contracts, as its view
        // before any request is made.
        readSysMsgPresenter.attachView(this);
        updateUnreadPresenter = new UpdateUnreadPresenterImpl();
        updateUnreadPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        // a new screen: no ButterKnife binding class is generated for it
        indicator = findViewById(R.id.indicator);
        vpNotice = findViewById(R.id.vp_notice);
        // The order in which pages are added sets the tab order: page 0 is the system notices and
        // page 1 the appointment notices, in step with titles.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SystemMsgListFg.newInstance());
        fragments.add(DateMsgListFg.newInstance());
        vpNotice.setAdapter(new CommonPageAdapter(getSupportFragmentManager(), fragments));

        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the indicator's width instead of
        // letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView title = new SimplePagerTitleView(context);
                title.setText(titles.get(index));
                // Unselected titles use the grey color and the selected one uses the theme color,
                // which the underline also uses.
                title.setNormalColor(getResources().getColor(R.color.common_color_999999));
                title.setSelectedColor(getResources().getColor(R.color.colorTheme));
                // A tap moves the pager to the same index that the title was built for, so title 1
                // opens the appointment list.
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpNotice.setCurrentItem(index);
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator line = new LinePagerIndicator(context);
                line.setColors(getResources().getColor(R.color.colorTheme));
                return line;
            }
        });
        indicator.setNavigator(navigator);
        // The binding keeps the indicator in step with swipes, so the selected title and the
        // underline follow the current page.
        ViewPagerHelper.bind(indicator, vpNotice);
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        // The cached counts are zeroed before the server calls are made, so badges read from
        // AppCache show zero at once whatever the server answers.
        AppCache.setSystemMsgUnreadCount(0);
        AppCache.setDateUnreadCount(0);
        readSysMsgPresenter.readSysMsg();
        // MSG_TYPE_DATE (3) selects the appointment notices for the update call; the system
        // notices go through readSysMsg instead.
        updateUnreadPresenter.update(MSG_TYPE_DATE);
        // Both events are posted after the counts are cleared, so a subscriber that reads AppCache
        // at that point gets zero.
        EventBus.getDefault().post(new RefreshMsgNumEvent());
        EventBus.getDefault().post(new UpdateMainMsgNumEvent());
    }

    @Override
    public boolean shouldBindEvent() {
        // Returns false; this class has no subscriber methods and only posts events.
        return false;
    }

    /**
     * Empty: neither the success nor the failure of the read calls changes this screen.
     */
    @Override
    public void onReadSysMsgSuccess() {
    }

    @Override
    public void onReadSysMsgFailure(int code, String msg) {
    }

    @Override
    public void onUpdateSuccess(int type) {
    }

    @Override
    public void onUpdateFailure(int code, String msg) {
    }
}
