/*
 * Lets the user compose and publish a date appointment from chosen pictures, a date type and
 * hoped-for tags fetched from the server, a day, a time and a free text. Pictures live in two
 * parallel lists: selectedMedia for the picker, and picItems for the grid, where type 1 items hold
 * a file path and a trailing type 2 item acts as the add tile while fewer than three pictures are
 * chosen. Publishing first validates the form, then either submits directly or compresses the
 * images with Luban, uploads them through OssService and submits the returned picture beans. Error
 * codes from the publish call lead to VIP, paid-publish, recharge or verification dialogs, and the
 * paid paths resubmit with type 1.
 */
package com.yz.zl.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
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
import com.yz.zl.bean.HopeBean;
import com.yz.zl.bean.TypeBean;
import com.yz.zl.event.PublishDelPicEvent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;

/**
 * Implements both picker listeners so the day and time dialogs opened in onViewClicked report back
 * into onDateSet and onTimeSet.
 */
public class PublishDateAct extends BaseActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener{

    /**
     * Grid adapter over picItems; its data size is what onViewClicked checks to decide whether an
     * upload is needed.
     */
    public PublishPicAdapter picAdapter;
    /**
     * Only openCamera reads this constant; the gallery limit, the removal handlers and
     * openGallery's add-tile check use a literal 3.
     */
    public static final int MAX_PIC_COUNT = 3;
    public static final int REQUEST_CODE_PICK_ALBUM = 1001;
    public static final int REQUEST_CODE_CHARGE = 1002;
    public static final int REQUEST_CODE_PAY_PUBLISH = 1003;
    public static final int GRID_SPAN_COUNT = 3;

    /**
     * Positions in flow_type's adapter last reported by its select listener; null until the user
     * first taps a tag, which isFormComplete treats as incomplete.
     */
    public Set<Integer> selectedTypeIds;
    /**
     * Picker entries kept in the same order as the picture items in picItems, so a grid position
     * also indexes this list; also handed back to the gallery as its pre-selection.
     */
    public ArrayList<LocalMedia> selectedMedia;
    public List<AddPicItem> picItems; //添加项
    public ItemBottomSheet bottomSheet; //图片选库和拍照选择项

    /**
     * Request body filled by submitPublish; the same instance is reused when a dialog resubmits,
     * so later calls overwrite its fields.
     */
    public AcceptAppointmentBean appointment;

