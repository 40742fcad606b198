/*
 * Shows a bottom sheet for a room. It holds a tabbed pager with an invite page, a rules overlay
 * opened from an image, and a dot on tab 2 that tracks SecretVariable's pending-invite flag. The
 * room id from the arguments builds an ObneVoReq, and the provider methods the invite page calls
 * are forwarded to it. The fragment listens for SecretCheckStateEvent on the default EventBus from
 * onActivityCreated until onDestroyView, and posts one itself on every dismiss.
 */
package com.yz.secret;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.normelio.msg.chatroom.ISendResult;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.yz.live.basiclib.widget.CompatViewPager;
import com.yz.live.basicres.AppConstants;
import com.yz.live.livecp.event.SecretCheckStateEvent;
import com.yz.live.livecp.ui.fragment.RulesFragment;
import com.yz.live.yequ.R;
import com.yz.secret.fragment.ReceiveInviteFragment;
import com.yz.secret.im.ISecretDialogProvider;
import com.yz.secret.im.ObneVoReq;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pb_msg_live_room.ObneVo;

public class SecretDialogFragment extends RxDialogFragment implements ISecretDialogProvider {

    public static final String TAG = SecretDialogFragment.class.getSimpleName();

    /**
     * Read from the "id" argument; 0 when absent.
     */
    public long roomId;
    /**
     * Target of every ISecretDialogProvider request; built in onViewCreated after the pages are
     * set up.
     */
    public ObneVoReq roomReq;

    public ReceiveInviteFragment inviteFragment;
    public RulesFragment rulesFragment;

    /**
     * getPageTitle looks titles up by pager position, so each page position needs an entry here.
     */
    public static final String[] PAGE_TITLES = new String[]{
            "可邀请嘉宾",
            "收到的邀请"
    };

    public Unbinder unbinder;

    @BindView(R.id.sliding_tab_layout)
    public SlidingTabLayout tabLayout;

    @BindView(R.id.view_pager)
    public CompatViewPager viewPager;

    @BindView(R.id.fl_rule_container)
    public FrameLayout mFlRuleContainer;

    @BindView(R.id.rule_img)
    public ImageView ruleImg;

    public static SecretDialogFragment newInstance(long roomId) {
        Bundle args = new Bundle();
        args.putLong("id", roomId);
        SecretDialogFragment fragment = new SecretDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pins the dialog window to the bottom at full screen width and 380dp height. It runs from
     * onActivityCreated, once the dialog and its window exist.
     */
    private void applyWindowLayout() {
        Window window = getDialog().getWindow();
        if (window != null) {
            int width = ScreenUtils.getScreenWidth();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = width;
            params.height = SizeUtils.dp2px(380);
            window.setAttributes(params);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for it to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommonFromBottomDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_dialog_party_secret, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before initPages, which uses the bound pager, tab and rule views.
        unbinder = ButterKnife.bind(this, view);
        roomId = getArguments().getLong("id", 0);
        initPages();
        roomReq = new ObneVoReq(roomId);
    }

    private void initPages() {
        List<Fragment> fragments = new ArrayList<>();
        // Passing this as the provider lets the invite page route its requests back through
        // roomReq.
        inviteFragment = new ReceiveInviteFragment().setDialogProvider(this);
        fragments.add(inviteFragment);

        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager(), fragments));
        tabLayout.setViewPager(viewPager);
        if (SecretVariable.getInstance().hasPendingInvite()) {
            tabLayout.showDot(2);
        }


        // Each tap builds a fresh RulesFragment and replaces the container's content, so repeated
        // taps do not stack fragments. Its click callback closes the overlay.
        ruleImg.setOnClickListener(v -> {

            mFlRuleContainer.setVisibility(View.VISIBLE);
            rulesFragment = RulesFragment.newInstance(AppConstants.BLACK_HOUSE_DES_URL);
            rulesFragment.setClickListener(l -> hideRuleContainer());
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fl_rule_container, rulesFragment, "PkRulesFragment");
            // Allowing state loss avoids an IllegalStateException if the tap lands after the state
            // has been saved.
            transaction.commitAllowingStateLoss();
        });

    }

    /**
     * Hides the overlay and removes the last RulesFragment shown. It is called only from that
     * fragment's callback, so rulesFragment is already set.
     */
    private void hideRuleContainer() {
        mFlRuleContainer.setVisibility(View.GONE);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(rulesFragment);
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void chatAnswerReq(long userId, ObneVo.CHAT_ANSWER answer,
                              ISendResult<ObneVo.ChatAnswerRsp> callback) {
        roomReq.chatAnswerReq(userId, answer, callback);
    }

    @Override
    public void chatApplyReq(long roomId, long ownerId, long toUid, ISendResult<ObneVo.ChatApplyRsp> callback) {
        roomReq.chatApplyReq(roomId, ownerId, toUid, callback);
    }

    @Override
    public void chatCancelReq(long userId, ISendResult<ObneVo.ChatCancelRsp> callback) {
        roomReq.chatCancelReq(userId, callback);
    }

    @Override
    public void fetchChatRooms() {
        roomReq.fetchChatRooms();
    }

    @Override
    public void dismissSecretDialog() {
        // Dismisses even after the host has saved its state, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyWindowLayout();
        // EventBus throws if a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread because it updates the tab view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckStateEvent(SecretCheckStateEvent event) {
        if (SecretVariable.getInstance().hasPendingInvite()) {
            tabLayout.showDot(2);
        } else {
            tabLayout.hideMsg(2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references and stops events, so no handler touches the tab layout
        // after the view is gone.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Removes any fragment already held under TAG before adding this one, so the manager keeps a
     * single instance. Errors are printed and swallowed, so a failed show leaves no dialog and
     * throws no exception.
     */
    public void show(FragmentManager fragmentManager) {
        try {
            Fragment fragment = fragmentManager.findFragmentByTag(TAG);
            if (fragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, TAG);
            transaction.commitAllowingStateLoss();
            transaction.show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String[] getPageTitles() {
        return PAGE_TITLES;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Lets listeners, including this fragment while it is still registered, refresh the
        // pending-invite dot after the sheet closes.
        EventBus.getDefault().post(new SecretCheckStateEvent());
    }

    public static class PagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        private PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list yields an empty pager instead of an exception.
            return fragments == null ? 0 : fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return getPageTitles()[position];
        }
    }
}
