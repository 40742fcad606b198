/*
 * Plays one clip at a time through a MediaPlayer, with every callback run on the main looper.
 * startPlay stops the current clip, records the new one and posts a delayed start; openPlayer
 * builds a player and prepares it asynchronously. When preparation finishes, the clip starts, the
 * listener is told it is ready, and progressRunnable reposts itself while both player and
 * playingAudio are set. Completion, an error or a failed setup all end in stopAudio, which cancels
 * the pending runnables, releases the player and reports onEndPlay for the clip that ended.
 * Callbacks from a replaced player are ignored by comparing it with the player field.
 */
package com.dalmelia.ui.primsg.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one clip at a time with MediaPlayer. Starting a clip stops the one before; the listener
 * hears when playback is ready, its progress every PROGRESS_INTERVAL ms and its end (finished,
 * failed or stopped).
 */
public abstract class BaseAudioControl {

    public static final long PROGRESS_INTERVAL = 500;

    public interface AudioControlListener {
        void onAudioControllerReady(Playable playable);

        void onEndPlay(Playable playable);

        void updatePlayingProgress(Playable playable, long curPosition);
    }

    public Context context;
    public Handler handler = new Handler(Looper.getMainLooper());
    public MediaPlayer player;
    public Playable playingAudio;
    public AudioControlListener audioControlListener;
    public Runnable startRunnable;

    /**
     * The loop ends on its own once stopAudio clears player or playingAudio, because it reposts
     * only inside that check; stopAudio also removes it directly.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (player != null && playingAudio != null) {
                if (audioControlListener != null) {
                    audioControlListener.updatePlayingProgress(playingAudio, player.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public BaseAudioControl(Context context) {
        // Keeps the application context, so a long-lived instance such as the static one in
        // PriMessageAudioControl does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public void setAudioControlListener(AudioControlListener listener) {
        this.audioControlListener = listener;
    }

    public AudioControlListener getAudioControlListener() {
        return audioControlListener;
    }

    public Playable getPlayingAudio() {
        return playingAudio;
    }

    /**
     * Stops what plays now, then plays the clip after delayMillis.
     */
    public void startPlay(final Playable playable, long delayMillis) {
        // Runs before playingAudio is replaced, so onEndPlay reports the previous clip and not the
        // new one.
        stopAudio();
        playingAudio = playable;
        startRunnable = new Runnable() {
            @Override
            public void run() {
                // Cleared before opening, so a later stopAudio does not try to cancel a start that
                // has already run.
                startRunnable = null;
                openPlayer(playable);
            }
        };
        handler.postDelayed(startRunnable, delayMillis);
    }

    private void openPlayer(final Playable playable) {
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A player that stopAudio has already released or replaced can still deliver
                // onPrepared; this identity check drops it so an old clip does not start.
                if (mp != player) {
                    return;
                }
                mp.start();
                if (audioControlListener != null) {
                    audioControlListener.onAudioControllerReady(playable);
                }
                // The first progress report comes one interval after the start, at 500 ms, and
                // then every 500 ms.
                handler.postDelayed(progressRunnable, PROGRESS_INTERVAL);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp == player) {
                    stopAudio();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == player) {
                    stopAudio();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion.
                return true;
            }
        });
        try {
            player.setDataSource(playable.getPath());
            player.prepareAsync();
        } catch (Exception e) {
            // A bad path or data source ends the clip at once: the listener gets onEndPlay without
            // ever getting onAudioControllerReady.
            stopAudio();
        }
    }

    /**
     * Stops the playing or waiting clip and tells the listener that it ended.
     */
    public void stopAudio() {
        if (startRunnable != null) {
            handler.removeCallbacks(startRunnable);
            startRunnable = null;
        }
        handler.removeCallbacks(progressRunnable);
        if (player != null) {
            MediaPlayer mp = player;
            // The field is cleared before stop and release, so late callbacks from this player
            // fail their mp == player checks and progressRunnable stops reposting.
            player = null;
            try {
                // stop throws IllegalStateException while the player is still idle or preparing;
                // release still runs after it.
                mp.stop();
            } catch (IllegalStateException e) {
                // not started yet
            }
            mp.release();
        }
        // Read and cleared before notifying, so a listener that starts a new clip from onEndPlay
        // is not affected, and a second stopAudio sends no second onEndPlay.
        Playable ended = playingAudio;
        playingAudio = null;
        if (ended != null && audioControlListener != null) {
            audioControlListener.onEndPlay(ended);
        }
    }
}
