package com.yz.live.recommendcp.apiservice;

import com.yz.live.basicres.entity.BaseData;
import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.recommendcp.bean.ActorLiveStatusResponseBean;
import com.yz.live.recommendcp.bean.AttentionRoomBean;
import com.yz.live.recommendcp.bean.BannerBean;
import com.yz.live.recommendcp.bean.ColumnResponseBean;
import com.yz.live.recommendcp.bean.GuessLikeBean;
import com.yz.live.recommendcp.bean.HotspotRoomBean;
import com.yz.live.recommendcp.bean.NearRoomBean;
import com.yz.live.recommendcp.bean.NewestRoomBean;
import com.yz.live.recommendcp.bean.RankListBean;
import com.yz.live.recommendcp.bean.RecommendListBean;
import com.yz.live.recommendcp.bean.SearchBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 首页相关接口
 */
public interface RecommendApiService {

    /**
     * 搜索主播
     *
     * @param fuzzy    搜索关键词
     * @param userId   搜索的用户id
     * @param pageNo   页码
     * @param pageSize 每页多少条
     * @return Api返回结果
     */
    @GET("mainpage/mainPage/actor")
    Observable<BaseResponse<SearchBean>> doSearch(@Query("fuzzy") String fuzzy, @Query("userId") String userId,
                                                  @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * 获取关注的的房间列表
     *
     * @param userId   用户id
     * @param pageNo   页码
     * @param pageSize 每页多少条
     * @return Api返回结果
     */
    @GET("mainpage/mainPage/get-attention-actor")
    Observable<BaseResponse<AttentionRoomBean>> getAttentionRoomList(@Query("userId") String userId, @Query("page") String pageNo, @Query("pageSize") String pageSize);

    /**
     * 获取最新上播主播
     *
     * @param pageNo   页码
     * @param pageSize 每页多少条
     * @return Api返回结果
     */
    @GET("mainpage/mainPage/lastRoom")
    Observable<BaseResponse<NewestRoomBean>> getNewestRoomList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);


    /**
     * 获取热点主播
     *
     */
    @GET("mainpage/mainPage/hotRoomsAndOfficialRecommV2")
    Observable<BaseResponse<HotspotRoomBean>> getHotspotRoomList();

    /**
     * 获取猜你喜欢推荐列表
     *
     */
    @GET("mainpage/mainPage/getGussYouLikeActors")
    Observable<BaseResponse<GuessLikeBean>> requestGuessData(@Query("ignoreLiveType") boolean ignoreLiveType);

    /**
     * 获取首页列表滚动帖子
     * @param appId 主播所处的appid
     */
    @GET("mainpage/mainPage/banner/{appId}")
    Observable<BaseResponse<BannerBean>> getBanner(@Path("appId") String appId);


    /**
     * 获取房间列表
     *
     * @param appId 该直播所处的appid
     * @return List
     */
    @GET("roomlist")
    Observable<String> getRoomList(@Query("appid") long appId);

    /**
     * 获取附近主播
     *
     * @param lng longitude 经度
     * @param lat latitude 纬度
     */
    @GET("mainpage/mainPage/nearbyRoom")
    Observable<BaseResponse<BaseData<List<NearRoomBean>>>> getNearbyList(@Query("userLng") String lng, @Query("userLat") String lat);


    /**
     * 查询主播直播状态
     */
    @POST("/liveshowcenter/api/actors-live-status")
    Observable<BaseResponse<ActorLiveStatusResponseBean>> queryActorsLiveStatus(@Body Map<String, String> map);

    /**
     * 获取栏目列表
     */
    @GET("/mainpage/mainPage/appColumns")
    Observable<BaseResponse<ColumnResponseBean>> getAppColumns(@Query("hallId") Integer hallId);

    /**
     *查询栏目位置与房间列表
     */
    @GET("/mainpage/mainPage/appColumnRoomInfos")
    Observable<BaseResponse<BaseData<List<RecommendListBean>>>> getAppColumnRoomInfos(@Query("appColumnId") Integer appColumnId);


    /**
     * 获取榜单列表
     */
    @GET("liveshowcenter/api/{rankType}")
    Observable<BaseResponse<RankListBean>> getRankList(@Path("rankType") String rankType);

}
