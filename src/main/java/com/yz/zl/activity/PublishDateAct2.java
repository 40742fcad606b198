/*
 * Lets the user compose and publish an appointment made of a free-text description, a required
 * expectation field and up to three pictures. Pictures come from the gallery or the camera after
 * runtime permission checks. Each picture is held twice: as LocalMedia in selectedMedia and as a
 * grid item in picItems, and the two lists must stay in the same order. Publishing compresses the
 * pictures on an IO thread, uploads them through OssService and then posts an
 * AcceptAppointmentBean to the server; with no pictures it goes straight to the request. Server
 * error codes lead the user to verification, VIP purchase, diamond recharge or a paid retry that
 * calls publish again with type 1.
 */
package com.yz.zl.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.BaseBottomSheet;
import com.yz.baselib.ext.GlideEngine;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.oss.OssService;
import com.yz.baselib.net.oss.entity.UploadPicBean;
import com.yz.baselib.net.transformer.LifeCycleTransformer;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.baselib.utils.PathUtils;
import com.yz.baselib.utils.PicSelectUtil;
import com.yz.baselib.utils.QFileUtils;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.CommonVipDialog;
import com.yz.baselib.widget.ItemBottomSheet;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.zl.R;
import com.yz.zl.adapter.PublishPicAdapter;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.AcceptAppointmentBean;
import com.yz.zl.bean.AddPicItem;
import com.yz.zl.event.PublishDelPicEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;

