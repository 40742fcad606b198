/*
 * Sends a shop payment order through Alipay or WeChat Pay and passes the reply to the ShopPayView.
 * Both methods build the same string map from the ids and msgSn, and drop a call that yields no
 * ids. Otherwise they post the map to their own endpoint. The reply goes through
 * RemoteTransformer, then LifeCycleTransformer, before a ToastObserver sends the result, or the
 * error code and message, to the view.
 */
package com.yz.zl.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.yz.baselib.base.BasePresenter;
import com.yz.baselib.entity.AlipayBookingResponseBean;
import com.yz.baselib.entity.WechatBookingResponseBean;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.contract.AppContract;

import java.util.HashMap;
import java.util.Map;

public class ShopPayPresenterImpl extends BasePresenter<AppContract.ShopPayView> implements AppContract.ShopPayPresenter{
    @Override
    public void shopAlipay(long goodsId, long addressId, long orderId,String msgSn) {
        // An id of 0 counts as absent. goodsId and addressId go in only as a pair: goodsId=5,
        // addressId=0 adds neither, while goodsId=5, addressId=7 adds both. orderId is added on
        // its own, so all three may be sent together.
        Map<String,String> map = new HashMap<>();
        if (goodsId != 0 && addressId != 0) {
            map.put("goodsId", goodsId + "");
            map.put("addressId", addressId + "");
        }
        if(orderId != 0){
            map.put("orderId", orderId + "");
        }
        // If nothing was added, as with goodsId=5, addressId=0, orderId=0, only a short toast
        // shows. No request is made and no view callback fires.
        if (map.isEmpty()) {
            ToastUtils.showShort("参数异常");
            return;
        }
        // A null or empty msgSn is sent as an empty string, so the key is always in the map.
        map.put("msgSn", TextUtils.isEmpty(msgSn)?"":msgSn);
        map.put("appid", "10103");
        ServiceFactory.createCommonService(AppApiService.class).alipayShop(map)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<AlipayBookingResponseBean>(getContext()) {
                    @Override
                    public void onCatchNext(AlipayBookingResponseBean bean) throws Exception {
                        getView().onShopAlipaySuccess(bean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        // The base onError runs first, then the view gets the error code and
                        // message.
                        getView().onShopAlipayFailure(e.errorCode,e.errorMessage);
                    }
                });
    }

    @Override
    public void shopWxPay(long goodsId, long addressId, long orderId,String msgSn) {
        // Same parameter rules as shopAlipay. Only the endpoint, the response type and the view
        // callbacks differ.
        Map<String,String> map = new HashMap<>();
        if (goodsId != 0 && addressId != 0) {
            map.put("goodsId", goodsId + "");
            map.put("addressId", addressId + "");
        }
        if(orderId != 0){
            map.put("orderId", orderId + "");
        }
        if (map.isEmpty()) {
            ToastUtils.showShort("参数异常");
            return;
        }
        map.put("msgSn", TextUtils.isEmpty(msgSn)?"":msgSn);
        map.put("appid", "10103");
        ServiceFactory.createCommonService(AppApiService.class).wxPayShop(map)
                .compose(new RemoteTransformer<>(getContext()))
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<WechatBookingResponseBean>(getContext()) {
                    @Override
                    public void onCatchNext(WechatBookingResponseBean bean) throws Exception {
                        getView().onShopWxSuccess(bean);
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                        getView().onShopWxFailure(e.errorCode,e.errorMessage);
                    }
                });
    }
}
