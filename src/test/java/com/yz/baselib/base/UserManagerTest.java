/*
 * Subscribes this test instance on the default EventBus and sets AppCache's VIP time left to 3600,
 * then 1800, then 0, counting the VipStatusChangeEvent posts; MMKV is initialized before each
 * test.
 */
package com.yz.baselib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.altaro.dsvre.AppRunner;
import com.tencent.mmkv.MMKV;
import com.yz.baselib.event.VipStatusChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Of the VIP time the server reports, only its start and its end are announced.
 */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class UserManagerTest {
    final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onVip(VipStatusChangeEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void onlyTheStartAndTheEndOfTheVipTimeAreAnnounced() {
        // Unregistering in finally keeps a failed assert from leaving this instance subscribed on
        // the shared default bus.
        EventBus.getDefault().register(this);
        try {
            AppCache.setVipTimeLeft(3600);
            AppCache.setVipTimeLeft(1800);
            assertTrue(AppCache.isVipActive());
            AppCache.setVipTimeLeft(0);
            assertFalse(AppCache.isVipActive());
            // Trace: 3600 starts the VIP time and posts one event, 1800 keeps it active and posts
            // none, and 0 ends it and posts the second.
            assertEquals(2, events.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
