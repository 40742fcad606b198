/*
 * Declares what a gift controller must offer: queue one gift, flagged by whether it came from
 * local, send a batch, apply a send result with the server response to a batch, and end a gift.
 */
package com.yz.live.livecp.utils.gift;

import com.yz.live.basicres.entity.SendGiftBean;
import com.yz.live.basicres.entity.SendGiftResponseBean;
import com.yz.live.basicres.entity.db.GiftBean;

import java.util.List;

public interface IGiftController {
	void addGift(SendGiftBean sendGiftBean, boolean isFromLocal);

	void sendGift(List<SendGiftBean> gifts);

	void updateGiftState(List<SendGiftBean> gifts, GiftResultBean.RESULT result, SendGiftResponseBean responseBean);

	void onGiftEnd(GiftBean giftBean);
}
