/*
 * Report screen where the user picks one reason from a fixed list, attaches one photo from camera
 * or album, and submits. initVariables builds the reason beans and attaches
 * ComplaintPresenterImpl, and initViews disables the toolbar commit button until setImage accepts
 * an existing file. On commit, compressAndComplain compresses the image with Luban, shows a
 * loading dialog and sends a ComplaintRequestBean through the presenter; onComplaintSuccess or
 * onComplaintFailure then closes the dialog. The presenter is detached in onDestroy.
 */
package com.yz.live.livecp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basiclib.widget.ItemBottomSheet;
import com.yz.live.basiclib.widget.MLoadingDialog;
import com.yz.live.basicres.BaseActivity;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.ComplaintRequestBean;
import com.yz.live.basicres.entity.ComplaintResponseBean;
import com.yz.live.basicres.presenter.ComplaintPresenterImpl;
import com.yz.live.basicres.utils.PresenterUtils;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.livecp.bean.ComplaintTypeBean;
import com.yz.live.livecp.ui.adapter.ComplaintTypeAdapter;
import com.yz.live.yequ.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ComplaintActivity extends BaseActivity implements CommonContract.ComplaintView {
    @BindView(R.id.rv_complaint)
    public RecyclerView rvComplaint;

    public LinearLayoutManager layoutManager;
    public ComplaintTypeAdapter typeAdapter;
    public List<ComplaintTypeBean> typeBeans;
    public ComplaintPresenterImpl presenter;
    public long reportedId;
    public String imageName;
    public File imageFile;
    public String reasonImage;
    public ItemBottomSheet bottomSheet;
    @BindView(R.id.iv_add)
    public ImageView mIvAdd;

    /**
     * All eight entries, including the last, become selectable ComplaintTypeBeans whose index is
     * their position in this array.
     */
    public String[] reasons = {"色情暴力", "政治敏感", "侵犯版权", "广告营销", "冒充官方", "涉及邪教、非法气功、侮辱诋毁内容", "其它", "上传一张图片凭证（必填）"};

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public String getToolbarTitleText() {
        return "举报";
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_activity_complaint;
    }

    @Override
    public String getToolbarRightText() {
        return getString(R.string.commit);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.view_status).statusBarDarkFont(true).init();
    }

    @Override
    public void initVariables() {
        typeBeans = new ArrayList<>();

        for (int i = 0; i < reasons.length; i++) {
            ComplaintTypeBean typeBean = new ComplaintTypeBean(reasons[i], i);
            // Index 0 is marked selected, so a reason is preselected when the list first shows.
            if (i == 0) {
                //默认选中第一个
                typeBean.setSelected(true);
            }
            typeBeans.add(typeBean);
        }

        // Without the extra, reportedId is 0; start only puts reportedId, so reasonImage is null
        // when the screen is opened that way.
        reportedId = getIntent().getLongExtra("reportedId", 0);
        reasonImage = getIntent().getStringExtra("reasonImage");
        presenter = new ComplaintPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        // Commit starts disabled; only setImage enables it, and only once the chosen file exists
        // on disk.
        setCommitEnabled(false);
        typeAdapter = new ComplaintTypeAdapter();
        layoutManager = new LinearLayoutManager(this);
        rvComplaint.setLayoutManager(layoutManager);
        rvComplaint.setAdapter(typeAdapter);
        typeAdapter.setNewData(typeBeans);

        //列表点击事件
        typeAdapter.setOnItemClickListener(((adapter, view, position) -> {
            ComplaintTypeAdapter typeAdapter = ((ComplaintTypeAdapter) adapter);
            typeAdapter.selectType(position);
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onComplaintSuccess(ComplaintResponseBean responseBean) {
        ToastUtils.showShort(R.string.live_complaint_success);
        dismissLoadingDialog();
        finish();
    }

    private void dismissLoadingDialog() {
        if (MLoadingDialog.isLoading(this)) {
            MLoadingDialog.cancel2(this);
        }
    }

    @Override
    public void onComplaintFailure() {
        dismissLoadingDialog();
    }

    /**
     * A path that does not exist returns silently, leaving the previous imageFile and button state
     * unchanged; imageFile is what the commit check and the compression read.
     */
    private void setImage(String compressImage) {
        File file = new File(compressImage);
        if (!file.exists()) {
            return;
        }
        imageFile = new File(compressImage);
        setCommitEnabled(true);
        GlideApp.with(this).load(imageFile).into(mIvAdd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PresenterUtils.detachView(presenter);

    }

    @OnClick({R.id.toolbarRightTv, R.id.iv_add})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_add:
                showImagePicker();
                break;
            case R.id.toolbarRightTv:
                // The reason is checked before the image; each missing item shows its own toast
                // and stops before any compression starts.
                if (typeAdapter.getSelectedType() == null) {
                    ToastUtils.showShort(R.string.live_complaint_no_reason);
                    return;
                }

                if (imageFile == null) {
                    ToastUtils.showShort(R.string.live_upload_image);
                    return;
                }

                //压缩图片并提交举报
                compressAndComplain();
                break;
        }
    }


    private void compressAndComplain() {
        // ignoreBy(100) tells Luban to leave images under 100 KB uncompressed; onStart shows the
        // dialog that the presenter callbacks or onError later dismiss.
        Luban.with(this).load(imageFile).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                MLoadingDialog.showLoading(ComplaintActivity.this);
                // 压缩开始前调用，可以在方法内启动 loading UI
            }

            @Override
            public void onSuccess(File file) {
                // The selected type's name is stored in imageName and sent with the uid,
                // reportedId and the compressed file, not the original imageFile.
                imageName = typeAdapter.getSelectedType().getName();
                ComplaintRequestBean complainRequestBean = new ComplaintRequestBean(YzUserManager.getUid(), reportedId, imageName, file);
                presenter.doComplaint(complainRequestBean);
            }

            @Override
            public void onError(Throwable e) {
                // 当压缩过程出现问题时调用
                dismissLoadingDialog();
                // Only a debug log is written here, so the user gets no toast and can tap commit
                // again.
                LogUtils.d("hhr", "压缩图片->onError=" + e.getMessage());
            }
        }).launch();
    }

    /**
     * Only reportedId is put in the intent; reasonImage is left unset for screens opened this way.
     */
    public static void start(Context context, long reportedId) {
        Intent starter = new Intent(context, ComplaintActivity.class);
        starter.putExtra("reportedId", reportedId);
        context.startActivity(starter);
    }

    /**
     * @param enabled 是否使能提交按钮
     */
    private void setCommitEnabled(boolean enabled) {
        // Greys the text as well as disabling the button, picking between the enabled and disabled
        // colour resources.
        toolbarRightTv.setEnabled(enabled);
        toolbarRightTv.setTextColor(ContextCompat.getColor(this, enabled ? R.color.common_color_ffc300 : R.color.color_cccccc));
    }

    private void showImagePicker() {
        // Both items close the sheet right after launching the picker, and setImage runs later
        // from the result callback; the camera returns a path string, while the single-choice
        // album result takes the first file of its list.
        bottomSheet = new ItemBottomSheet.BottomSheetBuilder()
                .addItem("相机", (contextMenuDialogFragment) -> {
                    //拍照
                    Album.camera(this).image().onResult(this::setImage).onCancel(album -> {
                    }).start();
                    bottomSheet.hideOrDismiss(false);
                }).addItem("相册", (contextMenuDialogFragment) -> {
                    //从相册选择
                    Album.image(this).singleChoice().columnCount(2).camera(false).widget(Widget.newDarkBuilder(this)
                            .statusBarColor(getResources().getColor(R.color.common_color_white))
                            .toolBarColor(getResources().getColor(R.color.common_color_white))
                            .build()).onResult(albumFiles -> setImage(albumFiles.get(0).getPath())).onCancel(errorCode -> {
                        //do nothing
                    }).start();
                    bottomSheet.hideOrDismiss(false);
                }).setTitle("选择").build();
        bottomSheet.show(getSupportFragmentManager(), "ItemBottomSheet");
    }
}
