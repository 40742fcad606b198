/*
 * Lets a user report another user by choosing one of four reasons, adding detail text, entering a
 * mobile number and attaching up to three pictures. The toolbar's right-hand text starts
 * onSubmitClick, which checks the reason and the detail text. validateAndSubmit then checks the
 * phone number. It either sends the request at once, or first compresses the pictures on a
 * background thread, uploads them through OssService, and sends the request with the returned
 * picture data. The presenter reports the result through onReportSuccess or onReportFailure.
 * selectedMedia and the adapter's items are kept in step, with an "add" tile of type 2 appended
 * while fewer than three pictures are shown.
 */
package com.yz.zl.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.ext.GlideEngine;
import com.yz.baselib.net.oss.OssService;
import com.yz.baselib.net.oss.entity.UploadPicBean;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.PathUtils;
import com.yz.baselib.utils.PicSelectUtil;
import com.yz.baselib.utils.QFileUtils;
import com.yz.baselib.widget.CommonItemDecoration;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.zl.R;
import com.yz.zl.adapter.ReportPicAdapter;
import com.yz.zl.bean.AddPicItem;
import com.yz.zl.bean.ReportRequestBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.ReportUserPresenterImpl;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * Description: 用户举报页面
 */
public class ReportAct extends BaseActivity implements AppContract.ReportUserView {
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    @BindView(R.id.tv_reason_1)
    public TextView tvReason1;
    @BindView(R.id.tv_reason_2)
    public TextView tvReason2;
    @BindView(R.id.tv_reason_3)
    public TextView tvReason3;
    @BindView(R.id.tv_reason_4)
    public TextView tvReason4;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_reason_detail)
    public EditText etReasonDetail;
    @BindView(R.id.tv_reason_num)
    public TextView tvReasonNum;
    @BindView(R.id.rv_pic)
    public RecyclerView rvPic;

    /**
     * Read from the extra written by start; it is 0 when the screen is opened without that extra.
     */
    public long reportedUserId;

    /**
     * These codes are the numbers btnClick passes to selectReason; -1 means no reason is chosen.
     */
    public final int reasonNone=-1;
    public final int reasonObscene=1;
    public final int reasonAd=2;
    public final int reasonFraud=3;
    public final int reasonOther=4;

    /**
     * Starts as "none", so submitting is refused until one of the four reasons is tapped.
     */
    public int selectedReason=reasonNone;

    /**
     * Set by selectReason together with selectedReason; it is null until the first selection,
     * which the reason check in onSubmitClick keeps from being sent.
     */
    public String reportClassify;
    public ReportPicAdapter picAdapter;
    /**
     * Backing list of the adapter: type 1 items hold a picture path, and a type 2 item is the
     * "add" tile.
     */
    public List<AddPicItem> picItems;
    /**
     * Index i here matches adapter position i, because picture items always come before the "add"
     * tile.
     */
    public ArrayList<LocalMedia> selectedMedia;

    public ReportUserPresenterImpl presenter;

    /**
     * Stores the user id under the same key that initVariables reads back.
     */
    public static void start(Context context,long userId){
        Intent intent=new Intent(context,ReportAct.class);
        intent.putExtra("key_user_id",userId);
        context.startActivity(intent);
    }

    @Override
    public void initVariables() {
        reportedUserId=getIntent().getLongExtra("key_user_id",0L);
        picItems=new ArrayList<>();
        selectedMedia=new ArrayList<>();
        // The grid begins with only the "add" tile.
        picItems.add(new AddPicItem(2));
        picAdapter=new ReportPicAdapter(picItems);
        // Child clicks are delivered to the item-child listener only for the ids registered here.
        picAdapter.addChildClickViewIds(R.id.iv_pic,R.id.iv_pic_remove,R.id.rl_add);
        // The presenter is created here, during variable setup, so it exists before any submit can
        // reach submitReport.
        initPresenter();
    }

    @Override
    public void initViews() {
        // Three columns hold the maximum of three pictures in one row, with 6 dp spacing between
        // items.
        rvPic.setLayoutManager(new GridLayoutManager(this,3));
        rvPic.addItemDecoration(new CommonItemDecoration(3, SizeUtils.dp2px(6.0F),false));
        rvPic.setAdapter(picAdapter);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Skipped when the activity is already finishing or the status view was not bound.
        if (isFinishing() || null==viewStatus){
            return;
        }
        ImmersionBar.with(this)
                .statusBarView(viewStatus)
                .keyboardEnable(true)
                .keyboardMode(16)
                .statusBarDarkFont(true, 0.2F)
                .init();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        picAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps that come too soon after the previous one.
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.rl_add:
                        requestStoragePermission();
                        break;
                    case R.id.iv_pic_remove:
                        // The same position is removed from both lists so they stay aligned.
                        // Example: with three pictures and no tile, removing position 1 leaves two
                        // pictures, and ensureAddPicItem then appends the "add" tile.
                        selectedMedia.remove(position);
                        picAdapter.remove(position);
                        ensureAddPicItem();
                        break;
                }
            }
        });
        // toolbarRightTv belongs to the base toolbar, which is enabled by shouldUseBaseToolbar and
        // labelled by getToolbarRightText.
        toolbarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                onSubmitClick();
            }
        });
    }


    /**
     * Maps the four reason views to codes 1 to 4; the default branch would clear the selection for
     * any other id.
     */
    @OnClick({R.id.tv_reason_1,R.id.tv_reason_2,R.id.tv_reason_3,R.id.tv_reason_4})
    public void btnClick(View view){
        switch (view.getId()){
            case R.id.tv_reason_1:
                selectReason(1);
                break;
            case R.id.tv_reason_2:
                selectReason(2);
                break;
            case R.id.tv_reason_3:
                selectReason(3);
                break;
            case R.id.tv_reason_4:
                selectReason(4);
                break;
            default:
                selectReason(-1);
        }
    }

    @OnTextChanged(value = R.id.et_reason_detail,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable editable){
        // Only displays the current length against 50; this handler does not limit the length.
        tvReasonNum.setText(editable.length()+"/50");
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_report;
    }

    @Override
    public String getToolbarTitleText() {
        return "\u4e3e\u62a5";
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public String getToolbarRightText() {
        return "\u63d0\u4ea4";
    }

    private void onSubmitClick(){
        // With no reason chosen, a toast is shown and nothing is sent.
        if (selectedReason==reasonNone){
            Toast.makeText(this, "\u8bf7\u9009\u62e9\u4e3e\u62a5\u539f\u56e0", Toast.LENGTH_SHORT).show();
            return;
        }
        String detail=etReasonDetail.getText().toString().trim();
        // Detail text is required only for reason code 4; for the other reasons an empty detail is
        // allowed and is left out of the request.
        if (selectedReason==reasonOther){
            if (TextUtils.isEmpty(detail)){
                Toast.makeText(this, "\u8bf7\u586b\u5199\u4e3e\u62a5\u8bf4\u660e", Toast.LENGTH_SHORT).show();
            }else {
                validateAndSubmit(reportClassify,detail);
            }
        }else {
            validateAndSubmit(reportClassify,detail);
        }
    }


    /**
     * Sets the code and the category text, and marks exactly the matching reason view as selected.
     * Any other code clears all four views and sets an empty category.
     */
    private void selectReason(int reason){
        selectedReason=reason;
        switch (reason){
            case reasonObscene:
                reportClassify="\u4f20\u64ad\u8272\u60c5\u3001\u66b4\u529b\u3001\u53cd\u52a8\u7b49\u4e0d\u826f\u4fe1\u606f";
                tvReason1.setSelected(true);
                tvReason2.setSelected(false);
                tvReason3.setSelected(false);
                tvReason4.setSelected(false);
                break;
            case reasonAd:
                reportClassify="\u5e7f\u544a";
                tvReason1.setSelected(false);
                tvReason2.setSelected(true);
                tvReason3.setSelected(false);
                tvReason4.setSelected(false);
                break;
            case reasonFraud:
                reportClassify="\u6b3a\u8bc8";
                tvReason1.setSelected(false);
                tvReason2.setSelected(false);
                tvReason3.setSelected(true);
                tvReason4.setSelected(false);
                break;
            case reasonOther:
                reportClassify="\u5176\u4ed6";
                tvReason1.setSelected(false);
                tvReason2.setSelected(false);
                tvReason3.setSelected(false);
                tvReason4.setSelected(true);
                break;
            default:
                reportClassify="";
                tvReason1.setSelected(false);
                tvReason2.setSelected(false);
                tvReason3.setSelected(false);
                tvReason4.setSelected(false);
                break;
        }
    }

    // 图片少于3张且没有“添加”项时补上一个
    private void ensureAddPicItem(){
        if (null==picAdapter){
            return;
        }
        // Example: two pictures and no tile gives a size of 2, no type 2 item is found, and a tile
        // is appended. With three pictures nothing is added.
        if (picAdapter.getData().size()<3){
            boolean addAddItem=true;
            for (int i=0;i<picAdapter.getData().size();i++){
                AddPicItem item=picAdapter.getData().get(i);
                if (2==item.getItemType()){
                    addAddItem=false;
                }
            }
            if (addAddItem){
                picAdapter.addData(new AddPicItem(2));
            }
        }
    }

    /**
     * Granted storage access opens the gallery. A permanent denial offers a dialog that leads to
     * the app's system settings. The rationale dialog lets the user retry the request or cancel
     * it.
     */
    private void requestStoragePermission(){
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        openPictureSelector();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // Only a permanent denial shows the settings dialog; an ordinary denial
                        // ends the flow silently.
                        if (AndPermission.hasAlwaysDeniedPermission(ReportAct.this,data)){
                            if (isFinishing()){
                                return;
                            }
                            AlertDialog dialog=new AlertDialog.Builder(ReportAct.this)
                                    .setMessage(R.string.permission_setting_text)
                                    .setNegativeButton(R.string.common_hint_cancel, (dialog2,which)->{dialog2.dismiss();})
                                    .setPositiveButton(R.string.common_hint_sure, (dialog2,which)->{
                                        dialog2.dismiss();
                                        // Opens this app's details page in the system settings,
                                        // where the permissions can be changed by hand.
                                        Intent intent=new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri= Uri.fromParts("package",getPackageName(),null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    })
                                    .create();
                            dialog.show();
                        }
                    }
                })
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                        if (isFinishing()){
                            return;
                        }
                        // Confirming calls executor.execute, which asks for the permissions again;
                        // cancelling calls executor.cancel, which ends the request.
                        AlertDialog dialog=new AlertDialog.Builder(ReportAct.this)
                                .setMessage(R.string.permission_denied_text)
                                .setPositiveButton(R.string.common_hint_sure, (dialog2,which)->{dialog2.dismiss();executor.execute();})
                                .setNegativeButton(R.string.common_hint_cancel, (dialog2,which)->{dialog2.dismiss();executor.cancel();})
                                .create();
                        dialog.show();
                    }
                })
                .start();
    }

    private void openPictureSelector(){
        //相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .selectionData(selectedMedia)
                .setPictureWindowAnimationStyle(PicSelectUtil.getAnimationStyle())
                .imageEngine(GlideEngine.getInstance())
                //多选
                .selectionMode(2)
                .maxSelectNum(3)
                .isPageStrategy(true, 20, true)
                .imageSpanCount(3)
                .isCamera(false)
                .isGif(false)
                .isEnableCrop(false)
                //开启压缩
                .isCompress(true)
                .minimumCompressSize(500)
                //压缩存储路径
                .compressSavePath(PathUtils.getCompressPath())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isAndroidQTransform(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The result replaces the earlier picks instead of being appended, because
                        // it already includes any earlier picks the user kept checked.
                        selectedMedia.clear();
                        selectedMedia.addAll(result);
                        picItems.clear();
                        for (LocalMedia media:result){
                            AddPicItem item=new AddPicItem(1);
                            // The thumbnail path comes from the same getValidFile call that
                            // uploadPicsAndReport later uses for uploading.
                            item.setPic(QFileUtils.getValidFile(media).getAbsolutePath());
                            picItems.add(item);
                        }
                        // Example: two results give two picture items plus the "add" tile; three
                        // results give no tile.
                        if (picItems.size()<3){
                            AddPicItem item=new AddPicItem(2);
                            picItems.add(item);
                        }
                        picAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void validateAndSubmit(String reportClassify,String content){
        // The same trimmed number is used for the request body in both submit paths.
        String phone=etPhone.getText().toString().trim();
        // The phone number is required in both paths. A trimmed value that is not a mobile number
        // stops the submit.
        if (!RegexUtils.isMobileExact(phone)) {
            Toast.makeText(this, "\u8bf7\u586b\u5199\u624b\u673a\u53f7", Toast.LENGTH_SHORT).show();
            return;
        }
        // With no pictures the request is built and sent at once, without any upload or loading
        // dialog.
        if (null==selectedMedia||selectedMedia.size()==0){
            //无上传图片可直接向后台提交
            ReportRequestBean bean=new ReportRequestBean();
            bean.setReportClassify(reportClassify);
            // Empty content is left unset rather than sent as an empty string.
            if (!TextUtils.isEmpty(content)){
                bean.setContent(content);
            }
            bean.setMobile(phone);
            bean.setBeReportUid(reportedUserId);
            submitReport(bean);
        }else {
            //有图片，则先上传至oss
            uploadPicsAndReport(reportClassify,content,phone);
        }
    }

    private void uploadPicsAndReport(String reportClassify,String content,String phone){
        List<String> filePaths=new ArrayList<>();
        for (LocalMedia media:selectedMedia){
            filePaths.add(QFileUtils.getValidFile(media).getAbsolutePath());
        }
        // This dialog is dismissed by onReportSuccess, onReportFailure, the upload onError or the
        // compression error consumer, so every path out of the upload must reach one of them.
        MLoadingDialog.showWithMessage(this,"\u6b63\u5728\u4e0a\u4f20...");
        // The whole path list is emitted once. Compression runs on the io scheduler, where the
        // blocking get call is allowed, and the compressed files arrive on the main thread.
        Flowable.just(filePaths)
                .map(paths-> Luban.with(ReportAct.this).load(paths).setTargetDir(
                        PathUtils.getCompressPath()
                )
                        .get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> result) throws Exception {
                        List<String> filePaths=new ArrayList<>();
                        for (File file:result){
                            filePaths.add(file.getAbsolutePath());
                        }
                        // The callback is registered at construction, and multiPutFiles then
                        // uploads all compressed files under REPORT_PATH.
                        new OssService(new OssService.picResultCallback() {
                            @Override
                            public void onSuccess(PutObjectResult putObjectResult, String objectKey, String url, List<UploadPicBean> urlList) {
                                // If the activity is already finishing, no report request is sent.
                                if (isFinishing()){
                                    return;
                                }
                                // Copies the picture, height and width of each uploaded item into
                                // new beans; a null or empty list leaves picUrl unset.
                                List<UploadPicBean> picBeans=new ArrayList<>();
                                if (urlList!=null&&urlList.size()>0){
                                    for (UploadPicBean bean: urlList){
                                        UploadPicBean picBean=new UploadPicBean();
                                        picBean.setPic(bean.getPic());
                                        picBean.setHeight(bean.getHeight());
                                        picBean.setWidth(bean.getWidth());
                                        picBeans.add(picBean);
                                    }
                                }
                                ReportRequestBean bean=new ReportRequestBean();
                                bean.setBeReportUid(reportedUserId);
                                bean.setMobile(phone);
                                bean.setReportClassify(reportClassify);
                                if (!TextUtils.isEmpty(content)){
                                    bean.setContent(content);
                                }
                                if (!picBeans.isEmpty()){
                                    bean.setPicUrl(picBeans);
                                }
                                submitReport(bean);
                            }

                            @Override
                            public void onProgress(float progress) {

                            }

                            @Override
                            public void onError() {
                                // An upload failure closes the dialog without sending the report,
                                // so the user can submit again.
                                MLoadingDialog.dismiss(ReportAct.this);
                            }
                        },ReportAct.this)
                                .multiPutFiles(filePaths,OssService.REPORT_PATH);
                    }
                }, throwable -> MLoadingDialog.dismiss(ReportAct.this));
    }

    private void submitReport(ReportRequestBean bean){
        // The presenter answers through onReportSuccess or onReportFailure on this view.
        presenter.reportUser(bean);
    }

    @Override
    public void onReportSuccess() {
        MLoadingDialog.dismiss(this);
        Toast.makeText(this, "\u4e3e\u62a5\u6210\u529f", Toast.LENGTH_SHORT).show();
        // The screen closes only after the server accepts the report.
        finish();
    }

    @Override
    public void onReportFailure(int code, String errorMsg) {
        // On failure the form keeps its input, so the user can submit again.
        MLoadingDialog.dismiss(this);
    }

    private void initPresenter(){
        presenter=new ReportUserPresenterImpl();
        // attachView gives the presenter this activity as the target of its result callbacks.
        presenter.attachView(this);
    }
}
