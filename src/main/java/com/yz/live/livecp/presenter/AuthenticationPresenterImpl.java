/*
 * Builds a multipart form for real-name verification and posts it. The form holds text fields plus
 * three JPEG images. The view is told of success with the response bean, or of failure with no
 * detail. The form is assembled in a MultipartBody builder only to extract its parts list, which
 * is what doAuthtication takes.
 */
package com.yz.live.livecp.presenter;

import android.text.TextUtils;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.AuthenticationResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 请求实名认证
 */
public class AuthenticationPresenterImpl extends BasePresenter<LiveApiContract.AuthenticationView> implements LiveApiContract.AuthenticationPresenter {

    @Override
    public void doAuthenticate(long uid, int liveType, String mobile, String realName, String idCard, String legalFamilyId, File idCardFont, File idCardBehind, File idCardInHand) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // mobile is optional and is left out when null or empty. The other text fields are added
        // unconditionally.
        if (!TextUtils.isEmpty(mobile)) {
            builder.addFormDataPart("mobile", mobile);
        }

        // Numeric values become decimal strings through concatenation; for example, uid 1024 is
        // sent as "1024" and liveType 1 as "1".
        builder.addFormDataPart("uid", uid + "")
                .addFormDataPart("realName", realName)
                .addFormDataPart("idCardNo", idCard)
                .addFormDataPart("liveType", liveType + "")
                .addFormDataPart("famliyId", legalFamilyId);

        // Each image is read from its file with the type image/jpeg, whatever the file's real
        // format, and the file's name becomes the part's filename. getName is called on all three
        // files, so none may be null.
        RequestBody fontBody = RequestBody.create(MediaType.parse("image/jpeg"), idCardFont);
        builder.addFormDataPart("idCardFont", idCardFont.getName(), fontBody);

        RequestBody behindBody = RequestBody.create(MediaType.parse("image/jpeg"), idCardBehind);
        builder.addFormDataPart("idCardBehind", idCardBehind.getName(), behindBody);

        RequestBody faceBody = RequestBody.create(MediaType.parse("image/jpeg"), idCardInHand);
        builder.addFormDataPart("idCardInHand", idCardInHand.getName(), faceBody);

        // Only the parts list is passed on; the built body itself is not sent.
        List<MultipartBody.Part> parts = builder.build().parts();
        ServiceFactory.getDefaultService(LiveApiService.class).doAuthtication(parts)
                .compose(new RemoteTransformer<AuthenticationResponseBean>())
                .compose(new LifeCycleTransformer<>((LiveApiContract.AuthenticationView) getView()))
                .subscribe(new ToastObserver<AuthenticationResponseBean>() {

                    @Override
                    public void onApiError(ErrorException remoteErrorException) {
                        // The base error handling runs before the view is told, and the view's
                        // failure callback receives no error detail.
                        super.onApiError(remoteErrorException);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onAuthenticateFail();
                    }

                    @Override
                    public void onData(AuthenticationResponseBean authenticationResponseBean) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onAuthenticateSuccess(authenticationResponseBean);
                    }
                });
    }
}
