/*
 * Plays muted background videos for list items on TextureViews. Players, surfaces and prepared
 * flags live in three-slot arrays indexed by adapter position. convert calls setupVideoView, which
 * waits for the item's SurfaceTexture, builds a MediaPlayer on a proxy-cache URL and prepares it
 * asynchronously. On prepare it sizes the view to a box derived from screen width and applies a
 * centre-crop matrix. It starts playback only when active is false and AppCache.isActive is true.
 * startPlayer, pausePlayer and releasePlayer take a position, where a negative value means all
 * three slots. Completion and error listeners clear the slot's flag and report the index to the
 * hosting XuanLiaoAct.
 */
package com.yz.zl.adapter;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.baselib.base.AppCache;
import com.yz.zl.App;
import com.yz.zl.R;
import com.yz.zl.activity.XuanLiaoAct;
import com.yz.zl.bean.XuanLiaoBean;

import java.io.IOException;

public class XuanLiaoAdapter extends BaseQuickAdapter<XuanLiaoBean, BaseViewHolder> implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public MediaPlayer firstPlayer;
    public MediaPlayer secondPlayer;
    public MediaPlayer thirdPlayer;
    /**
     * Slot i holds the player for adapter position i. It stays null until a surface is available
     * and is nulled again by release or surface destruction.
     */
    public MediaPlayer[] players = new MediaPlayer[3];
    public Surface firstSurface;
    public Surface secondSurface;
    public Surface thirdSurface;
    public Surface[] surfaces = new Surface[3];
    /**
     * Set true in onPrepared. Cleared by releasePlayer, onCompletion and onError. startPlayer and
     * pausePlayer act only on slots where it is true.
     */
    public boolean[] playing = new boolean[3];
    public boolean flagOne, flagTwo, flagThree;
    public Activity activity;
    /**
     * Holds the last prepared video's height divided by width, and the static setVideoRatio can
     * overwrite it. It is only stored, never read by the shown code.
     */
    public float videoRatio;
    public float scaledWidth;
    public float scaledHeight;
    /**
     * When true, onPrepared does not auto-start, and a destroyed surface releases the slot's
     * player and surface. When false, destroyed surfaces leave both in place.
     */
    public boolean active;

    public XuanLiaoAdapter(Activity activity) {
        // A null data list is passed, so items are supplied later through the base adapter.
        super(R.layout.item_xuanliao, null);
        this.activity = activity;
        initSizes();
    }

    private void initSizes() {
        videoRatio = 1f;
        // The video box is a fixed fraction of screen width on both axes. On a 1080 px wide screen
        // it is about 339.9 by 570.2 px.
        scaledWidth = ScreenUtils.getScreenWidth() * 0.3147f;
        scaledHeight = ScreenUtils.getScreenWidth() * 0.528f;
    }

    private void setupVideoView(TextureView textureView, String video, int position, LottieAnimationView lottie) {
        // The Lottie loading animation runs until onPrepared hides it. If the video string is
        // empty, it is never hidden.
        if (lottie != null && !lottie.isAnimating()) {
            lottie.setVisibility(View.VISIBLE);
            lottie.playAnimation();
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // A rebind of the same position replaces, rather than leaks, the earlier player
                // and Surface for that slot.
                if (players[position] != null) {
                    players[position].release();
                    players[position] = null;
                }
                if (surfaces[position] != null) {
                    surfaces[position].release();
                }
                surfaces[position] = new Surface(surface);
                try {
                    // The new Surface is already stored before this check, so an empty video
                    // leaves the slot with a surface but no player.
                    if (TextUtils.isEmpty(video)) {
                        return;
                    }
                    String cachePath = TextUtils.isEmpty(video) ? "" : App.getProxyCacheServer().getProxyUrl(video);
                    players[position] = new MediaPlayer();
                    players[position].setDataSource(cachePath);
                    players[position].setSurface(surfaces[position]);
                    // prepareAsync returns immediately. The sizing and optional start happen in
                    // onPrepared on a later callback, and volume 0,0 keeps the clip muted.
                    players[position].prepareAsync();
                    players[position].setLooping(false);
                    players[position].setVolume(0, 0);
                    players[position].setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            if (textureView != null) {
                                playing[position] = true;
                                // Worked example with a 340x570 box and a 720x1280 video. scaleX
                                // is 0.472 and scaleY is 0.445, so maxScale is 0.472 and the video
                                // fills 340 by about 604 px, cropping about 17 px top and bottom.
                                int videoWidth = mp.getVideoWidth();
                                int videoHeight = mp.getVideoHeight();
                                float mediaPlayerAspectRatio = getScaledHeight(XuanLiaoAdapter.this) / getScaledWidth(XuanLiaoAdapter.this);

                                videoRatio = mp.getVideoHeight() * 1.0f / mp.getVideoWidth();

                                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) textureView.getLayoutParams();
                                float width = getScaledWidth(XuanLiaoAdapter.this);
                                float scaleX = width / videoWidth;
                                float scaleY = getScaledHeight(XuanLiaoAdapter.this) / videoHeight;
                                Matrix matrix = new Matrix();
                                float maxScale = Math.max(scaleX, scaleY);
                                // centre the video, then scale it to cover the view
                                matrix.preTranslate((getScaledWidth(XuanLiaoAdapter.this) - videoWidth) / 2, (getScaledHeight(XuanLiaoAdapter.this) - videoHeight) / 2);
                                // TextureView stretches the frame to the view by default. This
                                // pre-scale maps it back to native video size, and with the
                                // translate applied after it the frame is centred, before the
                                // post-scale about the centre enlarges it by maxScale.
                                matrix.preScale(videoWidth / getScaledWidth(XuanLiaoAdapter.this), videoHeight / getScaledHeight(XuanLiaoAdapter.this));
                                matrix.postScale(maxScale, maxScale, getScaledWidth(XuanLiaoAdapter.this) / 2, getScaledHeight(XuanLiaoAdapter.this) / 2);
                                if (lottie != null) {
                                    lottie.setVisibility(View.INVISIBLE);
                                    if (lottie.isAnimating()) {
                                        lottie.pauseAnimation();
                                    }
                                }
                                // The view is forced to the same box used in the matrix, so the
                                // transform and the layout size agree.
                                lp.width = (int) getScaledWidth(XuanLiaoAdapter.this);
                                lp.height = (int) getScaledHeight(XuanLiaoAdapter.this);
                                textureView.setLayoutParams(lp);
                                textureView.setTransform(matrix);
                                textureView.postInvalidate();
                                // When this condition fails, the player stays prepared with
                                // playing set true, so a later startPlayer call can start it.
                                if (!active && AppCache.isActive) {
                                    mp.start();
                                }
                            }
                        }
                    });
                    // The adapter itself handles completion and errors, and locates the slot by
                    // comparing player identity with the array entries.
                    players[position].setOnCompletionListener(XuanLiaoAdapter.this);
                    players[position].setOnErrorListener(XuanLiaoAdapter.this);
                } catch (IOException e) {
                    // A failed setDataSource only logs the error. The unprepared player stays in
                    // the slot and playing remains false.
                    e.printStackTrace();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets TextureView release its SurfaceTexture. While inactive, the
                // slot's player and Surface are kept until releasePlayer is called.
                if (!active) {
                    return true;
                }
                if (surfaces[position] != null) {
                    surfaces[position].release();
                }
                surfaces[position] = null;
                if (players[position] != null) {
                    if (players[position].isPlaying()) {
                        players[position].stop();
                    }
                    players[position].release();
                    players[position] = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        // If the view already has a SurfaceTexture, the listener's available callback will not
        // fire again, so it is invoked directly to set up playback.
        if (textureView.isAvailable()) {
            textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(textureView.getSurfaceTexture(), textureView.getWidth(), textureView.getHeight());
        }
    }

    /**
     * A negative position clears all three slots. Each player is paused, released and nulled, and
     * its Surface is released too, so a later bind builds everything anew.
     */
    public void releasePlayer(int position) {
        if (position < 0) {
            for (int i = 0; i < 3; i++) {
                playing[i] = false;
                if (players[i] != null) {
                    players[i].pause();
                    players[i].release();
                    players[i] = null;
                }
                if (surfaces[i] != null) {
                    surfaces[i].release();
                }
                surfaces[i] = null;
            }
        } else {
            playing[position] = false;
            if (players[position] != null) {
                players[position].pause();
                players[position].release();
                players[position] = null;
            }
            if (surfaces[position] != null) {
                surfaces[position].release();
            }
            surfaces[position] = null;
        }

    }

    @Override
    public void convert(BaseViewHolder holder, XuanLiaoBean item) {
        TextureView textureView = holder.getView(R.id.texture_view);
        LottieAnimationView lottie = holder.getView(R.id.lottie_view);
        // A negative uid marks a placeholder entry, which shows fixed placeholder text in both
        // fields instead of real data.
        if (item.getUid() < 0) {
            holder.setText(R.id.tv_name, "暂无数据");
            holder.setText(R.id.tv_price, "暂无数据");
        } else {
            holder.setText(R.id.tv_name, item.getNickname());
            holder.setText(R.id.tv_price, item.getVideoPrice() + "钻/分");
        }
        // The holder's adapter position selects the array slot shared by setupVideoView and the
        // start, pause and release methods.
        setupVideoView(textureView, item.getBackgroundVideo(), holder.getAdapterPosition(), lottie);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Only prepared slots are started, and already-playing players are skipped. A position at or
     * past the array length does nothing.
     */
    public void startPlayer(int position) {
        if (position < 0) {
            for (int i = 0; i < 3; i++) {
                if (playing[i]) {
                    if (players[i] != null && !players[i].isPlaying()) {
                        players[i].start();
                    }
                }
            }
        } else {
            if (position < playing.length && playing[position]) {
                if (players[position] != null && !players[position].isPlaying()) {
                    players[position].start();
                }
            }
        }
    }

    /**
     * Pausing leaves playing true, so startPlayer can resume the same slot later.
     */
    public void pausePlayer(int position) {
        if (position < 0) {
            for (int i = 0; i < 3; i++) {
                if (playing[i]) {
                    if (players[i] != null && players[i].isPlaying()) {
                        players[i].pause();
                    }
                }
            }
        } else {
            if (position < playing.length && playing[position]) {
                if (players[position] != null && players[position].isPlaying()) {
                    players[position].pause();
                }
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        for (int i = 0; i < players.length; i++) {
            if (players[i] == mp) {
                players[i].pause();
                playing[i] = false;
                if (activity != null) {
                    ((XuanLiaoAct) activity).onVideoStopped(i);
                }
                break;
            }
        }

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        for (int i = 0; i < players.length; i++) {
            if (players[i] == mp) {
                players[i].pause();
                mp.reset();
                playing[i] = false;
                if (activity != null) {
                    ((XuanLiaoAct) activity).onVideoStopped(i);
                }
                break;
            }
        }
        return true;
    }

    /**
     * Returns the adapter's own array rather than a copy, so writes by the caller change the
     * adapter's state.
     */
    public static Surface[] getSurfaces(XuanLiaoAdapter adapter) {
        return adapter.surfaces;
    }

    public static MediaPlayer[] getPlayers(XuanLiaoAdapter adapter) {
        return adapter.players;
    }

    public static boolean[] getPlaying(XuanLiaoAdapter adapter) {
        return adapter.playing;
    }

    public static float getScaledHeight(XuanLiaoAdapter adapter) {
        return adapter.scaledHeight;
    }

    public static float getScaledWidth(XuanLiaoAdapter adapter) {
        return adapter.scaledWidth;
    }

    /**
     * Writes the ratio into the adapter and returns the same value that was passed in.
     */
    public static float setVideoRatio(XuanLiaoAdapter adapter, float videoRatio) {
        adapter.videoRatio = videoRatio;
        return videoRatio;
    }

    public static boolean isActive(XuanLiaoAdapter adapter) {
        return adapter.active;
    }
}
