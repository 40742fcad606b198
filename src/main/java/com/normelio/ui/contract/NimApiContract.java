/*
 * Declares the presenter and view sides for fetching a gift list by id and sending a merged gift,
 * with a success callback per request and two separate ways for a merged send to fail.
 */
package com.normelio.ui.contract;

import com.yz.live.basicres.BaseView;
import com.yz.live.basicres.IPresenter;
import com.yz.live.basicres.entity.NimGiftResponse;
import com.yz.live.basicres.entity.SendGiftBean;

import java.util.List;

public interface NimApiContract {

    interface MessagePresenter extends IPresenter<MessageView> {
        void getNimGiftList(long id);

        void sendMergeGift(SendGiftBean sendGiftBean, final List<SendGiftBean> giftBeans);
    }

    interface MessageView extends BaseView {
        void onGetNimGiftListSuccess(NimGiftResponse nimGiftResponse);

        /**
         * Unlike onSendMergeGiftFailed, this failure carries no bean, so the view cannot tell from
         * it which gift was refused.
         */
        void onSendMergeGiftFailedBalanceNotEnough();

        void onSendMergeGiftFailed(SendGiftBean sendGiftBean);

        void onSendMergeGift(SendGiftBean sendGiftBean, List<SendGiftBean> sendGiftBeans);
    }
}
