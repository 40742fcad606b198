/*
 * Starts WeChat and Alipay bookings for an event and polls the status of an order. Both booking
 * methods send only the request's event id and route the answer through RemoteTransformer and
 * LifeCycleTransformer to success or failure callbacks on the view. queryOrderWithRetry maps each
 * raw answer with PayResponseFunction and wraps the chain in retryWhen before the same
 * transformers. checkOrderStatus is a static step that turns a status of 1 into a RetryException.
 */
package com.yz.baselib.common;

import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.AlipayBookingRequestBean;
import com.yz.baselib.entity.AlipayBookingResponseBean;
import com.yz.baselib.entity.QueryOrderResponseBean;
import com.yz.baselib.entity.WechatBookingRequestBean;
import com.yz.baselib.entity.WechatBookingResponseBean;
import com.yz.baselib.net.BaseResponse;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.live.basicres.net.exception.type.RetryException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.live.basicres.net.function.RetryFunction;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;

import pay.response.PayResponseFunction;

public class PayPresenterImpl extends BasePresenter<CommonContact.PayView> implements CommonContact.PayPresenter {
    @Override
    public void wechatBooking(WechatBookingRequestBean request) {
        ServiceFactory.createCommonService(CommonApiService.class)
                .wechatBooking(request.getEventId())
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<WechatBookingResponseBean>(getContext()) {
                    @Override
                    public void onCatchNext(WechatBookingResponseBean responseBean) throws Exception {
                        getView().onWechatBookingSuccess(responseBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onWechatBookingFailure(e.errorCode, e.errorMessage);
                    }
                });
    }

    @Override
    public void alipayBooking(AlipayBookingRequestBean request) {
        ServiceFactory.createCommonService(CommonApiService.class)
                .alipayBooking(request.getEventId())
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<AlipayBookingResponseBean>(getContext()) {
                    @Override
                    public void onCatchNext(AlipayBookingResponseBean responseBean) throws Exception {
                        getView().onAlipayBookingSuccess(responseBean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onAlipayBookingFailure(e.errorCode, e.errorMessage);
                    }
                });
    }

    public void queryOrderWithRetry(String orderId) {
        ServiceFactory.createCommonService(CommonApiService.class)
                .queryOrder(orderId)
                .map(PayResponseFunction.INSTANCE)
                // retryWhen代表 OnError中重新连接
                .retryWhen(new RetryFunction())
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<QueryOrderResponseBean>(getContext()) {
                    @Override
                    public void onCatchNext(QueryOrderResponseBean queryOrderResponseBean) throws Exception {
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                    }
                });
    }

    public static BaseResponse checkOrderStatus(BaseResponse baseResponse) throws Exception {
        // The cast requires data to be a QueryOrderResponseBean; any other type throws
        // ClassCastException.
        QueryOrderResponseBean responseBean = (QueryOrderResponseBean) baseResponse.data;
        // Only status 1 throws a RetryException. Any other status, such as 0 or 2, returns the
        // same baseResponse untouched.
        if (responseBean.getStatus() == 1) {
            throw new RetryException("重试");
        }
        return baseResponse;
    }
}
