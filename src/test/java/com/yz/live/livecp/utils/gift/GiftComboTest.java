/*
 * Checks how gift taps are grouped and how a finished combo is counted. groupGifts is called on
 * its own with hand-made taps. The controller test sends a batch and marks part of it confirmed
 * and part failed through updateGiftState. It then ends the combo and captures the GiftBean handed
 * to the listener's checkSendBroadcast.
 */
package com.yz.live.livecp.utils.gift;

import android.app.Application;
import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.altaro.dsvre.AppRunner;
import com.yz.live.basicres.entity.SendGiftBean;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.enumeration.LiveType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import com.yz.live.basicres.LiveSdkInit;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import pb_msg_live_room.LiveRoom;

/**
 * Rules: combo taps of one gift go out as one send, and a finished combo counts only the sends the
 * server confirmed.
 */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class GiftComboTest {

    @Before
    public void init() {
        LiveSdkInit.start();
    }

    /**
     * Every tap goes to actor 5; sn is the send's serial, which the ending GiftBean lists to tie
     * the combo back to its sends.
     */
    private static SendGiftBean tap(String gift, String count, long sn) {
        SendGiftBean bean = new SendGiftBean();
        bean.setActorId("5");
        bean.setGiftId(gift);
        bean.setGiftNumber(count);
        bean.setSn(sn);
        return bean;
    }

    @Test
    public void tapsOfOneGiftMergeWithSummedCount() {
        // Three taps of gift 1 (1 + 1 + 10) and one of gift 2. Groups are keyed by actor and gift
        // id joined with ==, so 5==1 must hold a merged count of 12 over three taps.
        List<SendGiftBean> taps = Arrays.asList(tap("1", "1", 11), tap("1", "1", 12), tap("1", "10", 13), tap("2", "1", 14));

        Map<String, GiftSortUtils.RealSendGiftBean> groups = GiftSortUtils.groupGifts(taps);

        assertEquals(2, groups.size());
        GiftSortUtils.RealSendGiftBean rose = groups.get("5==1");
        assertEquals("12", rose.getMergedGift().getGiftNumber());
        assertEquals(3, rose.getGifts().size());
        assertEquals("1", groups.get("5==2").getMergedGift().getGiftNumber());
        // Merging must leave the given taps unchanged: the first still reads 1.
        assertEquals("1", taps.get(0).getGiftNumber());
    }

    @Test
    public void finishedComboCountsOnlyConfirmedSends() throws Exception {
        // The basket callback does nothing; only the listener's broadcast check is observed.
        GiftController controller = new GiftController(basket -> { }, "5", LiveType.LIVE_VIDEO, 0);
        AtomicReference<GiftBean> ended = new AtomicReference<>();
        controller.setListener(new GiftController.ControllerListener() {
            @Override
            public LiveRoom.UserProp getUserProp() {
                return null;
            }

            @Override
            public String getFansCardName() {
                return null;
            }

            @Override
            public void addSelfActionMsg(LiveRoom.RoomAction roomAction) {
            }

            @Override
            public void checkSendBroadcast(GiftBean giftBean) {
                ended.set(giftBean);
            }
        });
        List<SendGiftBean> batch = Arrays.asList(tap("1", "1", 21), tap("1", "3", 22), tap("1", "10", 23));
        controller.sendGift(batch);
        // Sends 21 and 22 (counts 1 and 3) succeed and 23 (count 10) fails, so the combo must
        // total 1 + 3 = 4 over 2 sends.
        controller.updateGiftState(batch.subList(0, 2), GiftResultBean.RESULT.SUCCESS, null);
        controller.updateGiftState(batch.subList(2, 3), GiftResultBean.RESULT.FAIL, null);

        GiftBean gift = new GiftBean();
        gift.setId(1L);
        gift.putSn(21);
        gift.putSn(22);
        gift.putSn(23);
        // The ending gift lists all three serials, yet only the confirmed ones count; the
        // broadcast check may run later, hence until.
        controller.onGiftEnd(gift);
        until(() -> ended.get() != null);
        controller.release();

        assertNotNull(ended.get());
        assertEquals(4, ended.get().getGiftCount());
        assertEquals(2, ended.get().getSendDegree());
    }
}
