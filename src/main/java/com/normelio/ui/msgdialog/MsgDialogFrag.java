/*
 * Shows a full-width dialog anchored to the bottom of the screen that hosts a two-level message UI
 * in a child FragmentManager. The recent-contacts list sits at back-stack level 1, and a
 * conversation fragment is pushed on top at level 2 or deeper. Picking a contact runs showAccount,
 * which picks a system, dynamic or private conversation fragment by account id, sets the header
 * and hides the list header. A back-stack listener restores the conversation title or the list
 * header when the stack shrinks. A user-info callback and EventBus height events update the header
 * name and the list container height while the view exists. accountId and titleText are the shared
 * state that ties the header to the open conversation.
 */
package com.normelio.ui.msgdialog;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.brivovia.im.sdk.IMClient;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.normelio.msg.receiver.YqMsgReceiver;
import com.normelio.msg.userinfo.UserInfoTask;
import com.normelio.storage.UserDb;
import com.normelio.storage.UserInfoBeanDb;
import com.normelio.ui.primsg.DynamicMsgFrag;
import com.normelio.ui.primsg.PriMsgFrag;
import com.normelio.ui.primsg.SystemMessageFragment;
import com.normelio.ui.recent.RecentContactsFrag;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.AppConstants;
import com.yz.live.basicres.entity.NimAnchorInfo;
import com.yz.live.basicres.entity.db.ImUserInfoBean;
import com.yz.live.basicres.event.EmojiShowEvent;
import com.yz.live.basicres.event.MsgDialogHeightEvent;
import com.yz.live.basicres.utils.CenterAlignImageSpan;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registration order follows the lifecycle: userInfoCallback is added in onCreateView, EventBus
 * registration happens in onActivityCreated, and both are removed in onDestroyView.
 */
public class MsgDialogFrag extends RxDialogFragment {
    public View outsideView;
    public FrameLayout messageListContainer;
    public RelativeLayout listTitleLayout;
    public RelativeLayout contentTitleLayout;
    public TextView readAllText;
    public ImageView backIcon;
    public TextView nameText;
    public ImageView menuIcon;
    /**
     * Plain display name for the current private conversation; showAccount resets it per account,
     * userInfoCallback may overwrite it, and refreshTitle rebuilds the header from it.
     */
    public String titleText = DEFAULT_TITLE_TEXT;
    /**
     * Stays null until bindViews runs, which is why onDismiss checks it before use.
     */
    public FragmentManager childFragmentManager;
    /**
     * Set by showAccount before the conversation fragment is committed and left at the last opened
     * account after returning to the list; userInfoCallback and refreshTitle both compare against
     * it.
     */
    public String accountId;
    public RecentContactsFrag recentContactsFrag;
    /**
     * Holds the childFragmentManager.getBackStackEntryCount() value from the previous back-stack change, so the
     * listener can tell a drop from a rise. It starts at 0.
     */
    public int lastStackLevel;

    public static final String ANCHOR_INFO_KEY = "ANCHOR_INFO";

    /**
     * Shown for a private conversation whose user is not yet in userInfoDb, until a matching bean
     * arrives through userInfoCallback.
     */
    public static final String DEFAULT_TITLE_TEXT = "用户信息正在查询";

    public NimAnchorInfo anchorInfo;

    public UserDb<ImUserInfoBean> userInfoDb = new UserInfoBeanDb();

    /**
     * Receives user info beans and replaces the header text with the matching user's name, as
     * plain text with no icon span, matching the plain branch of refreshTitle.
     */
    public YqMsgReceiver.OnUserInfoCallback userInfoCallback = new YqMsgReceiver.OnUserInfoCallback() {
        @Override
        public void onReceiveUserInfo(List<ImUserInfoBean> userInfoBeans) {
            // A null list is ignored; an empty list simply runs the loop zero times.
            if (userInfoBeans == null) {
                return;
            }
            int size = userInfoBeans.size();
            for (int i = 0; i < size; i++) {
                ImUserInfoBean userInfoBean = userInfoBeans.get(i);
                // The name is applied only when the bean matches the open conversation and
                // childFragmentManager.getBackStackEntryCount() is 2, the same level at which the back-stack listener
                // calls refreshTitle.
                if (accountId != null && accountId.equals(String.valueOf(userInfoBean.getUserId())) &&
                        childFragmentManager.getBackStackEntryCount() == 2) {
                    // Leaves the whole method when the fragment is detached, so later beans in the
                    // same list are skipped as well.
                    if (getActivity() == null) {
                        return;
                    }
                    titleText = userInfoBean.getUserName();
                    nameText.setText(titleText);
                }
            }
        }

    };

