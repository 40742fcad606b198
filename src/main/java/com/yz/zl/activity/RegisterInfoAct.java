/*
 * Collects a new user's profile (nickname, avatar, sex, birthday, height, marital status, job,
 * education) and submits it to finish registration. The request bean arrives through the intent,
 * and the screen fields start from defaults. Pickers and the edit-input screen update those fields
 * and their labels. Pressing register validates the nickname and profession, copies the picked
 * values into the bean, uploads a chosen avatar through OssService if there is one, and then calls
 * the register presenter. On success it stores credentials, logs into two IM clients (retrying one
 * of them) and moves to the main screen; initVariables must run before doRequestData and the
 * clicks, since both use the bean and presenters it sets up.
 */
package com.yz.zl.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brivovia.im.sdk.IMClient;
import cn.brivovia.im.sdk.login.LoginCallback;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.meituan.android.walle.WalleChannelReader;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yz.baselib.base.AppCache;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.ext.GlideEngine;
import com.yz.baselib.net.oss.OssService;
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.utils.PathUtils;
import com.yz.baselib.utils.PicSelectUtil;
import com.yz.baselib.utils.QFileUtils;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.zl.App;
import com.yz.zl.MainAct;
import com.yz.zl.R;
import com.yz.zl.bean.NicknameBean;
import com.yz.zl.bean.RegisterBean;
import com.yz.zl.bean.RegisterRequestBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.FinishRegisterEvent;
import com.yz.zl.helper.ActiveUtil;
import com.yz.zl.nim.NimCache;
import com.yz.zl.presenter.NicknamePresenterImpl;
import com.yz.zl.presenter.RegisterPresenterImpl;
import com.yz.zl.widget.PickPopUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for both the register and nickname presenters, so their results come back
 * through the callback methods below.
 */
public class RegisterInfoAct extends BaseActivity implements AppContract.RegisterView, AppContract.NicknameView {

    /**
     * Intent extra keys for the request bean and launch mode; only startWithFromType writes
     * KEY_FROM_TYPE, so plain start leaves fromType at 0.
     */
    private final static String KEY_REGISTER_BEAN = "key_register_bean";
    private final static String KEY_FROM_TYPE = "key_from_type";

    /**
     * Extra keys read back from the edit-input screen's result; TYPE_NICK and TYPE_JOB must match
     * the type numbers passed to EditInfoInputAct.start (1 for nickname, 2 for job).
     */
    private final static String KEY_EDIT_TYPE = "key_edit_type";
    private final static String KEY_EDIT_CONTENT = "key_edit_content";

    private final static int TYPE_NICK = 1;
    private final static int TYPE_JOB = 2;


