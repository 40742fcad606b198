package com.dalmelia.ui.primsg.msgitem;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.imuikit.R;
import com.dalmelia.ui.primsg.AVChatHelper;
import com.dalmelia.ui.primsg.adapter.BaseMultiItemFetchLoadAdapter;
import com.dalmelia.ui.primsg.attachment.AudioInviteAttachment;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.storage.MMKVUtil;

/**
 * View holder for an audio call invite. Sent invites show only the price and background. Received
 * invites show one of three states: accept and refuse with a countdown, already refused, or
 * redial.
 */
public class PriMsgViewHolderAudioInvite extends PriMsgViewHolderBase {
    public View v_bg1;
    public CountDownTimer timer;
    public TextView tv_refuse;
    public TextView tv_accept;
    public TextView tv_count;
    public TextView tv_disable;
    public TextView tv_redial;
    public TextView tv_title;
    public TextView tv_price;
    public int recallType;
    public int price;

    public PriMsgViewHolderAudioInvite(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Type is 1 from the accept button and 2 from the redial button. With no provider registered,
     * the click does nothing.
     */
    private void checkRecall(int type) {
        if (AVChatHelper.getInstance().getStartAVChatProvider() != null) {
            AVChatHelper.getInstance().getStartAVChatProvider().startAVChat(1, type, message.getTargetId());
        }
    }

    private void chargeRecall(int type) {
    }

    private void startAudioCall(boolean flag, int type) {
        if (context == null) {
        }
    }

    @Override
    public void bindContentView() {


        AudioInviteAttachment attachment = (AudioInviteAttachment) message.getAttachment();

        // A missing or negative price leaves tv_price and price as an earlier bind of this
        // recycled holder set them.
        if (attachment != null && attachment.getPrice() >= 0) {
            tv_price.setText(attachment.getPrice() + "钻石/分钟");
            price = attachment.getPrice();
        }

        if (!isReceivedMessage()) {
            tv_disable.setVisibility(View.GONE);
            tv_refuse.setVisibility(View.GONE);
            tv_accept.setVisibility(View.GONE);
            tv_count.setVisibility(View.GONE);
        } else {

            tv_price.setVisibility(AppCache.isVipActive() ? View.VISIBLE : View.GONE);

            // The deadline is in epoch seconds, so the current millis are divided by 1000 first.
            // Once the deadline has passed, only redial is shown.
            if (attachment != null && attachment.getDeadline() < System.currentTimeMillis() / 1000) {
                tv_refuse.setVisibility(View.GONE);
                tv_accept.setVisibility(View.GONE);
                tv_redial.setVisibility(View.VISIBLE);
                tv_disable.setVisibility(View.GONE);
                tv_count.setVisibility(View.GONE);

            } else {
                // The refused flag is stored in MMKV under "InviteAudio" plus the message sequence
                // number. This lets it outlive rebinds of a recycled holder.
                boolean isAudio = MMKVUtil.getMmkv().decodeBool("InviteAudio" + message.getSequenceNumber(), false);
                if (isAudio) {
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
                    // Returning here also skips the click listeners and layoutDirection below.
                    if (attachment == null) return;
                    // Whole seconds left. For example, deadline 1000 and now 998500 ms gives 1000
                    // - 998 = 2.
                    long count = attachment.getDeadline() - System.currentTimeMillis() / 1000;
                    if (count > 0) {
                        tv_refuse.setVisibility(View.VISIBLE);
                        // Cancel a timer left from an earlier bind of this recycled holder.
                        // Otherwise two timers would write into the same tv_count.
                        if(timer != null){
                            timer.cancel();
                            timer = null;
                        }
                        // The duration is in millis. Deadline 1000 s and now 998500 ms gives 1500
                        // ms, ticking every 1000 ms.
                        timer = new CountDownTimer(attachment.getDeadline() * 1000L - System.currentTimeMillis(), 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (tv_count == null) {
                                    timer.cancel();
                                    timer = null;
                                } else tv_count.setText(millisUntilFinished / 1000 + "s");

                            }

                            @Override
                            public void onFinish() {
                                if (tv_count == null) {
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
                public void onClick(View v) {
                    checkRecall(1);
                }

            });

            tv_redial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkRecall(2);
                }

            });

            // A second tap only shows a toast. The first tap stops the countdown and stores the
            // flag.
            tv_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MMKVUtil.getMmkv().decodeBool("InviteAudio" + message.getSequenceNumber(), false)) {
                        ToastUtils.showShort("已经拒绝过了");
                    } else {
                        if(timer != null){
                            timer.cancel();
                            timer = null;
                        }
                        // The flag must be stored before refreshCurrentItem, because the rebind
                        // reads it to pick the refused branch.
                        MMKVUtil.getMmkv().encode("InviteAudio" + message.getSequenceNumber(), true);
                        refreshCurrentItem();
                    }
                }
            });
        }
        layoutDirection();
    }

    @Override
    public int getContentResId() {
        return R.layout.pri_message_item_audio_invite;
    }

    @Override
    public void inflateContentView() {
        v_bg1 = findViewById(R.id.v_bg1);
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

    private void layoutDirection() {
        if (isReceivedMessage()) {
            v_bg1.setBackgroundResource(R.drawable.shape_ff7ba9_r2_10);
        } else {
            v_bg1.setBackgroundResource(R.drawable.shape_ff7ba9_r10_2);
        }
    }

    @Override
    public void onItemClick() {

    }
}
