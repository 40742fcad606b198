/*
 * Plays call sounds through a lazily created singleton whose methods are synchronized. play always
 * stops the current sound first and records the requested type in playing. RING uses the default
 * ringtone, looped where the platform allows. CONNECTING uses a ToneGenerator on the voice-call
 * stream. stop releases whichever of the two is active and clears playing.
 */
package com.netease.nim.avchatkit2.controller;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.os.Build;

import com.netease.nim.avchatkit2.biz.AVChatKit2;

/**
 * 通话提示音：来电响铃（系统铃声，静音/振动模式下不响）与去电回铃音，同一时间只播放一种。
 */
public class AVChatSoundPlayer2 {

    public enum RingerTypeEnum {
        RING,
        CONNECTING
    }

    private static AVChatSoundPlayer2 instance;

    /**
     * The type last requested. It stays set when the ring is skipped for a non-normal ringer mode,
     * and is null after stop, when no context is set, or after a failed play.
     */
    public RingerTypeEnum playing;
    private Ringtone ringtone;
    private ToneGenerator toneGenerator;

    public static synchronized AVChatSoundPlayer2 instance() {
        if (instance == null) {
            instance = new AVChatSoundPlayer2();
        }
        return instance;
    }

    public synchronized void play(RingerTypeEnum type) {
        stop();
        Context context = AVChatKit2.getContext();
        if (context == null) {
            return;
        }
        playing = type;
        try {
            if (type == RingerTypeEnum.RING) {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // Silent and vibrate modes skip the ringtone entirely.
                if (audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                    return;
                }
                ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
                if (ringtone != null) {
                    // setLooping exists only from Android P; on older versions the ringtone is not
                    // set to loop.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ringtone.setLooping(true);
                    }
                    ringtone.play();
                }
            } else {
                // Volume 80 on ToneGenerator's 0–100 scale.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 80);
                toneGenerator.startTone(ToneGenerator.TONE_SUP_RINGTONE);
            }
        } catch (RuntimeException e) {
            // No audio device: the call goes on silently.
            stop();
        }
    }

    public synchronized void stop() {
        playing = null;
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
        if (toneGenerator != null) {
            toneGenerator.stopTone();
            // release frees the generator, so each CONNECTING play creates a new one.
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
