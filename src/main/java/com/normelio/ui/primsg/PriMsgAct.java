/*
 * Opens a one-to-one chat screen for the peer whose id and account arrive as intent extras. start
 * builds that intent, dealIntentExtras stores the two values, and initViews builds the toolbar
 * title from the local user-info database. initViews then either shows the chat fragment at once
 * or asks the IM client for the peer's info. The callback registered in onCreate and removed in
 * onDestroy receives user-info batches, and on a match it sets the title and shows the fragment.
 * onNewIntent swaps in another peer by dropping the current fragment and running the setup again.
 */
package com.normelio.ui.primsg;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.util.Lg;

import com.binaryfork.spanny.Spanny;
import com.normelio.msg.receiver.YqMsgReceiver;
import com.normelio.msg.userinfo.UserInfoTask;
import com.normelio.storage.UserInfoBeanDb;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.yz.live.basicres.AppConstants;
import com.yz.live.basicres.BaseActivity;
import com.yz.live.basicres.entity.db.ImUserInfoBean;
import com.yz.live.basicres.ui.activity.WebViewActivity;
import com.yz.live.basicres.utils.CenterAlignImageSpan;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

public class PriMsgAct extends BaseActivity {
    /**
     * Extra keys shared by start, dealIntentExtras and onNewIntent, so all three must use the same
     * names.
     */
    public static final String KEY_TARGET_ID = "key_target_id";
    public static final String KEY_TARGET_ACCOUNT = "key_target_account";
    /**
     * A value of 0 means no peer: initViews then builds nothing, and onNewIntent ignores an intent
     * that carries 0.
     */
    public long targetId;
    public String targetAccount;
    /**
     * Stays null until showChatFragment creates it, and that null check makes later calls add
     * nothing more. onNewIntent resets it to null so the next peer gets a fresh fragment.
     */
    public RxFragment chatFragment;
    /**
     * Scans each batch for the current peer. Example: a batch with user ids 5 and 9 while targetId
     * is 9 changes the title only from the second entry, and showChatFragment then adds the
     * fragment once.
     */
    public YqMsgReceiver.OnUserInfoCallback userInfoCallback = new YqMsgReceiver.OnUserInfoCallback() {
        @Override
        public void onReceiveUserInfo(List<ImUserInfoBean> msg) {
            if (msg == null) {
                return;
            }
            int size = msg.size();
            for (int i = 0; i < size; i++) {
                ImUserInfoBean msgBean = msg.get(i);
                if (targetId == msgBean.getUserId()) {
                    mTvToolbarTitle.setText(msgBean.getUserName());
                    showChatFragment();
                }
            }
        }
    };