    @BindView(R.id.cl_sex)
    public ConstraintLayout clSex;
    @BindView(R.id.tv_sex)
    public TextView tvSex;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @BindView(R.id.tv_register)
    public TextView tvRegister;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.tv_education)
    public TextView tvEducation;
    @BindView(R.id.tv_height)
    public TextView tvHeight;
    @BindView(R.id.tv_job)
    public TextView tvJob;
    @BindView(R.id.tv_marry)
    public TextView tvMarry;
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    /**
     * Request bean received through the intent; registerBeforeGo fills it, and when an avatar is
     * uploaded it gets the object key as its avatar before being submitted.
     */
    public RegisterRequestBean registerBean;

    public RegisterPresenterImpl registerPresenter;

    public NicknamePresenterImpl nicknamePresenter;


    /**
     * Launch mode from the intent; value 3 means the bean already carries a nickname and avatar
     * URL to show, instead of asking the nickname presenter.
     */
    public int fromType;
    /**
     * Launches without a from-type extra, so initVariables keeps fromType at 0 and doRequestData
     * asks the nickname presenter for a name.
     */
    public static void start(Context context, RegisterRequestBean registerBean) {
        Intent intent = new Intent(context, RegisterInfoAct.class);
        intent.putExtra(KEY_REGISTER_BEAN, registerBean);
        context.startActivity(intent);
    }

    /**
     * Same launch but also passes fromType; with 3, the screen uses the bean's own nickname and
     * avatar.
     */
    public static void startWithFromType(Context context, RegisterRequestBean registerBean, int fromType) {
        Intent intent = new Intent(context, RegisterInfoAct.class);
        intent.putExtra(KEY_REGISTER_BEAN, registerBean);
        intent.putExtra(KEY_FROM_TYPE, fromType);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_register_ingo;
    }

    /**
     * Both presenters attach this activity as their view, so userRegister and getNickname report
     * back through onRegister* and onGetNickname*.
     */
    private void initPresenter() {
        registerPresenter = new RegisterPresenterImpl();
        registerPresenter.attachView(this);
        nicknamePresenter = new NicknamePresenterImpl();
        nicknamePresenter.attachView(this);
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    private boolean isFromTypeThree(){
         return fromType==3;
    }

    /**
     * In mode 3 it copies the nickname and avatar URL from the bean and shows them; otherwise the
     * nickname presenter is asked, and its success callback fills the nickname only if the user
     * has not set one yet.
     */
    @Override
    public void doRequestData() {
        super.doRequestData();
        if(isFromTypeThree()){
            // 使用传入的昵称和头像
            nickname=registerBean.getNickname();
            avatarUrl=registerBean.getAvatar();
            showNickname();
            loadAvatarUrl();
        }else{
            nicknamePresenter.getNickname();
        }


    }

    @OnClick({R.id.cl_avatar, R.id.cl_nickname, R.id.cl_sex,
            R.id.cl_age,
            R.id.cl_height,
            R.id.cl_marry,
            R.id.cl_job,
            R.id.cl_education,
            R.id.tv_register})
    public void btnClick(android.view.View v) {

        // Each row opens a picker or editor that writes one field and refreshes its label; only
        // the register button leads to submission.
        switch (v.getId()) {
            case R.id.cl_avatar:
                chooseHeaderImg();
                break;
            case R.id.cl_nickname:
                // Opens the text editor with type 1 and the current nickname under request code
                // 1001; the edited text returns through onActivityResult.
                EditInfoInputAct.start(this, 1
                        ,nickname,
                        1001);
                break;
            case R.id.cl_sex:
                // Sex picker gets two codes with gender labels plus the current sex; the callback
                // stores the chosen code and relabels it through showSex.
                PickPopUtils.getInstance().showIntPicker(RegisterInfoAct.this,
                        PickPopUtils.getTwoCodes(),
                        PickPopUtils.getGenderOptions(),
                        sex
                        , new PickPopUtils.CommonIntListener() {
                            @Override
                            public void onCommonIntClick(int code, String content) {
                                sex = code;
                                showSex();
                            }
                        });
                break;
            case R.id.cl_job:
                EditInfoInputAct.start(this, 2,
                        profession,
                        1001);
                break;

            case R.id.cl_height:

                // Height picker gets numeric values as codes, so the chosen code is the height
                // itself, which showHeight prints as is.
                PickPopUtils.getInstance().showIntPicker(RegisterInfoAct.this,
                        PickPopUtils.getHeightValues(),
                        PickPopUtils.getHeightLabels()
                        , height, new PickPopUtils.CommonIntListener() {
                            @Override
                            public void onCommonIntClick(int code, String content) {
                                height = code;
                                showHeight();
                            }
                        });

                break;
            case R.id.cl_marry:
                // Marital picker uses four codes, matching cases 1 to 4 in showMarital.
                PickPopUtils.getInstance().showIntPicker(RegisterInfoAct.this,
                        PickPopUtils.getFourCodes(), PickPopUtils.getMaritalStatusOptions()
                        , maritalStatus, new PickPopUtils.CommonIntListener() {
                            @Override
                            public void onCommonIntClick(int code, String content) {
                                maritalStatus = code;
                                showMarital();
                            }
                        });
                break;
            case R.id.cl_age:
                // Birth picker gets the stored date (default 2000-1-1) and writes year, month and
                // day back separately.
                PickPopUtils.getInstance().showBirthPicker(RegisterInfoAct.this,
                        birthYear, birthMonth, birthDay
                        , new PickPopUtils.BirthListener() {
                            @Override
                            public void onBirthClick(int year, int month, int day) {
                                birthYear = year;
                                birthMonth = month;
                                birthDay = day;
                                showBirthday();

                            }
                        });
                break;
            case R.id.cl_education:
                // Education keeps the chosen label string itself rather than a code; the option
                // list is built with false.
                PickPopUtils.getInstance().showStrPickerDefaultTitle(RegisterInfoAct.this,
                        PickPopUtils.getEducationOptions(false), education
                        , new PickPopUtils.CommonStrListener() {
                            @Override
                            public void onCommonStrClick(String data) {
                                education = data;
                                showEducation();
                            }
                        });
                break;
            case R.id.tv_register:
                registerBeforeGo();
                break;
            default:
                break;
        }
    }
    /**
     * Defaults double as the initial selections and are submitted unchanged if the user never
     * touches a row: sex 1, birth date 2000-1-1, height 160, marital status 4, and fixed texts for
     * profession and education.
     */
    public int sex = 1;
    public String profession="保密";
    public int birthYear = 2000;
    public int birthMonth = 1;
    public int birthDay = 1;
    public String education = "高中及以下";
    public int height = 160;
    public int maritalStatus = 4;
    public String nickname;

    /**
     * Each show method null-checks its view before writing, so a missing view just skips the label
     * update.
     */
    private void showProfession(){
        if(tvJob!=null){
            tvJob.setText(profession);
        }
    }

    private void showEducation() {
        if (tvEducation != null) {
            tvEducation.setText(education);
        }
    }

    /**
     * Shows the date unpadded, e.g. 2000-1-5, while formatBirthday pads the submitted value to
     * 2000-01-05.
     */
    private void showBirthday() {
        if (tvAge != null) {
            tvAge.setText(birthYear + "-" + birthMonth + "-" + birthDay);
        }
    }

    /**
     * Returns early when the sex row is not bound; any code other than 2, including 1, shows the
     * first label.
     */
    private void showSex() {
        if (clSex == null) {
            return;
        }
        if (tvSex!=null){
            switch (sex) {
                case 1:
                    tvSex.setText("男");
                    break;
                case 2:
                    tvSex.setText("女");
                    break;
                default:
                    tvSex.setText("男");
                    break;
            }
        }

    }
    public String avatarUrl;

    /**
     * Only doRequestData's mode 3 calls this; the default header image serves as placeholder and
     * error image, and an empty URL leaves the view untouched.
     */
    private void loadAvatarUrl() {
        if(TextUtils.isEmpty(avatarUrl)){
            return;
        }
        GlideApp.with(rivAvatar)
                .load(avatarUrl)
                .error(R.mipmap.ic_register_header)
                .placeholder(R.mipmap.ic_register_header)
                .into(rivAvatar);
    }


    private void showNickname() {
        if(tvNickname!=null){
            tvNickname.setText(nickname);
        }

    }

    /**
     * Maps codes 1 to 4 to their labels; any other code leaves the label empty.
     */
    private void showMarital() {
        if (tvMarry != null) {
            String height = "";
            switch (maritalStatus) {
                case 1:
                    height = "已婚";
                    break;
                case 2:
                    height = "未婚";
                    break;
                case 3:
                    height = "离异";
                    break;
                case 4:
                    height = "保密";
                    break;
                default:

                    break;
            }
            tvMarry.setText(height);
        }
    }

    private void showHeight() {
        if (tvHeight != null) {
            // Appending an empty string turns the int into text, e.g. 160 becomes "160".
            tvHeight.setText(height + "");
        }
    }


    /**
     * Stops with a toast if nickname or profession is empty, then copies the picked values into
     * the bean before branching, so the avatar-upload path submits the same fully filled bean.
     */
    private void registerBeforeGo() {
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showShort("请输入昵称");
            return;
        }
        if(TextUtils.isEmpty(profession)){
            ToastUtils.showShort("请输入职业");
            return;
        }
        registerBean.setNickname(nickname);
        registerBean.setSex(sex);
        registerBean.setBirthday(formatBirthday());
        registerBean.setProfession(profession);
        registerBean.setEducation(education);
        registerBean.setHeight(height);
        registerBean.setMarital(maritalStatus);

        // 选了头像时先上传头像再注册
        if (avatarFile != null && avatarFile.exists()) {
            uploadAvatar();
            return;
        }
        MLoadingDialog.showWithMessage(this, "正在进入");
        submitRegister(registerBean);
    }

    /**
     * Zero-pads month and day to two digits and appends the year as is; for example 2000, 3, 15
     * gives "2000-03-15" and 1999, 12, 7 gives "1999-12-07".
     */
    private String formatBirthday() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(birthYear);
        stringBuilder.append("-");
        if (birthMonth < 10) {
            stringBuilder.append("0");
            stringBuilder.append(birthMonth);
            stringBuilder.append("-");
        } else {
            stringBuilder.append(birthMonth);
            stringBuilder.append("-");
        }
        if (birthDay < 10) {
            stringBuilder.append("0");
            stringBuilder.append(birthDay);

        } else {
            stringBuilder.append(birthDay);
        }
        return stringBuilder.toString();
    }


    /**
     * Disables the register button to block repeat submissions until onRegisterFailure re-enables
     * it, and attaches the stored invite uid right before calling the presenter.
     */
    private void submitRegister(RegisterRequestBean registerBean) {
        tvRegister.setEnabled(false);
        registerBean.setInviteUid(UserManager.getInviteUid());
        registerPresenter.userRegister(registerBean);
    }


    /**
     * Reads the "tracking" channel value through WalleChannelReader and reports activation only
     * when it equals one specific value; an empty or different channel does nothing.
     */
    private void reportToutiaoActivation() {
        //加载渠道号
        String channel = WalleChannelReader.get(getApplicationContext(), "tracking");
        if (!TextUtils.isEmpty(channel) && channel.equals("toutiao")) {
            ActiveUtil.activateToutiao(1);//激活
        }
    }


    /**
     * Re-enables the button and closes the loading dialog so the user can press register again; no
     * message is shown here.
     */
    @Override
    public void onRegisterFailure(int errCode, String errMessage) {
        if (tvRegister != null) {
            tvRegister.setEnabled(true);
        }
        MLoadingDialog.dismiss(this);
    }

    /**
     * Credentials are saved to UserManager before either IM login starts; both logins report back
     * asynchronously, so navigation to MainAct does not wait for them.
     */
    @Override
    public void onRegisterSuccess(RegisterBean bean) {

        reportToutiaoActivation();

        AppCache.setLiveAvailable(false);

        UserManager.setUid(bean.getUid());
        UserManager.setToken(bean.getToken());
        // Sex comes from this screen's field, not from the response.
        UserManager.setSex(sex);

        UserManager.setKfId(bean.getKfImId());
        loginIm(bean.getImId(), bean.getImToken());

        loginNim(bean.getYxId(), bean.getYxToken());
        MLoadingDialog.dismiss(this);
        AppCache.setFirstOpenApp(1);


        readyGoThenKill(MainAct.class);
        // Posted after readyGoThenKill, for any EventBus subscriber of FinishRegisterEvent.
        EventBus.getDefault().post(new FinishRegisterEvent());
    }


    /**
     * Stores the IM user id and token in both IMKVUtil and UserManager, then logs in with the id
     * read back from IMKVUtil; success and failure are only logged.
     */
    private void loginIm(long userId, String token) {
        IMKVUtil.getInstance().setUserId(userId);
        IMKVUtil.getInstance().setToken(token);

        UserManager.setImId(userId);
        UserManager.setImToken(token);
        IMClient.getInstance().login(IMKVUtil.getInstance().getUserId(), new LoginCallback() {
            @Override
            public void loginFail(String errMsg) {
                LogUtils.debug("ccc0806", "im登陆失败" + errMsg);

            }

            @Override
            public void loginSuccess(long userId) {
                LogUtils.debug("ccc0806", "im登陆成功" + userId);

            }
        });
    }

    /**
     * retryCount is shared by onFailed and onException and is never reset, so one activity
     * instance makes at most three extra login attempts in total; for example, two failures
     * followed by an exception use up all three.
     */
    public final int retryLimit = 3; // 设置重试限制次数
    public int retryCount = 0;       // 当前重试次数

    /**
     * Saves account and token to UserManager on every attempt, retries included; on success the
     * account is also cached in NimCache.
     */
    private void loginNim(final String account, final String token) {
        UserManager.setFid(account);
        UserManager.setYxToken(token);
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtils.debug("ccc0806", "nim login success");
                NimCache.setAccount(account);
            }

            @Override
            public void onFailed(int code) {

                // Codes 302 and 404 are logged without retrying; every other failure code retries
                // while the shared budget lasts.
                if (code == 302 || code == 404) {
                    LogUtils.debug("ccc0806", "nim 登录失败");
                } else {
                    LogUtils.debug("ccc0806", "nim 登录失败: " + code);
                    // 检查是否达到重试限制
                    if (retryCount < retryLimit) {

                        retryCount++;
                        loginNim(account, token); // 再次尝试登录
                    } else {
                        LogUtils.debug("ccc0806", "retry登录失败: " + code);
                    }
                }
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.debug("ccc0806", "登录出现异常");

                // 检查是否达到重试限制
                if (retryCount < retryLimit) {
                    retryCount++;
                    loginNim(account, token); // 再次尝试登录
                } else {
                    LogUtils.debug("ccc0806", "retry登录出现异常");
                }
            }
        });
    }

    /**
     * Display settings dialog.
     */
    private void showSettingsDialog() {
        // Opens this app's system details page, where the user can grant a permission that was
        // permanently denied.
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_setting_text)
                .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                })
                .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> dialog.dismiss()).show();
    }

    /**
     * 权限被拒后询问是否继续申请
     */
    private void showRationaleDialog(final RequestExecutor executor) {
        // The positive button resumes the pending permission request through the executor; the
        // negative button cancels it.
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_denied_text)
                .setPositiveButton(R.string.common_hint_sure, (dialog, which) -> {
                    dialog.dismiss();
                    executor.execute();
                })
                .setNegativeButton(R.string.common_hint_cancel, (dialog, which) -> {
                    dialog.dismiss();
                    executor.cancel();
                }).create().show();
    }


    /**
     * Requested from initViews on each creation; location starts on grant, and also on denial if
     * both permissions are in fact held.
     */
    private void requestLocationPermission() {
        AndPermission.with(this).runtime()
                .permission("android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION"
                )
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        App.startLocation();
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                if (AndPermission.hasPermissions(RegisterInfoAct.this,
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION")) {
                    App.startLocation();
                }

                // For a permanent denial, the settings dialog is offered instead of further
                // prompts; it is skipped if the activity is finishing.
                if (AndPermission.hasAlwaysDeniedPermission(RegisterInfoAct.this, data)) {

                    // 代码去开启设置界面
                    if (isFinishing()) {
                        return;
                    }
                    showSettingsDialog();
                }
            }
        }).rationale(new Rationale<List<String>>() {
            @Override
            public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
                if (isFinishing()) {
                    return;
                }
                showRationaleDialog(executor);
            }
        }).start();
    }


    /**
     * Local image picked for the avatar; when non-null and existing, registerBeforeGo uploads it
     * before registering.
     */
    public File avatarFile;

    /**
     * 展示头像
     */
    private void showAvatar() {
        // Does nothing until a file has been picked, and loads the local file with the same
        // placeholder and error image as the remote avatar.
        if (avatarFile != null) {
            if (rivAvatar != null) {
                LogUtils.debug("ccc0805", "path = " + avatarFile.getAbsolutePath());
                GlideApp.with(rivAvatar)
                        .load(avatarFile)
                        .error(R.mipmap.ic_register_header)
                        .placeholder(R.mipmap.ic_register_header)
                        .into(rivAvatar);
            }
        }
    }

    /**
     * 修改头像
     */
    private void chooseHeaderImg() {

        // Opens a single-choice image gallery without camera, gif or crop, paging 20 items at a
        // time; compressed output goes to PathUtils.getCompressPath().
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_white_style)
                .setPictureWindowAnimationStyle(PicSelectUtil.getAnimationStyle())
                .imageEngine(GlideEngine.getInstance())
                .selectionMode(1)//单选
                .isPageStrategy(true, 20, true)
                .imageSpanCount(3)
                .isCamera(false)//是否显示拍照按钮
                .isGif(false)//是否显示gif图片
                .isEnableCrop(false)//是否裁剪
                .isCompress(true)// 是否压缩
                .minimumCompressSize(500)// 小于500kb的图片不压缩
                .compressSavePath(PathUtils.getCompressPath())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 竖屏
                .isAndroidQTransform(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Takes the first item because selection is single, converts it with
                        // QFileUtils.getValidFile and refreshes the preview; the file is only
                        // uploaded later, on register.
                        LocalMedia media = result.get(0);
                        avatarFile = QFileUtils.getValidFile(media);
                        showAvatar();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 申请存储权限，通过后选择头像
     */
    private void requestStoragePermission() {

        // Same flow as the location request: a grant opens the picker, and a permanent denial
        // offers the settings dialog.
        AndPermission.with(this).runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        chooseHeaderImg();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        if (AndPermission.hasAlwaysDeniedPermission(RegisterInfoAct.this, data)) {

                            // 代码去开启设置界面
                            if (isFinishing()) {
                                return;
                            }
                            showSettingsDialog();
                        }
                    }
                })
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
                        if (isFinishing()) {
                            return;
                        }
                        showRationaleDialog(executor);
                    }
                })
                .start();
    }

    /**
     * 上传图片到oss
     */
    private void uploadAvatar() {
        // Shows the loading dialog before the asynchronous upload starts.
        MLoadingDialog.showWithMessage(RegisterInfoAct.this, "正在注册");
        OssService.Callback callback = new OssService.Callback() {
            @Override
            public void onSuccess(List<OssService.ObjectBean> result) {
                // Ignores the result if the activity is finishing; otherwise the first object key
                // becomes the bean's avatar and registration is submitted.
                if (isFinishing()) {
                    return;
                }
                if (result != null && result.size() > 0) {
                    registerBean.setAvatar(result.get(0).getObjectKey());
                    submitRegister(registerBean);
                }
            }

            @Override
            public void onError() {
                // On upload error the dialog closes with a toast; the register button was not
                // disabled on this path, so the user can press it again.
                MLoadingDialog.dismiss(RegisterInfoAct.this);
                ToastUtils.showShort("头像上传失败");
            }
        };

        OssService ossService = new OssService(1,
                RegisterInfoAct.this);
        // Uploads by absolute path, and the callback above decides whether registration proceeds.
        ossService.putFileWithCallback(avatarFile.getAbsolutePath(), callback);

    }




    @Override
    public void onGetNicknameSuccess(NicknameBean msg) {
        // Only fills the nickname if it is still empty, so a late response cannot overwrite a name
        // the user already entered.
        if(TextUtils.isEmpty(nickname)){
            tvNickname.setText(msg.getMan());
            nickname=msg.getMan();
        }

    }

    @Override
    public void onGetNicknameFailure(int errCode, String errMessage) {

    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        // Reads the bean and the from-type; the current fromType (0) is the default, so a missing
        // extra keeps 0.
        registerBean = (RegisterRequestBean) intent.getSerializableExtra(KEY_REGISTER_BEAN);

        fromType = intent.getIntExtra(KEY_FROM_TYPE, fromType);

        // Presenters are created here so doRequestData and the click handlers can use them.
        initPresenter();

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Skips status bar setup when the activity is finishing or the status view is absent.
        if (isFinishing()) {
            return;
        }
        if (viewStatus != null) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }


    @Override
    public void initViews() {
        // Fills the labels with the default values; nickname and avatar are shown later by
        // doRequestData or the nickname callback.
        showSex();
        showBirthday();
        showEducation();
        showHeight();
        showMarital();
        requestLocationPermission();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results from the editor launched with 1001; type 1 updates the nickname,
        // type 2 the profession, and empty text leaves both unchanged.
        if (requestCode == REQUEST_CODE_EDIT_INFO && resultCode == RESULT_OK) {
            int type = data.getIntExtra(KEY_EDIT_TYPE, 0);
            String content = data.getStringExtra(KEY_EDIT_CONTENT);
            if (TextUtils.isEmpty(content)) {
                return;
            }
            if (type == TYPE_NICK) {
                nickname = content;
                showNickname();
            } else if (type == TYPE_JOB) {
                profession=content;
                showProfession();
            }
        }
    }

    /**
     * Matches the literal 1001 passed to EditInfoInputAct.start in btnClick.
     */
    private final static int REQUEST_CODE_EDIT_INFO = 1001;

}
