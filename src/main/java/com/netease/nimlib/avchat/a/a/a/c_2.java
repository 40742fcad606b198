/*
 * Processes a batch of call records sent down by the server, then acknowledges the whole batch in
 * one reply. Each item becomes a record that is passed to e.a. Missed records also update the
 * matching session through i.b.b and are passed to the one-argument e.a. The id e(12) of every
 * handled item is collected for the acknowledgement.
 */
package com.netease.nimlib.avchat.a.a.a;

import com.netease.nimlib.avchat.a.c.a.n;
import com.netease.nimlib.avchat.e;
import com.netease.nimlib.c.b.i_2;
import com.netease.nimlib.c.d.e.j;
import com.netease.nimlib.c.f_2;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.session.k_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理服务器下发的通话记录并回执
 */
public class c_2 extends i_2 {

    @Override
    public void a(com.netease.nimlib.c.d.a_2 packet) {
        if (!packet.n()) {
            return;
        }

        j recordAckPacket = (n) packet;

        List<Long> idList = new ArrayList<>(recordAckPacket.a().size());
        for (com.netease.nimlib.push.packet.b.c_2 item : recordAckPacket.a()) {
            com.netease.nimlib.avchat.i_2 record = com.netease.nimlib.avchat.i_2.b(item.c(10));
            if (record == null) {
                continue;
            }
            // The flag given to e.a is the inverse of the Missed test on the next line.
            e.a(record, record.getState() != AVChatRecordState.Missed);
            if (record.getState() == AVChatRecordState.Missed) {
                // The session is looked up by record.d() as a string and passed on as a
                // one-element list. If no session is found, only the record step below runs.
                com.netease.nimlib.session.c_2 session = (com.netease.nimlib.session.c_2) k_2.b(String.valueOf(record.d()));
                if (session != null) {
                    ArrayList<com.netease.nimlib.session.c_2> sessionInfos = new ArrayList<>();
                    sessionInfos.add(session);
                    com.netease.nimlib.i.b.b(sessionInfos);
                }
                e.a(record);
            }

            // Ids are collected only after the null check, so skipped items are not acknowledged.
            idList.add(Long.valueOf(item.e(12)));
        }

        // No acknowledgement is sent for an empty batch or when every item was skipped. Otherwise
        // a single packet marked with bytes 9 and 11 carries all the ids.
        if (!idList.isEmpty()) {
            com.netease.nimlib.c.c.d.a_2 ackRequestPacket = new com.netease.nimlib.c.c.d.a_2();
            ackRequestPacket.a((byte) 9);
            ackRequestPacket.b((byte) 11);
            ackRequestPacket.a(idList);
            f_2.a().a(ackRequestPacket, com.netease.nimlib.c.f.b.d);
        }
    }
}
