/*
 * Pairs an int count with a long target id; the no-argument constructor leaves both at zero.
 */
package com.dalmelia.ui.event;

import androidx.annotation.Keep;

@Keep
public class ReadEvent {
    public int readNum;
    public long targetId;

    public ReadEvent(){}

    public ReadEvent(int num,long id){
        readNum = num;
        targetId = id;
    }
}
