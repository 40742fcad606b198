/*
 * Full-screen dialog in which a user sets up and sends a red packet in a live room. The user picks
 * one of three packet kinds on a tab bar, enters a count and a coin total, adds a passphrase for
 * the first kind, and picks a claim restriction. Every text change, tab change and coin-balance
 * event runs updateSendButton, which rewrites the hint under each field and stores overall
 * validity in the send button's selected state. Sending posts the fields as a string map through
 * LiveApiService; success posts a balance-refresh event and shows a result page. The settings,
 * rule and result pages are switched by visibility inside one window, and a tap outside the inputs
 * hides the keyboard.
 */
package com.yz.live.livecp.ui.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.SizeUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.CoinBalanceChangeEvent;
import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.basicres.utils.CenterAlignImageSpan;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.event.RefreshLiveRoomBalanceEvent;
import com.yz.live.recommendcp.ui.activity.ShowExchargeActivity;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields are public but are only assigned in initViews during onCreate, so they stay null
 * until the dialog has been created once.
 */
public class SendRedPacketDialog extends Dialog {
    public CommonTabLayout tabLayout;
    public ConstraintLayout ruleLayout;
    public ConstraintLayout sendSettingLayout;
    public ImageView questionIcon;
    public ImageView settingCloseIcon;
    public TextView countUnit;
    public EditText countEdit;
    public TextView countTip;
    public EditText coinsEdit;
    public TextView coinsTip;
    public TextView sendButton;
    public RadioButton ruleNoneButton;
    public RadioButton ruleFollowButton;
    public RadioButton ruleGiftButton;
    public TextView sendTip2;
    public TextView commandTip;
    public TextView commandPreview;
    public View countBackground;
    public View coinsBackground;
    public FrameLayout rootFrame;
    public RelativeLayout rootLayout;
    public ConstraintLayout sendSuccessLayout;
    public TextView sendSuccessTip1;
    public TextView sendSuccessTip2;
    public TextView sendSuccessTip3;
    public ImageView sendSuccessClose;
    public ImageView sendSuccessIcon;
    public ImageView backIcon;

    public TextView ruleText;
    public TextView ruleContent;
    public TextView ruleTip;
    public TextView ruleTipContent;
    /**
     * Claim restriction sent as "limitType": 0 for the none button, 1 for follow, 2 for gift, kept
     * in sync by the radio group listener.
     */
    public int limitType = 0;

    public TextView titleText;

    public TextView coinsUnit;
    public TextView remainText;

    public EditText commandEdit;
    public TextView countTitle;
    public TextView coinsTitle;
    public TextView ruleTitle;
    public RadioGroup ruleGroup;
    /**
     * Room the packet is sent to; copied into every send request.
     */
    public final String roomId;
    public Activity activity;


