/*
 * Pairs each view callback interface with the presenter interface that drives it, once for the
 * matching request and once for the chat consume request.
 */
package com.netease.nim.avchatkit.ext;

import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.netease.nim.avchatkit.ext.bean.MatchingResponseBean;
import com.yz.baselib.base.BaseView;
import com.yz.baselib.base.IPresenter;
import com.yz.baselib.entity.ChatConsumeResponse;

import java.util.List;

public interface AVChatContract {

    interface MatchingView extends BaseView {
        void onGetMatchingDataSuccess(MatchingResponseBean ratedBean);
        void onGetMatchingDataFailure(int errorCode, String errorMessage);
    }

    interface MatchingPresenter extends IPresenter<MatchingView> {
        // 拉取匹配主播数据
        void getMatchingData(List<Long> uidList);
    }


    interface ChatView extends BaseView{
        /**
         * Gets the server response together with the same ImChatBean that was passed to
         * chatConsume, so the view can link the result to its message.
         */
        void onChatSuccess(ChatConsumeResponse data,ImChatBean message);

        void onChatFailed(int errorCode,String errorMessage);
    }

    interface ChatPresenter extends IPresenter<ChatView>{
        void chatConsume(long imId,String keys,String chatId, ImChatBean message);
    }
}
