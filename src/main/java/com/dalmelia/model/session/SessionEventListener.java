/*
 * Declares the hooks a chat session calls out to: avatar taps and long presses on a message, gift
 * or instruction messages to a user id, and diamond or VIP recharge, with one variant taking an
 * Activity so a result can come back.
 */
package com.dalmelia.model.session;

import android.app.Activity;
import android.content.Context;

import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.yz.baselib.entity.InstructionBean;
import com.yz.baselib.entity.ZhiLiaoGiftBean;

/**
 * 预留会话相关事件回调处理
 */
public interface SessionEventListener {

    void onAvatarClicked(Context context, ImChatBean item);

    void onAvatarLongClicked(Context context, ImChatBean item);

    void sendGiftMsg(long aimUserId, ZhiLiaoGiftBean giftBean);

    void sendCommandMsg(long aimUserId, InstructionBean instructionBean);

    void toRechargeDiamond(Context context, int toRechargeDiamond);

    void toRechargeVip(Context context);

    void toRechargeDiamondForResult(Activity context, int toRechargeDiamond);
}