public class PublishDateAct2 extends BaseActivity
        implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    public static final int ERROR_CODE_PUBLISH = 1001;
    /**
     * Error codes checked in publish's error handler: 1002 opens the VIP dialog and 1003 opens the
     * paid-publish dialog. That handler matches 505 and 502 as literals.
     */
    public static final int ERROR_CODE_VIP_QUOTA = 1002;
    public static final int ERROR_CODE_PUBLISH_QUOTA = 1003;
    /**
     * Upper bound on pictures. The gallery picker is capped at this value, and the grid's add slot
     * is removed once this many pictures are chosen and restored when one is removed.
     */
    public static final int MAX_SELECT_COUNT = 3;
    /**
     * Column count shared by the picture grid, its item decoration and the gallery picker's
     * thumbnail grid.
     */
    public static final int GRID_SPAN_COUNT = 3;

    @BindView(com.altaro.dsvre.R.id.view_status)
    public View statusView;
    @BindView(R.id.rv_pic)
    public RecyclerView rvPic;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.edit_date)
    public EditText editDate;
    @BindView(R.id.edit_hope)
    public EditText editHope;
    @BindView(R.id.tv_hope_num)
    public TextView tvHopeNum;
    /**
     * LocalMedia for each selected picture, in the same order as the picture items in picItems.
     * Removals delete the same position from both lists, so the two must never drift apart. The
     * list is also handed back to the gallery as its preselection.
     */
    public ArrayList<LocalMedia> selectedMedia;
    public PublishPicAdapter picAdapter;
    public ItemBottomSheet bottomSheet;
    public String meetType;
    public long meetTypeId;
    public AcceptAppointmentBean appointment;
    /**
     * Grid data: type 1 items carry a local picture path and come first. A single type 2 add slot
     * is last while fewer than MAX_SELECT_COUNT pictures are chosen. At the start the list holds
     * only the add slot.
     */
    public List<AddPicItem> picItems;
    public String date;

    /**
     * Launch helper. initVariables reads the two extras back under the same keys, and a missing id
     * reads as 0.
     */
    public static void start(Context context, String meetType, long meetTypeId) {
        Intent intent = new Intent(context, PublishDateAct2.class);
        intent.putExtra("meetTypeStr", meetType);
        intent.putExtra("meetTypeId", meetTypeId);
        context.startActivity(intent);
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public int getToolbarBackground() {
        return R.color.transparent;
    }

    @Override
    public int getToolbarNavIcon() {
        return R.mipmap.nav_icon_white;
    }

    @Override
    public String getToolbarTitleText() {
        // Falls back to the default title when no meet type was passed, whether it is null or
        // empty.
        return TextUtils.isEmpty(meetType) ? "发起陪玩" : meetType;
    }

    @Override
    public int getToolbarTitleTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads the top with statusView and asks for light status bar icons, to match the white
        // toolbar text and navigation icon.
        ImmersionBar.with(this).statusBarView(statusView).statusBarDarkFont(false, 0.2f).init();
    }

    @Override
    public void initVariables() {
        selectedMedia = new ArrayList<>();
        picItems = new ArrayList<>();
        // The grid starts with only the add slot, so picAdapter.getData().size() stays 1 until a
        // picture is chosen; onViewClicked relies on this.
        AddPicItem picItem = new AddPicItem(2);
        picItems.add(picItem);
        meetType = getIntent().getStringExtra("meetTypeStr");
        // Defaults to 0 when the extra is absent.
        meetTypeId = getIntent().getLongExtra("meetTypeId", 0);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_publish_date2;
    }

    @Override
    public void initViews() {
        // This one bean is filled in and reused by every publish call, including paid retries.
        appointment = new AcceptAppointmentBean();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);

        picAdapter = new PublishPicAdapter(picItems);
        // Registers the three child views handled in the switch below: tapping a picture, its
        // remove icon and the add slot.
        picAdapter.addChildClickViewIds(R.id.iv_pic, R.id.iv_pic_remove, R.id.rl_add);
        rvPic.setLayoutManager(new GridLayoutManager(this, GRID_SPAN_COUNT));
        // Decoration spacing is converted from 17dp to pixels and uses the same span count as the
        // layout manager.
        rvPic.addItemDecoration(new BaseBottomSheet.ListDecoration(GRID_SPAN_COUNT, SizeUtils.dp2px(17), false));
        rvPic.setAdapter(picAdapter);
        picAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_pic:
                        //跳转到图片预览页
                        ArrayList<String> urls = new ArrayList<>();
                        // Only items with a picture path are collected, so the trailing add slot
                        // is skipped. Pictures come before the add slot, so the tapped position
                        // points at the same picture inside urls.
                        for (AddPicItem item : picAdapter.getData()) {
                            if (!TextUtils.isEmpty(item.getPic())) {
                                urls.add(item.getPic());
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("items", urls);
                        bundle.putInt("position", position);
                        bundle.putInt("size", selectedMedia.size());
                        readyGo(PublishPicPreviewAct.class, bundle);
                        break;
                    case R.id.iv_pic_remove:
                        // With three pictures there is no add slot, so one is added before the
                        // removal. Example: [p0,p1,p2], removing position 1 gives [p0,p1,p2,add]
                        // and then [p0,p2,add], while selectedMedia drops index 1 as well.
                        if (selectedMedia.size() == MAX_SELECT_COUNT) {
                            //之前达到了最大选择数目
                            AddPicItem addItem = new AddPicItem(2);
                            picAdapter.addData(addItem);
                        }
                        picAdapter.removeAt(position);
                        // Uses the grid position as a list index, which is only correct while
                        // selectedMedia and the picture items share one order.
                        selectedMedia.remove(position);
                        break;
                    case R.id.rl_add:
                        showItemSheet();
                        break;
                }
            }
        });
    }

    @OnClick(R.id.tv_publish)
    public void onViewClicked(View view) {
        // Only the expectation field is required; the description may be empty.
        if (view.getId() == R.id.tv_publish) {
            if (isHopeFilled()) {
                // A size of 1 means the list holds only the add slot, so the request goes out
                // directly with no pictures and type 0. With three pictures there is no add slot
                // and the size is 3, which takes the upload path.
                if (picAdapter.getData().size() <= 1) {
                    publish(new ArrayList<UploadPicBean>(), 0);
                } else {
                    // Uploads first; publish is called from the upload success callback.
                    uploadPics(picItems);
                }
            } else {
                ToastUtils.showShort("请填写完整信息");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1. Only the day is zero-padded, so monthOfYear 0
        // and day 5 give year-1-05.
        date = "" + year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth);
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Pads each part to two digits, so 7 becomes 07 and 12 stays 12.
        String hour = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
        String minuteString = minute < 10 ? "0" + minute : "" + minute;
    }

    @OnTextChanged(value = R.id.edit_date, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable editable) {
        // Shows the description length out of 30 after each edit.
        tvNum.setText(editable.length() + "/30");
    }

    @OnTextChanged(value = R.id.edit_hope, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onHopeTextChanged(Editable editable) {
        // Shows the expectation length out of 20 after each edit.
        tvHopeNum.setText(editable.length() + "/20");
    }

    private boolean isHopeFilled() {
        // Trims first, so input made only of whitespace counts as empty.
        return !TextUtils.isEmpty(editHope.getText().toString().trim());
    }

    private void requestCameraPermission() {
        // Camera capture also asks for the storage permissions. Once all three are granted,
        // openCamera runs.
        AndPermission.with(this).runtime()
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        openCamera();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The settings dialog appears only for a permanent denial. An ordinary
                        // denial ends without any message.
                        if (AndPermission.hasAlwaysDeniedPermission(PublishDateAct2.this, permissions)) {
                            // Skips the dialog while the activity is closing, because it would
                            // attach to a window that is going away.
                            if (isFinishing()) return;
                            new AlertDialog.Builder(PublishDateAct2.this).setMessage(R.string.permission_setting_text)
                                    .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> dialog.dismiss())
                                    .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                                        dialog.dismiss();
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // The package-scheme Uri points the system details screen
                                        // at this app.
                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivity(intent);
                                    }).show();
                        }
                    }
                })
                .rationale((context, permissions, executor) -> {
                    // Shown when the permission library asks for a rationale: execute resumes the
                    // pending request and cancel abandons it.
                    if (isFinishing()) return;
                    new AlertDialog.Builder(PublishDateAct2.this).setMessage(R.string.permission_denied_text)
                            .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                                dialog.dismiss();
                                executor.execute();
                            }).setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> {
                        dialog.dismiss();
                        executor.cancel();
                    }).create().show();
                }).start();
    }

    private void requestGalleryPermission() {
        // Same flow as requestCameraPermission but asks only for storage permissions and ends in
        // openGallery.
        AndPermission.with(this).runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        openGallery();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(PublishDateAct2.this, permissions)) {
                            if (isFinishing()) return;
                            new AlertDialog.Builder(PublishDateAct2.this).setMessage(R.string.permission_setting_text)
                                    .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> dialog.dismiss())
                                    .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                                        dialog.dismiss();
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivity(intent);
                                    }).show();
                        }
                    }
                })
                .rationale((context, permissions, executor) -> {
                    if (isFinishing()) return;
                    new AlertDialog.Builder(PublishDateAct2.this).setMessage(R.string.permission_denied_text)
                            .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                                dialog.dismiss();
                                executor.execute();
                            }).setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> {
                        dialog.dismiss();
                        executor.cancel();
                    }).create().show();
                }).start();
    }

    private void openCamera() {
        if (picItems.size() > MAX_SELECT_COUNT) {
            ToastUtils.showShort("您最多只能选择3张照片");
            return;
        }
        // The capture goes through PictureSelector with compression enabled. Files below the
        // minimumCompressSize threshold are left as they are, and compressed copies are written to
        // the shared compress path.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(2)
                .isCompress(true)
                .minimumCompressSize(500)
                .compressSavePath(PathUtils.getCompressPath())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isAndroidQTransform(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first returned item is used, and it is appended after the
                        // existing selection.
                        selectedMedia.add(result.get(0));
                        AddPicItem item = new AddPicItem(1);
                        item.setPic(QFileUtils.getValidFile(result.get(0)).getAbsolutePath());
                        // Inserts before the add slot while under the limit, otherwise replaces
                        // the add slot. Example: [p0,add] becomes [p0,p1,add], and a third capture
                        // gives [p0,p1,p2] with no add slot.
                        if (selectedMedia.size() < 3) {
                            picItems.add(picItems.size() - 1, item);
                        } else {
                            picItems.remove(picItems.size() - 1);
                            picItems.add(item);
                        }
                        // Refreshes the whole grid, because an insert and a removal can both
                        // happen in one result.
                        picAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void openGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .selectionData(selectedMedia)
                .setPictureWindowAnimationStyle(PicSelectUtil.getAnimationStyle())
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(2)
                .maxSelectNum(MAX_SELECT_COUNT)
                .isPageStrategy(true, 20, true)
                .imageSpanCount(GRID_SPAN_COUNT)
                .isCamera(false)
                .isGif(false)
                .isEnableCrop(false)
                .isCompress(true)
                .minimumCompressSize(500)
                .compressSavePath(PathUtils.getCompressPath())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isAndroidQTransform(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Replaces the contents of selectedMedia in place, then rebuilds picItems
                        // from it so both lists share one order.
                        selectedMedia.clear();
                        selectedMedia.addAll(result);

                        // picItems is replaced by a new list and handed to the adapter via
                        // setNewInstance, keeping the field and the grid data as the same list.
                        picItems = new ArrayList<>();
                        for (LocalMedia media : selectedMedia) {
                            AddPicItem item = new AddPicItem(1);
                            item.setPic(QFileUtils.getValidFile(media).getAbsolutePath());
                            picItems.add(item);
                        }
                        // Adds the add slot back only when under the limit. Choosing 2 pictures
                        // gives [p,p,add]; choosing 3 gives [p,p,p].
                        if (picItems.size() < MAX_SELECT_COUNT) {
                            AddPicItem addItem = new AddPicItem(2);
                            picItems.add(addItem);
                        }
                        picAdapter.setNewInstance(picItems);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void showItemSheet() {
        // Each action starts a permission request and then dismisses the sheet. The lambdas read
        // the bottomSheet field when tapped, by which time build() has assigned it.
        bottomSheet = new ItemBottomSheet.BottomSheetBuilder()
                .addItem("相册", () -> {
                    requestGalleryPermission();
                    bottomSheet.hideOrDismiss(false);
                })
                .addItem("拍照", () -> {
                    requestCameraPermission();
                    bottomSheet.hideOrDismiss(false);
                })
                .setTitle("选择")
                .build();
        // The tag identifies this sheet in the fragment manager.
        bottomSheet.show(getSupportFragmentManager(), "ItemBottomSheet");
    }

    private void uploadPics(List<AddPicItem> picItems) {
        // Collects only type 1 items, so the add slot is never uploaded; three pictures give three
        // paths.
        List<String> endPicUrls = new ArrayList<>();
        for (AddPicItem item : picItems) {
            if (item.getItemType() == 1) {
                endPicUrls.add(item.getPic());
            }
        }
        // This loading dialog is closed by publish's result handlers, by the upload error
        // callback or by a compression error.
        MLoadingDialog.showLoading(this);
        // Luban's synchronous get() runs on the IO scheduler. The compressed files come back on
        // the main thread, where they are handed to OssService.
        Flowable.just(endPicUrls).map(list -> Luban.with(this).load(list).setTargetDir(PathUtils.getCompressPath()).get())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<File>>() {
            @Override
            public void accept(List<File> files) throws Exception {
                List<String> filePaths = new ArrayList<>();
                for (File file : files) {
                    filePaths.add(file.getAbsolutePath());
                }
                // On success the uploaded list becomes the pictures of a first-attempt publish
                // with type 0. Progress is ignored.
                OssService service = new OssService(new OssService.picResultCallback() {
                    @Override
                    public void onProgress(float progress) {
                    }

                    @Override
                    public void onSuccess(PutObjectResult result, String bucket, String objectKey, final List<UploadPicBean> list) {
                        publish(list, 0);
                    }

                    @Override
                    public void onError() {
                        MLoadingDialog.dismiss(PublishDateAct2.this);
                    }
                }, PublishDateAct2.this);
                // Uploads every compressed file under the OssService.POSTBAR_PATH prefix.
                service.multiPutFiles(filePaths, OssService.POSTBAR_PATH);
            }
        }, throwable -> MLoadingDialog.dismiss(PublishDateAct2.this));
    }

    /**
     * booleanType is 0 on a first attempt and 1 once the user has chosen to pay. picUrls is passed
     * on to the error dialogs, so a retry resends the already uploaded pictures without uploading
     * them again.
     */
    private void publish(final List<UploadPicBean> picUrls, int booleanType) {
        // All fields are rewritten on each call, so a retry picks up the current text of both
        // inputs.
        appointment.setContent(editDate.getText().toString().trim());
        appointment.setType(booleanType);
        appointment.setMeetTypeId(meetTypeId);
        appointment.setMeetType(meetType);
        appointment.setAnticipant(editHope.getText().toString().trim());
        appointment.setPics(picUrls);
        ServiceFactory.createCommonService(AppApiService.class).publishDate(appointment)
                .compose(new RemoteTransformer<>(this))
                .compose(new LifeCycleTransformer<>(this))
                .subscribe(new ToastObserver<Void>(this) {
                    @Override
                    public void onCatchNext(Void data) throws Exception {
                        ToastUtils.showShort("发布成功");
                        // The loading dialog is dismissed on both outcomes. It is only shown on
                        // the upload path, so a publish without pictures dismisses nothing.
                        MLoadingDialog.dismiss(PublishDateAct2.this);
                        PublishDateAct2.this.finish();
                    }

                    @Override
                    public void onError(ErrorException error) {
                        MLoadingDialog.dismiss(PublishDateAct2.this);
                        // Codes that have no case here show the server's message as a toast.
                        switch (error.errorCode) {
                            case 505:
                                //未认证
                                showAuthHint();
                                break;
                            case ERROR_CODE_VIP_QUOTA:
                                showVipDialog(picUrls);
                                break;
                            case ERROR_CODE_PUBLISH_QUOTA:
                                showPublishDialog(picUrls, 2);
                                break;
                            case 502:
                                showPublishDialog(picUrls, 1);
                                break;
                            default:
                                ToastUtils.showShort(error.errorMessage);
                                break;
                        }
                    }
                });
    }

    private void showAuthHint() {
        new CommonHintDialog.Builder(this)
                .setContent("真人认证才能发布")
                .setCancelText("取消")
                .setConfirmText("去认证")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Confirming only opens verification; nothing is republished from here.
                        AuthAct.launch(PublishDateAct2.this);
                    }
                }).create().show();
    }

    private void showVipDialog(final List<UploadPicBean> picUrls) {
        // The confirm listener opens VipRechargeAct without publishing. The cancel listener is the
        // paid option: it republishes the same pictures with type 1.
        new CommonVipDialog.Builder(this)
                .setHintText("每次发布需消耗2钻石哦")
                .setGetVipText("领取会员，免费发布")
                .setBuyText("付费发布")
                .setConfirmListener(new CommonVipDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        VipRechargeAct.launch(PublishDateAct2.this);
                    }
                }).setCancelListener(new CommonVipDialog.CancelClickListener() {
            @Override
            public void onCancelClick() {
                publish(picUrls, 1);
            }
        }).create().show();
    }

    /**
     * type selects both the text and the confirm action. 1 opens RechargeDiamondAct, 2 retries
     * with publish(picUrls, 1), and 0 shows an empty message whose confirm does nothing. publish
     * only ever passes 1 or 2.
     */
    private void showPublishDialog(final List<UploadPicBean> picUrls, final int type) {
        String content = "";
        String confirm = "确定";
        switch (type) {
            case 0:
                content = "";
                confirm = "确定";
                break;
            case 1:
                content = "您的钻石余额不足请充值";
                confirm = "充值";
                break;
            case 2:
                content = "您今天3次免费发布次数已用完，可消耗2钻石发布";
                confirm = "付费发布";
                break;
        }
        new CommonHintDialog.Builder(this)
                .setContent(content)
                .setCancelText("取消")
                .setConfirmText(confirm)
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Cancel only closes the dialog, so no publish happens.
                        if (type == 1) {
                            RechargeDiamondAct.start(PublishDateAct2.this);
                        } else if (type == 2) {
                            publish(picUrls, 1);
                        }
                    }
                }).create().show();
    }

    @Subscribe
    public void onDelPicEvent(PublishDelPicEvent event) {
        if (selectedMedia.size() == MAX_SELECT_COUNT) {
            //之前达到了最大选择数目
            AddPicItem addItem = new AddPicItem(2);
            picAdapter.addData(addItem);
        }
        picAdapter.removeAt(event.position);
        selectedMedia.remove(event.position);
    }
}
