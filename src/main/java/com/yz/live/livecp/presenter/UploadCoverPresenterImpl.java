/*
 * Uploads a cover image as a multipart form for a user and reports success or API failure to the
 * UploadCoverView. The form is built with OkHttp's MultipartBody.Builder and then split back into
 * its parts list, because the service method takes List<MultipartBody.Part>. The request then goes
 * through the same RemoteTransformer and LifeCycleTransformer chain as the other presenters.
 */
package com.yz.live.livecp.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;
import com.yz.live.livecp.apiservice.LiveApiService;
import com.yz.live.livecp.bean.UploadCoverResponseBean;
import com.yz.live.livecp.contract.LiveApiContract;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadCoverPresenterImpl extends BasePresenter<LiveApiContract.UploadCoverView> implements LiveApiContract.UploadCoverPresenter {

    @Override
    public void uploadCover(String userId, File file) {
        // FORM gives multipart/form-data, with userId as the first, plain-text part.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("userId", userId);

        // The file is labelled image/jpeg whatever its real format. OkHttp reads the file only
        // when the body is written, so a missing or unreadable file fails during the upload rather
        // than here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // bigAvatarFile becomes the part name and the file's own name becomes the filename the
        // server receives.
        builder.addFormDataPart("bigAvatarFile", file.getName(), requestFile);
        List<MultipartBody.Part> parts = builder.build().parts();
        ServiceFactory.getDefaultService(LiveApiService.class)
                .uploadCover(parts)
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<UploadCoverResponseBean>() {
                    @Override
                    public void onApiError(ErrorException exception) {
                        super.onApiError(exception);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onUploadCoverFailure();
                    }

                    @Override
                    public void onData(UploadCoverResponseBean data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().onUploadCoverSuccess(data);
                    }
                });
    }

}
