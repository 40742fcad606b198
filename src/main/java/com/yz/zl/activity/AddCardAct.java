/*
 * Binds a bank card in two stages: the user picks one photo of the card, and on commit the photo
 * is uploaded to OSS storage before the card number, name and returned picture URL go to the
 * presenter. The upload's callback API is wrapped in an RxJava Observable that runs on the io
 * scheduler and delivers its result on the main thread. The presenter then reports back through
 * onBindCardSuccess or onBindCardFailure, both of which close the loading dialog. Two fields are
 * shared along the way: photoFile, written by the picker and read by the commit check, and
 * uploadDisposable, held while an upload is in flight so onDestroy can cancel it.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.ext.GlideEngine;
import com.yz.baselib.net.oss.OssService;
import com.yz.baselib.net.oss.entity.UploadPicBean;
import com.yz.baselib.utils.PathUtils;
import com.yz.baselib.utils.PicSelectUtil;
import com.yz.baselib.utils.QFileUtils;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.zl.R;
import com.yz.zl.bean.BindCardReqBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.BindCardEvent;
import com.yz.zl.presenter.BindCardPresenterImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 银行卡绑定
 */
public class AddCardAct extends BaseActivity implements AppContract.BindCardView {

    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.et_card_name)
    EditText etCardName;
    @BindView(R.id.iv_add_card)
    ImageView ivAddCard;
    @BindView(com.altaro.dsvre.R.id.view_status)
    View viewStatus;

    /**
     * Set by the picker callback and kept only if the file exists; it is null until then or after
     * a missing file. The commit check requires it to be non-null and still on disk.
     */
    private File photoFile;
    /**
     * Attached in initVariables; submitBindCard calls it and assumes it is set.
     */
    private BindCardPresenterImpl presenter;

    @Override
    public void initVariables() {
        initPresenter();
    }

    @Override
    public void initViews() {
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_add_card;
    }

    @Override
    public String getToolbarTitleText() {
        return "银行卡绑定";
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The status view may not be bound yet, and a finishing activity should not restyle its
        // bars.
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this).statusBarView(viewStatus).navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true, 0f).statusBarDarkFont(true, 0.2f).init();
        }
    }

    private void initPresenter() {
        presenter = new BindCardPresenterImpl();
        // attachView makes this activity the receiver of the presenter's onBindCardSuccess and
        // onBindCardFailure callbacks.
        presenter.attachView(this);
    }

    /**
     * 银行卡提交
     */
    private void submitBindCard(String cardNum, String cardName, String imageUrl) {
        // Runs only from the upload observer's onNext on the main thread, once the picture URL is
        // known.
        BindCardReqBean reqBean = new BindCardReqBean();
        reqBean.setBankCard(cardNum);
        reqBean.setRealName(cardName);
        reqBean.setPicUrl(imageUrl);
        presenter.bindCard(reqBean);
    }

    @OnClick({R.id.tv_commit, R.id.iv_add_card})
    public void btnClick(View view) {
        // Both bound views share this handler, so the view id decides whether to open the picker
        // or to submit.
        if (view.getId() == R.id.iv_add_card) {
            pickPicture();
        } else if (view.getId() == R.id.tv_commit) {
            String cardNum = etCardNum.getText().toString().trim();
            String cardName = etCardName.getText().toString().trim();
            // Both fields are trimmed first, so an input of only spaces counts as empty. A photo
            // deleted after it was picked fails exists() and also blocks the upload.
            if (TextUtils.isEmpty(cardNum) || TextUtils.isEmpty(cardName) || photoFile == null || !photoFile.exists()) {
                ToastUtils.showShort("请完善内容");
                return;
            }
            uploadPicAndBind(cardNum, cardName);
        }
    }


    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AddCardAct.class);
        context.startActivity(intent);
    }

    /**
     * 选择银行卡照片
     */
    private void pickPicture() {
        // Configures single selection from images only: no camera, GIFs or crop, 20 items per page
        // in 3 columns, portrait orientation, and compression enabled with a minimum size of 1024
        // and output under PathUtils.getCompressPath().
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .setPictureWindowAnimationStyle(PicSelectUtil.getAnimationStyle())
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(PictureConfig.SINGLE)
                .isPageStrategy(true, 20, true)
                .imageSpanCount(3)
                .isCamera(false)
                .isGif(false)
                .isEnableCrop(false)
                .isCompress(true)
                .minimumCompressSize(1024)
                .compressSavePath(PathUtils.getCompressPath())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isAndroidQTransform(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // In single selection mode the chosen image is the first entry; QFileUtils
                        // turns that entry into a File.
                        LocalMedia localMedia = result.get(0);
                        photoFile = QFileUtils.getValidFile(localMedia);
                        // Clearing photoFile keeps commit blocked, so no stale or missing path
                        // reaches the upload.
                        if (!photoFile.exists()) {
                            ToastUtils.showShort("文件不存在");
                            photoFile = null;
                        } else {
                            loadPreview(ivAddCard, photoFile);
                        }
                    }

                    // Cancelling leaves any earlier photo and its preview in place.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 加载预览
     */
    private void loadPreview(ImageView ivImage, File imageUrl) {
        // Uses the gray7 colour both while the image loads and when it fails to load.
        GlideApp.with(this)
                .load(imageUrl)
                .placeholder(R.color.gray7)
                .error(R.color.gray7)
                .into(ivImage);
    }

    /**
     * Shows the dialog and disables commit before the upload starts. Every failure path re-enables
     * the button, and success continues into submitBindCard.
     */
    private void uploadPicAndBind(String cardNum, String cardName) {
        MLoadingDialog.showWithMessage(this, "正在上传");
        setBtnEnable(false);
        List<String> paths = new ArrayList<>();
        // multiPutFiles takes a list of paths, so the single photo is wrapped in one.
        paths.add(photoFile.getAbsolutePath());
        // Observable.create turns the OssService callbacks into one emission or one error. The
        // subscribe body runs on the io thread because of the subscribeOn below.
        Observable<List<UploadPicBean>> observable = Observable.create(new ObservableOnSubscribe<List<UploadPicBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<UploadPicBean>> emitter) throws Exception {
                OssService ossService = new OssService(new OssService.picResultCallback() {
                    @Override
                    public void onProgress(float percent) {

                    }

                    @Override
                    public void onSuccess(PutObjectResult result, String objectKey, String imageUrl, List<UploadPicBean> picBeanList) {
                        // A success with no returned beans is treated as a failure, so the
                        // observer's onError path restores the UI.
                        if (picBeanList != null && picBeanList.size() > 0) {
                            emitter.onNext(picBeanList);
                        } else {
                            // tryOnError does not throw if the subscription was already disposed,
                            // for example after onDestroy; it just returns false.
                            emitter.tryOnError(new Exception());
                        }
                    }

                    @Override
                    public void onError() {
                        emitter.tryOnError(new Exception());
                    }
                }, AddCardAct.this);

                // POSTBAR_PATH is the storage folder passed to OssService for the upload.
                ossService.multiPutFiles(paths, OssService.POSTBAR_PATH);
            }
        });

        // Uploading runs on the io thread and results come back on the main thread, because they
        // touch views and the dialog.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<UploadPicBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel an upload that is still running.
                        uploadDisposable = d;
                    }

                    @Override
                    public void onNext(List<UploadPicBean> uploadPicBeans) {
                        // If the screen is closing, the bind request is skipped. The disposable is
                        // still cleared below.
                        if (!isFinishing()) {
                            if (uploadPicBeans != null && uploadPicBeans.size() > 0) {
                                UploadPicBean picBean = uploadPicBeans.get(0);
                                String imageUrl = picBean.getPic();
                                submitBindCard(cardNum, cardName, imageUrl);
                            } else {
                                // An empty result ends the flow here, so the dialog is closed and
                                // commit is allowed again.
                                setBtnEnable(true);
                                MLoadingDialog.dismiss(AddCardAct.this);
                            }
                        }
                        // Nothing remains to cancel once the result has been delivered.
                        uploadDisposable = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any upload failure restores the commit button and closes the dialog, so
                        // the user can retry.
                        uploadDisposable = null;
                        setBtnEnable(true);
                        MLoadingDialog.dismiss(AddCardAct.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Null-checked because the binding may already have cleared tvCommit.
     */
    private void setBtnEnable(boolean enable) {
        if (tvCommit != null)
            tvCommit.setEnabled(enable);
    }

    /**
     * Non-null only between onSubscribe and the observer's onNext or onError.
     */
    private Disposable uploadDisposable;

    /**
     * Posts BindCardEvent so other EventBus subscribers can react, then closes the screen. The
     * commit button stays disabled because the activity finishes.
     */
    @Override
    public void onBindCardSuccess() {
        MLoadingDialog.dismiss(this);
        EventBus.getDefault().post(new BindCardEvent());
        ToastUtils.showShort("提交成功，请耐心等待审核");
        finish();
    }

    @Override
    public void onBindCardFailure(int errorCode, String error) {
        MLoadingDialog.dismiss(this);
        setBtnEnable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops upload results from reaching a destroyed activity.
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
            uploadDisposable = null;
        }
    }
}
