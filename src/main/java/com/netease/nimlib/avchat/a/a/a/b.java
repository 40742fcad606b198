/*
 * Handles a packet that changes a stored call record's state. It returns at once unless packet.n()
 * holds; otherwise it builds a record from value c(10) of the packet's a(), sets b(true), and
 * passes the record to e.a with a flag that is true only when the state is Missed.
 */
package com.netease.nimlib.avchat.a.a.a;

import com.netease.nimlib.avchat.a.c.a.m;
import com.netease.nimlib.avchat.e;
import com.netease.nimlib.c.b.i_2;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;

/**
 * 服务器返回更改通话记录状态
 */
public class b extends i_2 {
    @Override
    public void a(com.netease.nimlib.c.d.a_2 packet) {
        if (!packet.n()) {
            return;
        }

        m updSessionPacket = (m) packet;
        com.netease.nimlib.avchat.i_2 record = com.netease.nimlib.avchat.i_2.b(updSessionPacket.a().c(10));
        record.b(true);
        e.a(record, record.getState() == AVChatRecordState.Missed);
    }
}
