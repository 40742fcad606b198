/*
 * Profile editing screen that loads the user's current profile and avatar review status, lets each
 * field be edited, and saves only the fields changed in this session. Two requests start in
 * doRequestData: the profile load fills mineData and the views, and the avatar status load decides
 * whether a new avatar may be picked. Text fields are edited on separate screens whose results
 * come back through onActivityResult (request codes 1001 and 1002). Height, birthday, education
 * and marital status are picked in popups. Pending edits live in the instance fields until Save,
 * which uploads a picked avatar to OSS first if there is one, then submits an update and finishes.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.MinePresenterImpl;
import com.yz.baselib.entity.MineResponseBean;
import com.yz.baselib.ext.GlideEngine;
import com.yz.baselib.net.oss.OssService;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.utils.PathUtils;
import com.yz.baselib.utils.PicSelectUtil;
import com.yz.baselib.utils.QFileUtils;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.zl.R;
import com.yz.zl.bean.AvatarStatusBean;
import com.yz.zl.bean.UpdateUserInfoRequestBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.RefreshMineDataEvent;
import com.yz.zl.presenter.AvatarStatusPresenterImpl;
import com.yz.zl.presenter.UpdateUserInfoPresenterImpl;
import com.yz.zl.widget.PickPopUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the view for three presenters, so their success and failure callbacks below
 * are how every network result reaches this screen.
 */