    /**
     * The activity is kept for starting the recharge screen and for ImmersionBar setup and
     * teardown; the dialog style comes from the shared resource.
     */
    public SendRedPacketDialog(@NonNull Activity activity, String roomId) {
        super(activity, R.style.MyCommonDialogStyle);
        this.roomId = roomId;
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_dialog_send_red_packet);
        // Releases the ImmersionBar state that show() created for this dialog; with no activity
        // there is nothing to release.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Activity activity = SendRedPacketDialog.this.activity;
                if (activity == null) {
                    return;
                }
                ImmersionBar.destroy(activity,SendRedPacketDialog.this);
            }
        });
        // initViews must run first because setupTextWatchers attaches listeners to the fields it
        // assigns.
        initViews();
        setupTextWatchers();

        // A full-screen window lets rootFrame cover the whole screen, so a tap outside rootLayout
        // reaches rootFrame's listener and dismisses the dialog.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void show() {
        // The bar is configured before super.show() so the setting is in place when the window
        // first appears.
        ImmersionBar.with(activity,this).keyboardEnable(false,34).init();
        super.show();
    }

    private void initViews() {
        rootFrame = findViewById(R.id.fl_root);
        rootLayout =  findViewById(R.id.rl_root);
        sendSettingLayout = findViewById(R.id.cl_send_setting);
        ruleLayout = findViewById(R.id.cl_rule);
        sendSuccessLayout = findViewById(R.id.cl_send_success);
        questionIcon = findViewById(R.id.iv_question);
        settingCloseIcon = findViewById(R.id.iv_setting_close);
        titleText = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.tab_layout);
        countBackground = findViewById(R.id.view_bg_count);
        countTitle = findViewById(R.id.tv_count_title);
        countUnit = findViewById(R.id.tv_count_unit);
        countEdit = findViewById(R.id.edit_count);
        countTip = findViewById(R.id.tv_count_tip);
        coinsBackground = findViewById(R.id.view_bg_coins);
        coinsTitle = findViewById(R.id.tv_coins_title);
        coinsUnit = findViewById(R.id.tv_coins_unit);
        coinsEdit = findViewById(R.id.edit_coins);
        coinsTip = findViewById(R.id.tv_coins_tip);
        remainText = findViewById(R.id.tv_remain);
        commandEdit = findViewById(R.id.edit_command);
        commandTip = findViewById(R.id.tv_command_tip);
        ruleTitle = findViewById(R.id.tv_rule_title);
        ruleGroup = findViewById(R.id.rg_rule);
        sendButton = findViewById(R.id.tv_send);
        backIcon = findViewById(R.id.iv_back);
        ruleText = findViewById(R.id.tv_rule);
        ruleContent = findViewById(R.id.tv_rule_content);
        ruleTip = findViewById(R.id.tv_rule_tip);
        ruleTipContent = findViewById(R.id.tv_rule_tip_content);
        sendSuccessIcon = findViewById(R.id.iv_send_success);
        sendSuccessTip1= findViewById(R.id.tv_send_success_tip1);
        sendSuccessTip2= findViewById(R.id.tv_send_success_tip2);
        commandPreview = findViewById(R.id.tv_command_preview);
        sendSuccessTip3= findViewById(R.id.tv_send_success_tip3);
        sendSuccessClose= findViewById(R.id.iv_send_success_close);
        sendTip2= findViewById(R.id.tv_send_tip2);
        ruleNoneButton = findViewById(R.id.rb_rule_none);
        ruleFollowButton = findViewById(R.id.rb_rule_follow);
        ruleGiftButton = findViewById(R.id.rb_rule_gift);

        // Checked before the group listener is attached, so the listener is not fired here and
        // limitType keeps its initial 0, which matches this button.
        ruleNoneButton.setChecked(true);
        // An empty listener makes the rule page clickable, so taps on it are consumed instead of
        // falling through to the views behind it.
        ruleLayout.setOnClickListener(v -> {

        });


        // Tab order fixes the packet kind codes: position 0, 1 and 2 become the "redEnvelopType"
        // value and pick the branches in updateInputVisibility and showSendSuccess.
        ArrayList<CustomTabEntity> tabItems = new ArrayList<>();
        tabItems.add(new Tab("口令红包"));
        tabItems.add(new Tab("手气红包"));
        tabItems.add(new Tab("倒计时红包"));
        tabLayout.setTabData(tabItems);
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The passphrase only counts toward validity on tab 0, so the send button is
                // re-evaluated after every switch.
                updateInputVisibility(position);
                updateSendButton();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        ruleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id other than these three leaves limitType at its previous value.
                if (checkedId == R.id.rb_rule_none) {
                    limitType = 0;
                } else if (checkedId == R.id.rb_rule_follow) {
                    limitType = 1;
                } else if (checkedId == R.id.rb_rule_gift) {
                    limitType = 2;
                }
            }
        });

        // 打开规则页
        questionIcon.setOnClickListener(v -> {
            // INVISIBLE rather than GONE keeps the settings page taking up its space while the
            // rule page is shown.
            sendSettingLayout.setVisibility(View.INVISIBLE);
            ruleLayout.setVisibility(View.VISIBLE);
            sendSuccessLayout.setVisibility(View.GONE);
        });

        // 点击空白处
        rootFrame.setOnClickListener(v -> {
            dismiss();
        });
        // 点击这个区域防止关闭掉
        rootLayout.setOnClickListener(v -> {

        });

        // 点击充值
        coinsTip.setOnClickListener(v -> {
            // A disabled view receives no clicks, and updateCoinsTip enables coinsTip only when
            // the total exceeds the balance, so this opens recharge only in that case.
            activity.startActivity(new Intent(activity, ShowExchargeActivity.class));
        });

        // 规则页返回到配置页
        backIcon.setOnClickListener(v -> {
            sendSettingLayout.setVisibility(View.VISIBLE);
            ruleLayout.setVisibility(View.GONE);
            sendSuccessLayout.setVisibility(View.GONE);
        });
        // 设置页关闭
        settingCloseIcon.setOnClickListener(v -> {
            dismiss();
        });
        // 发送成功后关闭
        sendSuccessClose.setOnClickListener(v -> {
            dismiss();
        });

        // 点击确定
        sendButton.setOnClickListener(v -> {
            // Selected means every field passed its last check; an invalid form ignores the tap.
            if (!sendButton.isSelected()) {
                return;
            }
            // Re-runs every check on the current text, so a balance change since the last edit is
            // taken into account.
            boolean inputValidate = updateSendButton();
            if (inputValidate) {
                String passStr = commandEdit.getText().toString();

                // Uses the inverted meaning of validateCommand: true means the passphrase was
                // rejected and sending stops.
                boolean passValidate = false;

                // 如果是口令红包，判断输入口令是否检验没通过
                if (tabLayout.getCurrentTab() == 0) {
                    // validateCommand returns false for every input, so the passphrase is gated
                    // here only by the length rules in updateCommandTip.
                    passValidate = validateCommand(passStr);
                }
                if(passValidate){
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("count", countEdit.getText().toString());
                // The current tab position as a string, for example "2" for the countdown packet.
                map.put("redEnvelopType", "" + tabLayout.getCurrentTab());
                map.put("roomId", roomId);
                map.put("totalMoney", coinsEdit.getText().toString());
                map.put("limitType", "" + limitType);

                // 如果是口令红包
                if (tabLayout.getCurrentTab() == 0) {
                    map.put("passVerify", passStr);
                }

                // Disabled while the request is in flight so repeat taps cannot send twice; only
                // onError re-enables it, and on success the result page replaces the form.
                sendButton.setEnabled(false);
                ServiceFactory.getDefaultService(LiveApiService.class)
                        .sendRedPacket(map)
                        .compose(new RemoteTransformer<>())
                        .subscribe(new ToastObserver<BaseResponse.ErrorResponse>() {
                            @Override
                            public void onData(BaseResponse.ErrorResponse o) throws Exception {
                                // 发送成功刷新余额
                                EventBus.getDefault().post(new RefreshLiveRoomBalanceEvent());
                                // The response can arrive after the dialog has been dismissed, so
                                // the result page is only shown while it is still on screen.
                                if (isShowing()) {
                                    showSendSuccess(map);
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                super.onError(error);
                                // Lets the user retry after the base observer has handled the
                                // failure.
                                sendButton.setEnabled(true);
                            }
                        });
            }
        });
    }

    /**
     * 显示发送成功结果页
     */
    private void showSendSuccess(Map<String, String> map) {
        ruleLayout.setVisibility(View.GONE);
        sendSettingLayout.setVisibility(View.INVISIBLE);
        sendSuccessLayout.setVisibility(View.VISIBLE);
        // The map is the one built by the send click, so this holds the tab position as "0", "1"
        // or "2"; any other value leaves typeInt at -1 and no branch changes visibility.
        String type = map.get("redEnvelopType");
        int typeInt = -1;
        switch (type) {
            case "0":
                typeInt = 0;
                break;
            case "1":
                typeInt = 1;
                break;
            case "2":
                typeInt = 2;
                break;
        }
        switch (typeInt) {
            case 0:// 口令红包
                // Shows the passphrase that was sent, read back from the request map instead of
                // the edit box.
                commandPreview.setText("" + map.get("passVerify"));
                sendSuccessTip3.setVisibility(View.VISIBLE);
                commandPreview.setVisibility(View.VISIBLE);
                sendSuccessTip2.setVisibility(View.GONE);
                break;
            case 1:// 手气红包
                sendSuccessTip2.setVisibility(View.GONE);
                sendSuccessTip3.setVisibility(View.GONE);
                commandPreview.setVisibility(View.GONE);
                break;
            case 2:// 倒计时红包
                sendSuccessTip2.setVisibility(View.VISIBLE);
                sendSuccessTip3.setVisibility(View.GONE);
                commandPreview.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 校验输入口令
     *
     * @return false 验证通过，true 验证没通过
     */
    private boolean validateCommand(String s) {
        return false;
    }

    /**
     * 根据不同的红包类型，动态显示或隐藏口令输入部分和倒计时提示
     */
    private void updateInputVisibility(int currentTab) {
        switch (currentTab) {
            case 0:// 口令红包
                animateVisibility(commandEdit, true);
                animateVisibility(commandTip, true);
                animateVisibility(sendTip2, false);
                break;
            case 1:// 手气红包
                animateVisibility(commandEdit, false);
                animateVisibility(commandTip, false);
                animateVisibility(sendTip2, false);
                break;
            case 2:// 倒计时红包
                animateVisibility(commandEdit, false);
                animateVisibility(commandTip, false);
                animateVisibility(sendTip2, true);
                break;
        }
    }

    /**
     * Slides a view open or closed by animating its layout height. The view's untagged slot holds
     * the running animator, and the R.id.live_tag_height slot caches the view's full measured
     * height.
     */
    private void animateVisibility(View view, boolean visible) {
        // 执行 view 的动画
        if (view.getTag() != null) {
            // Cancelling the earlier animator stops its update listener from overwriting the
            // height that this call sets.
            ValueAnimator old = (ValueAnimator) view.getTag();
            old.cancel();
        }
        if (view.getTag(R.id.live_tag_height) == null) {
            // The view is forced visible before its first measure so the cached height is its real
            // content height; measuring happens only once per view.
            view.setVisibility(View.VISIBLE);
            view.setTag(R.id.live_tag_height, SizeUtils.measureView(view)[1]);
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int height = layoutParams.height;
        // Only exact matches skip: already at full height when showing, or already at 0 when
        // hiding. Any other value, such as a height left halfway by a cancelled animation, runs
        // the animation from the start.
        if (height == (int) view.getTag(R.id.live_tag_height) && visible) {
            // 已显示的状态，不做操作
            return;
        } else {
            if (height == 0 && !visible) {
                // 已关闭的不再处理
                return;
            }
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1)
                .setDuration(200);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();

            if (visible) {
                // The height is scaled from the cached full height. For example, with a full
                // height of 60 and hiding at value 0.25, the height becomes (int)(60 × 0.75) = 45.
                layoutParams.height = (int) ((int) view.getTag(R.id.live_tag_height) * value);
            } else {
                layoutParams.height = (int) ((int) view.getTag(R.id.live_tag_height) * (1 - value));
            }

            view.setLayoutParams(layoutParams);
        });
        // Stored so the next call for this view can cancel it.
        view.setTag(animator);
        animator.start();
    }


    /**
     * 更新红包个数输入框下的提示文字
     */
    private boolean updateCountTip(String count) {
        // Valid only for 5 to 100 inclusive. For example, "3" gives the red out-of-range message
        // and false, and "50" gives the grey range hint and true. Empty text is tested first, so
        // the parsed number is not used in that case.
        int number = FormatUtils.parseInt(count);
        Spanny span = new Spanny();
        boolean result = true;
        if (TextUtils.isEmpty(count)) {
            span.append("最少不低于5个,最多不超过100个", new ForegroundColorSpan(Color.parseColor("#999999")));
            result = false;
        } else if (number > 100 || number < 5) {
            // 提示红色
            span.append("请输入不低于5并且不超过100的正整数", new ForegroundColorSpan(Color.parseColor("#FF335B")));
            result = false;
        } else {
            span.append("最少不低于5个,最多不超过100个",
                    new ForegroundColorSpan(Color.parseColor("#999999")));
            result = true;
        }
        countTip.setText(span);
        return result;
    }

    /**
     * 更新总价Input下的提示信息
     */
    private boolean updateCoinsTip(String coins) {
        // Reset on every call so the tip, and with it the recharge shortcut, is clickable only
        // while the balance branch below applies.
        coinsTip.setEnabled(false);
        long number = FormatUtils.parseLong(coins);
        Spanny span = new Spanny();
        boolean result = true;
        if (TextUtils.isEmpty(coins)) {
            span.append("最低2000椰币，总数10000椰币以上触发全站通知", new ForegroundColorSpan(Color.parseColor("#999999")));
            result = false;
        } else if (number > YzUserManager.getChargeCoinBalance()) {// 大于余额
            // 提示红色
            coinsTip.setEnabled(true);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.live_red_packet_ico_more);
            // An image span draws nothing unless the drawable has bounds, so they are set to the
            // drawable's intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            span.append("余额不足", new ForegroundColorSpan(Color.parseColor("#FF335B")))
                    .append(" 充值", new ForegroundColorSpan(Color.parseColor("#FFC400")))
                    .append("", new CenterAlignImageSpan(drawable));
            result = false;
        } else if (number < 2000) {
            // 提示红色
            span.append("输入金额不得低于2000", new ForegroundColorSpan(Color.parseColor("#FF335B")));
            result = false;
        } else if (number % 10 > 0) {// 不为整十
            span.append("请输入10的倍数", new ForegroundColorSpan(Color.parseColor("#FF335B")));
            result = false;
        } else {
            span.append("最低2000椰币，总数10000椰币以上触发全站通知",
                    new ForegroundColorSpan(Color.parseColor("#999999")));
            result = true;
        }
        coinsTip.setText(span);
        return result;
    }


    /**
     * 校验口令输入框是否合法
     */
    private boolean updateCommandTip(String command) {
        // Accepts 1 to 20 characters and shows a running count. For example, "abc" shows grey
        // "3/20" and returns true, a 21-character string shows the red over-limit message, and
        // empty text shows "0/20" and returns false.
        Spanny span = new Spanny();
        boolean result = true;
        if (TextUtils.isEmpty(command)) {
            span.append("0/20", new ForegroundColorSpan(Color.parseColor("#999999")));
            result = false;
        } else if (command.length() > 20) {
            // 提示红色
            span.append("输入的口令超出限制啦", new ForegroundColorSpan(Color.parseColor("#FF335B")));
            result = false;
        } else {
            span.append(command.length() + "/20",
                    new ForegroundColorSpan(Color.parseColor("#999999")));
            result = true;
        }
        commandTip.setText(span);
        return result;
    }


    private void setupTextWatchers() {
        // Starts on the settings page, with the rule and result pages hidden.
        sendSettingLayout.setVisibility(View.VISIBLE);
        ruleLayout.setVisibility(View.GONE);
        sendSuccessLayout.setVisibility(View.GONE);
        // 两个输入框格式化
        countEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // Non-empty fields switch to a larger bold font, and empty ones go back to the
                    // default font so the hint text keeps its normal size.
                    countEdit.setTypeface(Typeface.create(ResourcesCompat.getFont(getContext(), R.font.akrobat_bold), Typeface.NORMAL));// 有输入时使用 akrobat_bold 字体
                    countEdit.setTextSize(24);
                } else {
                    countEdit.setTypeface(Typeface.DEFAULT);
                    countEdit.setTextSize(14);
                }
                // Every edit re-runs all checks, so the hint under each field and the send button
                // state follow the typing.
                updateSendButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        coinsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    coinsEdit.setTypeface(Typeface.create(ResourcesCompat.getFont(getContext(), R.font.akrobat_bold), Typeface.NORMAL));// 有输入时使用 akrobat_bold 字体
                    coinsEdit.setTextSize(24);
                } else {
                    coinsEdit.setTypeface(Typeface.DEFAULT);
                    coinsEdit.setTextSize(14);
                }
                updateSendButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        commandEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSendButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The balance is read once here and refreshed later by onCoinBalanceChangeEvent.
        remainText.setText("椰币余额：" + YzUserManager.getChargeCoinBalance());

    }

    // 更新发送按钮状态，返回是否可发送
    private boolean updateSendButton() {
        boolean countValidate = updateCountTip(countEdit.getText().toString());
        boolean coinsValidate = updateCoinsTip(coinsEdit.getText().toString());
        boolean commandValidate = true;
        // 如果选择了口令红包，就检查口令校验
        if (tabLayout.getCurrentTab() == 0) {
            commandValidate = updateCommandTip(commandEdit.getText().toString());
        }
        // The non-short-circuit & makes all three tip updaters run, so each field's hint is
        // refreshed even when an earlier field already failed.
        sendButton.setSelected(countValidate & coinsValidate & commandValidate);
        return sendButton.isSelected();
    }

    /**
     * Text-only tab entry for CommonTabLayout.
     */
    public class Tab implements CustomTabEntity {
        public String tabTitle;

        public Tab(String tabTitle) {
            this.tabTitle = tabTitle;
        }

        @Override
        public String getTabTitle() {
            return tabTitle;
        }

        @Override
        public int getTabSelectedIcon() {
            // 0 is returned for both icons, so tabs show only their titles.
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }

    /*============================= 特殊处理输入框点击空白区域收起键盘 ===================================*/
    /**
     * 返回输入框 View
     */
    public View[] getInputViews() {
        // The inputs whose on-screen bounds count as "inside" when deciding whether a tap should
        // hide the keyboard.
        View[] views = {coinsEdit, countEdit, commandEdit};
        return views;
    }

    /**
     * 返回输入框 ID
     */
    public int[] getInputIds() {
        // Ids used to check that the focused view is one of this dialog's inputs before hiding the
        // keyboard.
        int[] ids = {R.id.edit_count, R.id.edit_coins, R.id.edit_command};
        return ids;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only the start of a touch is examined; the event is always passed on to super, so the
        // tapped view still gets its click.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 点击在输入框内时不做处理
            if (isTouchInside(getInputViews(), ev)) {
                return super.dispatchTouchEvent(ev);
            } else if (getInputIds() == null || getInputIds().length == 0) {
                return super.dispatchTouchEvent(ev);
            }
            View v = getCurrentFocus();
            if (v != null && isEditTextWithId(v, getInputIds())) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                EditText editText = (EditText) v;
                // 隐藏键盘
                if (imm != null) {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    // Focus is cleared and handed to the parent so the edit box doesn't take focus
                    // back and reopen the keyboard.
                    clearFocusIfMatch(v, getInputIds());
                    ViewParent parent = editText.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).requestFocus();
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 清除指定输入组件焦点
     */
    private void clearFocusIfMatch(View view, int... inputIds) {
        // A null view or an empty id list leaves focus unchanged; otherwise only the first
        // matching id clears focus.
        if (view == null) {
            return;
        } else if (inputIds == null || inputIds.length == 0) {
            return;
        }
        for (int inputId : inputIds) {
            if (view.getId() == inputId) {
                view.clearFocus();
                break;
            }
        }
    }

    /**
     * 判断是否为输入框且焦点是否为输入框
     */
    private boolean isEditTextWithId(View v, int... inputIds) {
        // True only for an EditText whose id is one of the given ids; any other focused view
        // leaves the keyboard alone.
        if (v instanceof EditText) {
            EditText tmp = (EditText) v;
            for (int inputId : inputIds) {
                if (tmp.getId() == inputId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检测点击区域是否在输入区域
     */
    private boolean isTouchInside(View[] views, MotionEvent ev) {
        if (views == null || views.length == 0) {
            return false;
        }
        // One buffer is reused for each view's screen position.
        int[] location = new int[2];
        for (View view : views) {
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            // Strict comparisons, so a touch exactly on an edge counts as outside that view.
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                return true;
            }

        }
        return false;
    }

    /********************************事件监听**************************************/
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard keeps a reattached dialog from registering a second time, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops balance events from updating the views once the dialog is
        // off screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinBalanceChangeEvent(CoinBalanceChangeEvent changeEvent) {
        remainText.setText("椰币余额：" + YzUserManager.getChargeCoinBalance());
        // Re-runs the checks so a coin total that was over the old balance can become valid, or
        // the reverse.
        updateSendButton();
    }
}
