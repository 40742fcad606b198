/*
 * Submits a complaint as a multipart request built from a ComplaintRequestBean and reports success
 * or failure to the ComplaintView. doComplaint turns each text field into a form-typed
 * RequestBody, adds room type and anchor id parts only when the informer and reported ids match,
 * and attaches an optional image part. It then sends all six parts in one service call.
 */
package com.yz.live.basicres.presenter;

import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.ComplaintRequestBean;
import com.yz.live.basicres.entity.ComplaintResponseBean;
import com.yz.live.basicres.net.exception.ErrorException;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.RemoteTransformer;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ComplaintPresenterImpl extends BasePresenter<CommonContract.ComplaintView> implements CommonContract.ComplaintPresenter {
    @Override
    public void doComplaint(ComplaintRequestBean complaintRequestBean) {
        // 上报人id
        RequestBody informerId = RequestBody.create(okhttp3.MultipartBody.FORM, complaintRequestBean.getInformerId());
        // 被上报的主播id
        RequestBody reportedId= RequestBody.create(okhttp3.MultipartBody.FORM, complaintRequestBean.getReportedId());
        // 上报类型
        RequestBody roomType = null;
        // Both roomType and anchorId stay null unless the two ids match, and in that case they are
        // passed to doComplaint as null.
        RequestBody anchorId = null;
        // When the informer and reported ids are equal, roomType and anchorId both carry the same
        // value "4".
        if (complaintRequestBean.getInformerId().equals(complaintRequestBean.getReportedId())) {//上报主播，为4
            roomType = RequestBody.create(okhttp3.MultipartBody.FORM, "4");
            anchorId = RequestBody.create(okhttp3.MultipartBody.FORM, "4");
        }
        // 上报理由
        RequestBody reason = RequestBody.create(okhttp3.MultipartBody.FORM,complaintRequestBean.getReason());
        // 理由图片
        File reasonImageFile = complaintRequestBean.getReasonImage();
        // Without an image file, reasonImage stays null and is passed on as null.
        MultipartBody.Part reasonImage = null;
        if (reasonImageFile != null) {
            RequestBody image= RequestBody.create(okhttp3.MultipartBody.FORM, reasonImageFile);
            // The part is named "reasonImage" and takes the local file's name as its upload file
            // name, so a file named shot.jpg is sent as shot.jpg.
            reasonImage = MultipartBody.Part.createFormData("reasonImage", reasonImageFile.getName(), image);
        }
        ServiceFactory.getDefaultService(CommonApiService.class)
                .doComplaint(informerId, roomType,reportedId,anchorId,reason,reasonImage)//主播接口增加类型
                .compose(new RemoteTransformer<>())
                .compose(new LifeCycleTransformer<>(getView()))
                .subscribe(new ToastObserver<ComplaintResponseBean>() {
                    @Override
                    public void onApiError(ErrorException e) {
                        // Base error handling runs first, and the view's failure callback follows
                        // only if the view is still attached.
                        super.onApiError(e);
                        if(!isViewAttached())
                            return;
                        getView().onComplaintFailure();
                    }

                    @Override
                    public void onData(ComplaintResponseBean complaintResponseBean) {
                        // A success result is dropped if the view detached before the response
                        // arrived.
                        if(!isViewAttached())
                            return;
                        getView().onComplaintSuccess(complaintResponseBean);
                    }
                });
    }
}