    /**
     * With CLEAR_TOP and SINGLE_TOP together, an existing instance of this screen in the task is
     * brought forward and receives onNewIntent instead of a second copy being created.
     */
    public static void start(Context context, long targetId, String targetAccount) {
        Intent intent = new Intent();
        intent.putExtra(KEY_TARGET_ID, targetId);
        intent.putExtra(KEY_TARGET_ACCOUNT, targetAccount);
        intent.setClass(context, PriMsgAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void dealIntentExtras(Bundle extras) {
        super.dealIntentExtras(extras);
        // A missing id falls back to 0 and a missing account to an empty string.
        targetId = extras.getLong(KEY_TARGET_ID, 0);
        targetAccount = extras.getString(KEY_TARGET_ACCOUNT, "");
        Lg.d(TAG, "打开了 " + targetId + " 的个人中心");
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.pri_msg_p2p_act;
    }

    @Override
    public int getToolbarRightIcon() {
        return super.getToolbarRightIcon();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.view_status).keyboardEnable(true).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void initViews() {
        // With no peer id, the title, the user-info lookup and the chat fragment are all skipped.
        if (targetId == 0) {
            return;
        }
        initToolbarTitle();
    }

    /**
     * Nothing here waits for a reply. When local info is missing, the chat appears only after
     * userInfoCallback gets an entry whose id matches.
     */
    private void sendUserInfoRequest(long uid) {
        IMClient.getInstance().sendMsg(new UserInfoTask(uid));
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    /**
     * 设置标题并获取用户信息
     */
    private void initToolbarTitle() {
        Spanny spanny = new Spanny();
        // Returns the cached row for this peer or null. The result decides both the title text and
        // whether a network request is needed.
        ImUserInfoBean query = new UserInfoBeanDb().queryById(targetId);
        // The constants are compared as strings, so the id is turned into text first (123 becomes
        // "123"). The feedback account also gets a right-side link that opens the FAQ page in a
        // web view.
        if (AppConstants.PAY_APP_ID.equals(targetId + "")) {
            // 意见反馈
            toolbarRightTv.setVisibility(View.VISIBLE);
            toolbarRightTv.setText("常见问题");
            toolbarRightTv.setTextSize(16);
            toolbarRightTv.setTextColor(getResources().getColor(R.color.common_color_ffc300));
            toolbarRightTv.setOnClickListener(v -> WebViewActivity.start(PriMsgAct.this, "常见问题",
                    AppConstants.QUESTIONS_URL));
            Drawable faq = getResources().getDrawable(R.drawable.ic_msg_official);
            // An ImageSpan draws with the drawable's bounds, so they are set to its intrinsic size
            // before use.
            faq.setBounds(0, 0, faq.getIntrinsicWidth(), faq.getIntrinsicHeight());
            spanny.append("", new CenterAlignImageSpan(faq));
            spanny.append(" 意见反馈");
        } else if (AppConstants.PAY_CHANNEL_ID.equals(targetId + "")) {
            // 动态消息
            Drawable faq = getResources().getDrawable(R.drawable.ic_msg_official);
            faq.setBounds(0, 0, faq.getIntrinsicWidth(), faq.getIntrinsicHeight());
            spanny.append("", new CenterAlignImageSpan(faq));
            spanny.append(" 动态消息");
        } else {
            // 用户消息
            if (query != null && query.getUserName() != null) {
                spanny.append(query.getUserName());
            }
        }
        // Applies to the special ids too: without cached info, the fragment is deferred until the
        // reply comes in.
        if (ImUserInfoBean.hasNoInfo(query)) {
            sendUserInfoRequest(targetId);
        } else {
            Lg.d(TAG, "本地已有数据： " + query);
            showChatFragment();
        }
        mTvToolbarTitle.setTextSize(18);
        mTvToolbarTitle.setText(spanny);
    }

    /**
     * 显示聊天界面
     */
    private void showChatFragment() {
        if (AppConstants.PAY_CHANNEL_ID.equals(targetId + "") ||
                AppConstants.PAY_APP_ID.equals(targetId + "")) {
            mToolbarRightIcon.setVisibility(View.GONE);
        } else {
            mToolbarRightIcon.setVisibility(View.GONE);
            mToolbarRightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        // The dynamic-message account gets DynamicMsgFrag and every other id gets PriMsgFrag.
        // Committing while allowing state loss lets a late callback still add the fragment after
        // the state has been saved.
        if (chatFragment == null) {
            if (AppConstants.PAY_CHANNEL_ID.equals(targetId + "")) {
                chatFragment = DynamicMsgFrag.newInstance(targetId, targetAccount);
            } else {
                chatFragment = PriMsgFrag.newInstance(targetId, targetAccount);
            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frag_container, chatFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here until onDestroy, every user-info batch delivered to this callback reaches this
        // screen.
        YqMsgReceiver.addUserInfoCallback(userInfoCallback);
    }

    /**
     * CLEAR_TOP and SINGLE_TOP bring this screen back for another peer too: that peer's title and
     * chat then take the place of the old ones.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long newTargetId = intent.getLongExtra(KEY_TARGET_ID, 0);
        // A zero id or the current peer leaves the open chat as it is.
        if (newTargetId == 0 || newTargetId == targetId) {
            return;
        }
        // Replacing the stored intent makes later getIntent calls return the new peer's extras.
        setIntent(intent);
        dealIntentExtras(intent.getExtras());
        if (chatFragment != null) {
            // The old peer's fragment is removed and the field cleared, so showChatFragment builds
            // one for the new id.
            getSupportFragmentManager().beginTransaction().remove(chatFragment).commitAllowingStateLoss();
            chatFragment = null;
        }
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        YqMsgReceiver.removeUserInfoCallback(userInfoCallback);
    }
}
