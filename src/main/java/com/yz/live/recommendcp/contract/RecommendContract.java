/*
 * Declares view and presenter interface pairs for the recommendation screens: each presenter is
 * bound to its view through IPresenter, exposes request methods, and reports back by calling that
 * view's success or failure callback. The beans in this package are the payloads of those
 * callbacks, and most request arguments, such as page size, coordinates and position, pass as
 * strings. Every failure callback takes no arguments, so a view learns that a request failed but
 * not why. AppColumnView and AppColumnDetailView both declare onGetAppColumnFail(), so a class
 * that implements both gets one method for both failures.
 */
package com.yz.live.recommendcp.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yz.live.basicres.BaseView;
import com.yz.live.basicres.IPresenter;
import com.yz.live.recommendcp.bean.AttentionRoomBean;
import com.yz.live.recommendcp.bean.Column;
import com.yz.live.recommendcp.bean.GuessLikeBean;
import com.yz.live.recommendcp.bean.HotspotWrapperBean;
import com.yz.live.recommendcp.bean.NearRoomBean;
import com.yz.live.recommendcp.bean.NewestRoomBean;
import com.yz.live.recommendcp.bean.RankListBean;
import com.yz.live.recommendcp.bean.RecommendListBean;
import com.yz.live.recommendcp.bean.SearchBean;

import java.util.List;

public interface RecommendContract {
    interface GetNewestRoomView extends BaseView {

        void onGetNewestRoomFailure();

        void onGetNewestRoomSuccess(NewestRoomBean data);
    }

    interface GetNewestRoomPresenter extends IPresenter<GetNewestRoomView> {
        void getNewestRoom(String position, String countPerPage);
    }

    interface GetNearRoomView extends BaseView {

        void onGetNearRoomFailure();

        void onGetNearRoomSuccess(List<NearRoomBean> data);
    }

    interface GetNearRoomPresenter extends IPresenter<GetNearRoomView> {
        void getNearRoom(String longitude, String latitude);
    }

    interface GetAttentionRoomView extends BaseView{

        void onGetAttentionRoomFailure();

        void onGetAttentionRoomSuccess(AttentionRoomBean dataBeanList);

        void onRequestRecommendDataSuccess(GuessLikeBean guessLikeBeans);
    }

    interface GetAttentionRoomPresenter extends IPresenter<GetAttentionRoomView> {
        /**
         * Attention and recommendation requests share one view: each has its own success callback,
         * and onGetAttentionRoomFailure is the only failure callback that view declares.
         */
        void getAttentionRoom(String countPerPage, boolean improveFrequency, String lastId);

        void requestRecommendData();
    }

    interface GetHotspotRoomView extends BaseView{

        void onGetHotspotRoomFailure();

        void onGetHotspotRoomSuccess(HotspotWrapperBean wrapperBean);
    }

    interface GetHotspotRoomPresenter extends IPresenter<GetHotspotRoomView> {
        void getHotspotRoom();
    }

    //排行榜
    interface RankView extends BaseView{

        void onGetRankFailure();

        void onGetRankSuccess(RankListBean rankListBean);
    }

    interface RankPresenter extends IPresenter<RankView> {
        void getRankList(String target);
    }

    interface SearchView extends BaseView{

        void onGetSearchFailure();

        void onGetSearchListSuccess(SearchBean dataBeanList);
        /**
         * Guess results arrive as multi-item entries, so one list can hold entries of different
         * item types.
         */
        void onRequestGuessDataSuccess(List<MultiItemEntity> response);

        void onDeleteAllWatchLiveRecordSuccess();
    }

    interface SearchPresenter extends IPresenter<SearchView>{

        /**
         * Paging mixes types: pageSize is a string, while pageIndex is an int.
         */
        void doSearch(String key, String pageSize, boolean improveFrequency, int pageIndex);
        void requestGuessData();

        /**
         * On success the view gets onDeleteAllWatchLiveRecordSuccess, which carries no data, so
         * the view itself decides what to clear.
         */
        void deleteAllWatchLiveRecord();
    }

    /**
     * 获得app支持的分类列表
     */
    interface AppColumnView extends BaseView {
        /**
         * 加载成功 接口回调
         */
        void onGetAppColumn(List<Column> columns);

        /**
         * 加载失败 接口回调
         */
        void onGetAppColumnFail();
    }

    /**
     * 获得app支持的分类列表
     */
    interface AppColumnPresenter extends IPresenter<AppColumnView> {
        /**
         * 获得app支持的分类列表
         */
        void getAppColumn();
    }



    /**
     * 根据栏目id获得栏目内的推荐信息
     */
    interface AppColumnDetailView extends BaseView {
        /**
         * 加载成功 接口回调
         */
        void onGetAppColumnDetail(List<RecommendListBean> data);

        /**
         * 加载失败 接口回调
         */
        void onGetAppColumnFail();
    }

    /**
     * 根据栏目id获得栏目内的推荐信息
     */
    interface AppColumnDetailPresenter extends IPresenter<AppColumnDetailView> {
        /**
         * 根据栏目id获得栏目内的推荐信息
         *
         * @param id 栏目id
         */
        void getAppColumnDetail(Integer id);
    }

}
