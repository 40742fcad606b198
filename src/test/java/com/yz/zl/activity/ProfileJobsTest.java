package com.yz.zl.activity;

import static com.yz.baselib.net.transformer.RemoteTransformerTest.toastText;
import static com.yz.zl.activity.ProfileScreens.await;
import static com.yz.zl.activity.ProfileScreens.follow;
import static com.yz.zl.activity.ProfileScreens.open;
import static com.yz.zl.activity.ProfileScreens.photo;
import static com.yz.zl.activity.ProfileScreens.pick;
import static com.yz.zl.activity.ProfileScreens.settle;
import static com.yz.zl.activity.ProfileScreens.tap;
import static com.yz.zl.activity.ProfileScreens.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.altaro.dsvre.AppRunner;
import com.altaro.dsvre.Session;
import com.yz.zl.R;
import com.yz.zl.bean.MyAlbumBean;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import server.Rec;
import server.Store;

/**
 * J42 edit the profile, J43 the album, J44 identity and video verification, J45 her video profile.
 */
@RunWith(AppRunner.class)
public class ProfileJobsTest {

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The child screen's answer comes back to the screen that opened it. */
    private static void answer(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** A video of the device, whose first frame the media framework hands out. */
    private static File video(String name) throws Exception {
        File file = ProfileScreens.file(name, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        Bitmap frame = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(file.getAbsolutePath(), 1, frame);
        return file;
    }

    @Test
    public void editProfileSavesOnlyTheChangedFieldsAndSendsTheAvatarToReview() throws Exception {
        Rec me = Session.logIn(2);
        me.put("signature", "旧签名");
        me.put("birthday", "1998-05-06");
        EditInfoAct edit = open(EditInfoAct.class);
        assertTrue(await(() -> edit.mineData != null && edit.avatarStatusLoaded));
        assertEquals("1998-5-6", edit.tvAge.getText().toString());

        tap(edit.findViewById(R.id.cl_nickname));
        EditInfoInputAct input = follow(edit, EditInfoInputAct.class);
        input.etContent.setText("  ");
        tap(input.toolbarRightTv);
        assertEquals("不能为空", toastText());
        input.etContent.setText("小美");
        tap(input.toolbarRightTv);
        assertTrue(input.isFinishing());
        answer(edit, input);
        assertEquals("小美", edit.tvNickname.getText().toString());

        tap(edit.findViewById(R.id.cl_avatar));
        pick(photo("me.jpg"));
        // meanwhile the signature changed elsewhere: a save of other fields must not put the old one back
        me.put("signature", "新签名");
        tap(edit.tvSave);
        assertTrue(await(edit::isFinishing));
        assertEquals("小美", me.s("nickname"));
        assertEquals("新签名", me.s("signature"));
        assertEquals("1998-05-06", me.s("birthday"));
        assertTrue(me.s("pendingAvatar").contains("me"));
        assertEquals(0, me.i("avatarCheckStatus"));

        // while the avatar waits for review no other can be picked
        EditInfoAct again = open(EditInfoAct.class);
        assertTrue(await(() -> again.mineData != null && again.avatarStatusLoaded));
        tap(again.findViewById(R.id.cl_avatar));
        assertEquals("头像审核中请耐心等待", toastText());
    }

    @Test
    public void albumAddsPhotosAndVideosDeletesSelectedAndPlaysVideos() throws Exception {
        Session.logIn(2);
        MyAlbumAct album = open(MyAlbumAct.class);
        settle();
        tap(album.toolbarRightTv);
        assertEquals("暂无数据，无法删除", toastText());

        tap(album.ivAddPic);
        tapText(album.itemBottomSheet.getDialog().getWindow().getDecorView(), "相册");
        assertTrue(await(() -> com.luck.picture.lib.config.PictureSelectionConfig.listener != null));
        pick(photo("album.jpg"));
        assertTrue(await(() -> album.albumAdapter.getData().size() == 1));
        MyAlbumBean picture = album.albumAdapter.getData().get(0);
        assertEquals(1, picture.getSourceType());
        assertFalse(picture.getPicUrl().isEmpty());

        tap(album.ivAddVideo);
        pick(video("clip.mp4"));
        System.out.println("DBG toast=" + toastText() + " files=" + Store.get().files.keySet());
        assertTrue(await(() -> album.albumAdapter.getData().size() == 2));
        MyAlbumBean clip = album.albumAdapter.getData().get(1);
        assertEquals(2, clip.getSourceType());

        // a video plays
        ProfileScreens.pause();
        album.albumAdapter.getOnItemClickListener().onItemClick(album.albumAdapter, album.rvAlbum, 1);
        AlbumVideoPlayAct player = follow(album, AlbumVideoPlayAct.class);
        assertEquals(clip.getSourceUrl(), player.getIntent().getStringExtra("key_video_url"));

        // select mode: nothing chosen, then the photo
        tap(album.toolbarRightTv);
        assertEquals("取消", album.toolbarRightTv.getText().toString());
        assertEquals(View.VISIBLE, album.tvDelete.getVisibility());
        tap(album.tvDelete);
        assertEquals("请选择要删除的照片或视频", toastText());
        ProfileScreens.pause();
        album.albumAdapter.getOnItemClickListener().onItemClick(album.albumAdapter, album.rvAlbum, 0);
        tap(album.tvDelete);
        assertTrue(await(() -> album.albumAdapter.getData().size() == 1));
        assertEquals(2, album.albumAdapter.getData().get(0).getSourceType());
        assertEquals(1, Store.get().albums.stream().filter(a -> a.l("uid") == com.yz.baselib.base.UserManager.getUid()).count());
    }

    @Test
    public void identityThenVideoVerificationGoToReview() throws Exception {
        Rec me = Session.logIn(2);
        AuthAct auth = open(AuthAct.class);
        assertTrue(await(() -> auth.mineInfo != null));
        assertEquals("去认证", auth.sfrz.getText().toString());
        tap(auth.sprz);
        assertEquals("真人认证后，才能视频认证", toastText());

        tap(auth.sfrz);
        IdentityAuthAct identity = follow(auth, IdentityAuthAct.class);
        tap(identity.findViewById(R.id.commit));
        assertEquals("请完善资料", toastText());
        tap(identity.iv1);
        pick(photo("face.jpg"));
        tap(identity.iv2);
        pick(photo("front.jpg"));
        tap(identity.iv3);
        pick(photo("back.jpg"));
        tap(identity.findViewById(R.id.commit));
        assertTrue(await(identity::isFinishing));
        assertEquals(1, me.i("identityAuth"));
        assertTrue(((Rec) me.get("identityPics")).s("idBackPic").contains("back"));
        assertTrue(await(() -> "认证中".equals(auth.sfrz.getText().toString())));

        // the review passed
        me.put("identityAuth", 2);
        AuthAct passed = open(AuthAct.class);
        assertTrue(await(() -> passed.mineInfo != null));
        tap(passed.sprz);
        VideoAuthAct video = await(() -> shadowOf(passed).peekNextStartedActivity() != null) ? follow(passed, VideoAuthAct.class) : null;
        tap(video.tvCommit);
        assertEquals("请完善资料", toastText());
        tap(video.iv1);
        pick(photo("cover.jpg"));
        tap(video.iv2);
        pick(video("background.mp4"));
        tap(video.iv3);
        pick(video("invite.mp4"));
        tap(video.tvCommit);
        assertTrue(await(video::isFinishing));
        assertEquals(1, me.i("videoAuth"));
        Rec sent = (Rec) me.get("videoAuth1");
        assertTrue(sent.s("backgroundVideo").contains("background"));
        assertTrue(sent.s("inviteVideo").contains("invite"));
    }

    @Test
    public void herVideoProfileOpensAfterVideoVerificationAndWaitsForReview() throws Exception {
        Rec me = Session.logIn(2);
        me.put("videoAuth", 2);
        me.put("videoAuth2", Rec.of("backgroundPic", "http://127.0.0.1/old.jpg", "backgroundVideo", "http://127.0.0.1/old.mp4",
                "inviteVideo", "http://127.0.0.1/old-invite.mp4"));
        com.yz.baselib.base.UserManager.setVideoAuthStatus(2);
        VideoAuthAct2 profile = open(VideoAuthAct2.class);
        assertTrue(await(() -> profile.tvModify3.getVisibility() == View.VISIBLE));
        // only the invitation video is replaced; the others stay as they were
        tap(profile.tvModify3);
        pick(video("new-invite.mp4"));
        tap(profile.findViewById(R.id.commit));
        assertTrue(await(profile::isFinishing));
        assertEquals(1, me.i("inviteVideoAuth"));
        Rec sent = (Rec) me.get("videoAuth2");
        assertTrue(sent.s("inviteVideo").contains("new-invite"));
        assertEquals("http://127.0.0.1/old.mp4", sent.s("backgroundVideo"));
    }
}
