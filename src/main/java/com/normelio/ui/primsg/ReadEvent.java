/*
 * Event holding a read count and the peer id it applies to.
 */
package com.normelio.ui.primsg;

import androidx.annotation.Keep;

@Keep
public class ReadEvent {
    public ReadEvent(int readNum, long targetId) {
        this.readNum = readNum;
        this.targetId = targetId;
    }

    public int readNum;
    public long targetId;
}