    @BindView(R.id.rv_pic)
    public RecyclerView rvPic;
    @BindView(R.id.view_status)
    public View statusView;
    @BindView(R.id.edit_date)
    public EditText editDate;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.flow_type)
    public TagFlowLayout flow_type;

    @BindView(R.id.flow_hope)
    public TagFlowLayout flow_hope;

    @BindView(R.id.tv_day)
    public TextView tvDay;

    @BindView(R.id.tv_time)
    public TextView tvTime;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_publish_date;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(statusView).statusBarDarkFont(true,0.2f).init();
    }
    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "发起约会";
    }

    /**
     * Holds the padded year-month-day text built by onDateSet.
     */
    public String selectedDate;
    @Override
    public void initVariables() {
        selectedMedia = new ArrayList<>();
        picItems = new ArrayList<>();
        // The grid starts with only the add tile, so an adapter data size of 1 means no pictures
        // have been chosen yet.
        AddPicItem addPicItem = new AddPicItem(2);
        picItems.add(addPicItem);
    }


    @Override
    public void initViews() {
        appointment = new AcceptAppointmentBean();
        Calendar  calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        picAdapter = new PublishPicAdapter(picItems);
        // Registering these ids routes taps on a picture, its remove button and the add tile to
        // the listener below.
        picAdapter.addChildClickViewIds(R.id.iv_pic, R.id.iv_pic_remove, R.id.rl_add);
        rvPic.setLayoutManager(new GridLayoutManager(this, GRID_SPAN_COUNT));
        // Uses the same span count as the grid layout, with 17dp spacing between cells.
        rvPic.addItemDecoration(new BaseBottomSheet.ListDecoration(GRID_SPAN_COUNT, SizeUtils.dp2px(17f),true));
        rvPic.setAdapter(picAdapter);
        picAdapter.setOnItemChildClickListener(new OnItemChildClickListener(){
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_pic:
                        // Only items with a non-empty path are sent to the preview, which leaves
                        // out the add tile; because the tile is always last, the grid position
                        // still matches the index in this list.
                        ArrayList<String> items = new ArrayList<>();
                        for (AddPicItem item : picAdapter.getData()) {
                            if (!TextUtils.isEmpty(item.getPic())) {
                                items.add(item.getPic());
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("items", items);
                        bundle.putInt("position", position);
                        bundle.putInt("size", selectedMedia.size());
                        navigateTo(PublishPicPreviewAct.class, bundle);
                        break;
                    case R.id.iv_pic_remove:
                        // With three pictures the grid has no add tile, so one is appended before
                        // removing, e.g. [p,p,p] becomes [p,p,p,add] and removing position 1
                        // leaves [p,p,add]. selectedMedia is then trimmed at the same index to
                        // stay parallel with the grid.
                        if (selectedMedia.size() == 3) {
                            AddPicItem addPicItem = new AddPicItem(2);
                            picAdapter.addData(addPicItem);
                        }
                        picAdapter.removeAt(position);
                        selectedMedia.remove(position);
                        break;
                    case R.id.rl_add:
                        openPicture();
                        break;
                }
            }
        });

        /**
         * 获取约会类型和期望类型
         */
        loadTypeList();
        // Both lists are requested at once and each fills its own tag layout when its response
        // arrives; the form cannot be completed until both have loaded and tags are picked.
        loadHopeList();
    }


    /**
     * 获取期望类型
     */
    private void loadHopeList() {
        // The response passes through RemoteTransformer and LifeCycleTransformer before the
        // ToastObserver; onError only defers to the base behaviour.
        ServiceFactory.createCommonService(AppApiService.class).getDateHopeList().compose(new RemoteTransformer<>(this))
                .compose(new LifeCycleTransformer<>(this)).subscribe(new ToastObserver<HopeBean>(this) {
                    @Override
                    public void onError(ErrorException errorException) {
                        super.onError(errorException);
                    }
            @Override
            public void onCatchNext(HopeBean data) throws Exception {
                // Tags are plain strings; the select listener below stores positions, which
                // submitPublish maps back to text through getItem.
                flow_hope.setAdapter(new TagAdapter<String>(data.getList()) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(PublishDateAct.this).inflate(R.layout.layout_date_item_tag, flow_hope, false);
                        tv.setText(s);
                        return tv;
                    }
                });

                flow_hope.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        // The whole set is replaced on each change, so deselecting every tag
                        // leaves an empty set rather than null.
                        selectedHopeIds = selectPosSet;
                    }
                });
            }
                });
    }


    /**
     * 获取约会类型
     */
    private void loadTypeList() {
        ServiceFactory.createCommonService(AppApiService.class).getDateTypeList().compose(new RemoteTransformer<>(this))
                .compose(new LifeCycleTransformer<>(this)).subscribe(new ToastObserver<TypeBean>(this) {
                    @Override
                    public void onError(ErrorException errorException) {
                        super.onError(errorException);
                    }
            @Override
            public void onCatchNext(TypeBean data) throws Exception {
                // Same pattern as loadHopeList: the strings become tags and the listener keeps the
                // selected positions in selectedTypeIds.
                flow_type.setAdapter(new TagAdapter<String>(data.getList()) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(PublishDateAct.this).inflate(R.layout.layout_date_item_tag, flow_type, false);
                        tv.setText(s);
                        return tv;
                    }
                });

                flow_type.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        selectedTypeIds = selectPosSet;
                    }
                });
            }
        });
    }

    @OnTextChanged(value = R.id.edit_date,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable editable) {
        // Shows the current length against 30, e.g. 12 characters give "12/30"; this handler does
        // not cut the text.
        tvNum.setText(editable.length() + "/30");
    }

    @OnClick({R.id.tv_day, R.id.tv_time, R.id.tv_publish})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_day) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // The dialog opens on tomorrow, while setMinDate still allows today to be chosen.
            DatePickerDialog dpd = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            dpd.setMinDate(Calendar.getInstance());
            dpd.setVersion(DatePickerDialog.Version.VERSION_2);
            dpd.setAccentColor(getResources().getColor(R.color.colorTheme));
            dpd.setOkColor(getResources().getColor(R.color.colorTheme));
            dpd.setCancelColor(getResources().getColor(R.color.colorTheme));
            dpd.vibrate(false);
            dpd.show(getSupportFragmentManager(), "Datepickerdialog");
        } else if (id == R.id.tv_time) {
            Calendar now = Calendar.getInstance();
            // false asks for a 12-hour dial, but onTimeSet formats the 24-hour hourOfDay, so 3 pm
            // is shown as "15:00".
            TimePickerDialog tpd = TimePickerDialog.newInstance(this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
            tpd.setVersion(TimePickerDialog.Version.VERSION_2);
            tpd.setAccentColor(getResources().getColor(R.color.colorTheme));
            tpd.setOkColor(getResources().getColor(R.color.colorTheme));
            tpd.setCancelColor(getResources().getColor(R.color.colorTheme));
            tpd.vibrate(false);
            tpd.show(getSupportFragmentManager(), "Timepickerdialog");
        } else if (id == R.id.tv_publish) {
            if (isFormComplete()) {
                // A count of 1 or less means only the add tile is present, so the upload is
                // skipped and the publish is sent with an empty picture list and type 0.
                int count = picAdapter.getData().size();
                if (count <= 1) {
                    publishWithPics(new ArrayList<>(), 0);
                } else {
                    // Hands the whole grid list over; uploadPics picks out the picture items
                    // itself.
                    uploadPics(picItems);
                }
            } else {
                ToastUtils.showShort("请填写完整信息");
            }
        }
    }
    private boolean isFormComplete() {
        boolean isTypeComplete = selectedTypeIds != null && selectedTypeIds.size() != 0;
        boolean isHopeComplete = selectedHopeIds != null && selectedHopeIds.size() != 0;
        // Relies on the placeholder texts the day and time views show until a pick replaces them;
        // if the layout's default texts change, this check and the one in submitPublish must
        // change with them.
        boolean isDateComplete = !tvDay.getText().toString().equals("日期") && !tvTime.getText().toString().equals("具体时间");
        return isTypeComplete && isDateComplete && isHopeComplete;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // The picker's month is zero-based, hence the +1; month index 2 with day 5 yields "-03-05"
        // after the year.
        String monthText = (month + 1) + "";
        if (month + 1 < 10) {
            monthText = "0" + (month + 1);
        }
        String dayText = day + "";
        // Month and day are padded to two digits, so day 7 becomes "07".
        if (day < 10) {
            dayText = "0" + day;
        }
        selectedDate = year + "-" + monthText + "-" + dayText;
        tvDay.setSelected(true);
        tvDay.setText(selectedDate);
    }

    /**
     * Tag positions from flow_hope, kept the same way as selectedTypeIds and checked by
     * isFormComplete.
     */
    public Set<Integer> selectedHopeIds;
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        tvTime.setSelected(true);
        String hourText = hourOfDay + "";
        if (hourOfDay < 10) {
            hourText = "0" + hourOfDay;
        }

        String minuteText = minute + "";
        if (minute < 10) {
            minuteText = "0" + minute;
        }
        // Hour 9 and minute 5 give "09:05"; the seconds argument is not used.
        String finalTime = hourText + ":" + minuteText;
        tvTime.setText(finalTime);
    }


    /**
     * 提交发布
     * @param pics
     * @param type
     */
    private void submitPublish(List<UploadPicBean> pics, int type) {
        // Runs only after isFormComplete passed, so both sets are non-null and non-empty here.
        Iterator<Integer> iterator = selectedTypeIds.iterator();
        Iterator<Integer> hopeIterator = selectedHopeIds.iterator();
        StringBuilder typeBuilder = new StringBuilder();
        StringBuilder hopeBuilder = new StringBuilder();

        // Only the first position the type set's iterator yields is sent as the meet type, even
        // when several type tags are selected.
        if (iterator.hasNext()) {
            int i = iterator.next();
            typeBuilder.append(flow_type.getAdapter().getItem(i));
            appointment.setMeetType(typeBuilder.toString());
        }
        // Hope tags are joined with "|" and the trailing bar is then removed, e.g. tags "A" and
        // "C" give "A|C|" and then "A|C".
        while (hopeIterator.hasNext()){
            int n = hopeIterator.next();
            hopeBuilder.append(flow_hope.getAdapter().getItem(n)+"|");
        }
        hopeBuilder.deleteCharAt(hopeBuilder.length() - 1);
        appointment.setAnticipant(hopeBuilder.toString());
        appointment.setContent(editDate.getText().toString().trim());
        appointment.setType(type);
        if(!tvDay.getText().toString().equals("日期")&&!tvTime.getText().toString().equals("具体时间")) {
            // The meet time is sent as the day text, a space, the time text and ":00", i.e.
            // year-month-day hour:minute:00.
            appointment.setMeetTime(tvDay.getText().toString() + " " + tvTime.getText().toString() + ":00");
        }
        appointment.setPics(pics);
        // On success the loading dialog opened by uploadPics is dismissed and the screen closes;
        // when no upload ran, that dismiss call has nothing showing.
        ServiceFactory.createCommonService(AppApiService.class).publishDate(appointment).compose(new RemoteTransformer<>(this))
                .compose(new LifeCycleTransformer<>(this)).subscribe(new ToastObserver<Void>(this) {
            @Override
            public void onCatchNext(Void data) throws Exception {
                ToastUtils.showShort("发布成功");
                MLoadingDialog.dismiss(PublishDateAct.this);
                finish();
            }

            @Override
            public void onError(ErrorException e) {
                // The loading dialog is always dismissed first so the follow-up dialogs are not
                // covered by it.
                MLoadingDialog.dismiss(PublishDateAct.this);
                // 1002 opens the VIP dialog, 1003 the paid-publish hint, 502 the recharge hint and
                // 505 the verification prompt; any other code just toasts the server message.
                switch (e.errorCode) {
                    case 1002:
                        promptVipDialog(pics);
                        break;
                    case 1003:
                        showPublishHint(pics, 2);
                        break;
                    case 502:
                        showPublishHint(pics, 1);
                        break;
                    case 505:
                        promptVerify();
                        break;
                    default:
                        ToastUtils.showShort(e.errorMessage);
                        break;
                }
            }
        });
    }

    /**
     * 申请照片权限,然后跳转到相册
     */
    private void requestStoragePermission() {
        // Asks for both storage permissions and opens the gallery once granted. A permanent denial
        // offers a jump to this app's system settings page; the rationale dialog either
        // re-requests through executor.execute or gives up through executor.cancel.
        AndPermission.with(this).runtime().permission("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE").onGranted(data -> openGallery())
                .onDenied(data -> {
                    if (AndPermission.hasAlwaysDeniedPermission(PublishDateAct.this, data)) {
                        // A dialog must not be shown on an activity that is finishing, since its
                        // window is going away.
                        if (isFinishing()) {
                            return;
                        }
                        new AlertDialog.Builder(this).setMessage(R.string.permission_setting_text)
                                .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> dialog.dismiss())
                                .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                                    dialog.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                })
                                .show();
                    }
                })
                .rationale((context, data, executor) -> {
                    if (isFinishing()) {
                        return;
                    }
                    new AlertDialog.Builder(this).setMessage(R.string.permission_denied_text)
                            .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                                dialog.dismiss();
                                executor.execute();
                            })
                            .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> {
                                dialog.dismiss();
                                executor.cancel();
                            }).create().show();
                }).start();
    }


    /**
     * 申请相机权限,然后跳转到相机拍摄界面
     */
    private void requestCameraPermission() {
        // Same flow as requestStoragePermission, with the camera permission added and openCamera
        // as the granted action.
        AndPermission.with(this).runtime().permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE").onGranted(data -> openCamera()).onDenied(data -> {
            if (AndPermission.hasAlwaysDeniedPermission(PublishDateAct.this, data)) {
                if (isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(this).setMessage(R.string.permission_setting_text)
                        .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> dialog.dismiss())
                        .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        })
                        .show();
            }
        })
                .rationale((context, data, executor) -> {
                    if (isFinishing()) {
                        return;
                    }
                    new AlertDialog.Builder(this).setMessage(R.string.permission_denied_text)
                            .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                                dialog.dismiss();
                                executor.execute();
                            })
                            .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> {
                                dialog.dismiss();
                                executor.cancel();
                            }).create().show();
                }).start();
    }

    /**
     * 处理发布图片
     * @param data
     */
    private void uploadPics(List<AddPicItem> data) {
        // Only type 1 items carry a picture path, so the add tile is skipped here.
        List<String> imgPaths = new ArrayList<>();
        for (AddPicItem picItem : data) {
            if(picItem.getItemType()==1){
                imgPaths.add(picItem.getPic());
            }
        }
        // The loading dialog stays up through compression, upload and the publish request. It is
        // dismissed on compression or OSS error, or in submitPublish's callbacks.
        MLoadingDialog.showLoading(this);
        // Flowable.just emits the whole path list once; Luban's get() compresses all files
        // synchronously on the io thread into the compress directory, and the resulting files are
        // handled on the main thread.
        Flowable.just(imgPaths).map(path -> Luban.with(PublishDateAct.this).load(path).setTargetDir(PathUtils.getCompressPath()).get()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<File>>() {
            @Override
            public void accept(List<File> files) throws Exception {
                List<String> path = new ArrayList<>();
                for (File f : files) {
                    final String originalPath = f.getAbsolutePath();
                    path.add(originalPath);
                }
                // Uploads every compressed file under POSTBAR_PATH; onSuccess receives the picture
                // beans and submits them with type 0, while onError only removes the loading
                // dialog without a message.
                new OssService(new OssService.picResultCallback() {
                    @Override
                    public void onError() {
                        MLoadingDialog.dismiss(PublishDateAct.this);
                    }

                    @Override
                    public void onSuccess(PutObjectResult result, String key, String filePath, List<UploadPicBean> pictures) {
                        publishWithPics(pictures, 0);
                    }

                    @Override
                    public void onProgress(float progress) {
                    }
                }, PublishDateAct.this).multiPutFiles(path, OssService.POSTBAR_PATH);
            }
        }, throwable -> MLoadingDialog.dismiss(PublishDateAct.this));
    }




    /**
     * 底部弹窗方式
     */
    private void showPicSourceSheet() {
            // Each item starts its permission request and then hides the sheet; the camera and
            // gallery screens open only once permission is granted.
            bottomSheet = new ItemBottomSheet.BottomSheetBuilder().addItem("相册", () -> {
                requestStoragePermission();
                bottomSheet.hideOrDismiss(false);
            }).addItem("拍照", () -> {
                requestCameraPermission();
                bottomSheet.hideOrDismiss(false);
            }).setTitle("选择").build();
        bottomSheet.show(getSupportFragmentManager(), "ItemBottomSheet");
    }


    private void openGallery() {
        // selectionData passes the current selection so the gallery reopens with those pictures
        // ticked; the result then replaces the whole selection, capped at three images, with
        // compression applied above the 500 minimum size.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .selectionData(selectedMedia)
                .setPictureWindowAnimationStyle(PicSelectUtil.getAnimationStyle())
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(3)
                .isPageStrategy(true,20,true)
                .imageSpanCount(3)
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
                        // The gallery result is the complete new selection, so both lists are
                        // rebuilt from scratch instead of appended to.
                        selectedMedia.clear();
                        selectedMedia.addAll(result);
                        picItems = new ArrayList<>();

                        for (LocalMedia l : selectedMedia) {
                            AddPicItem picItem = new AddPicItem(1);
                            picItem.setPic(QFileUtils.getValidFile(l).getAbsolutePath());
                            picItems.add(picItem);
                        }
                        // Two results give [p,p,add]; three give [p,p,p] with no add tile, which
                        // the removal handlers rely on.
                        if (picItems.size() < 3) {
                            AddPicItem item = new AddPicItem(2);
                            picItems.add(item);
                        }
                        // Points the adapter at the freshly built list so picItems and the grid
                        // data are the same list again.
                        picAdapter.setNewInstance(picItems);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    private void openCamera() {
        // picItems holds at most three entries, so this guard only stops a call when the list has
        // grown beyond that.
        if (picItems.size() > MAX_PIC_COUNT) {
            ToastUtils.showShort("您最多只能选择" + MAX_PIC_COUNT + "张照片");
            return;
        }
        PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).imageEngine(GlideEngine.getInstance())
                .theme(R.style.picture_white_style)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCompress(true)
                .minimumCompressSize(500)
                .compressSavePath(PathUtils.getCompressPath())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .isAndroidQTransform(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first captured photo is used.
                        selectedMedia.add(result.get(0));
                        AddPicItem item = new AddPicItem(1);
                        item.setPic(QFileUtils.getValidFile(result.get(0)).getAbsolutePath());
                        // Below the limit the photo is inserted before the add tile at the end,
                        // e.g. [p,add] becomes [p,p,add]; on reaching three the tile is dropped
                        // and replaced, e.g. [p,p,add] becomes [p,p,p].
                        if (selectedMedia.size() < MAX_PIC_COUNT) {
                            picItems.add(picItems.size() - 1, item);
                        } else {
                            picItems.remove(picItems.size() - 1);
                            picItems.add(item);
                        }
                        // picItems was changed directly rather than through the adapter, so a full
                        // refresh is requested.
                        picAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void openPicture() {
        showPicSourceSheet();
    }


    @Subscribe
    public void onDelPicEvent(PublishDelPicEvent picEvent) {
        // Mirrors the grid's remove button for deletions reported through PublishDelPicEvent:
        // re-add the tile when all three pictures are present, then remove the same index from the
        // grid and from selectedMedia.
        if (selectedMedia.size() == 3) {
            AddPicItem addPicItem = new AddPicItem(2);
            picAdapter.addData(addPicItem);
        }
        picAdapter.removeAt(picEvent.position);
        selectedMedia.remove(picEvent.position);
    }


    private void publishWithPics(List<UploadPicBean> pics, int type) {
        // Thin wrapper; both the direct publish and the upload callback go through here with type
        // 0, and the paid-publish hint uses it with type 1.
        submitPublish(pics, type);
    }

    private void showPublishHint(List<UploadPicBean> pics, int type) {
        showPublishHintDialog(pics,type);
    }

    private void promptVipDialog(List<UploadPicBean> pics) {
        showVipDialog(pics);
    }

    private void promptVerify() {
        showVerifyDialog();
    }


    private void navigateTo(Class clazz, Bundle bundle) {
        readyGo(clazz, bundle);
    }

    private void showVerifyDialog() {
        // Confirming opens the real-person verification screen; nothing is resubmitted from here.
        new CommonHintDialog.Builder(this).setContent("真人认证才能发布").setCancelText("取消").setConfirmText("去认证").setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                AuthAct.launch(PublishDateAct.this);
            }
        }).create().show();
    }

    /**
     * Type 1 shows the low-balance text and leads to the diamond recharge screen; type 2 shows the
     * used-up free publish text and resubmits the same pictures with type 1. Any other type leaves
     * an empty message with a plain confirm that does nothing.
     */
    private void showPublishHintDialog(List<UploadPicBean> pics,int type) {
        String hint = "";
        String confirmHint = "确定";
        switch (type) {
            case 1:
                hint = "您的钻石余额不足请充值";
                confirmHint = "充值";
                break;
            case 2:
                hint = "您今天3次免费发布次数已用完，可消耗2钻石发布";
                confirmHint = "付费发布";
                break;
            default:
                break;
        }
        new CommonHintDialog.Builder(this).setContent(hint).setCancelText("取消").setConfirmText(confirmHint).setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                if (type == 1) {
                    RechargeDiamondAct.start(PublishDateAct.this);
                } else if (type == 2) {
                    publishWithPics(pics, 1);
                }
            }
        }).create().show();
    }


    private void showVipDialog(List<UploadPicBean> pics) {
        // Confirm opens the VIP screen without publishing, while the cancel listener, behind the
        // paid-publish button text, resubmits the same pictures with type 1.
        new CommonVipDialog.Builder(this).setHintText("每次发布需消耗2钻石哦").setGetVipText("领取会员，免费发布").setBuyText("付费发布").setConfirmListener(new CommonVipDialog.ConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                VipRechargeAct.launch(PublishDateAct.this);
            }
        }).setCancelListener(new CommonVipDialog.CancelClickListener() {
            @Override
            public void onCancelClick() {
                submitPublish(pics, 1);
            }
        }).create().show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class; the pickers here return through callbacks, not through
        // this method.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
