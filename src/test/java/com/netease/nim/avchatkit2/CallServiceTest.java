package com.netease.nim.avchatkit2;

import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;

import com.altaro.dsvre.AppRunner;
import com.netease.nim.avchatkit2.controller.AVChatSoundPlayer2;
import com.netease.nim.avchatkit2.ui.activity.AVChatAnchorCallActivity2;
import com.yz.baselib.base.UserManager;
import com.yz.zl.R;
import com.yz.zl.activity.AppBoot;
import com.yz.zl.activity.SettingAct;
import com.yz.zl.widget.CallHintDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Rec;
import server.Store;
import server.rtc.RtcCloud;

/**
 * The woman's side of calls, through the IM server and RTC cloud stand-ins. While the main screen runs
 * the call service a man's call rings; answered, it talks and earns her price each minute (she is told when his
 * balance runs low) until she hangs up. Three refused video calls turn her video calls off, and the dialog that
 * follows turns them back on; the settings screen switches voice calls.
 */
@RunWith(AppRunner.class)
public class CallServiceTest {
    AppBoot boot;
    Rec me;

    @Before
    public void setUp() throws Exception {
        boot = new AppBoot(2);
        me = boot.me;
        shadowOf(boot.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        boot.close();
    }

    @Test
    public void hisCallRingsAndAnsweredTalksAndEarnsUntilSheHangsUp() throws Exception {
        synchronized (Store.get()) { // her account's price from the start: 60 diamonds a minute of video
            boot.other.put("diamond", 100L);
        }
        UserManager.setVideoPrice(60);
        boot.peer.dial(me.l("imId"), true);
        ActivityController<AVChatAnchorCallActivity2> controller = boot.next(AVChatAnchorCallActivity2.class);
        AVChatAnchorCallActivity2 activity = controller.get();
        assertEquals(AVChatSoundPlayer2.RingerTypeEnum.RING, AVChatSoundPlayer2.instance().playing);
        assertEquals(View.VISIBLE, activity.avChatIncomingCallVideoUI.refuse_receive.getVisibility());

        activity.avChatIncomingCallVideoUI.receiveIV.performClick();
        until(() -> activity.isCallEstablished);
        String channel = boot.peer.channel();
        assertTrue(RtcCloud.members(channel).contains(String.valueOf(me.l("imId"))));
        // his first minute is her earning; the 40 he has left is less than two minutes
        until(() -> me.l("income") == 60);
        until(() -> activity.tvDiamondHint.getVisibility() == View.VISIBLE);

        activity.avChatIncomingCallVideoUI.hangUpImg.performClick();
        until(() -> boot.peer.channel() == null);
        assertTrue(activity.isFinishing());
        until(() -> {
            synchronized (Store.get()) {
                return Store.get().ledger.stream().anyMatch(x -> x.l("uid") == me.l("id") && "call".equals(x.s("kind")));
            }
        });
        controller.pause().stop().destroy();
    }

    @Test
    public void threeRefusedVideoCallsTurnHerVideoCallsOffUntilTheDialogTurnsThemOn() throws Exception {
        for (int i = 0; i < 3; i++) {
            boot.peer.dial(me.l("imId"), true);
            ActivityController<AVChatAnchorCallActivity2> controller = boot.next(AVChatAnchorCallActivity2.class);
            controller.get().avChatIncomingCallVideoUI.refuseIV.performClick();
            until(() -> controller.get().isFinishing());
            // he dials again only once the server ended the refused call (else he would find her busy)
            until(() -> boot.peer.channel() == null);
            controller.pause().stop().destroy();
        }
        until(() -> ShadowDialog.getLatestDialog() instanceof CallHintDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, me.i("videoSwitch"));
        assertFalse(UserManager.isVideoSwitchOn());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        until(() -> me.i("videoSwitch") == 1);

        // a verified woman sees both switches
        synchronized (Store.get()) {
            me.put("identityAuth", 2);
            me.put("videoAuth", 2);
        }
        SettingAct settings = Robolectric.buildActivity(SettingAct.class).setup().get();
        CompoundButton video = settings.findViewById(R.id.sb_video);
        CompoundButton voice = settings.findViewById(R.id.sb_audio);
        until(() -> video.isChecked() && voice.isChecked());
        voice.performClick();
        until(() -> me.i("voiceSwitch") == 0);
    }
}
