/*
 * Callbacks a gift-wall summary screen receives with loaded data or on failure.
 */
package com.yz.live.livecp.widget.giftwall;

import com.yz.live.basicres.BaseView;
import com.yz.live.basicres.entity.GiftWallBriefBean;

public interface GiftWallBriefView extends BaseView {
    void onSuccess(GiftWallBriefBean bean);

    void onError();
}
