/*
 * Wraps each chat message as a Playable whose path and duration come from its audio attachment.
 * Before starting, it compares the requested message with the playing one by sequence number, to
 * decide whether the request only stops playback or replaces the clip.
 */
package com.dalmelia.ui.primsg.audio;

import android.content.Context;

import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.dalmelia.ui.primsg.attachment.AudioAttachment;

/**
 * The one audio control of the chat screens: plays voice messages one at a time. Tapping the
 * message that plays stops it.
 */
public class PriMessageAudioControl extends BaseAudioControl {

    public static PriMessageAudioControl instance;

    /**
     * The context of the first call builds the instance and later context arguments are ignored;
     * synchronized so two threads cannot build two instances.
     */
    public static synchronized PriMessageAudioControl getInstance(Context context) {
        if (instance == null) {
            instance = new PriMessageAudioControl(context);
        }
        return instance;
    }

    public PriMessageAudioControl(Context context) {
        super(context);
    }

    public void startPlayAudioDelay(long delayMillis, ImChatBean message, AudioControlListener listener) {
        // A clip that is still waiting for its delayed start also counts as playing here, so a
        // second tap during the delay cancels it.
        if (getPlayingAudio() != null && getPlayingAudio().isAudioEqual(message)) {
            stopAudio();
            return;
        }
        // Runs before the listener is swapped, so the old listener receives onEndPlay for the clip
        // it started.
        stopAudio();
        setAudioControlListener(listener);
        startPlay(new MessagePlayable(message), delayMillis);
    }

    public static class MessagePlayable implements Playable {
        public ImChatBean message;
        public AudioAttachment attachment;

        public MessagePlayable(ImChatBean message) {
            this.message = message;
            // The attachment is parsed once, here, from the message's attach field; path and
            // duration are read from it afterwards.
            this.attachment = new AudioAttachment(message.getAttach());
        }

        @Override
        public long getDuration() {
            return attachment.getDuration();
        }

        @Override
        public String getPath() {
            return attachment.getPath();
        }

        @Override
        public boolean isAudioEqual(ImChatBean other) {
            return other != null && message.getSequenceNumber() == other.getSequenceNumber();
        }
    }
}
