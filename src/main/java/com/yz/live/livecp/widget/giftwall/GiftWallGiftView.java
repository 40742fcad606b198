/*
 * Callbacks a gift list screen receives with loaded gift entries or on failure.
 */
package com.yz.live.livecp.widget.giftwall;

import com.yz.live.basicres.BaseView;
import com.yz.live.basicres.entity.GiftWallGiftBean;

import java.util.List;

public interface GiftWallGiftView extends BaseView {
    void onSuccess(List<GiftWallGiftBean> data);
    void onFail();
}