public class EditInfoAct extends BaseActivity implements AppContract.UpdateUserInfoView, CommonContact.MineView, AppContract.AvatarStatusView {

    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_sex)
    public TextView tvSex;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.tv_job)
    public TextView tvJob;
    @BindView(R.id.tv_education)
    public TextView tvEducation;
    @BindView(R.id.tv_marry)
    public TextView tvMarry;
    @BindView(R.id.tv_hobby)
    public TextView tvHobby;
    @BindView(R.id.tv_signature)
    public TextView tvSignature;
    @BindView(R.id.tv_wx)
    public TextView tvWx;
    @BindView(R.id.tv_height)
    public TextView tvHeight;
    @BindView(R.id.tv_save)
    public TextView tvSave;

    /**
     * A value of 0 is read as "under review" and blocks picking a new avatar; it is also forced to
     * 0 when the status request fails or returns null.
     */
    public int avatarCheckStatus;
    /**
     * Set true by either status callback; until then tapping the avatar only shows a wait message.
     */
    public boolean avatarStatusLoaded;

    public UpdateUserInfoPresenterImpl updateUserInfoPresenter;
    public MinePresenterImpl minePresenter;
    public AvatarStatusPresenterImpl avatarStatusPresenter;
    /**
     * The profile from the server; it stays null until a load succeeds, and every click is ignored
     * while it is null.
     */
    public MineResponseBean mineData;

    /**
     * The locally picked image; on save, a non-null file that exists sends the flow through the
     * OSS upload first.
     */
    public File avatarFile;
    /**
     * Null or empty strings in these text fields mean "not edited", so they are left out of the
     * update request.
     */
    public String nickname;
    public String hobbies;
    public String signature;
    /**
     * -1 in these numeric fields means "not edited"; the birthday is only sent when all three
     * parts are set, which the birthday picker always does together.
     */
    public int birthYear = -1;
    public int birthMonth = -1;
    public int birthDay = -1;
    public int height = -1;
    public int maritalStatus = -1;
    public String profession;
    public String education;
    public String wechatId;
    /**
     * Turned true by each field added to the request or by a finished avatar upload; submitUpdate
     * reads it to decide between calling the server and simply closing.
     */
    public boolean needUpdate;

    public static void start(Context context) {
        Intent starter = new Intent(context, EditInfoAct.class);
        context.startActivity(starter);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_edit_info;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public int getToolbarNavIcon() {
        return R.mipmap.nav_icon_white;
    }

    @Override
    public String getToolbarTitleText() {
        return "资料编辑";
    }

    @Override
    public int getToolbarBackground() {
        return R.color.transparent;
    }

    @Override
    public int getToolbarTitleTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Skips immersion setup when the activity is already closing or the status-bar placeholder
        // view was not bound.
        if (!isFinishing()) {
            if (viewStatus != null) {
                //初始化沉浸式
                ImmersionBar.with(this)
                        .statusBarView(viewStatus)
                        .statusBarDarkFont(false, 0.2f)
                        .init();
            }
        }
    }

    @Override
    public void initVariables() {
        // doRequestData calls these presenters, so they must exist and have this view attached
        // before any request is made.
        initPresenter();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        // Both requests are sent together; neither waits for the other, and each gates a different
        // part of btnClick.
        avatarStatusPresenter.getAvatarStatus();
        loadData();
    }

    private void loadData() {
        minePresenter.loadMineData();
    }

    private void initPresenter() {
        updateUserInfoPresenter = new UpdateUserInfoPresenterImpl();
        updateUserInfoPresenter.attachView(this);
        minePresenter = new MinePresenterImpl();
        minePresenter.attachView(this);
        avatarStatusPresenter = new AvatarStatusPresenterImpl();
        avatarStatusPresenter.attachView(this);
    }

    @Override
    public void onLoadMineDataSuccess(MineResponseBean data) {
        mineData = data;
        bindMineData();
    }

    @Override
    public void onLoadMineDataFailed(int err, String errMsg) {

    }

    /**
     * Shows the server's values only; pending edits are not touched, and each setter skips views
     * that are not bound.
     */
    private void bindMineData() {
        loadAvatar(mineData.getAvatar());
        setNickname(mineData.getNickname());
        setSex(mineData.getSex());
        List<Integer> list = parseBirthday(mineData.getBirthday());
        // An empty or unparseable birthday yields fewer than three parts, so the display falls
        // back to 2000-1-1.
        if (list.size() < 3){
            list.clear();
            list.add(2000);
            list.add(1);
            list.add(1);
        }
        setBirthday(list.get(0),list.get(1),list.get(2));
        setProfession(mineData.getProfession());
        setEducation(mineData.getEducation());
        setHeight(mineData.getHeight());
        setMaritalStatus(mineData.getMarital());
        setHobbies(mineData.getHobbies());
        setSignature(mineData.getSignature());
        setWechatId(mineData.getWechatId());
    }

    /**
     * Opens a single-image gallery with no camera, GIFs or cropping; the chosen picture is
     * compressed into the app's compress path before it is returned.
     */
    private void pickAvatar() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)//主题
                .setPictureWindowAnimationStyle(PicSelectUtil.getAnimationStyle())
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(PictureConfig.SINGLE)
                .isPageStrategy(true, 20, true)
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
                        // Single selection mode means the first entry is the chosen picture; the
                        // file is only previewed here, and uploading waits for Save.
                        LocalMedia localMedia = result.get(0);
                        avatarFile = QFileUtils.getValidFile(localMedia);
                        showLocalAvatar();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void showLocalAvatar() {
        // Shows the picked local file in place of the server avatar; nothing happens if no file
        // was resolved or the view is not bound.
        if (avatarFile == null || rivAvatar == null) return;
        LogUtils.debug("ccc0805", "path = " + avatarFile.getAbsolutePath());
        GlideApp.with(rivAvatar)
                .load(avatarFile)
                .error(R.mipmap.ic_edit_avatar)
                .placeholder(R.mipmap.ic_edit_avatar)
                .into(rivAvatar);
    }

    /**
     * The default avatar icon is both placeholder and error image, so a missing or broken URL
     * still shows that icon.
     */
    private void loadAvatar(String avatarUrl) {
        if (rivAvatar == null) return;
        GlideApp.with(rivAvatar)
                .load(avatarUrl)
                .error(R.mipmap.ic_edit_avatar)
                .placeholder(R.mipmap.ic_edit_avatar)
                .into(rivAvatar);
    }

    @OnClick({R.id.cl_avatar, R.id.cl_nickname, R.id.cl_sex, R.id.cl_age,
            R.id.cl_job, R.id.cl_education,R.id.cl_height,R.id.cl_marry,
            R.id.cl_hobby, R.id.cl_signature, R.id.cl_wx,R.id.tv_save})
    public void btnClick(View view) {
        // Save is in this click list too, so nothing, not even saving, works until the profile has
        // loaded.
        if (mineData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.cl_avatar://头像
                // Picking is allowed only after the status is known and is not 0; any other status
                // code opens the gallery.
                if (avatarStatusLoaded) {
                    if (avatarCheckStatus == 0) {//待审核
                        ToastUtils.showShort("头像审核中请耐心等待");
                        return;
                    }
                    pickAvatar();
                } else {
                    ToastUtils.showShort("正在请求数据请稍后");
                }
                break;
            case R.id.cl_nickname:
                // The editor opens with the pending edit if there is one, else the server value;
                // type 1 to 4 selects the field, and the result comes back under request code
                // 1001.
                String content = TextUtils.isEmpty(nickname)? mineData.getNickname():nickname;
                EditInfoInputAct.start(this,1,content,1001);
                break;
            case R.id.cl_job:
                String jobContent = TextUtils.isEmpty(profession)? mineData.getProfession():profession;
                EditInfoInputAct.start(this,2,jobContent,1001);
                break;
            case R.id.cl_signature:
                String signContent = TextUtils.isEmpty(signature)? mineData.getSignature():signature;
                EditInfoInputAct.start(this,3,signContent,1001);
                break;
            case R.id.cl_wx:
                String wxContent = TextUtils.isEmpty(wechatId)? mineData.getWechatId():wechatId;
                EditInfoInputAct.start(this,4,wxContent,1001);
                break;
            case R.id.cl_hobby:
                String hobbiesContent = TextUtils.isEmpty(hobbies)? mineData.getHobbies():hobbies;
                // Hobbies use the selection screen and request code 1002, handled separately in
                // onActivityResult.
                EditInfoSelectAct.start(this,1,hobbiesContent,1002);
                break;
            case R.id.cl_height:
                // The picker starts at the pending height or else the server height, and the value
                // it returns is stored directly as the new height.
                int height1 = height == -1 ? mineData.getHeight() : height;
                PickPopUtils.getInstance().showIntPicker(this, PickPopUtils.getHeightValues(), PickPopUtils.getHeightLabels(), height1,
                        new PickPopUtils.CommonIntListener() {
                            @Override
                            public void onCommonIntClick(int which,String content) {
                                height = which;
                                setHeight(height);
                            }
                        });
                break;
            case R.id.cl_age:
                // Uses the same 2000-1-1 fallback as bindMineData, so the picker opens at the date
                // already on screen.
                List<Integer> list = parseBirthday(mineData.getBirthday());
                if (list.size() < 3){
                    list.clear();
                    list.add(2000);
                    list.add(1);
                    list.add(1);
                }
                // Each part falls back on its own to the server value, but the listener always
                // sets all three together.
                int y = birthYear == -1? list.get(0):birthYear;
                int m = birthMonth == -1? list.get(1):birthMonth;
                int d = birthDay == -1? list.get(2):birthDay;
                PickPopUtils.getInstance().showBirthPicker(this,y,m,d, new PickPopUtils.BirthListener() {
                    @Override
                    public void onBirthClick(int year, int month, int day) {
                        birthYear = year;
                        birthMonth = month;
                        birthDay = day;
                        setBirthday(birthYear,birthMonth,birthDay);
                    }
                });
                break;
            case R.id.cl_education:
                String edu = TextUtils.isEmpty(education)?mineData.getEducation():education;
                PickPopUtils.getInstance().showStrPickerDefaultTitle(this, PickPopUtils.getEducationOptions(false), edu, new PickPopUtils.CommonStrListener() {
                    @Override
                    public void onCommonStrClick(String which) {
                        education = which;
                        setEducation(education);
                    }
                });
                break;
            case R.id.cl_marry:
                // The picker receives the code list and the matching labels; the code it returns
                // is stored as the pending marital status.
                int marry = maritalStatus == -1? mineData.getMarital():maritalStatus;
                PickPopUtils.getInstance().showIntPicker(this, PickPopUtils.getFourCodes(), PickPopUtils.getMaritalStatusOptions(), marry,
                        new PickPopUtils.CommonIntListener() {
                            @Override
                            public void onCommonIntClick(int which,String content) {
                                maritalStatus = which;
                                setMaritalStatus(maritalStatus);
                            }
                        });
                break;
            case R.id.tv_save://保存
                collectAndSubmit();
                break;
        }
    }

    /**
     * Codes 1 to 3 have their own labels; every other value, including 0 and -1, shows the default
     * label in the last branch.
     */
    private void setMaritalStatus(int maritalStatus) {
        if (tvMarry != null){
            switch (maritalStatus){
                case 1:
                    tvMarry.setText("已婚");
                    break;
                case 2:
                    tvMarry.setText("未婚");
                    break;
                case 3:
                    tvMarry.setText("离异");
                    break;
                default:
                    tvMarry.setText("保密");
            }
        }
    }

    private void setEducation(String education) {
        if (tvEducation != null){
            tvEducation.setText(education);
        }
    }

    private void setProfession(String profession) {
        if (tvJob != null){
            tvJob.setText(profession);
        }
    }

    /**
     * Shows the bare number, so a server height of 0 displays as "0".
     */
    private void setHeight(int height) {
        if (tvHeight != null){
            tvHeight.setText(height +"");
        }
    }

    /**
     * Shows parts without zero padding, e.g. 2000, 1, 1 gives "2000-1-1", unlike formatBirthday
     * used for the request.
     */
    private void setBirthday(int year,int month,int day){
        if (tvAge != null){
            tvAge.setText(year+"-"+month+"-"+day);
        }
    }

    private void setNickname(String nickname){
        if (tvNickname != null){
            tvNickname.setText(nickname);
        }
    }

    /**
     * Code 2 shows the female label; 1 and any other value show the male label.
     */
    private void setSex(int sex){
        if (tvSex != null){
            switch (sex){
                case 2:
                    tvSex.setText("女");
                    break;
                case 1:
                    tvSex.setText("男");
                    break;
                default:
                    tvSex.setText("男");
            }
        }
    }

    private void setWechatId(String wechatId){
        if (tvWx != null){
            tvWx.setText(wechatId);
        }
    }

    private void setHobbies(String hobbies){
        if (tvHobby != null){
            tvHobby.setText(hobbies);
        }
    }

    private void setSignature(String signature){
        if (tvSignature != null){
            tvSignature.setText(signature);
        }
    }

    /**
     * Disabled while an upload or update is in progress to block repeat submissions; failure
     * callbacks enable it again.
     */
    private void setSaveEnabled(boolean enabled){
        if (tvSave != null){
            tvSave.setEnabled(enabled);
        }
    }

    /**
     * Builds a request holding only edited fields, so unedited values on the server are left as
     * they are.
     */
    private void collectAndSubmit() {
        UpdateUserInfoRequestBean requestBean = new UpdateUserInfoRequestBean();
        if (!TextUtils.isEmpty(nickname)) {
            requestBean.setNickname(nickname);
            needUpdate = true;
        }
        if (birthYear != -1 && birthMonth != -1 && birthDay != -1) {
            requestBean.setBirthday(formatBirthday());
            needUpdate = true;
        }
        if (height != -1) {
            requestBean.setHeight(height);
            needUpdate = true;
        }
        if (maritalStatus != -1) {
            requestBean.setMarital(maritalStatus);
            needUpdate = true;
        }
        if (!TextUtils.isEmpty(profession)) {
            requestBean.setProfession(profession);
            needUpdate = true;
        }
        if (!TextUtils.isEmpty(education)) {
            requestBean.setEducation(education);
            needUpdate = true;
        }
        if (!TextUtils.isEmpty(hobbies)) {
            requestBean.setHobbies(hobbies);
            needUpdate = true;
        }
        if (!TextUtils.isEmpty(signature)) {
            requestBean.setSignature(signature);
            needUpdate = true;
        }
        if (!TextUtils.isEmpty(wechatId)) {
            requestBean.setWechatId(wechatId);
            needUpdate = true;
        }
        // A picked avatar must be uploaded first because the request carries the uploaded object
        // key, not the file itself.
        if (avatarFile != null && avatarFile.exists()) {
            uploadAvatarAndUpdate(requestBean);
        } else {
            submitUpdate(requestBean);
        }
    }

    /**
     * Shows a loading dialog and disables Save, then uploads the file; the update is submitted
     * only after the upload reports success.
     */
    private void uploadAvatarAndUpdate(UpdateUserInfoRequestBean requestBean) {
        MLoadingDialog.showWithMessage(this, "正在上传...");
        setSaveEnabled(false);
        new OssService(1,this).putFileWithCallback(avatarFile.getAbsolutePath(), new OssService.Callback() {
            @Override
            public void onError() {
                setSaveEnabled(true);
                MLoadingDialog.dismiss(EditInfoAct.this);
                ToastUtils.showShort("头像上传失败");
            }

            @Override
            public void onSuccess(List<OssService.ObjectBean> objectBeans) {
                // Does not submit if the activity is already closing.
                if (isFinishing()) return;
                // The update is submitted only when at least one object is returned, and the first
                // one's key becomes the avatar value.
                if (objectBeans != null && objectBeans.size() > 0){
                    requestBean.setAvatar(objectBeans.get(0).getObjectKey());
                    needUpdate = true;
                    submitUpdate(requestBean);
                }
            }
        });
    }

    /**
     * When nothing was edited it shows the success message and closes without calling the server;
     * otherwise it shows the dialog, disables Save and sends the request.
     */
    private void submitUpdate(UpdateUserInfoRequestBean requestBean) {
        if (needUpdate) {
            MLoadingDialog.showWithMessage(this, "正在上传...");
            setSaveEnabled(false);
            updateUserInfoPresenter.updateUserInfo(requestBean);
        } else {
            ToastUtils.showShort("修改成功");
            finish();
        }
    }

    /**
     * Zero-pads month and day to two digits: 1999, 3, 7 gives "1999-03-07", while 2001, 12, 25
     * gives "2001-12-25".
     */
    private String formatBirthday(){
        StringBuilder builder = new StringBuilder();
        builder.append(birthYear).append("-");
        if (birthMonth < 10){
            builder.append("0").append(birthMonth)
                    .append("-");
        }else {
            builder.append(birthMonth).append("-");
        }
        if (birthDay < 10){
            builder.append("0").append(birthDay);
        }else {
            builder.append(birthDay);
        }
        return builder.toString();
    }

    @Override
    public void onUpdateUserInfoSuccess() {
        ToastUtils.showShort("修改成功");
        MLoadingDialog.dismiss(EditInfoAct.this);
        EventBus.getDefault().post(new RefreshMineDataEvent());
        finish();
    }

    @Override
    public void onUpdateUserInfoFailure(int code, String errMsg) {
        setSaveEnabled(true);
        MLoadingDialog.dismiss(EditInfoAct.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001){
            if (resultCode == RESULT_OK){
                // A RESULT_OK result is expected to carry an Intent; the type defaults to 0, which
                // matches no field and is ignored.
                int type = data.getIntExtra("key_edit_type", 0);
                String content = data.getStringExtra("key_edit_content");
                // Empty content is ignored, so a field cannot be cleared this way, and its earlier
                // pending value is kept.
                if (!TextUtils.isEmpty(content)){
                    if (type == 1){
                        nickname = content;
                        setNickname(nickname);
                    }else if (type == 2){
                        profession = content;
                        setProfession(profession);
                    }else if (type == 3){
                        signature = content;
                        setSignature(signature);
                    }else if (type == 4){
                        wechatId = content;
                        setWechatId(wechatId);
                    }
                }
            }
        }else if (requestCode == 1002){
            if (resultCode == RESULT_OK){
                int type = data.getIntExtra("key_select_type", 0);
                String content = data.getStringExtra("key_content");
                if (!TextUtils.isEmpty(content)){
                    if (type == 1){
                        hobbies = content;
                        setHobbies(hobbies);
                    }
                }
            }
        }
    }

    @Override
    public void onGetAvatarStatusSuccess(AvatarStatusBean data) {
        // Either callback marks the status as loaded, so the avatar click stops showing the wait
        // message.
        avatarStatusLoaded = true;
        if (data != null) {
            avatarCheckStatus = data.getAvatarCheckStatus();
        } else {
            // A null body is treated the same as "under review", which blocks picking.
            avatarCheckStatus = 0;
        }
    }

    @Override
    public void onGetAvatarStatusFailure(int code, String errMsg) {
        avatarStatusLoaded = true;
        // A failed status request also sets 0, so the avatar then reports review in progress and
        // cannot be changed.
        avatarCheckStatus = 0;
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss" and returns year, month and day, e.g. "1995-06-15 00:00:00"
     * gives [1995, 6, 15]; a month is added because Calendar months start at 0. Empty input or
     * text in another form, such as "1995-06-15" with no time, gives an empty list.
     */
    private List<Integer> parseBirthday(String birthday){
        List<Integer> values = new ArrayList<>();
        if (TextUtils.isEmpty(birthday)) {
            return values;
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(birthday);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            values.add(year);
            values.add(month);
            values.add(day);
            return values;
        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            // Returning from finally means callers always get a list, since it also replaces any
            // exception thrown in the try block.
            return values;
        }
    }
}
