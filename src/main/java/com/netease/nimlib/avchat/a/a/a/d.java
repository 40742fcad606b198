/*
 * Routes incoming call packets by the code from packet.q() to one private overload per packet
 * class, casting the packet first. Most overloads build channel info (avchat.c_2), a call record
 * (avchat.i_2) or an event from the packet's getters. Events go to b.a_2.a, channel info or
 * results go to the inherited two-argument a, and records go to e.a with a boolean flag. The
 * answer, online-answer and hang-up handlers look up their record with avchat.d.b, and stop after
 * posting the event when no record is found.
 */
package com.netease.nimlib.avchat.a.a.a;

import com.netease.nimlib.avchat.a.c.a.e;
import com.netease.nimlib.avchat.a.c.a.f;
import com.netease.nimlib.avchat.a.c.a.g;
import com.netease.nimlib.avchat.a.c.a.h;
import com.netease.nimlib.avchat.a.c.a.l;
import com.netease.nimlib.avchat.a.c.a.o_2;
import com.netease.nimlib.avchat.b_2;
import com.netease.nimlib.c.b.i_2;
import com.netease.nimlib.c.f_2;
import com.netease.nimlib.p.u;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;

import java.util.ArrayList;
import java.util.List;

public class d extends i_2 {

    @Override
    public void a(com.netease.nimlib.c.d.a_2 packet) {
        // Codes 4, 6, 8 and 10 share one handler. Code 11 and any code outside 1 to 15 fall to
        // default and do nothing.
        switch (packet.q()) {
            case 1:
                a((o_2) packet);
                break;
            case 2:
                a((com.netease.nimlib.avchat.a.c.a.b) packet);
                break;
            case 3:
                a((com.netease.nimlib.avchat.a.c.a.i_2) packet);
                break;
            case 4:
            case 6:
            case 8:
            case 10:
                a((com.netease.nimlib.avchat.a.c.a.d) packet);
                break;
            case 5:
                a((com.netease.nimlib.avchat.a.c.a.c_2) packet);
                break;
            case 7:
                a((g) packet);
                break;
            case 9:
                a((e) packet);
                break;
            case 12:
                a((l) packet);
                break;
            case 13:
                a((f) packet);
                break;
            case 14:
                a((h) packet);
                break;
            case 15:
                a((com.netease.nimlib.avchat.a.c.a.a_2) packet);
                break;
            default:
                break;
        }
    }

    /**
     * Code 15: packet.a() is forwarded to b.a_2.a as it is, with no record or channel info built.
     */
    private void a(com.netease.nimlib.avchat.a.c.a.a_2 packet) {
        com.netease.nimlib.avchat.b.a_2.a(packet.a());
    }

    /**
     * Code 13: packet.a() is wrapped in a new b_2 result, which is passed on with the packet.
     */
    private void a(f packet) {
        b_2 result = new b_2();
        result.a(packet.a());
        a(packet, result);
    }

    /**
     * Code 14: channel info is built only when packet.n() holds and body.e() is false; otherwise
     * null is passed on.
     */
    private void a(h packet) {
        com.netease.nimlib.avchat.a.b.a.e body = (com.netease.nimlib.avchat.a.b.a.e) b(packet);
        com.netease.nimlib.avchat.c_2 channelInfo = null;
        if (packet.n() && !body.e()) {
            channelInfo = new com.netease.nimlib.avchat.c_2();
            channelInfo.b(packet.a());
            // The map from packet.c() must hold an entry under the key c_2.k(), because the value
            // is unboxed to a long.
            channelInfo.c(((Long) packet.c().get(com.netease.nimlib.c_2.k())).longValue());
            channelInfo.a(packet.b());
            channelInfo.c(packet.d());
            channelInfo.a(packet.c());
            channelInfo.b(packet.e());
            channelInfo.c(packet.d());
            channelInfo.e(packet.f());
            // The flag pair a(false), b(true) sets this apart from the code 1 info (false, false)
            // and the code 2 info (true, false).
            channelInfo.a(false);
            channelInfo.b(true);
        }

        a(packet, channelInfo);
    }

    /**
     * Codes 4, 6, 8 and 10 carry no channel info, so null is passed with the packet.
     */
    private void a(com.netease.nimlib.avchat.a.c.a.d packet) {
        a(packet, null);
    }

