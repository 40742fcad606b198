/*
 * Shows one user's profile over a full-screen looping background video, with actions for calling,
 * messaging, reporting, following and blacklisting. The profile bean arrives in the fragment
 * arguments under "key_data". onInitView reads it, attaches three presenters, registers a
 * blacklist callback with ChatMsgReceiver, and fills the header views. When a video URL exists, it
 * also installs a TextureView listener that builds a MediaPlayer once the surface is ready.
 * Playback runs only while both the prepared and resumed flags are true; onResume, onPause, the
 * prepare callback and taps on the video all pass through them. Blacklist changes go out as IM
 * tasks, come back through the shared callback, and are then recorded by the save-record
 * presenter.
 */
package com.yz.zl.fragment;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brivovia.im.sdk.IMClient;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dalmelia.msg.blacklist.DeleteBlacklistTask;
import com.dalmelia.msg.blacklist.SaveBlacklistTask;
import com.dalmelia.msg.receiver.ChatMsgReceiver;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.avchatbiz.msg.constant.ChannelType;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.entity.BlackStateBean;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.ItemBottomSheet;
import com.yz.zl.R;
import com.yz.zl.activity.P2PMsgAct;
import com.yz.zl.activity.ReportAct;
import com.yz.zl.activity.UserDetailAct;
import com.yz.zl.bean.ZhiLiaoNvShenBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.BlackStatePresenterImpl;
import com.yz.zl.presenter.FollowUserPresenterImpl;
import com.yz.zl.presenter.SaveBlackRecordPresenterImpl;
import com.yz.zl.utils.CheckChatUtils;
import com.yz.zl.widget.CustomTypeEnum;
import com.yz.zl.widget.OnlineStatusView;

import java.io.IOException;

/**
 * Implements the three presenter view contracts so each presenter, once given this fragment
 * through attachView, can report its results back here.
 */
