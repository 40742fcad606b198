package com.dalmelia.ui.primsg.msgitem;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.imuikit.R;
import com.dalmelia.ui.primsg.AVChatHelper;
import com.dalmelia.ui.primsg.adapter.BaseMultiItemFetchLoadAdapter;
import com.dalmelia.ui.primsg.attachment.VideoInviteAttachment;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.storage.MMKVUtil;

/**
 * 类说明：视频聊天邀请
 */

public class PriMsgViewHolderVideoInvite extends PriMsgViewHolderBase {
    public View v_bg1;
    public TextView tv_refuse;   //拒绝
    public TextView tv_accept;    //接通
    public TextView tv_price;    //金额
    public TextView tv_title;    //消息
    public TextView tv_disable;  //消息失效
    public TextView tv_count;  //倒计时
    public TextView tv_redial;  //重拨


    public int recallType = 0;
    public int price = 0;
    public CountDownTimer timer;

    public PriMsgViewHolderVideoInvite(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.pri_message_item_video_invite;
    }

    @Override
    public void inflateContentView() {
        v_bg1 = (View) findViewById(R.id.v_bg1);
        tv_refuse = (TextView) findViewById(R.id.tv_refuse);
        tv_accept = (TextView) findViewById(R.id.tv_accept);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_disable = (TextView) findViewById(R.id.tv_disable);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_redial = (TextView) findViewById(R.id.tv_redial);
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public void onItemClick() {
    }

    private void check(int type) {
        if (AVChatHelper.getInstance().getStartAVChatProvider() != null) {
            AVChatHelper.getInstance().getStartAVChatProvider().startAVChat(2, type, message.getTargetId());
        }
    }

    private void layoutDirection() {
        boolean isReceivedMsg = isReceivedMessage();
        // Received and sent invites use mirrored background shapes.
        if (isReceivedMsg) {
            v_bg1.setBackgroundResource(R.drawable.shape_b67bff_r2_10);
        } else {
            v_bg1.setBackgroundResource(R.drawable.shape_b67bff_r10_2);
        }
    }

    @Override
    public void bindContentView() {
        // The attachment is cast directly and may be null; every later use checks for that.
        VideoInviteAttachment model = (VideoInviteAttachment) message.getAttachment();

        // A negative price leaves the price text unchanged.
        if (model != null && model.getPrice() >= 0) {
            price = ((VideoInviteAttachment) message.getAttachment()).getPrice();
            tv_price.setText(price + "钻石/分钟");
        }


        // Sent invites hide the action views; only received invites show countdown, refuse, accept
        // or redial.
        if (!isReceivedMessage()) {
            tv_disable.setVisibility(View.GONE);
            tv_refuse.setVisibility(View.GONE);
            tv_accept.setVisibility(View.GONE);
            tv_count.setVisibility(View.GONE);
        } else {
            tv_price.setVisibility(AppCache.isVipActive() ? View.VISIBLE : View.GONE);
            // Expiry is in seconds and is compared with the current time in seconds. An expired
            // invite offers only redial.
            if (model != null && model.getDeadline() < System.currentTimeMillis() / 1000) {
                tv_refuse.setVisibility(View.GONE);
                tv_accept.setVisibility(View.GONE);
                tv_redial.setVisibility(View.VISIBLE);
                tv_disable.setVisibility(View.GONE);
                tv_count.setVisibility(View.GONE);
            } else {
                // The MMKV flag "InviteVideo" + sequence number records a refusal and persists across
                // rebinds, so a refused invite stays shown as disabled.
                boolean isClicked = MMKVUtil.getMMKV().decodeBool("InviteVideo" + message.getSequenceNumber(), false);
                if (isClicked) {
                    tv_disable.setVisibility(View.VISIBLE);
                    tv_redial.setVisibility(View.GONE);
                    tv_refuse.setVisibility(View.GONE);
                    tv_accept.setVisibility(View.GONE);
                    tv_count.setVisibility(View.GONE);
                } else {
                    tv_disable.setVisibility(View.GONE);
                    tv_accept.setVisibility(View.VISIBLE);
                    tv_count.setVisibility(View.VISIBLE);
                    tv_redial.setVisibility(View.GONE);

                    // With no attachment the method returns here, so the click listeners and
                    // layoutDirection below are not applied on this bind.
                    if (null == model)
                        return;
                    long currentTime = System.currentTimeMillis() / 1000;
                    long diff = model.getDeadline() - currentTime;
                    if (diff > 0) {
                        tv_refuse.setVisibility(View.VISIBLE);
                        //倒计时
                        if (timer != null) {
                            // Any earlier timer on this holder is cancelled first, so only one
                            // countdown updates these views.
                            timer.cancel();
                            timer = null;
                        }

                        // Duration is the expiry in milliseconds minus now. For example, an expiry
                        // 30 s ahead gives about 30000 ms, ticking once a second and shown as
                        // whole seconds.
                        timer = new CountDownTimer(model.getDeadline() * 1000L - System.currentTimeMillis(), 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (null == (tv_count)) {
                                    timer.cancel();
                                    timer = null;
                                } else {
                                    tv_count.setText(millisUntilFinished / 1000 + "s");
                                }
                            }

                            @Override
                            public void onFinish() {
                                // When the countdown ends, the item switches to the expired state
                                // and only redial stays visible.
                                if (null == (tv_count)) {
                                    timer.cancel();
                                    timer = null;
                                } else {
                                    tv_count.setVisibility(View.GONE);
                                    tv_disable.setVisibility(View.GONE);
                                    tv_refuse.setVisibility(View.GONE);
                                    tv_accept.setVisibility(View.GONE);
                                    tv_redial.setVisibility(View.VISIBLE);
                                }
                            }
                        }.start();
                    }
                }
            }

            tv_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Accept and redial both go through check(), with type 1 and 2 respectively;
                    // nothing happens if no AV chat callback is registered.
                    check(1);
                }
            });

            tv_redial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    check(2);
                }
            });

            tv_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A second refusal is rejected with a toast.
                    boolean isClicked = MMKVUtil.getMMKV().decodeBool("InviteVideo" + message.getSequenceNumber(), false);
                    if (isClicked) {
                        ToastUtils.showShort("已经拒绝过了");
                        return;
                    }
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    // Stores the refusal, then rebinds the item so it shows the disabled state.
                    MMKVUtil.getMMKV().encode("InviteVideo" + message.getSequenceNumber(), true);
                    refreshCurrentItem();
                }
            });
        }
        layoutDirection();
    }

    private void startVideoCall(boolean isCheckPrice, int type) {
        if (context == null) {

        }
    }

    private void goToRecharge(int type) {
    }
}
