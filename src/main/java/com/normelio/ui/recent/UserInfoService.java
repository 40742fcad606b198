/*
 * Retrofit interface for the member-center endpoint. It takes a set of user ids in the POST body
 * and returns a list of longs, which the recent-contacts presenter passes on as noble info.
 */
package com.normelio.ui.recent;

import com.yz.live.basicres.entity.BaseData;
import com.yz.live.basicres.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserInfoService {

    /**
     * 获取用户是否贵族
     */
    @POST("membercenter/api/getNobilityInfoByUserIds")
    Observable<BaseResponse<BaseData<List<Long>>>> getUserNobleInfo(@Body Map<String, Set<String>> ids);

}
