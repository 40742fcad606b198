/*
 * Drives the gift banner rows shown in a live room. It works out how many effect repetitions a
 * gift triggers, fills a fresh row from a GiftBean, merges a repeated send into a row already
 * shown, and plays the row's entrance animation. bindGiftView and updateComboView both change the
 * bean's counters (gift count, send degree, end flag) as well as the views. For lucky gifts, the
 * send degree is the combo number drawn in the amount image. The combo TextView's tag remembers
 * the batch size, so updateComboView can tell when the batch size changed, restart the degree and
 * report status 1 to the server.
 */
package com.yz.live.livecp.utils;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.basicres.utils.GiftUtils;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.basicres.utils.ResUtils;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.yequ.R;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 礼物弹幕工具类
 */
public class RewardLayoutAdapterHelper {


    /**
     * Arguments passed to GiftBean.getIncreaseEffectTime, one for each super-gift kind in
     * resolveEffectTime. MAX_CARD_TIMES is the argument used to count card requests for SOLDIER
     * gifts.
     */
    public static final int BUBBLES_COMBO = 52;
    public static final int RED_LIPS_COMBO = 520;
    public static final int HONEY_BEE_COMBO = 99;
    public static final int BIKINI_COMBO = 9;
    public static final int MAX_CARD_TIMES = 999;


    /**
     * A gift with a positive batter number returns getIncreaseEffectTime() directly. Otherwise the
     * super-gift kind picks the argument: a BUBBLES gift yields getIncreaseEffectTime(52), for
     * example, and any kind without a case yields -1.
     */
    public static int resolveEffectTime(GiftBean giftBean) {
        int combo;
        //计算礼物连击增量
        if (giftBean.getBatterNum() != null && giftBean.getBatterNum() > 0) {
            //自己送出的士兵礼物，按次数领取卡片
            if (YzUserManager.getUid() == giftBean.getTheUserId()) {
                // Only for SOLDIER gifts sent by the current user, this issues one comboGetCard
                // request per counted time, so three times gives three requests. Each is
                // subscribed with no handlers, so results and errors are ignored.
                if (GiftUtils.SuperGift.fromGiftIdLong(giftBean.getId()).equals(GiftUtils.SuperGift.SOLDIER)) {
                    int times = giftBean.getIncreaseEffectTime(MAX_CARD_TIMES);
                    for (int i = 0; i < times; i++) {
                        ServiceFactory.getDefaultService(LiveApiService.class).comboGetCard().compose(new RemoteTransformer<>()).subscribe();
                    }
                }
            }

            // The card requests are only a side effect, and the returned value is the same with or
            // without them.
            return giftBean.getIncreaseEffectTime();
        }
        switch (GiftUtils.SuperGift.fromGiftIdLong(giftBean.getId())) {
            case BUBBLES:
                combo = giftBean.getIncreaseEffectTime(BUBBLES_COMBO);
                break;
            case RED_LIPS:
                combo = giftBean.getIncreaseEffectTime(RED_LIPS_COMBO);
                break;
            case HONEY_BEE:
                combo = giftBean.getIncreaseEffectTime(HONEY_BEE_COMBO);
                break;
            case BIKINI:
                combo = giftBean.getIncreaseEffectTime(BIKINI_COMBO);
                break;
            default:
                combo = -1;
                break;
        }
        return combo;
    }

