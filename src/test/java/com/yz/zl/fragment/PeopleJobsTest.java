package com.yz.zl.fragment;

import static com.yz.zl.Taps.dialogText;
import static com.yz.zl.Taps.pause;
import static com.yz.zl.Taps.tap;
import static com.yz.zl.Taps.tapDialog;
import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.altaro.dsvre.AppRunner;
import com.altaro.dsvre.HostLocation;
import com.altaro.dsvre.Session;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.UserManager;
import com.yz.zl.MainAct;
import com.yz.zl.R;
import com.yz.zl.Taps;
import com.yz.zl.activity.UserDetailAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.Rec;
import server.Store;

/**
 * J9-J14: the people lists of the first tab (nearby / online, follows, intimacy groups, the goddess feed), saying
 * hello from them, and the one-click greeting of the main screen.
 */
@RunWith(AppRunner.class)
@Config(shadows = HostLocation.CityGeocoder.class)
public class PeopleJobsTest {
    private final Store store = Store.get();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        // the channel is not under review (as SplashAct learns from the server): all tabs show
        AppCache.setVerifyState(false);
    }

    private Rec person(int sex, String nickname) {
        return store.createUser(Rec.of("sex", sex, "nickname", nickname, "birthday", "1999-05-01", "height", 165,
                "latitude", "30.28", "longitude", "120.15", "city", "杭州市"));
    }

    private static MainAct openMain() {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        for (int i = 0; i < 20; i++) {
            pause();
        }
        return main;
    }

    @Test
    public void nearbyAsksForTheLocationThenListsPeopleWhoOpenTheirProfile() {
        Session.logIn(1);
        Rec her = person(2, "附近的她");
        MainAct main = openMain();
        MaleZhiLiaoNearbyFg nearby = (MaleZhiLiaoNearbyFg) ((MaleZhiLiaoFg) main.fragments.get(0)).fragments.get(1);
        assertEquals(View.VISIBLE, nearby.ivNoLocation.getVisibility());
        assertEquals(View.GONE, nearby.refreshLayout.getVisibility());

        // the button asks for the permission (granted) and starts AMap, which gets the device's GPS fix
        HostLocation.set(app, 30.27, 120.16, "杭州市");
        nearby.ivNoLocation.performClick();
        for (int i = 0; i < 300 && nearby.adapter.getData().isEmpty(); i++) {
            HostLocation.fix(app);
            pause();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
        assertEquals("杭州市", UserManager.getCity());
        assertEquals(View.VISIBLE, nearby.refreshLayout.getVisibility());
        assertEquals(her.l("id"), nearby.adapter.getData().get(0).getUid());

        nearby.adapter.getViewByPosition(0, R.id.cl_root).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailAct.class.getName(), profile.getComponent().getClassName());
        assertEquals(her.l("id"), profile.getLongExtra("key_uid", 0));
    }
}
