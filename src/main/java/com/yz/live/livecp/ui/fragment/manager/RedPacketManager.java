/*
 * Shows one red packet at a time in a container view with a countdown and a clickable icon.
 * onRedPacketReceived stores the packet and skips a repeat of the same id; updateCountDown then
 * runs a CountDownTimer over an optional wait (ttl, for type 2 only) plus the rob window. While
 * time is left beyond the window, a title shows and the icon stays disabled; inside the window the
 * icon is enabled and clicks go to the Callback. Ended notices and the timer's finish clear the
 * packet, and release cancels the timer and blocks later visibility changes and packets.
 */
package com.yz.live.livecp.ui.fragment.manager;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.yz.live.basicres.utils.LiveRoomLogger;
import com.yz.live.livecp.bean.RedPacketBean;
import com.yz.live.yequ.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class RedPacketManager {
    public View container;
    public TextView countDownTitle;
    public TextView countDownText; 
    public String roomId;
    // 收到的抽奖红包
    public RedPacketBean redPacket;
    
    public ImageView redPacketIcon;

    public LinearLayout countDownLayout;

    // 释放的标识，在退出直播间时，禁止操作容器的可视性
    public boolean released;

    public Callback callback;

    public RedPacketManager(View container, String roomId, Callback callback) {
        this.container = container;
        this.countDownTitle = container.findViewById(R.id.tv_count_down_title);
        this.countDownText = container.findViewById(R.id.tv_count_down);
        this.redPacketIcon = container.findViewById(R.id.iv_red_packet);
        this.countDownLayout = container.findViewById(R.id.ll_count_down);

        this.callback = callback;
        this.roomId = roomId;

        // Reads the field when the click happens, so it forwards whichever packet is stored then;
        // a null packet or callback drops the click.
        this.redPacketIcon.setOnClickListener(v->{
            if (redPacketIcon != null && redPacket != null && this.callback != null) {
                this.callback.robRedPackedClick(redPacket);
            }
        });
    }

    public RedPacketBean getCurrentRedPacket(){
        return this.redPacket;
    }

    /**
     * Matching by id leaves the current packet alone when an older packet ends; clearing and then
     * calling updateCountDown cancels the timer and hides the container.
     */
    public void onRedPacketEnded(int redEnvelopId){
        if (this.redPacket != null) {
            if (this.redPacket.getRedEnvelopId() == redEnvelopId) {
                clearRedPacket();
                updateCountDown();
            }
        }
    }

    /**
     * Level 2 on the icon marks the robbed state, see updateRedPacketIcon.
     */
    public void onRedPacketRobbed(int redEnvelopId){
        if (this.redPacket != null) {
            if (this.redPacket.getRedEnvelopId() == redEnvelopId) {
                this.redPacket.setRobed(true);
                this.redPacketIcon.setEnabled(false);
                updateRedPacketIcon();
            }
        }
    }

    /**
     * Called with no values, the loop doesn't run and the method returns true.
     */
    private boolean allPositive(long... values) {
// 检查所有传入的值是否都大于0
        for (long value : values) {
            if (value <= 0) {
                return false;
            }
        }
        return true;
    }

    private void clearRedPacket(){
        this.redPacket = null;
    }

    private void updateCountDown() {
        if (this.redPacket == null) {
            if (countDownTimer != null) countDownTimer.cancel();
            hideContainer();
            return;
        }
        // Example: type 2, ttl 10, robLeftTime 30 gives 40000 ms. Ticks above 30000 show the wait
        // part, so 35000 shows 00:05; from 30000 down the full remaining time shows with the icon
        // enabled. For other types ttl is ignored.
        long durationMillis = 0L;
        if (redPacket.getType() == 2) {

            durationMillis += this.redPacket.getTtl() * 1000L;
        }
        final long robLeftMillis = this.redPacket.getRobLeftTime() * 1000L;
        durationMillis += robLeftMillis;

        // Cancelling first keeps an old timer from writing into the same views as the new one.
        if (countDownTimer != null) countDownTimer.cancel();

        updateRedPacketIcon();
        countDownTitle.setVisibility(View.GONE);
        countDownText.setVisibility(View.GONE);
        // A total of zero or less hides the container, but the packet stays stored.
        if (allPositive(durationMillis)) {
            showContainer();
            redPacketIcon.setEnabled(false);
            countDownTimer = new CountDownTimer(durationMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (millisUntilFinished > robLeftMillis) {
                        countDownTitle.setVisibility(View.VISIBLE);

                        // Limit type 1 and 2 choose their own labels; any other value shows the
                        // generic countdown title.
                        switch (redPacket.getLimitType()) {
                            case 1:
                                countDownTitle.setText("关注可抢");
                                break;
                            case 2:
                                countDownTitle.setText("送礼可抢");
                                break;
                            default:
                                countDownTitle.setText("开启倒计时");
                                break;

                        }

                        countDownText.setVisibility(View.VISIBLE);
                        countDownText.setText(formatRemaining(millisUntilFinished - robLeftMillis));
                        redPacketIcon.setEnabled(false);

                    } else {
                        countDownTitle.setVisibility(View.GONE);
                        countDownText.setVisibility(View.VISIBLE);
                        countDownText.setText(formatRemaining(millisUntilFinished));
                        redPacketIcon.setEnabled(true);

                    }


                }

                @Override
                public void onFinish() {
                    // Clearing here makes later icon clicks do nothing and lets a later notice
                    // with the same id be accepted again.
                    clearRedPacket();
                    hideContainer();
                }
            }.start();
        } else {
            hideContainer();
        }
    }

    /**
     * UTC keeps the millis from being shifted by the local offset, so 65000 formats as 01:05; with
     * only mm:ss, an hour or more shows just the minutes past the hour.
     */
    private static String formatRemaining(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return TimeUtils.millis2String(millis, format);
    }

    /**
     * Needs a non-null redPacket. Source 0 picks the first drawable and anything else the system
     * one; the level is 2 if robbed, 1 for type 0, otherwise 0.
     */
    private void updateRedPacketIcon() {
        redPacketIcon.setImageResource(redPacket.getSource() == 0 ?
                R.drawable.live_red_packet_level : R.drawable.live_system_red_packet_level);
        if (redPacket.isRobed()) {
            redPacketIcon.setImageLevel(2);
        } else {
            if (redPacket.getType() == 0) {
                redPacketIcon.setImageLevel(1);
            } else {
                redPacketIcon.setImageLevel(0);
            }
        }
    }

    /**
     * Once released, both show and hide leave the container as it is.
     */
    private void showContainer() {
        if (released) return;
        container.setVisibility(View.VISIBLE);
    }

    private void hideContainer() {
        if (released) return;
        container.setVisibility(View.GONE);
    }


    public CountDownTimer countDownTimer;


    /**
     * Doesn't clear redPacket; it only stops the timer and blocks later updates.
     */
    public void release() {
        released = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * A null argument passes the duplicate check, so it clears the stored packet, and
     * updateCountDown then cancels the timer and hides the container.
     */
    public void onRedPacketReceived(RedPacketBean redPacket) {
        if (released) return;

        if (redPacket != null && this.redPacket != null && redPacket.getRedEnvelopId() == this.redPacket.getRedEnvelopId()) {
            LiveRoomLogger.getInstance().enqueueLog("收到相同的抽奖红包通知：红包的ID为--->" + redPacket.getRedEnvelopId());
            return;
        }

        this.redPacket = redPacket;
        updateCountDown();
    }

    public boolean isPassVerifyCorrect(String inputVerify) {
        if (this.redPacket != null && this.redPacket.getType() == 0) {
            // Only an unrobbed type 0 packet with a non-empty code can match, and the comparison
            // is exact and case-sensitive; a null input returns false.
            return !TextUtils.isEmpty(this.redPacket.getPassVerify()) && !this.redPacket.isRobed() && this.redPacket.getPassVerify().equals(inputVerify);
        }
        return false;
    }


    /**
     * Implemented by the owner to act when the enabled icon is clicked while a packet is held.
     */
    public interface Callback {
        void robRedPackedClick(RedPacketBean redPacket);

    }
}