public class UserDetailVideoFg extends BaseFragment implements AppContract.FollowUserView, AppContract.BlackStateView,
        AppContract.SaveBlackRecordView {

    /**
     * Stores the profile as a Serializable under "key_data", the key onInitView reads back. A
     * fragment created without these arguments finds no profile and finishes its activity.
     */
    public static UserDetailVideoFg newInstance(ZhiLiaoNvShenBean userInfo) {
        Bundle args = new Bundle();
        args.putSerializable("key_data", userInfo);
        UserDetailVideoFg fragment = new UserDetailVideoFg();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.views_status)
    public View viewStatus;
    @BindView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @BindView(R.id.iv_sex)
    public ImageView ivSex;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.texture_view)
    public TextureView textureView;
    @BindView(R.id.iv_cover)
    public ImageView ivCover;
    @BindView(R.id.iv_pause)
    public ImageView ivPause;
    @BindView(R.id.online_view)
    public OnlineStatusView onlineView;
    @BindView(R.id.iv_more)
    public ImageView ivMore;

    /**
     * Wraps the TextureView's SurfaceTexture for the MediaPlayer. It is created when the texture
     * becomes available and released either in the destroy callback or by releasePlayer.
     */
    public Surface surface;
    /**
     * Null until the surface is available, and null again after the surface is destroyed or
     * releasePlayer runs, so every use checks it first.
     */
    public MediaPlayer mediaPlayer;
    public ZhiLiaoNvShenBean userInfo;
    /**
     * Set only in onPrepared and cleared on a player error or surface loss. Starting, pausing and
     * tap toggling all require it, because MediaPlayer rejects those calls before preparation
     * finishes.
     */
    public boolean prepared;
    /**
     * True between onResume and onPause. It keeps a late prepare from starting playback in the
     * background and keeps blacklist toasts quiet while another screen is in front.
     */
    public boolean resumed;
    public FollowUserPresenterImpl followUserPresenter;
    public BlackStatePresenterImpl blackStatePresenter;
    public SaveBlackRecordPresenterImpl saveBlackRecordPresenter;
    /**
     * Kept in a field so the item lambdas can dismiss the very sheet that contains them.
     */
    public ItemBottomSheet bottomSheet;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_user_detail_video;
    }

    @Override
    public boolean isLazyLoadEnable() {
        return false;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public void onInitView() {
        // A missing Bundle or a missing entry both leave userInfo null and lead to the finish
        // below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userInfo = (ZhiLiaoNvShenBean) bundle.getSerializable("key_data");
        }
        // Without a profile nothing on the page can be filled, so the hosting activity is closed
        // and setup stops before any presenter or callback is registered.
        if (userInfo == null) {
            getActivity().finish();
            return;
        }
        initPresenter();
        // Removed again in onDestroyView. This callback receives the results of the tasks sent by
        // saveBlacklist and deleteBlacklist.
        ChatMsgReceiver.addBlackListCallback(blackListCallback);
        updateViews();
        // Runs after updateViews, so the cover image is already loading before the surface arrives
        // and can serve as the backdrop while the video prepares.
        initTextureView();
    }

    /**
     * Each presenter is attached to this fragment, so its success and failure calls land in the
     * view methods further down.
     */
    private void initPresenter() {
        followUserPresenter = new FollowUserPresenterImpl();
        followUserPresenter.attachView(this);
        blackStatePresenter = new BlackStatePresenterImpl();
        blackStatePresenter.attachView(this);
        saveBlackRecordPresenter = new SaveBlackRecordPresenterImpl();
        saveBlackRecordPresenter.attachView(this);
    }

    @Override
    public void onInitLazyData() {

    }

    /**
     * Sex 1 shows the male icon and any other value the female icon. The cover image here is also
     * what the video listener fades in and out.
     */
    private void updateViews() {
        if (userInfo != null) {
            tvNickname.setText(userInfo.getNickname());
            // Concatenating with an empty string turns the numeric age into text, so TextView does
            // not treat it as a resource id.
            tvAge.setText(userInfo.getAge() + "");
            if (userInfo.getSex() == 1) {
                ivSex.setImageResource(R.mipmap.ic_male);
            } else {
                ivSex.setImageResource(R.mipmap.ic_female);
            }
            setImage(rivAvatar, userInfo.getAvatar());
            setImage(ivCover, userInfo.getPureBackgroundPic());
            // States 0 and 1, and any value without its own case, show online; 2 shows busy and 3
            // offline. Because default sits before case 0, unknown values fall into the online
            // branch.
            switch (userInfo.getOnlineState()) {
                default:
                case 0:
                    onlineView.setOnlineType(CustomTypeEnum.OnlineTypeEnum.ONLINE_TYPE_ONLINE);
                    break;
                case 1:
                    onlineView.setOnlineType(CustomTypeEnum.OnlineTypeEnum.ONLINE_TYPE_ONLINE);
                    break;
                case 2:
                    onlineView.setOnlineType(CustomTypeEnum.OnlineTypeEnum.ONLINE_TYPE_BUSY);
                    break;
                case 3:
                    onlineView.setOnlineType(CustomTypeEnum.OnlineTypeEnum.ONLINE_TYPE_OFFLINE);
                    break;
            }
        }
    }

    /**
     * Loads through Glide with the same gray colour as both placeholder and error image, so a null
     * or broken URL leaves a gray area.
     */
    private void setImage(ImageView imageView, String url) {
        GlideApp.with(this)
                .load(url)
                .placeholder(R.color.gray7)
                .error(R.color.gray7)
                .into(imageView);
    }

    /**
     * Installs nothing when the profile has no video URL. In that case mediaPlayer stays null,
     * prepared stays false, every playback method does nothing, and the cover image remains the
     * background.
     */
    private void initTextureView() {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPureBackgroundVideo())) {
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                    // Kept in a field so both the destroy callback and releasePlayer can release
                    // it.
                    surface = new Surface(surfaceTexture);
                    if (ivCover != null) {
                        // Makes the cover fully visible while the video prepares; onPrepared fades
                        // it out once the video can play.
                        ivCover.animate().alpha(1).start();
                    }
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(userInfo.getPureBackgroundVideo());
                        mediaPlayer.setSurface(surface);
                        // Preparation runs asynchronously, so this call returns at once. Frames
                        // appear only after onPrepared, and load failures arrive in the error
                        // listener instead of the catch below.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setLooping(true);
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // Skips all sizing and playback, leaving prepared false, when
                                // textureView is null by the time preparation completes.
                                if (textureView != null) {
                                    prepared = true;

                                    // screenWidth holds the screen height and screenHeight the
                                    // screen width. The math below uses them that way round, so
                                    // the view ends up as wide and as tall as the screen.
                                    int screenWidth = ScreenUtils.getScreenHeight();
                                    int screenHeight = ScreenUtils.getScreenWidth();
                                    int videoWidth = mp.getVideoWidth();
                                    int videoHeight = mp.getVideoHeight();
                                    float originRatio = ScreenUtils.getScreenHeight() * 1.0f / ScreenUtils.getScreenWidth();
                                    float videoRatio = mp.getVideoHeight() * 1.0f / mp.getVideoWidth();

                                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textureView.getLayoutParams();
                                    if (videoRatio < originRatio) {
                                        layoutParams.height = (int) (screenHeight * videoRatio);
                                        layoutParams.width = screenHeight;
                                    } else {
                                        layoutParams.width = (int) (screenWidth / videoRatio);
                                        layoutParams.height = screenWidth;
                                    }

                                    // sx and sy say how much the video must grow to match the view
                                    // on each axis. Taking the larger one makes the video cover
                                    // the whole view and crops the other axis. Example: on a
                                    // 1080x1920 screen, a 1280x720 video gives sx 0.84 and sy
                                    // 2.67, so the scale is 2.67: the height fills 1920 and the
                                    // sides are cut.
                                    float sx = (float) screenHeight / (float) videoWidth;
                                    float sy = (float) screenWidth / (float) videoHeight;
                                    Matrix matrix = new Matrix();

                                    float maxScale = Math.max(sx, sy);

                                    // Once the pre-scale below has mapped the frame to its native
                                    // pixel size, this shift moves it to the middle of the view.
                                    // For the 1280x720 example the offsets are -100 and 600;
                                    // integer division can drop half a pixel.
                                    matrix.preTranslate((screenHeight - videoWidth) / 2, (screenWidth - videoHeight) / 2);

                                    // A TextureView stretches its content to the view size by
                                    // default. This pre-scale undoes that stretch, so the uniform
                                    // scale that follows keeps the video's own aspect ratio.
                                    matrix.preScale((float) videoWidth / (float) screenHeight, (float) videoHeight /
                                            (float) screenWidth);

                                    // Scaling about the view centre makes the crop take roughly
                                    // equal amounts from both edges of the overflowing axis.
                                    matrix.postScale(maxScale, maxScale, screenHeight / 2, screenWidth / 2);

                                    layoutParams.width = screenHeight;
                                    layoutParams.height = screenWidth;

                                    textureView.setLayoutParams(layoutParams);
                                    textureView.setTransform(matrix);
                                    textureView.postInvalidate();

                                    // Starts the video only if the fragment is resumed at this
                                    // moment; otherwise onResume starts it later.
                                    resumePlayback();
                                    // Fades the cover out over 350 ms to reveal the now playing
                                    // video underneath.
                                    if (ivCover != null) {
                                        ivCover.animate().alpha(0).setDuration(350).start();
                                    }
                                }
                            }
                        });
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // call a completion listener. Clearing prepared blocks later start and
                        // pause calls on this player.
                        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                prepared = false;
                                ToastUtils.showShort("视频播放出错");
                                return true;
                            }
                        });
                    } catch (IOException e) {
                        // A bad data source is only logged: the cover stays visible and prepared
                        // stays false.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

                }

                // Releases the surface and player together and returns true, which tells the
                // TextureView to release the SurfaceTexture itself. If a new texture becomes
                // available later, a fresh player is built for it.
                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    if (surface != null) {
                        surface.release();
                    }
                    surface = null;
                    prepared = false;
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        // Listeners are detached before release, so a prepare or error still
                        // pending cannot reach this fragment after the player is gone.
                        mediaPlayer.setOnPreparedListener(null);
                        mediaPlayer.setOnErrorListener(null);
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                }
            });
        }
    }

    @OnClick({R.id.riv_avatar, R.id.iv_more, R.id.iv_back, R.id.texture_view, R.id.iv_video, R.id.iv_audio,
            R.id.iv_siliao})
    public void btnClick(View view) {
        // The audio and video ids start calls through CheckChatUtils; the other ids open screens,
        // fetch the black state, close the page or toggle playback.
        switch (view.getId()) {
            case R.id.iv_audio:
                if (userInfo == null) {
                    return;
                }
                // The call is placed only when the black-state check reports isBlack false. The
                // voice amount and the 1 and true flags are passed through unchanged to
                // checkSwitchThenCall.
                CheckChatUtils.checkBlackState(getActivity(), userInfo.getImId(), ChannelType.AUDIO,
                        new CheckChatUtils.BlackStateListener() {
                            @Override
                            public void onBlackState(boolean isBlack) {
                                if (!isBlack) {
                                    CheckChatUtils.checkSwitchThenCall(getActivity(), userInfo.getYxId(),ChannelType.AUDIO, userInfo.getImId(), 1, userInfo.getVoiceAmount(), true, new CheckChatUtils.NotOnlineListener() {
                                        @Override
                                        public void onNotOnline(int res) {
                                            // This listener can fire after the user has left, so
                                            // the matching dialog is shown only while the activity
                                            // exists and is not finishing.
                                            if(getActivity() != null && !getActivity().isFinishing()){
                                                CheckChatUtils.showMatchingDialog(getActivity());
                                            }
                                        }
                                    });
                                }
                            }
                        });
                break;
            case R.id.iv_video:
                if (userInfo == null) {
                    return;
                }
                // Same flow as the audio branch, using the video channel and the video amount.
                CheckChatUtils.checkBlackState(getActivity(), userInfo.getImId(), ChannelType.VIDEO,
                        new CheckChatUtils.BlackStateListener() {
                            @Override
                            public void onBlackState(boolean isBlack) {
                                if (!isBlack) {
                                    CheckChatUtils.checkSwitchThenCall(getActivity(), userInfo.getYxId(), ChannelType.VIDEO, userInfo.getImId(), 1, userInfo.getVideoAmount(), true, new CheckChatUtils.NotOnlineListener() {
                                        @Override
                                        public void onNotOnline(int res) {
                                            if(getActivity() != null && !getActivity().isFinishing()){
                                                CheckChatUtils.showMatchingDialog(getActivity());
                                            }
                                        }
                                    });
                                }
                            }
                        });
                break;
            case R.id.iv_siliao:
                P2PMsgAct.start(getActivity(), userInfo.getImId());
                break;
            case R.id.riv_avatar:
                UserDetailAct.startByUid(getActivity(), userInfo.getId());
                break;
            case R.id.iv_more:
                // Stays disabled until the black-state request answers in either its success or
                // its failure callback, so repeated taps cannot stack several sheets.
                ivMore.setEnabled(false);
                // Sends the viewed user's IM id together with the current user's IM id; the answer
                // decides the labels and actions of the bottom sheet.
                blackStatePresenter.getBlackState(userInfo.getImId(), UserManager.getImId());
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.texture_view:
                // Taps toggle between pause and play only after preparation. The pause icon is
                // visible exactly while a tap has paused the video.
                if (prepared) {
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            ivPause.setVisibility(View.VISIBLE);
                        } else {
                            mediaPlayer.start();
                            ivPause.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before pausing, so a prepare that finishes while the page is hidden cannot
        // restart playback.
        resumed = false;
        pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts playback if the player is already prepared; if it is not, onPrepared starts it
        // once ready.
        resumed = true;
        resumePlayback();
    }

    /**
     * Acts only when both flags hold and the player is not already playing, and hides the pause
     * icon. onResume and onPrepared can come in either order; whichever runs second starts the
     * video.
     */
    private void resumePlayback() {
        if (resumed && prepared) {
            if (mediaPlayer != null) {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    if (ivPause != null) {
                        ivPause.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Does not check resumed, so onPause halts any prepared, playing video and shows the pause
     * icon, ready for onResume to hide it again.
     */
    private void pausePlayback() {
        if (prepared) {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    if (ivPause != null) {
                        ivPause.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Styles the status bar only while the activity is alive and the spacer view is bound. The
        // spacer takes the status bar's height and the bar gets light text.
        if(getActivity() != null && !getActivity().isFinishing()){
            if(viewStatus != null){
                ImmersionBar.with(this)
                        .statusBarView(viewStatus)
                        .statusBarDarkFont(false, 0.2f)
                        .init();
            }
        }
    }

    /**
     * Stops and frees the player first and then the surface. The surface is released here only
     * when a player existed.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            if (surface != null) {
                surface.release();
            }
            surface = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered first, so blacklist results that arrive after the view is gone no longer
        // reach this fragment.
        ChatMsgReceiver.removeBlackListCallback(blackListCallback);
        // Frees a player that the surface destroy callback has not already released.
        releasePlayer();
    }

    @Override
    public void onFollowUserSuccess(int type) {
        // Type 0 reports an unfollow and 1 a follow, matching the values the bottom sheet sends;
        // any other value shows no toast.
        if (type == 0) {
            ToastUtils.showShort("取消关注成功");
        } else if (type == 1) {
            ToastUtils.showShort("关注成功");
        }
    }

    @Override
    public void onFollowUserFailure(int code, String msg) {

    }

    @Override
    public void onGetBlackStateFailure(int code, String msg) {
        // Re-enables the more button so the user can try again.
        ivMore.setEnabled(true);
    }

    @Override
    public void onGetBlackStateSuccess(BlackStateBean blackStateBean) {
        // The sheet is shown before the button is re-enabled. Each successful fetch builds a fresh
        // sheet from the newest state.
        showBottomSheet(blackStateBean);
        ivMore.setEnabled(true);
    }

    @Override
    public void onSaveBlackRecordSuccess() {

    }

    @Override
    public void onSaveBlackRecordFailure(int code, String msg) {

    }

    /**
     * Labels and actions are fixed from the fetched state when the sheet is built. Judge state 0
     * offers blacklisting and any other value offers removal; follow state 1 offers unfollowing
     * and any other value offers following.
     */
    private void showBottomSheet(BlackStateBean blackStateBean) {
        bottomSheet = new ItemBottomSheet.BottomSheetBuilder()
                .addItem(blackStateBean.getJudgeState() == 0 ? "拉黑" : "取消拉黑", () -> {
                    bottomSheet.hideOrDismiss(false);
                    // Reads the same captured state as the label, so the action always matches the
                    // text the user tapped.
                    if (blackStateBean.getJudgeState() == 0) {
                        showBlacklistDialog();
                    } else {
                        deleteBlacklist();
                    }
                })
                .addItem("举报", () -> {
                    // Opens the report screen for the profile's user id, not its IM id.
                    ReportAct.start(getActivity(), userInfo.getId());
                    bottomSheet.hideOrDismiss(false);
                })
                .addItem(blackStateBean.getFollowState() == 1 ? "取消关注" : "关注", () -> {
                    bottomSheet.hideOrDismiss(false);
                    // 0 unfollows, 1 follows
                    if (blackStateBean.getFollowState() == 1) {
                        followUserPresenter.followUser(userInfo.getId(), 0);
                    } else {
                        followUserPresenter.followUser(userInfo.getId(), 1);
                    }
                })
                .setTitle("")
                .build();
        bottomSheet.show(getChildFragmentManager(), "ItemBottomSheet");
    }

    /**
     * Blacklisting asks for confirmation first, while removal runs straight away. Only the confirm
     * button sends the task.
     */
    private void showBlacklistDialog() {
        new CommonHintDialog.Builder(getActivity())
                .setContent("拉黑后，您将收不到对方消息，确认要拉黑吗？")
                .setConfirmText("确认拉黑")
                .setCancelText("取消")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        saveBlacklist();
                    }
                })
                .create()
                .show();
    }

    /**
     * The outcome comes back through blackListCallback rather than as a return value, together
     * with the IM id the task was sent for.
     */
    private void saveBlacklist() {
        SaveBlacklistTask saveBlacklistTask = new SaveBlacklistTask(userInfo.getImId());
        IMClient.getInstance().sendMsg(saveBlacklistTask);
    }

    private void deleteBlacklist() {
        DeleteBlacklistTask deleteBlacklistTask = new DeleteBlacklistTask(userInfo.getImId());
        IMClient.getInstance().sendMsg(deleteBlacklistTask);
    }

    /**
     * Records a blacklist change for the given user id through the presenter: type 1 after a
     * successful blacklist, type 2 after a removal. An id of 0 is ignored.
     */
    private void saveBlackRecord3(long womanId, int type) {
        if (womanId == 0) {
            return;
        }
        if (saveBlackRecordPresenter != null) {
            saveBlackRecordPresenter.saveBlackRecord(womanId, type);
        }
    }

    /**
     * Success toasts and records appear only for this page's user while the page is resumed.
     * Failure callbacks carry no id, so their toasts appear while resumed whichever user they
     * concern.
     */
    public ChatMsgReceiver.OnBlackListCallback blackListCallback = new ChatMsgReceiver.OnBlackListCallback() {
        @Override
        public void onState(int status) {
        }

        @Override
        public void onSaveSuccess(long imId) {
            if (userInfo == null) {
                return;
            }
            // The IM id must match this profile, so a success reported for another user, for
            // example one blocked from a different screen, is ignored here.
            if (imId == userInfo.getImId() && resumed) {
                ToastUtils.showShort("拉黑成功");
                saveBlackRecord3(userInfo.getId(), 1);
            }
        }

        @Override
        public void onSaveFail(int code) {
            // Without resumed, a hidden page would also show this toast over whatever screen is in
            // front.
            if (resumed) {
                ToastUtils.showShort("拉黑失败，请重试");
            }
        }

        @Override
        public void onDeleteSuccess(long imId) {
            if (userInfo == null) {
                return;
            }
            if (imId == userInfo.getImId() && resumed) {
                ToastUtils.showShort("取消拉黑成功");
                saveBlackRecord3(userInfo.getId(), 2);
            }
        }

        @Override
        public void onDeleteFail(int code) {
            if (resumed) {
                ToastUtils.showShort("取消拉黑失败，请重试");
            }
        }
    };
}
