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
 * The session and settings kept in MMKV outlive a restart (MMKV.initialize again reads the files back).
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

    static void restart() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aLoginIsKeptAcrossARestartUntilLogout() {
        assertFalse(UserManager.isLoggedIn());
        UserManager.setUid(7L);
        UserManager.setToken("t7");
        UserManager.setFid("yx7");
        UserManager.setYxToken("y7");
        UserManager.setImId(1000007L);
        UserManager.setImToken("i7");
        UserManager.setSex(2);
        UserManager.setVideoSwitch(false);
        restart();
        assertTrue(UserManager.isLoggedIn());
        assertEquals(1000007L, UserManager.getImId());
        assertFalse(UserManager.isMale());
        assertFalse(UserManager.isVideoSwitchOn());
        assertTrue(UserManager.isAudioSwitchOn());

        UserManager.logout();
        restart();
        assertFalse(UserManager.isLoggedIn());
        assertEquals(1000007L, UserManager.getImId());
    }

    @Test
    public void vipTimeIsKeptAcrossARestartAndOnlyItsStartAndEndAreAnnounced() {
        EventBus.getDefault().register(this);
        try {
            AppCache.setVipTimeLeft(3600);
            AppCache.setVipTimeLeft(1800);
            restart();
            assertTrue(AppCache.isVipActive());
            AppCache.setVipTimeLeft(0);
            assertFalse(AppCache.isVipActive());
            assertEquals(2, events.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
