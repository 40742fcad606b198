/*
 * Sends a statistics event to the summary service and does not wait for a result. The constructor
 * fills a shared base map with source and uid. Each statisticsQiangDanCall copies that map, adds
 * the bean's eventType and wuid, and subscribes with only SchedulerTransformer, so no view
 * callback or lifecycle binding is involved.
 */
package com.yz.baselib.common;

import android.content.Context;

import com.yz.baselib.apiservice.StatisticsApiService;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.entity.StatisticsBean;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.transformer.SchedulerTransformer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class StatisticsPresenterImpl extends BasePresenter<StatisticsContract.StatisticsView> implements StatisticsContract.StatisticsPresenter {

    public Context context;
    public Map<String, String> params;

    public StatisticsPresenterImpl(Context context) {
        this.context = context;

        // uid is read from UserManager once, here, so a presenter built before the uid changes
        // keeps sending the old value.
        params = new HashMap<>();
        params.put("source", "2");
        params.put("uid", UserManager.getUid() + "");
    }

    @Override
    public void statisticsQiangDanCall(final StatisticsBean statisticsBean) {
        // Every call copies the shared map, setting eventType and wuid on the copy and keeping the
        // constructor's source and uid.
        final Map<String, String> callParams = new HashMap<>(params);
        // Numbers become strings by concatenation. For example, eventType 3 and wuid 100 give a
        // request map of source 2, the stored uid, eventType 3 and wuid 100.
        callParams.put("eventType", statisticsBean.getEventType() + "");
        callParams.put("wuid", statisticsBean.getWuid() + "");

        ServiceFactory.createSummaryService(StatisticsApiService.class)
                .statisticsQiangDanCall(callParams)
                .compose(new SchedulerTransformer<>())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The per-call copy is passed, so the report sees the exact parameters
                        // that failed, including eventType and wuid.
                        reportError(callParams, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void reportError(Map<String, String> params, Throwable throwable) {
    }
}