    /**
     * Code 1: the record starts with the local account c_2.k() followed by the accounts from
     * body.d(), gets a timestamp from u.a(), and takes extendMessage from the notify option when
     * one is present.
     */
    private void a(o_2 packet) {
        com.netease.nimlib.avchat.a.b.a.i_2 body = (com.netease.nimlib.avchat.a.b.a.i_2) b(packet);

        com.netease.nimlib.avchat.i_2 record = new com.netease.nimlib.avchat.i_2();
        record.a(AVChatType.typeOfValue(body.e()));
        List<String> accountList = new ArrayList<>();
        accountList.add(com.netease.nimlib.c_2.k());
        accountList.addAll(body.d());
        record.a(accountList);
        record.b(u.a());
        record.a(AVChatRecordState.Missed);      // 缺省设置为未接听
        AVChatNotifyOption notifyOption = body.f();
        if (notifyOption != null) {
            record.a(notifyOption.extendMessage);
        }
        com.netease.nimlib.avchat.c_2 channelInfo = null;
        // When packet.n() is false, channel info stays null and the record keeps no channel
        // values, but it is still passed to e.a below.
        if (packet.n()) {
            // If body.h() is true, a new avchat.a.b.a.d built from packet.b() is sent through f_2
            // instead, and channel info stays null.
            if (body.h()) {
                com.netease.nimlib.avchat.a.b.a.d rejectMsg = new com.netease.nimlib.avchat.a.b.a.d(packet.b());
                f_2.a().a(rejectMsg);
            } else {
                channelInfo = new com.netease.nimlib.avchat.c_2();
                channelInfo.b(packet.a());
                channelInfo.c(packet.d());
                channelInfo.a(packet.b());
                channelInfo.c(packet.g());
                channelInfo.a(packet.c());
                channelInfo.a(packet.e());
                channelInfo.b(packet.f());
                channelInfo.a(false);
                channelInfo.b(false);
                // Only on this path does the record get the values packet.a() and packet.b().
                record.b(packet.a());
                record.c(packet.b());
            }
        }

        a(packet, channelInfo);
        // The record is passed on after the packet, with the flag false.
        com.netease.nimlib.avchat.e.a(record, false);
    }

    /**
     * Code 2: channel info is always built here, unlike in codes 1 and 14.
     */
    private void a(com.netease.nimlib.avchat.a.c.a.b packet) {
        com.netease.nimlib.avchat.c_2 channelInfo = new com.netease.nimlib.avchat.c_2();
        channelInfo.b(packet.e());
        channelInfo.a(AVChatType.typeOfValue(packet.c()));
        channelInfo.a(packet.d());
        channelInfo.a(packet.b());
        channelInfo.c(packet.f());
        channelInfo.c(packet.a());
        channelInfo.a(packet.g());
        channelInfo.b(packet.h());
        channelInfo.a(packet.i());
        channelInfo.a(true);
        channelInfo.b(false);

        // The private a(c_2) is called only when packet.o() is false; the record below is built in
        // both cases.
        if (!packet.o()) {
            a(channelInfo);
            com.netease.nimlib.j.b.b.a_2.c("AVChatResponseHandler", "receive an online incoming call");
        }

        // handle record
        com.netease.nimlib.avchat.i_2 record = new com.netease.nimlib.avchat.i_2();
        record.a(AVChatRecordState.Missed);
        record.a(AVChatType.typeOfValue(packet.c()));
        record.c(packet.d());
        record.b(packet.e());
        // The peer packet.b() comes first and the local account c_2.k() second, which is the
        // reverse of the code 1 order.
        List<String> accountList = new ArrayList<>();
        accountList.add(packet.b());
        accountList.add(com.netease.nimlib.c_2.k());
        record.a(accountList);
        record.a(channelInfo.getExtra());
        com.netease.nimlib.avchat.e.a(record, false);
    }

    /**
     * Code 3: an avchat.f built from packet.a() is passed only when packet.n() holds; otherwise
     * null is passed.
     */
    private void a(com.netease.nimlib.avchat.a.c.a.i_2 packet) {
        a(packet, packet.n() ? new com.netease.nimlib.avchat.f(packet.a()) : null);
    }

