/*
 * Shows a full-screen incoming video-chat invite built from a VideoInviteEvent passed in the
 * launching Intent. It fills in the caller's avatar, name, age/height/job line and distance, plays
 * a looping ringtone, and plays a muted, non-looping preview video on a TextureView. The preview
 * player is created in initMediaPlayer from initViews and is given its Surface once
 * onSurfaceTextureAvailable fires; onPrepared sizes the view and sets a centre-crop transform
 * before starting. Meanwhile doRequestData fetches the caller's details, and the receive button
 * waits for them before running the CheckChatUtils checks. The screen closes on refuse or at the
 * end of the preview, and it releases both players on destroy.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.avchatbiz.msg.constant.ChannelType;
import com.yz.baselib.base.AppCache;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.UserDetailPresenterImpl;
import com.yz.baselib.entity.UserDetailBean;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.zl.R;
import com.yz.zl.event.VideoInviteEvent;
import com.yz.zl.utils.CheckChatUtils;

/**
 * 视频聊天邀请
 */
public class VideoChatToMeFullScreenAct extends BaseActivity implements TextureView.SurfaceTextureListener, CommonContact.UserDetailView {
    /**
     * view_status comes from the com.altaro.dsvre R class while the other ids come from
     * com.yz.zl.R; the binding class looks it up the same way, and the two must stay in step.
     */
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    @BindView(R.id.riv_avatar)
    public RoundedImageView riv_avatar;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_age_height_job)
    public TextView tvAgeHeightJob;
    @BindView(R.id.tv_distance)
    public TextView tvDistance;
    @BindView(R.id.texture_view)
    public TextureView textureView;
    @BindView(R.id.refuse)
    public ImageView refuse;
    @BindView(R.id.receive)
    public ImageView receive;
    /**
     * Looping ringtone started in initViews; it is released when the preview completes and again
     * on destroy.
     */
    public MediaPlayer ringtonePlayer;
    /**
     * Muted preview player, created lazily and nulled whenever it is released, so null means no
     * player exists.
     */
    public MediaPlayer videoPlayer;
    public String avatarUrl;
    public String nickName;
    public int sex;
    public int age;
    public int height;
    public String profession;
    public String videoUrl;
    /**
     * Wraps the TextureView's SurfaceTexture; it is null until onSurfaceTextureAvailable and null
     * again after onSurfaceTextureDestroyed.
     */
    public Surface surface;
    public String distanceText;
    public int price;
    public UserDetailPresenterImpl userDetailPresenter;
    public long uid;
    /**
     * Stays null until onGetUserDetailSuccess; the receive button will not start a call while it
     * is null.
     */
    public UserDetailBean userDetail;
    /**
     * Video height divided by width, set in onPrepared; for example, a 720×1280 video gives 1.778.
     */
    public float videoScale = 1.0F;

    /**
     * Called twice: first from initViews, before the surface listener is set (so surface is still
     * null), and then from onSurfaceTextureAvailable. The second call finds the existing player
     * and only hands it the new surface.
     */
    private void initMediaPlayer(final String url) {
        if (TextUtils.isEmpty(url)) {
            //如果url空直接
            return;
        }
        // runOnUiThread runs the body at once when called on the main thread, which is where both
        // callers run.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (videoPlayer != null) {
                        videoPlayer.setSurface(surface);
                        return;
                    }
                    videoPlayer = new MediaPlayer();
                    videoPlayer.reset();
                    Uri uri = Uri.parse(url);
                    videoPlayer.setDataSource(VideoChatToMeFullScreenAct.this, uri);
                    videoPlayer.setSurface(surface);
                    // Zero volume on both channels keeps the preview silent, so the ringtone is
                    // the only sound.
                    videoPlayer.setVolume(0, 0);
                    videoPlayer.prepareAsync();
                    videoPlayer.setLooping(false);
                    // The listeners are attached after prepareAsync. MediaPlayer delivers its
                    // callbacks through the main looper, which this runnable occupies, so they are
                    // in place before onPrepared can run.
                    videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(final MediaPlayer mediaPlayer) {//监听准备完毕
                            if (textureView != null) {
                                // screenWidth receives the screen height and screenHeight the
                                // screen width, and every use below follows that assignment; on a
                                // 1080×2340 portrait screen, screenWidth is 2340 and screenHeight
                                // is 1080.
                                int screenWidth = ScreenUtils.getScreenHeight();
                                int screenHeight = ScreenUtils.getScreenWidth();
                                int videoWidth = mediaPlayer.getVideoWidth();
                                int videoHeight = mediaPlayer.getVideoHeight();
                                // Screen height over width, 2340/1080 ≈ 2.167 in the example; it
                                // is compared with videoScale to choose which side bounds the
                                // view.
                                float screenPlanScale = ScreenUtils.getScreenHeight() * 1.0F / ScreenUtils.getScreenWidth();
                                videoScale = mediaPlayer.getVideoHeight() * 1.0F / mediaPlayer.getVideoWidth();

                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textureView.getLayoutParams();
                                // A 720×1280 video has videoScale 1.778, which is below 2.167, so
                                // this branch gives a height of 1080 × 1.778 = 1920 and a width of
                                // 1080.
                                if (videoScale < screenPlanScale) {
                                    params.height = (int) (screenHeight * videoScale);
                                    params.width = screenHeight;
                                } else {
                                    params.width = (int) (screenWidth / videoScale);
                                    params.height = screenWidth;
                                }

                                // sx and sy stretch the video to the screen on each axis: 1080/720
                                // = 1.5 and 2340/1280 ≈ 1.828. Taking the larger factor makes the
                                // video cover the screen on both axes.
                                float sx = (float) (screenHeight) / (float) (videoWidth);
                                float sy = (float) (screenWidth) / (float) (videoHeight);
                                Matrix matrix = new Matrix();
                                float max = Math.max(sx, sy);
                                // Points pass through preScale, then preTranslate, then postScale.
                                // preScale undoes TextureView's default stretch, shrinking the
                                // content to the video's own 720×1280 size. The integer-divided
                                // translate of (180, 530) centres it. postScale by 1.828 about
                                // (540, 1170) grows it to about 1316×2340, filling the height and
                                // cutting off the sides beyond 1080.
                                matrix.preTranslate(
                                        (screenHeight - videoWidth) / 2,
                                        (screenWidth - videoHeight) / 2);

                                matrix.preScale((float) videoWidth / (float) (screenHeight),
                                        (float) videoHeight / (float) (screenWidth));
                                matrix.postScale(max, max, screenHeight / 2, screenWidth / 2);

                                // The view ends up the full screen size, 1080×2340 in the example,
                                // so the matrix alone decides how the video fits.
                                params.width = screenHeight;
                                params.height = screenWidth;

                                textureView.setLayoutParams(params);
                                textureView.setTransform(matrix);
                                textureView.postInvalidate();
                                mediaPlayer.start();
                            }
                        }
                    });

                    videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // Returns early if the player has already been released and nulled,
                            // for example in onSurfaceTextureDestroyed.
                            if (videoPlayer == null) {
                                return;
                            }
                            videoPlayer.stop();
                            videoPlayer.reset();
                            videoPlayer.release();
                            videoPlayer = null;
                            if (textureView != null) {
                                textureView.setVisibility(View.GONE);
                            }

                            //同时停止播放音乐
                            releaseRingtone();

                            // Because the preview does not loop, the invite screen closes after
                            // one pass of the video.
                            finish();
                        }
                    });
                } catch (Throwable throwable) {
                    // Failures such as a bad URL in setDataSource are only printed; the invite
                    // stays up without video.
                    throwable.printStackTrace();
                }
            }
        });
    }

    private void initPresenter() {
        userDetailPresenter = new UserDetailPresenterImpl();
        userDetailPresenter.attachView(this);
    }

    /**
     * The extra key "event" must match the key that initViews reads back.
     */
    public static void start(Context context, VideoInviteEvent event) {
        Intent intent = new Intent(context, VideoChatToMeFullScreenAct.class);
        intent.putExtra("event", event);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_video_chat_to_me_full_screen;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public void initViews() {
        // Without the event there is nothing to show, so the screen closes before any view or
        // player is touched.
        VideoInviteEvent event = (VideoInviteEvent) getIntent().getSerializableExtra("event");
        if (event == null) {
            finish();
            return;
        }
        avatarUrl = event.getAvatar();
        nickName = event.getNickName();
        sex = event.getSex();
        age = event.getAge();
        height = event.getHeight();
        profession = event.getProfession();
        distanceText = event.getDistanceString();
        price = event.getPrice();
        uid = event.getUid();
        videoUrl = event.getVideoUrl();

        // Keeps the display awake for as long as the invite window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //播放音乐
        playRingtone();

        GlideApp.with(this)
                .load(avatarUrl)
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .into(riv_avatar);
        tvNickname.setText(nickName);
        // For example, age 25, height 170 and profession "Designer" give "25·170cm·Designer".
        tvAgeHeightJob.setText(String.format("%1$s·%2$scm·%3$s", age, height, profession));
        // A sex value of 2 selects the female icon; any other value, 0 included, selects the male
        // icon.
        Drawable drawableLeft = getDrawable(sex == 2 ? R.mipmap.ic_female : R.mipmap.ic_male);
        // setCompoundDrawables draws with the drawable's own bounds, so a 10dp square must be set
        // first or the icon gets no size.
        drawableLeft.setBounds(0, 0,
                SizeUtils.dp2px(10.0F), SizeUtils.dp2px(10.0F));
        tvAgeHeightJob.setCompoundDrawables(drawableLeft, null, null, null);
        tvAgeHeightJob.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(distanceText)) {
            tvDistance.setText(distanceText);
            tvDistance.setVisibility(View.VISIBLE);
        } else {
            tvDistance.setVisibility(View.GONE);
        }
        // With an empty URL the texture view keeps its layout visibility and no player is created
        // here.
        if (!TextUtils.isEmpty(videoUrl)) {
            if (textureView != null) {
                textureView.setVisibility(View.VISIBLE);
                initMediaPlayer(videoUrl);
            }
        }

        if (textureView != null) {
            textureView.setSurfaceTextureListener(this);
        }
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // userDetail comes from the request started in doRequestData; until that succeeds,
                // a tap only shows a wait toast.
                if (userDetail == null) {
                    ToastUtils.showShort("正在加载请等待");
                    return;
                }
                CheckChatUtils.checkBlackState(VideoChatToMeFullScreenAct.this, userDetail.getImId(), ChannelType.VIDEO,
                        new CheckChatUtils.BlackStateListener() {
                            @Override
                            public void onBlackState(boolean isLike) {
                                // A call is placed only when onBlackState reports false; a true
                                // result does nothing here.
                                if (!isLike) {
                                    CheckChatUtils.checkSwitchThenCall(VideoChatToMeFullScreenAct.this,
                                            userDetail.getYxId(),
                                            ChannelType.VIDEO,
                                            userDetail.getImId(),
                                            2,
                                            price, false, new CheckChatUtils.NotOnlineListener() {
                                                @Override
                                                public void onNotOnline(int state) {
                                                    // The check may answer after the screen has begun
                                                    // closing, so the dialog is skipped once the
                                                    // activity is finishing.
                                                    if (VideoChatToMeFullScreenAct.this.isFinishing()) {
                                                        return;
                                                    }
                                                    CheckChatUtils.showMatchingDialog(VideoChatToMeFullScreenAct.this);
                                                }
                                            });
                                }
                            }
                        });
            }
        });

    }

    private void playRingtone() {
        try {
            // MediaPlayer.create returns null when it cannot prepare the resource; the resulting
            // exception is caught below, leaving the invite silent.
            ringtonePlayer = MediaPlayer.create(VideoChatToMeFullScreenAct.this, R.raw.zd);
            ringtonePlayer.setVolume(1.0F, 1.0F);
            ringtonePlayer.setLooping(true);
            ringtonePlayer.start();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    private void releaseVideoPlayer() {
        if (videoPlayer == null) {
            finish();
            return;
        }
        try {
            videoPlayer.stop();
            videoPlayer.reset();
            videoPlayer.release();
            videoPlayer = null;
            if (textureView != null) {
                textureView.setVisibility(View.GONE);
            }

            //同时停止播放音乐
            releaseRingtone();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            finish();
        }
    }

    private void releaseRingtone() {
        try {
            if (ringtonePlayer != null) {
                // Nulled after release, so the repeated calls from onCompletion and onDestroy do
                // nothing the second time.
                ringtonePlayer.reset();
                ringtonePlayer.release();
                ringtonePlayer = null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The back key does nothing here, so the invite cannot be dismissed that way; refuse and the
     * preview's completion both call finish.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        // Relies on the presenter from initVariables and on the uid read in initViews.
        userDetailPresenter.getUserDetailByUid(uid);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Skipped when the activity is finishing, which initViews triggers when the extra is
        // missing, or when view_status is not bound.
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .statusBarDarkFont(true, 0.2F)
                    .init();
        }
    }

    @Override
    public void initVariables() {
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any MLoadingDialog tied to this activity each time the screen returns to the
        // front.
        MLoadingDialog.dismiss(this);

    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        AppCache.setInitialized(false);

        super.onDestroy();
        // onCompletion or onSurfaceTextureDestroyed may already have nulled videoPlayer, hence the
        // null check before release.
        releaseRingtone();
        try {
            if (videoPlayer != null) {
                videoPlayer.release();
            }
            videoPlayer = null;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // After a destroy, videoPlayer is null, so initMediaPlayer builds a fresh player that
        // prepares and plays from the start.
        this.surface = new Surface(surfaceTexture);
        initMediaPlayer(videoUrl);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is released before the old Surface, so nothing is still drawing into a
        // Surface that has been freed.
        Surface oldSurface = this.surface;
        this.surface = null;
        if (videoPlayer != null) {
            if (videoPlayer.isPlaying()) {
                videoPlayer.stop();
            }
            videoPlayer.release();
            videoPlayer = null;
        }
        if (oldSurface != null) {
            oldSurface.release();
        }
        // Returning true tells the TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onGetUserDetailSuccess(UserDetailBean userDetail) {
        this.userDetail = userDetail;
    }

    @Override
    public void onGetUserDetailFailure(int state, String msg) {

    }
}
