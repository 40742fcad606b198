/*
 * Video player screen: the launcher puts a video path, and optionally a need-finish flag, into the
 * intent. initViews hands the path to a VideoView, shows a loading dialog until the player is
 * prepared or fails, and starts playback. On completion the video either closes the screen, when
 * the flag is set, or replays from the start. Pause saves the position and resume seeks back to
 * it; destroy dismisses the dialog and stops playback.
 */
package com.dalmelia.ui.primsg.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.imuikit.R;
import com.example.imuikit.R2;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.widget.MLoadingDialog;

public class PriMsgVideoPlayAct extends BaseActivity {
  public static final String KEY_VIDEO_PATH = "key_video_path";
  @BindView(R2.id.view_status) public View viewStatus;
  @BindView(R2.id.video_view) public VideoView videoView;
  @BindView(R2.id.view_click) public View viewClick;
  @BindView(R2.id.iv_back) public ImageView ivBack;
  public boolean needFinish;
  public String videoPath;
  public int savedPosition;

  public static void launchVideo(Context context, String videoPath) {
    Intent in = new Intent(context, PriMsgVideoPlayAct.class);
    in.putExtra(KEY_VIDEO_PATH, videoPath);
    context.startActivity(in);
  }

  public static void launchVideoNeedFinish(Context context, String videoPath, boolean needFinish) {
    Intent in = new Intent(context, PriMsgVideoPlayAct.class);
    in.putExtra(KEY_VIDEO_PATH, videoPath);
    in.putExtra("key_need_finish", needFinish);
    context.startActivity(in);
  }

  @OnClick({R2.id.iv_back})
  public void btnClick(View v) {
    int viewId = v.getId();
    if (viewId == R.id.iv_back) {
      finish();
    }
  }

  @Override public boolean shouldBindEvent() {
    return false;
  }

  @Override public int getContentViewLayoutID() {
    return R.layout.act_pri_msg_video_play;
  }

  @Override
  public void initImmersionBar() {
    super.initImmersionBar();
    if (!isFinishing() && viewStatus != null) {
      ImmersionBar.with(this)
              .statusBarView(viewStatus)
              .statusBarDarkFont(true, 0.2F)
              .init();
    }
  }

  @Override public void initVariables() {
    videoPath = getIntent().getStringExtra(KEY_VIDEO_PATH);
    needFinish = getIntent().getBooleanExtra("key_need_finish", false);
  }

  @Override public void initViews() {
    videoView.setVideoPath(videoPath);
    MLoadingDialog.showWithMessage(this, "视频加载中...");
    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override public void onPrepared(MediaPlayer mp) {
        // Dismisses only if still showing, since both the prepare and error listeners try to close
        // the same dialog.
        if (MLoadingDialog.isShowing(PriMsgVideoPlayAct.this)) {
          MLoadingDialog.dismiss(PriMsgVideoPlayAct.this);
        }
      }
    });
    videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override public boolean onError(MediaPlayer mp, int what, int extra) {
        if (MLoadingDialog.isShowing(PriMsgVideoPlayAct.this)) {
          MLoadingDialog.dismiss(PriMsgVideoPlayAct.this);
        }
        // Returning false leaves the error to VideoView's default handling.
        return false;
      }
    });
    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override public void onCompletion(MediaPlayer mp) {
        if (needFinish) {
          finish();
        } else {
          startVideo();
        }
      }
    });
    // start is called before the prepare callback; VideoView holds the request and begins playing
    // once the media is prepared.
    videoView.start();
    ivBack.setVisibility(View.VISIBLE);
    viewClick.setOnClickListener(v -> PriMsgVideoPlayAct.this.finish());
  }

  private void startVideo() {
    Log.d(TAG, "----videoStart----->>>>>>>");
    // Rewinds to 0 before start, so each completion without the flag replays from the beginning.
    videoView.seekTo(0);
    videoView.start();
  }

  @Override public void onDestroy() {
    if (MLoadingDialog.isShowing(this)) {
      MLoadingDialog.dismiss(this);
    }
    super.onDestroy();
    if (videoView != null) {
      videoView.stopPlayback();
    }
  }

  @Override public void onPause() {
    super.onPause();
    if (videoView != null && videoView.isPlaying()) {
      // The position is saved only if the video was playing; a paused or finished video leaves
      // savedPosition at 0.
      savedPosition = videoView.getCurrentPosition();
      videoView.pause();
    }
  }

  @Override public void onResume() {
    super.onResume();
    if (videoView != null) {
      // A saved position of 0 counts as nothing to restore, and after seeking it is reset so a
      // later resume does not seek again. Example: paused at 12000 ms, resume seeks to 12000 and
      // clears the field to 0.
      if (savedPosition != 0) {
        videoView.seekTo(savedPosition);
        savedPosition = 0;
      }
      videoView.start();
    }
  }
}
