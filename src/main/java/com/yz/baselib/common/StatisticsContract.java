/*
 * Declares the statistics presenter, which takes one StatisticsBean per call, and a view that adds
 * nothing to BaseView.
 */
package com.yz.baselib.common;

import com.yz.baselib.base.BaseView;
import com.yz.baselib.base.IPresenter;
import com.yz.baselib.entity.StatisticsBean;

public interface StatisticsContract {
    interface StatisticsPresenter extends IPresenter<StatisticsView> {
        void statisticsQiangDanCall(StatisticsBean statisticsBean);
    }

    interface StatisticsView extends BaseView {

    }
}
