package com.yz.live.livecp.ui.activity;

import android.app.Application;
import android.content.Intent;

import com.altaro.dsvre.AppRunner;
import com.yz.live.basicres.LiveSdkInit;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.UserInfo;
import com.yz.live.yequ.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import server.Rec;
import server.Store;

@RunWith(AppRunner.class)
@Config(application = Application.class)
public class TmpRoomButtonsSmoke {
    @Before
    public void init() {
        LiveSdkInit.start();
    }

    void run(boolean anchorMode) throws Exception {
        Rec anchor;
        Rec viewer;
        synchronized (Store.get()) {
            anchor = Store.get().createUser(Rec.of("nickname", "主播", "sex", 2));
            anchor.put("accessToken", "a-" + anchor.l("id"));
            Store.get().rooms.put(anchor.l("id"), Rec.of("roomId", anchor.l("id"), "actorId", anchor.l("id"),
                    "roomName", "房间", "living", true, "audience", new ArrayList<Long>(), "createTime", ""));
            viewer = Store.get().createUser(Rec.of("nickname", "观众", "sex", 1));
            viewer.put("accessToken", "v-" + viewer.l("id"));
        }
        Rec me = anchorMode ? anchor : viewer;
        YzUserManager.setUid(me.l("id"));
        YzUserManager.setAccessToken(me.s("accessToken"));
        YzUserManager.setStatusLogin(true);
        YzUserManager.saveUserInfo(new UserInfo());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class);
        if (!anchorMode) intent.putExtra(LiveRoomActivity.EXTRA_ROOM_ID, String.valueOf(anchor.l("id")));
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
        for (int i = 0; i < 300 && !room.entered; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(10); }
        int[] ids = {R.id.tv_rank, R.id.tv_glamour, R.id.tv_guard, R.id.tv_red_packet, R.id.tv_wish, R.id.tv_pk,
                R.id.tv_activity, R.id.tv_more, R.id.tv_manager, R.id.tv_notice, R.id.tv_gift, R.id.tv_lm};
        for (int id : ids) {
            String name = room.getResources().getResourceEntryName(id);
            try {
                room.onButtonClick(room.findViewById(id));
                for (int i = 0; i < 50; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(10); }
                System.out.println("SMOKE OK " + anchorMode + " " + name);
            } catch (Throwable t) {
                System.out.println("SMOKE FAIL " + anchorMode + " " + name + " " + t);
                StackTraceElement[] st = t.getStackTrace();
                for (int k = 0; k < Math.min(8, st.length); k++) System.out.println("    at " + st[k]);
            }
        }
    }

    @Test
    public void audience() throws Exception { run(false); }

    @Test
    public void anchor() throws Exception { run(true); }
}