    /**
     * Code 5: the agree or reject event is chosen by packet.d() and posted before the record
     * lookup, so it is sent even when no record exists.
     */
    private void a(com.netease.nimlib.avchat.a.c.a.c_2 packet) {
        AVChatCalleeAckEvent ack = new AVChatCalleeAckEvent(packet.d() ? AVChatEventType.CALLEE_ACK_AGREE : AVChatEventType.CALLEE_ACK_REJECT,
                new com.netease.nimlib.avchat.c_2(packet.c(), packet.a(), AVChatType.typeOfValue(packet.b())));
        com.netease.nimlib.avchat.b.a_2.a(ack);

        com.netease.nimlib.avchat.i_2 record = com.netease.nimlib.avchat.d.b(packet.c());
        if (record == null) {
            return;
        }
        // On agree, the state becomes Success and d is stamped with u.a(). On reject, the state
        // becomes Rejected, and only then is the flag to e.a true.
        if (packet.d()) {
            record.a(AVChatRecordState.Success);
            record.d(u.a());
        } else {
            record.a(AVChatRecordState.Rejected);
        }
        com.netease.nimlib.avchat.e.a(record, record.getState() == AVChatRecordState.Rejected);
    }

    /**
     * Code 12: follows code 5, but the channel info also carries packet.a(), its account argument
     * is null, and the event also gets packet.e().
     */
    private void a(l packet) {
        AVChatOnlineAckEvent event = new AVChatOnlineAckEvent(packet.d() ? AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE
                : AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_REJECT, new com.netease.nimlib.avchat.c_2(packet.b(), null,
                AVChatType.typeOfValue(packet.c()), packet.a()), packet.e());
        com.netease.nimlib.avchat.b.a_2.a(event);

        com.netease.nimlib.avchat.i_2 record = com.netease.nimlib.avchat.d.b(packet.b());
        if (record == null) {
            return;
        }
        if (packet.d()) {
            record.a(AVChatRecordState.Success);
            record.d(u.a());
        } else {
            record.a(AVChatRecordState.Rejected);
        }
        com.netease.nimlib.avchat.e.a(record, record.getState() == AVChatRecordState.Rejected);
    }

    /**
     * Code 7: the peer hang-up event is posted first; the record is then updated if one is found.
     */
    private void a(g packet) {
        AVChatCommonEvent event = new AVChatCommonEvent(AVChatEventType.PEER_HANG_UP, new com.netease.nimlib.avchat.c_2(packet.b(),
                packet.a(), AVChatType.UNKNOWN, packet.c()));
        com.netease.nimlib.avchat.b.a_2.a(event);

        com.netease.nimlib.avchat.i_2 record = com.netease.nimlib.avchat.d.b(packet.b());
        if (record == null) {
            return;
        }
        // The duration is filled in only while it is still 0, so a second hang-up packet leaves it
        // unchanged.
        if (record.getDuration() == 0) {
            if (!record.f() && record.e() > 0L) {
                // The duration is whole seconds, truncated. For example, c() 125500 and e() 100000
                // give (125500 - 100000) / 1000 = 25.
                int seconds = (int) ((packet.c() - record.e()) / 1000L);
                record.a(seconds);
            }

            com.netease.nimlib.avchat.e.a(record, false);
            com.netease.nimlib.avchat.e.a(record);
        }
        // e.b runs for any state other than Missed, whether or not the duration was set above.
        if (record.getState() != AVChatRecordState.Missed) {
            com.netease.nimlib.avchat.e.b(record);
        }
    }

    /**
     * Code 9: only a CONTROL_NOTIFICATION event carrying packet.b() is posted; no record is
     * touched.
     */
    private void a(e packet) {
        AVChatControlEvent event = new AVChatControlEvent(AVChatEventType.CONTROL_NOTIFICATION,
                new com.netease.nimlib.avchat.c_2(packet.c(), packet.a(), AVChatType.UNKNOWN), packet.b());
        com.netease.nimlib.avchat.b.a_2.a(event);
    }

    /**
     * Logs an error and returns when channelInfo is null; otherwise the info is handed to
     * avchat.g.a_2.a.a.
     */
    private void a(com.netease.nimlib.avchat.c_2 channelInfo) {
        if (channelInfo == null) {
            com.netease.nimlib.j.b.b.a_2.e("AVChatResponseHandler", "receive a incoming call but info is null");
            return;
        }
        com.netease.nimlib.avchat.g.a_2.a.a(channelInfo);
    }
}