    /**
     * Puts the contacts list at the bottom of the child back stack (entry count 1), so popping
     * back to level 1 always reveals it.
     */
    private void setupChildFragment() {
        recentContactsFrag = RecentContactsFrag.newInstance(anchorInfo);
        // If the container already holds a fragment, for example after the child manager restored
        // its state, replace is used so two lists are not stacked; both paths push a back-stack
        // entry.
        if (getChildFragmentManager().findFragmentById(R.id.fl_message_list) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_message_list, recentContactsFrag)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_message_list, recentContactsFrag)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();

        }
        // Contact taps open a private conversation by numeric id; the system entry routes through
        // the "-10086" account string, which showAccount maps to the system message fragment.
        recentContactsFrag.setOnClickItemCallback(new RecentContactsFrag.OnClickItemCallback() {
            @Override
            public void onClickItem(long id, String nick) {
                openAccount(String.valueOf(id), nick);
            }

            @Override
            public void onClickSystem() {
                Log.d("屠龙宝刀", "回调系统消息");
                openAccount("-10086", "-10086");
            }
        });
    }

    public static MsgDialogFrag newInstance() {
        return newInstance(null);
    }

    /**
     * Arguments are attached only when info is non-null; with newInstance() onCreate finds no
     * arguments and anchorInfo stays null unless saved state supplies it.
     */
    public static MsgDialogFrag newInstance(NimAnchorInfo info) {
        MsgDialogFrag msgDialogFrag = new MsgDialogFrag();
        if (info != null) {
            Bundle extra = new Bundle();
            extra.putSerializable(ANCHOR_INFO_KEY, info);
            msgDialogFrag.setArguments(extra);
        }
        return msgDialogFrag;
    }

    /**
     * Removing any fragment already under the same tag before adding this one keeps repeated calls
     * from stacking duplicate dialogs; any exception from either transaction is printed and
     * swallowed, so a failed show is silent.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            //在每个add事务前增加一个remove事务，防止连续的add
            Fragment fragmentDialog = fragmentManager.findFragmentByTag(tag);
            if (fragmentDialog != null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(fragmentDialog);
                ft.commitAllowingStateLoss();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
            transaction.show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fire-and-forget request through the IMClient singleton; the header only changes if
     * userInfoCallback later receives a bean whose user id equals accountId.
     */
    private void requestUserInfo(long accountId) {
        IMClient.getInstance().sendMsg(new UserInfoTask(accountId));
    }



    /**
     * Sizes the dialog window to screen width and full height with bottom gravity; this needs
     * getDialog() to be non-null, so it relies on the dialog having been created before this
     * callback.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        LogUtils.e("ccc0725", "onActivityCreated");
        // Registering here, after onCreateView, means the height subscribers only run once
        // messageListContainer is bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LiveMessageListDialogStyle);

        if (getArguments() != null) {
            anchorInfo = (NimAnchorInfo) getArguments().getSerializable(ANCHOR_INFO_KEY);
        }
        // Saved state under the same key is only consulted when the arguments gave no anchor info.
        if (anchorInfo == null && savedInstanceState != null) {
            anchorInfo = (NimAnchorInfo) savedInstanceState.getSerializable(ANCHOR_INFO_KEY);
        }
    }

    /**
     * Inflates the dialog layout, registers the user-info callback and binds views; the child
     * contacts fragment is committed from bindViews, so every view field is set before this
     * returns.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.pri_msg_dialog, container, false);
        YqMsgReceiver.addUserInfoCallback(userInfoCallback);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        readAllText = rootView.findViewById(R.id.tv_read_all);
        outsideView = rootView.findViewById(R.id.view_outside);
        messageListContainer = rootView.findViewById(R.id.fl_message_list);
        listTitleLayout = rootView.findViewById(R.id.rl_list_title);
        contentTitleLayout = rootView.findViewById(R.id.rl_content_title);
        backIcon = rootView.findViewById(R.id.iv_back);
        nameText = rootView.findViewById(R.id.tv_name);
        menuIcon = rootView.findViewById(R.id.iv_menu);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops one child entry; the back-stack listener then decides whether the header
                // goes back to a conversation title or to list mode.
                childFragmentManager.popBackStack();
            }
        });
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        menuIcon.setVisibility(View.GONE);
        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the area outside the panel dismisses the dialog even after state has
                // been saved.
                dismissAllowingStateLoss();
            }
        });
        readAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recentContactsFrag != null) {
                    // Forwards the read-all action to the contacts list; it is ignored if the list
                    // was never created.
                    recentContactsFrag.saveIgnoreTimeAndRefresh();
                }
            }
        });
        // Assigned before the listener and setupChildFragment so both the listener body and later
        // clicks see a non-null manager.
        childFragmentManager = getChildFragmentManager();
        childFragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                int stackLevel = childFragmentManager.getBackStackEntryCount();
                //收键盘
                if (getView() != null) {
                    KeyboardUtils.hideSoftInput(getView());
                }
                // Only drops react, because showAccount sets the header itself when pushing.
                // Example: contacts (1), open a chat (2), the chat pushes another screen (3); back
                // gives 3>2, so refreshTitle runs; back again gives 2>1, so showListMode runs.
                if (lastStackLevel > stackLevel) {
                    if (stackLevel == 2) {
                        refreshTitle();
                    } else if (stackLevel == 1) {
                        showListMode();
                    }
                }
                // Updated on every change, rises included, so the next comparison is against the
                // true previous count.
                lastStackLevel = stackLevel;
            }
        });
        // Runs last so the listener is in place before the first child commit lands and records
        // level 1.
        setupChildFragment();
    }

    /**
     * Swaps headers back to the list title and resets the container to its base height, undoing
     * any emoji-panel enlargement.
     */
    private void showListMode() {
        contentTitleLayout.setVisibility(View.GONE);
        listTitleLayout.setVisibility(View.VISIBLE);
        setContentHeight((int) getResources().getDimension(R.dimen.live_height_message_dialog_content_frag));
    }

    /**
     * Rebuilds the conversation header from accountId and titleText when the stack returns to
     * level 2, reusing the same per-account branches as showAccount.
     */
    private void refreshTitle() {
        if ("-10086".equals(accountId)) {
            Drawable devIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_msg_official);
            devIcon.setBounds(0, 0, devIcon.getIntrinsicWidth() - SizeUtils.dp2px(1), devIcon.getIntrinsicHeight() - SizeUtils.dp2px(1));
            Spanny spanny = new Spanny().append(" ", new CenterAlignImageSpan(devIcon)).append("系统通知");
            nameText.setText(spanny);
            menuIcon.setVisibility(View.GONE);
        } else {
            Spanny spanny = new Spanny();
            if (AppConstants.PAY_CHANNEL_ID.equals(accountId)) {
                Drawable devIcon = getResources().getDrawable(R.drawable.ic_msg_official);
                devIcon.setBounds(0, 0, devIcon.getIntrinsicWidth() - SizeUtils.dp2px(1), devIcon.getIntrinsicHeight() - SizeUtils.dp2px(1));
                // This second setBounds call is the one in effect, so this icon is drawn at its
                // full intrinsic size.
                devIcon.setBounds(0, 0, devIcon.getIntrinsicWidth(), devIcon.getIntrinsicHeight());
                spanny.append(" ", new CenterAlignImageSpan(devIcon));
                menuIcon.setVisibility(View.GONE);
                spanny.append("动态消息");
            } else if (AppConstants.PAY_APP_ID.equals(accountId)) {
                Drawable devIcon = getResources().getDrawable(R.drawable.ic_msg_official);
                devIcon.setBounds(0, 0, devIcon.getIntrinsicWidth(), devIcon.getIntrinsicHeight());
                spanny.append(" ", new CenterAlignImageSpan(devIcon));
                menuIcon.setVisibility(View.GONE);
                // For this account titleText was set to the fixed label by showAccount, so
                // refreshing shows the same text beside the icon.
                spanny.append(titleText);
            } else {
                menuIcon.setVisibility(View.VISIBLE);
                spanny.append(titleText);
            }
            nameText.setText(spanny);
        }
    }

    private void openAccountPlain(String account) {
        showAccount("", account, true);
    }

    private void openAccount(String account, String nick) {
        showAccount(account, nick, false);
    }

    /**
     * Chooses the conversation fragment and header by account: the "-10086" system route, the two
     * AppConstants service ids, or a private chat whose menu icon is shown. The new fragment is
     * added over the list, not replacing it, so popping returns to the contacts list intact.
     */
    private void showAccount(String account, String nick, boolean isPlain) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        contentTitleLayout.setVisibility(View.VISIBLE);
        Fragment fragment;
        Log.d("屠龙宝刀", "account : " + account + " --- " + (anchorInfo == null ? "" : anchorInfo.getAccount()));
        // Stored before the branches so userInfoCallback and refreshTitle can match later replies
        // and back navigation to this account.
        accountId = account;
        if ("-10086".equals(account)) {
            fragment = createSystemFragment();
            Drawable devIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_msg_official);
            devIcon.setBounds(0, 0, devIcon.getIntrinsicWidth() - SizeUtils.dp2px(1), devIcon.getIntrinsicHeight() - SizeUtils.dp2px(1));
            Spanny spanny = new Spanny().append(" ", new CenterAlignImageSpan(devIcon)).append("系统通知");
            nameText.setText(spanny);
            menuIcon.setVisibility(View.GONE);
        } else if (AppConstants.PAY_CHANNEL_ID.equals(account)) {
            fragment = createDynamicFragment();
            Drawable devIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_msg_official);
            devIcon.setBounds(0, 0, devIcon.getIntrinsicWidth() - SizeUtils.dp2px(1), devIcon.getIntrinsicHeight() - SizeUtils.dp2px(1));
            Spanny spanny = new Spanny().append(" ", new CenterAlignImageSpan(devIcon)).append("动态消息");
            nameText.setText(spanny);
            menuIcon.setVisibility(View.GONE);
        } else if (AppConstants.PAY_APP_ID.equals(account)) {
            fragment = createPrivateFragment(account, nick);
            Spanny spanny = new Spanny();
            Drawable devIcon = getResources().getDrawable(R.drawable.ic_msg_official);
            devIcon.setBounds(0, 0, devIcon.getIntrinsicWidth() - SizeUtils.dp2px(1), devIcon.getIntrinsicHeight() - SizeUtils.dp2px(1));
            devIcon.setBounds(0, 0, devIcon.getIntrinsicWidth(), devIcon.getIntrinsicHeight());
            spanny.append(" ", new CenterAlignImageSpan(devIcon));
            titleText = "意见反馈";
            spanny.append("意见反馈");
            nameText.setText(spanny);
            menuIcon.setVisibility(View.GONE);
        } else {
            Spanny spanny = new Spanny();
            fragment = createPrivateFragment(account, nick);
            // For the anchor the title always comes from anchorInfo; the database lookup only
            // decides whether a fresh user-info request is sent.
            if (anchorInfo != null && String.valueOf(anchorInfo.getUid()).equals(account)) {
                titleText = anchorInfo.getAnchorName();
                ImUserInfoBean bean = userInfoDb.queryById(account);
                if (ImUserInfoBean.hasNoInfo(bean)) {
                    requestUserInfo(anchorInfo.getUid());
                }
            } else {
                ImUserInfoBean bean = userInfoDb.queryById(account);
                if (ImUserInfoBean.hasNoInfo(bean)) {
                    titleText = DEFAULT_TITLE_TEXT;
                    // account must parse as a long here and in createPrivateFragment; a
                    // non-numeric string makes Long.valueOf throw NumberFormatException.
                    requestUserInfo(Long.valueOf(account));
                } else {
                    titleText = bean.getUserName();
                }
            }
            spanny.append(titleText);
            nameText.setText(spanny);
            menuIcon.setVisibility(View.VISIBLE);
        }
        // The list header is hidden in every branch; showListMode reverses this when the stack
        // falls back to 1.
        listTitleLayout.setVisibility(View.GONE);
        fragmentTransaction.add(R.id.fl_message_list, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Adds the emoji panel height to the base content height. Example: event height 600 and a base
     * dimension of 900 px gives a container 1500 px tall. It has no thread mode, so it runs on the
     * posting thread.
     */
    @Subscribe
    public void emojiShow(EmojiShowEvent event) {
        if (getView() == null || messageListContainer == null) {
            return;
        }
        setContentHeight(event.getHeight() + (int) getResources().getDimension(R.dimen.live_height_message_dialog_content_frag));
    }

    /**
     * Both listeners are removed here, pairing with onCreateView and onActivityCreated, so no
     * events reach views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        YqMsgReceiver.removeUserInfoCallback(userInfoCallback);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The keyboard is hidden only while a conversation covers the contacts list and the view still exists.
        if (childFragmentManager != null && childFragmentManager.getBackStackEntryCount() > 1) {
            if (getView() != null)
                KeyboardUtils.hideSoftInput(getView());
        }
        super.onDismiss(dialog);
    }

    /**
     * Delivered on the main thread and unguarded, so it relies on messageListContainer being
     * bound, which the registration order in onActivityCreated provides.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeightChangeEvent(MsgDialogHeightEvent event) {
        setContentHeight(event.height);
    }

    /**
     * Height is in pixels, and the cast requires the container's parent in the layout to be a
     * LinearLayout, otherwise it throws ClassCastException.
     */
    private void setContentHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) messageListContainer.getLayoutParams();
        lp.height = height;
        messageListContainer.setLayoutParams(lp);
    }

    /**
     * The numeric id is parsed from the same constant string passed as the second argument.
     */
    public DynamicMsgFrag createDynamicFragment() {
        return DynamicMsgFrag.newInstance(FormatUtils.parseLong(AppConstants.PAY_CHANNEL_ID), AppConstants.PAY_CHANNEL_ID);
    }

    /**
     * Long.valueOf throws NumberFormatException for an account that is not a decimal long.
     */
    public PriMsgFrag createPrivateFragment(String account, String nick) {
        return PriMsgFrag.newInstance(Long.valueOf(account), nick);
    }

    public SystemMessageFragment createSystemFragment() {
        return new SystemMessageFragment();
    }
}
