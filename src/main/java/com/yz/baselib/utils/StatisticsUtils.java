/*
 * Lazily created shared instance. Each report builds a new StatisticsPresenterImpl on the
 * application context and passes the data to its statisticsQiangDanCall.
 */
package com.yz.baselib.utils;

import com.blankj.utilcode.util.Utils;
import com.yz.baselib.common.StatisticsPresenterImpl;
import com.yz.baselib.entity.StatisticsBean;

public class StatisticsUtils {
    public static StatisticsUtils instance;
    
    public static StatisticsUtils getInstance() {
        if (instance == null) {
            instance = new StatisticsUtils();
        }
        return instance;
    }
    
    public void reportStatistics(StatisticsBean data) {
        StatisticsPresenterImpl mPresenter = new StatisticsPresenterImpl(Utils.getApp().getApplicationContext());
        mPresenter.statisticsQiangDanCall(data);
    }
}
