/*
 * Exercises ChatBeanDb against an emptied GreenDao table, with the IM user id fixed to ME (100).
 * The tests cover replacing rows by sequence number, paging one conversation newest first, unread
 * counts and read marks, read receipts on the user's own messages, and deletion. Every row comes
 * from bean, whose arguments fix the sequence number, owner, conversation peer, the mine flag, the
 * state and the time.
 */
package com.dalmelia.storage;

import com.altaro.dsvre.Session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.altaro.dsvre.AppRunner;
import com.tencent.mmkv.MMKV;
import com.com.yz.beijing.greendao.GreenDaoManager;
import com.com.yz.beijing.greendao.entity.ImChatBean;

import cn.brivovia.im.sdk.msg.MsgHelper;
import cn.brivovia.im.sdk.storage.IMKVUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(AppRunner.class)
@Config(application = Application.class)
public class ChatBeanDbTest {
    static final long ME = 100;
    static final long PEER = 200;

    ChatBeanDb db = new ChatBeanDb();

    @Before
    public void freshDatabase() {
        // MMKV is initialised for this test's application before IMKVUtil is used below.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // each test has its own application: open the database again, and empty it
        Session.forgetChatStore();
        GreenDaoManager.getInstance().getImChatBeanDao().deleteAll();
        // Clearing the singleton makes getInstance build a new IMKVUtil for this application,
        // which then gets the user id ME.
        IMKVUtil.sIMKVUtil = null;
        IMKVUtil.getInstance().setUserId(ME);
    }

    static ImChatBean bean(long sn, long owner, long peer, boolean mine, int state, long time) {
        // Content is "msg" plus the sequence number and the attach is empty; the second argument,
        // 0 here, is the message type that savingReplacesBySnAndClosesTheTimeoutTip changes with
        // setType.
        return new ImChatBean(sn, 0, peer, owner, "msg" + sn, "", state, time, true, mine, null);
    }

    @Test
    public void savingReplacesBySnAndClosesTheTimeoutTip() {
        db.insertOrReplace(bean(1, ME, PEER, true, 0, 10));
        ImChatBean again = bean(1, ME, PEER, true, 2, 10);
        again.setContent("edited");
        // Same sequence number 1, so this row replaces the first instead of adding one; content
        // and state both come from it.
        db.insertOrReplace(again);
        assertEquals("edited", db.queryBySn(1).getContent());
        assertEquals(2, db.queryBySn(1).getState());

        ImChatBean tip = bean(2, ME, PEER, false, 2, 11);
        tip.setType(7);
        tip.setAttach("{\"type\":18,\"msg\":\"tip:5\"}");
        // A type 7 message whose attach has type 18 and "tip:5" is stored with state 3, although
        // it was built with state 2.
        db.insertOrReplace(tip);
        assertEquals(3, db.queryBySn(2).getState());
    }

    @Test
    public void historyPagesAreNewestFirstAndOnlyThisConversation() {
        for (int i = 1; i <= 25; i++) {
            // Times equal sequence numbers 1 to 25, and even numbers are the user's own, so both
            // sides of the conversation are paged.
            db.insertOrReplace(bean(i, ME, PEER, i % 2 == 0, 2, i));
        }
        // Decoys: sn 90 belongs to conversation 300 and sn 91 is owned by user 999, so neither may
        // show up in PEER's pages.
        db.insertOrReplace(bean(90, ME, 300, true, 2, 50));
        db.insertOrReplace(bean(91, 999, PEER, true, 2, 60));

        List<ImChatBean> first = db.queryPage(PEER, 0, 20);
        assertEquals(20, first.size());
        assertEquals(25, first.get(0).getSequenceNumber());
        // Newest first by time: page 0 holds sn 25 down to 6, page 1 the remaining 5 down to 1,
        // and page 2 is empty.
        assertEquals(6, first.get(19).getSequenceNumber());
        List<ImChatBean> second = db.queryPage(PEER, 1, 20);
        assertEquals(5, second.size());
        assertEquals(1, second.get(4).getSequenceNumber());
        assertEquals(0, db.queryPage(PEER, 2, 20).size());
    }

    @Test
    public void unreadCountsFollowReadMarks() {
        db.insertOrReplace(bean(1, ME, PEER, false, 2, 10));
        db.insertOrReplace(bean(2, ME, PEER, false, 2, 11));
        db.insertOrReplace(bean(3, ME, PEER, true, 2, 12));
        db.insertOrReplace(bean(4, ME, 300, false, 2, 13));
        // Only the peer's messages in state 2 count: sn 1 and 2 for PEER, plus sn 4 in
        // conversation 300 for the total of 3; sn 3 is the user's own.
        assertEquals(2, db.queryUnreadNum(PEER));
        assertEquals(3, db.queryUnreadNum());

        // opening the chat marks the peer's messages read
        db.updateTargetAll(PEER, 3);
        assertEquals(0, db.queryUnreadNum(PEER));
        // State 3 on PEER's messages leaves only sn 4 of conversation 300 unread.
        assertEquals(1, db.queryUnreadNum());

        // a newer message counts again
        db.insertOrReplace(bean(5, ME, PEER, false, 2, 20));
        assertEquals(1, db.queryUnreadNum(PEER));
    }

    @Test
    public void readReceiptMarksOwnMessagesUpToTheSn() {
        // Times are taken relative to the current time because the outcome depends on age: sn 2,
        // 100 older and still in state 0, keeps its state, while sn 3 at now does not.
        long now = MsgHelper.currentTime();
        db.insertOrReplace(bean(1, ME, PEER, true, 2, now - 100));
        db.insertOrReplace(bean(2, ME, PEER, true, 0, now - 100));
        db.insertOrReplace(bean(3, ME, PEER, true, 0, now));
        db.insertOrReplace(bean(4, ME, PEER, true, 2, now));
        db.insertOrReplace(bean(5, ME, PEER, false, 2, now));

        // A receipt up to sn 3 sets state 3 on the user's own messages in PEER's conversation,
        // with the exceptions checked below.
        db.updateSelfBefore(PEER, 3, 3);
        assertEquals(3, db.queryBySn(1).getState());
        assertEquals(0, db.queryBySn(2).getState());   // old and never sent
        assertEquals(3, db.queryBySn(3).getState());   // still sending
        assertEquals(2, db.queryBySn(4).getState());   // after the receipt's sn
        assertEquals(2, db.queryBySn(5).getState());   // the peer's own

        // Marks every own message, including sn 4 beyond the receipt, yet sn 2 still stays at 0.
        db.updateSelfAll(PEER, 3);
        assertEquals(3, db.queryBySn(4).getState());
        assertEquals(0, db.queryBySn(2).getState());
    }

    @Test
    public void deleteOneOrTheWholeConversation() {
        db.insertOrReplace(bean(1, ME, PEER, true, 2, 10));
        db.insertOrReplace(bean(2, ME, PEER, false, 2, 11));
        db.insertOrReplace(bean(3, ME, 300, false, 2, 12));
        db.deleteBySn(1);
        assertNull(db.queryBySn(1));
        assertEquals(1, db.queryPage(PEER, 0, 20).size());

        // Removes only PEER's conversation; sn 3 in conversation 300 survives.
        db.deleteAllByUserId(PEER);
        assertEquals(0, db.queryPage(PEER, 0, 20).size());
        assertEquals(1, db.queryPage(300, 0, 20).size());
    }
}
