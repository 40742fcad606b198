/*
 * Plays one video from the URL extra in a VideoView, with a loading dialog shown until the player
 * is prepared or reports an error. When the video completes it seeks to the start and plays again,
 * so it loops. onPause saves the playback position and onResume seeks back to it. Tapping the back
 * icon or the full-screen click area closes the screen.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.zl.R;

/**
 * 视频播放页面
 */
public class AlbumVideoPlayAct extends BaseActivity {

    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(com.altaro.dsvre.R.id.view_status)
    View viewStatus;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.view_click)
    View viewClick;

    private String videoUrl;
    /**
     * Playback position in milliseconds saved by onPause; 0 means there is nothing to restore.
     */
    private int resumePosition;

    public static void start(Context context, String videoUrl) {
        Intent intent = new Intent(context, AlbumVideoPlayAct.class);
        intent.putExtra("key_video_url", videoUrl);
        context.startActivity(intent);
    }

    @Override
    public void initVariables() {
        videoUrl = getIntent().getStringExtra("key_video_url");
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .statusBarDarkFont(true, 0.2f).init();
        }
    }

    @Override
    public void initViews() {
        // With no URL, the method returns before any listener is set, so the back icon is not made
        // visible here and the click area does not close the screen.
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.showShort("视频地址无效");
            return;
        }
        videoView.setVideoPath(videoUrl);
        // Shown after the path is set; the prepared or error listener closes it.
        MLoadingDialog.showWithMessage(this, "视频加载中...");
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Checked first because both the prepared and the error callbacks may try to
                // dismiss it.
                if (MLoadingDialog.isShowing(AlbumVideoPlayAct.this)) {
                    MLoadingDialog.dismiss(AlbumVideoPlayAct.this);
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                if (MLoadingDialog.isShowing(AlbumVideoPlayAct.this)) {
                    MLoadingDialog.dismiss(AlbumVideoPlayAct.this);
                }
                // Returning false marks the error as not handled, so the player's default error
                // handling still applies.
                return false;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Completion restarts playback from the beginning.
                startVideo();
            }
        });
        videoView.start();
        ivBack.setVisibility(View.VISIBLE);
        // A tap anywhere on this view closes the player.
        viewClick.setOnClickListener(view -> {
            finish();
        });
    }

    @OnClick({R.id.iv_back})
    public void btnClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is closed before super.onDestroy so it does not outlive the activity.
        if (MLoadingDialog.isShowing(this)) {
            MLoadingDialog.dismiss(this);
        }
        super.onDestroy();
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            // For example, pausing at 12000 ms stores 12000; on resume the video seeks there and
            // the value resets to 0, so a later resume does not seek again.
            if (resumePosition != 0) {
                videoView.seekTo(resumePosition);
                resumePosition = 0;
            }
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is saved only while playing, so pausing an already stopped video keeps
        // resumePosition unchanged.
        if (videoView != null && videoView.isPlaying()) {
            resumePosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    private void startVideo() {
        Log.d(TAG, "----videoStart----->>>>>>>");
        // Seeking to 0 first makes start begin again from the first frame.
        videoView.seekTo(0);
        videoView.start();
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_album_video_play;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

}
