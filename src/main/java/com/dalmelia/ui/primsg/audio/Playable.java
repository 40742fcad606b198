package com.dalmelia.ui.primsg.audio;

import com.com.yz.beijing.greendao.entity.ImChatBean;

/**
 * A voice clip the audio control can play: its local file and length in milliseconds.
 */
public interface Playable {
    long getDuration();

    String getPath();

    boolean isAudioEqual(ImChatBean message);
}