    public static void bindGiftView(View itemView, GiftBean giftBean) {
        // Stores the bean's own sn through putSn, while updateComboView does the same with the
        // incoming bean's sn.
        giftBean.putSn(giftBean.getSn());
        View vBgGift = itemView.findViewById(R.id.v_bg);
        ImageView ivGiftImg = itemView.findViewById(R.id.iv_gift_img);
        ImageView rivGiftAvatar = itemView.findViewById(R.id.riv_gift_avatar);
        ImageView ivBadge = itemView.findViewById(R.id.iv_badge);
        ImageView peacockBg = itemView.findViewById(R.id.combo_img);
        ImageView ivGiftAmount = itemView.findViewById(R.id.tv_gift_amount);
        TextView tvUserName = itemView.findViewById(R.id.tv_user_name);
        TextView tvToName = itemView.findViewById(R.id.tv_to_name);
        TextView tvComboNum = itemView.findViewById(R.id.combo_num_tv);
        // All-site notifications get the reward background and others the plain rounded one, and
        // updateComboView repeats this choice.
        if (giftBean.isAllSiteNotify()) {
            vBgGift.setBackgroundResource(R.drawable.live_shape_reward_bg);
        } else {
            vBgGift.setBackgroundResource(R.drawable.live_shape_40_000000_corner_max);
        }

        // Binding counts as one send: the batch size is added to the running total and the degree
        // goes up by one. A bean with count 0, batch 10 and degree 0 ends at count 10, degree 1.
        giftBean.setTheGiftCount(giftBean.getTheSendGiftSize() + giftBean.getTheGiftCount());
        giftBean.setSendDegree(giftBean.getSendDegree() + 1);
        giftBean.setEnd(false);
        GlideApp.with(itemView.getContext()).load(giftBean.getGiftImage()).into(ivGiftImg);
        // With the privilege open, the badge is hidden and the mystery avatar and name replace the
        // sender's own.
        if (giftBean.isLevelPrivilegeOpen()) {
            ivBadge.setVisibility(View.INVISIBLE);
            MysteryPrivilege.loadAvatar(MysteryPrivilege.getMysteryTag(), rivGiftAvatar);
            tvUserName.setText(MysteryPrivilege.getMysteryName());
        } else {
            ivBadge.setImageResource(ResUtils.getBadgeResForLevel(giftBean.getLevel()));
            MysteryPrivilege.loadAvatar(giftBean.getUserAvatar(), rivGiftAvatar);
            tvUserName.setText(giftBean.getUserName());
        }
        tvToName.setText("送 " + giftBean.getToUserName());
        //幸运礼物连击显示
        if (giftBean.getLuckyGift() == 1) {
            // The ×N label is only made visible here, for batches above one; updateComboView is
            // where it gets hidden for a batch of one.
            if (giftBean.getTheSendGiftSize() > 1) {
                tvComboNum.setVisibility(View.VISIBLE);
                tvComboNum.setText("×" + giftBean.getTheSendGiftSize());
            }
            // updateComboView needs this tag: it casts it to int to detect a batch-size change.
            tvComboNum.setTag(giftBean.getTheSendGiftSize());
            if (!giftBean.isAllSiteNotify()) {
                peacockBg.setVisibility(View.VISIBLE);
                ivGiftAmount.setImageBitmap(LevelUtils.createComboNumberBitmap(giftBean.getSendDegree(), true));
            } else {
                ivGiftAmount.setImageBitmap(LevelUtils.createComboBitmap(giftBean.getSendDegree()));
            }
        } else {
            // Non-lucky gifts show the running gift count instead of the send degree.
            ivGiftAmount.setImageBitmap(LevelUtils.createComboBitmap(giftBean.getTheGiftCount()));
        }
    }

