/*
 * Gives a short alert by vibrating and playing notify.wav from the assets through one shared
 * static SoundPool. initSound replaces any existing pool with a fresh one-stream pool and stores
 * the loaded sound id under key 0 of soundIds. playNotify calls initSound itself while soundIds is
 * still empty.
 */
package com.yz.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;

import java.io.IOException;
import java.util.HashMap;

/**
 * 提醒 - 震动加声音
 */

public class NotifyManager {
    public static HashMap<Integer, Integer> soundIds = new HashMap<>();
    public static SoundPool soundPool;
    /**
     * 初始化声音文件
     */
    public static void initSound(Context context) {
        // The old pool is released before it is replaced, and the new id then overwrites key 0.
        if (soundPool != null) {
            soundPool.release();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            // 传入音频数量
            builder.setMaxStreams(1);
            // AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            // 设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            // 加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(1,
                    AudioManager.STREAM_SYSTEM, 5);
        }
        try {
            AssetFileDescriptor afd = context.getAssets().openFd("notify.wav");
            try {
                // SoundPool.load works asynchronously, so a play right after the first load may be
                // silent until decoding finishes.
                soundIds.put(0,soundPool.load(afd, 1));
            } finally {
                afd.close();
            }
        } catch (IOException e) {
            // If the asset cannot be opened, key 0 is never stored, so each playNotify sees an
            // empty map and calls initSound again.
            LogUtils.debug("notify_debug",e.getMessage());
            e.printStackTrace();
        }

    }

    @SuppressLint("MissingPermission")
    public static void playNotify(Context context) {
        if(soundIds == null || soundIds.size() == 0)
            initSound(context);

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 300 milliseconds whether or not a sound is loaded.
        vibrator.vibrate(300);
        Integer soundId = soundIds.get(0);
        if (soundId != null)
            soundPool.play(soundId, 1, 1, 0, 0, 1);
    }
}
