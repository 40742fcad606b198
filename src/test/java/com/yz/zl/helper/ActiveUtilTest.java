/*
 * Checks that each activation call shows up as a new report in the shared test Store. Each test
 * notes the report count, fires one ActiveUtil activation, waits for the count to change, and then
 * reads the channel, and for Toutiao the event type, from the newest report.
 */
package com.yz.zl.helper;

import static org.junit.Assert.assertEquals;

import com.altaro.dsvre.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.Rec;
import server.Store;

/**
 * Activation reports reach the ad-tracking backend, the Toutiao one with its event type.
 */
@RunWith(AppRunner.class)
public class ActiveUtilTest {

    /**
     * Polls every 10 ms for up to 20 s until the report list grows past the count taken before the
     * call, then returns its last entry. On timeout that entry is an older report, so the
     * assertions run against it.
     */
    private static Rec awaitReport(int before) throws InterruptedException {
        Store store = Store.get();
        long deadline = System.currentTimeMillis() + 20000;
        while (store.reports.size() == before && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        return store.reports.get(store.reports.size() - 1);
    }

    @Test
    public void toutiaoActivationCarriesItsEventType() throws Exception {
        int before = Store.get().reports.size();
        ActiveUtil.activateToutiao(1);

        Rec report = awaitReport(before);
        assertEquals("toutiao", report.s("channel"));
        assertEquals(1, report.i("eventType"));
    }

    @Test
    public void baiduActivationIsReported() throws Exception {
        int before = Store.get().reports.size();
        ActiveUtil.activateBd();

        assertEquals("baidu", awaitReport(before).s("channel"));
    }
}