    /**
     * Only the sn is taken from incomingUpdate, and counts grow by oldBlock's own batch size, so
     * count 20 with batch 10 becomes 30.
     */
    public static void updateComboView(View itemView, GiftBean oldBlock, GiftBean incomingUpdate) {
        oldBlock.putSn(incomingUpdate.getSn());

        ImageView ivGiftAmount = itemView.findViewById(R.id.tv_gift_amount);
        ImageView ivBadge = itemView.findViewById(R.id.iv_badge);
        TextView tvComboNum = itemView.findViewById(R.id.combo_num_tv);
        View vBgGift = itemView.findViewById(R.id.v_bg);

        if (oldBlock.isAllSiteNotify()) {
            vBgGift.setBackgroundResource(R.drawable.live_shape_reward_bg);
        } else {
            vBgGift.setBackgroundResource(R.drawable.live_shape_40_000000_corner_max);
        }

        if (oldBlock.isLevelPrivilegeOpen()) {
            ivBadge.setVisibility(View.INVISIBLE);
        } else {
            ivBadge.setImageResource(ResUtils.getBadgeResForLevel(oldBlock.getLevel()));
        }

        int oldBlockEffectTime = oldBlock.getTheGiftCount() + oldBlock.getTheSendGiftSize();

        //启动更新的动画
        AnimUtils.playOvershootScale(ivGiftAmount);

        //更新礼物总数
        oldBlock.setTheGiftCount(oldBlockEffectTime);

        //更新最新的时间
        oldBlock.setTheLatestRefreshTime(System.currentTimeMillis());
        oldBlock.setEnd(false);
        if (oldBlock.getLuckyGift() == 1) {
            // Needs the tag set by bindGiftView. A different batch size restarts the degree at 1,
            // stores the new size and reports status 1.
            if ((int) tvComboNum.getTag() != oldBlock.getTheSendGiftSize()) {
                oldBlock.setSendDegree(1);
                tvComboNum.setTag(oldBlock.getTheSendGiftSize());
                reportLuckyGiftStatus(oldBlock, 1);
            } else {
                oldBlock.setSendDegree(oldBlock.getSendDegree() + 1);
            }

            // Unlike bindGiftView, this also hides the label when the batch is one.
            if (oldBlock.getTheSendGiftSize() > 1) {
                tvComboNum.setVisibility(View.VISIBLE);
                tvComboNum.setText("×" + oldBlock.getTheSendGiftSize());
            } else {
                tvComboNum.setVisibility(View.GONE);
            }

            // The combo image shows only on rows that are not all-site notifications.
            if (!oldBlock.isAllSiteNotify()) {
                itemView.findViewById(R.id.combo_img).setVisibility(View.VISIBLE);
                ivGiftAmount.setImageBitmap(LevelUtils.createComboNumberBitmap(oldBlock.getSendDegree(), true));
            } else {
                itemView.findViewById(R.id.combo_img).setVisibility(View.GONE);
                ivGiftAmount.setImageBitmap(LevelUtils.createComboBitmap(oldBlock.getSendDegree()));
            }
        } else {
            // Non-lucky gifts still advance the degree, but the image shows the running gift
            // count.
            oldBlock.setSendDegree(oldBlock.getSendDegree() + 1);
            ivGiftAmount.setImageBitmap(LevelUtils.createComboBitmap(oldBlock.getTheGiftCount()));
        }
        // Leaves the merged bean on the row view so later updates can find it there.
        itemView.setTag(oldBlock);
    }

    public static void playGiftAnimation(View itemView) {
        ImageView ivGiftAmount = itemView.findViewById(R.id.tv_gift_amount);
        View prlGiftItem = itemView.findViewById(R.id.prl_gift_animation_item);
        ImageView ivGiftImg = itemView.findViewById(R.id.iv_gift_img);

        Animation itemAnimIn = AnimUtils.loadGiftInAnim(itemView.getContext());
        itemAnimIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The amount and gift image stay hidden while the row slides in, then reappear
                // with their own scale animations once it ends.
                ivGiftAmount.setVisibility(View.GONE);
                ivGiftImg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivGiftAmount.setVisibility(View.VISIBLE);
                ivGiftImg.setVisibility(View.VISIBLE);
                //开始礼物数字动画
                AnimUtils.playOvershootScale(ivGiftAmount);
                //开始礼物图片动画
                AnimUtils.playElasticScale(ivGiftImg);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        prlGiftItem.startAnimation(itemAnimIn);
    }

    /**
     * 上送幸运礼物状态
     */
    public static void reportLuckyGiftStatus(GiftBean giftBean, int status) {
        // Reports only the current user's own lucky gifts. The request runs on the io scheduler,
        // and the empty observer ignores both result and error.
        if (giftBean.getTheUserId() == YzUserManager.getUid() && giftBean.getLuckyGift() == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("giftId", giftBean.getId());
            map.put("batteryType", giftBean.getTheSendGiftSize());
            map.put("actorId", giftBean.getToUserId());
            map.put("status", status);
            ServiceFactory
                    .getDefaultService(LiveApiService.class)
                    .sendLuckyGiftStatus(map)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new DisposableObserver<String>() {
                        @Override
                        public void onNext(String s) {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
}
