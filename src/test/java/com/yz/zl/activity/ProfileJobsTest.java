/*
 * Robolectric tests drive the profile screens: editing fields and the avatar, the album, identity
 * and video verification, her video profile, call-price commands, level and backpack, invites,
 * settings and their hidden tools, auto-greeting and reply scripts, and the agreement pages. Each
 * test logs in with Session as user 1 or 2, seeds records in the shared Store, opens a screen with
 * ProfileScreens.open, and follows started activities with follow. Results that a child screen
 * sets are passed back by hand through answer(). Media come from photo() and video(), which make
 * device files that the gallery pick and the media shadow can hand out. Most checks read both the
 * views and the store, since a screen can look right while saving something else.
 */
package com.yz.zl.activity;

import static com.yz.zl.Taps.toastText;
import static com.yz.zl.Taps.until;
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
 * Editing the profile, the album, identity and video verification, her video profile, her call
 * commands, settings and hidden tools, her auto-greeting scripts, agreement pages, invites, level, backpack and level-up notice.
 */
@RunWith(AppRunner.class)
public class ProfileJobsTest {

    @Before
    public void grant() {
        // Camera and storage permissions are granted before every test, so the photo, video and
        // log steps run without a permission prompt in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The child screen's answer comes back to the screen that opened it. */
    private static void answer(Activity parent, Activity child) {
        // Replays the child's result code and result intent into the parent as the result for the
        // intent that started the child. Call it only after the child has set its result, or the
        // parent gets an empty answer.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** A video of the device, whose first frame the media framework hands out. */
    private static File video(String name) throws Exception {
        // The file gets a fixed header of bytes. A 32 by 24 frame is then registered for its path
        // at time 1, so a media metadata retriever opened on this path can return a first frame
        // for a thumbnail.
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
        until(() -> edit.mineData != null && edit.avatarStatusLoaded);
        // The stored birthday 1998-05-06 is shown as 1998-5-6, with the leading zeros dropped from
        // month and day.
        assertEquals("1998-5-6", edit.tvAge.getText().toString());

        tap(edit.findViewById(R.id.cl_nickname));
        EditInfoInputAct input = follow(edit, EditInfoInputAct.class);
        // A nickname of only spaces is refused, so the input is trimmed before the empty check.
        input.etContent.setText("  ");
        tap(input.toolbarRightTv);
        assertEquals("不能为空", toastText());
        input.etContent.setText("小美");
        tap(input.toolbarRightTv);
        assertTrue(input.isFinishing());
        // The new nickname reaches the edit screen only through the result of the input screen.
        answer(edit, input);
        assertEquals("小美", edit.tvNickname.getText().toString());

        tap(edit.findViewById(R.id.cl_avatar));
        pick(photo("me.jpg"));
        // meanwhile the signature changed elsewhere: a save of other fields must not put the old one back
        me.put("signature", "新签名");
        tap(edit.tvSave);
        until(edit::isFinishing);
        // Only the nickname was edited, so nickname changes and birthday stays as stored. The
        // signature keeps the value written meanwhile, which shows that unchanged fields are not
        // sent back.
        assertEquals("小美", me.s("nickname"));
        assertEquals("新签名", me.s("signature"));
        assertEquals("1998-05-06", me.s("birthday"));
        // The picked avatar is held as pendingAvatar with check status 0 rather than set as the
        // avatar.
        assertTrue(me.s("pendingAvatar").contains("me"));
        assertEquals(0, me.i("avatarCheckStatus"));

        // while the avatar waits for review no other can be picked
        EditInfoAct again = open(EditInfoAct.class);
        until(() -> again.mineData != null && again.avatarStatusLoaded);
        tap(again.findViewById(R.id.cl_avatar));
        // The fresh screen reads the pending status, so tapping the avatar only shows a toast and
        // starts no picker.
        assertEquals("头像审核中请耐心等待", toastText());
    }

    @Test
    public void albumAddsPhotosAndVideosDeletesSelectedAndPlaysVideos() throws Exception {
        Session.logIn(2);
        MyAlbumAct album = open(MyAlbumAct.class);
        settle();
        tap(album.toolbarRightTv);
        // With an empty album the delete mode does not start; a toast is shown instead.
        assertEquals("暂无数据，无法删除", toastText());

        tap(album.ivAddPic);
        tapText(album.itemBottomSheet.getDialog().getWindow().getDecorView(), "相册");
        pick(photo("album.jpg"));
        until(() -> album.albumAdapter.getData().size() == 1);
        MyAlbumBean picture = album.albumAdapter.getData().get(0);
        // Source type 1 marks a photo and 2 marks a video; the album keeps them in the order they
        // were added.
        assertEquals(1, picture.getSourceType());
        assertFalse(picture.getPicUrl().isEmpty());

        tap(album.ivAddVideo);
        pick(video("clip.mp4"));
        until(() -> album.albumAdapter.getData().size() == 2);
        MyAlbumBean clip = album.albumAdapter.getData().get(1);
        assertEquals(2, clip.getSourceType());

        // a video plays
        ProfileScreens.pause();
        // The click is fired on the adapter listener directly, at position 1, which is the video.
        album.albumAdapter.getOnItemClickListener().onItemClick(album.albumAdapter, album.rvAlbum, 1);
        AlbumVideoPlayAct player = follow(album, AlbumVideoPlayAct.class);
        // The player gets the video's source URL in the key_video_url extra.
        assertEquals(clip.getSourceUrl(), player.getIntent().getStringExtra("key_video_url"));

        // select mode: nothing chosen, then the photo
        tap(album.toolbarRightTv);
        assertEquals("取消", album.toolbarRightTv.getText().toString());
        assertEquals(View.VISIBLE, album.tvDelete.getVisibility());
        // Deleting with nothing selected in select mode only shows a toast.
        tap(album.tvDelete);
        assertEquals("请选择要删除的照片或视频", toastText());
        ProfileScreens.pause();
        // In select mode a click on position 0 selects the photo. Deleting then leaves only the
        // video, both in the adapter and in the store.
        album.albumAdapter.getOnItemClickListener().onItemClick(album.albumAdapter, album.rvAlbum, 0);
        tap(album.tvDelete);
        until(() -> album.albumAdapter.getData().size() == 1);
        assertEquals(2, album.albumAdapter.getData().get(0).getSourceType());
        // Counts store albums by the client's current uid, so it checks exactly the records of the
        // logged-in user.
        assertEquals(1, Store.get().albums.stream().filter(a -> a.l("uid") == com.yz.baselib.base.UserManager.getUid()).count());
    }

    @Test
    public void identityThenVideoVerificationGoToReview() throws Exception {
        Rec me = Session.logIn(2);
        AuthAct auth = open(AuthAct.class);
        until(() -> auth.mineInfo != null);
        assertEquals("去认证", auth.sfrz.getText().toString());
        tap(auth.sprz);
        // Video verification is refused while identity verification has not passed.
        assertEquals("真人认证后，才能视频认证", toastText());

        tap(auth.sfrz);
        IdentityAuthAct identity = follow(auth, IdentityAuthAct.class);
        tap(identity.findViewById(R.id.commit));
        // Committing with no pictures is refused. All three pictures, face and both sides, are
        // needed before the commit goes through.
        assertEquals("请完善资料", toastText());
        tap(identity.iv1);
        pick(photo("face.jpg"));
        tap(identity.iv2);
        pick(photo("front.jpg"));
        tap(identity.iv3);
        pick(photo("back.jpg"));
        tap(identity.findViewById(R.id.commit));
        until(identity::isFinishing);
        // The store records identity status 1 and the three picture addresses; the verification
        // screen then shows its status text changed.
        assertEquals(1, me.i("identityAuth"));
        assertTrue(((Rec) me.get("identityPics")).s("idBackPic").contains("back"));
        until(() -> "认证中".equals(auth.sfrz.getText().toString()));

        // the review passed
        me.put("identityAuth", 2);
        // A new AuthAct is opened so it reads identityAuth 2 set just above; the first screen
        // still holds the old status.
        AuthAct passed = open(AuthAct.class);
        until(() -> passed.mineInfo != null);
        tap(passed.sprz);
        // The tap may wait for a fetch before starting the next screen, so the test polls for a
        // started activity before following it.
        until(() -> shadowOf(passed).peekNextStartedActivity() != null);
        VideoAuthAct video = follow(passed, VideoAuthAct.class);
        tap(video.tvCommit);
        // As with identity, the video commit needs the cover, the background video and the
        // invitation video.
        assertEquals("请完善资料", toastText());
        tap(video.iv1);
        pick(photo("cover.jpg"));
        tap(video.iv2);
        pick(video("background.mp4"));
        tap(video.iv3);
        pick(video("invite.mp4"));
        tap(video.tvCommit);
        until(video::isFinishing);
        assertEquals(1, me.i("videoAuth"));
        // The submission is stored under videoAuth1, and each address keeps the name of the file
        // that was picked.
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
        // Status 2 is set both in the store and in the client's UserManager, because the screen's
        // gating reads the client value.
        com.yz.baselib.base.UserManager.setVideoAuthStatus(2);
        VideoAuthAct2 profile = open(VideoAuthAct2.class);
        // The modify controls appear only after the stored profile has loaded.
        until(() -> profile.tvModify3.getVisibility() == View.VISIBLE);
        // only the invitation video is replaced; the others stay as they were
        tap(profile.tvModify3);
        pick(video("new-invite.mp4"));
        tap(profile.findViewById(R.id.commit));
        until(profile::isFinishing);
        // Only the invitation video goes to review: inviteVideoAuth is 1, and the background video
        // keeps its old address.
        assertEquals(1, me.i("inviteVideoAuth"));
        Rec sent = (Rec) me.get("videoAuth2");
        assertTrue(sent.s("inviteVideo").contains("new-invite"));
        assertEquals("http://127.0.0.1/old.mp4", sent.s("backgroundVideo"));
    }

    @Test
    public void herCommandsComeFromTheLibraryAndAreRepricedAndDeleted() throws Exception {
        Session.logIn(2);
        // The command library is cleared and given one command priced from 10 to 50, so the checks
        // below rest on those bounds.
        Store.get().catalog("commandStore").clear();
        Store.get().catalog("commandStore").add(Rec.of("id", 7, "name", "唱首歌", "lowValue", 10, "highValue", 50, "iconUrl", ""));
        MineCommandAct mine = open(MineCommandAct.class);
        settle();
        // She starts with no commands of her own.
        assertTrue(mine.adapter.getData().isEmpty());
        tap(mine.toolbarRightTv);
        CommandStoreAct library = follow(mine, CommandStoreAct.class);
        until(() -> library.adapter.getData().size() == 1);
        ProfileScreens.pause();
        // Picking the library entry opens the edit screen for adding it.
        library.adapter.getOnItemClickListener().onItemClick(library.adapter, library.rvCommand, 0);
        CommandEditAct add = follow(library, CommandEditAct.class);
        add.edit.setText("十元");
        tap(add.save);
        // Non-numeric text is refused first. 60 lies above the upper bound 50 and is refused too.
        // 20 lies inside 10..50 and is accepted.
        assertEquals("请输入数字价格", toastText());
        add.edit.setText("60");
        tap(add.save);
        assertEquals("请输入区间内价格", toastText());
        add.edit.setText("20");
        tap(add.save);
        until(add::isFinishing);
        assertEquals("添加成功", toastText());
        // The list of her commands refreshes to the new one with amount 20.
        until(() -> mine.adapter.getData().size() == 1 && mine.adapter.getData().get(0).getAmount() == 20);

        tap(row(mine.rvCommand, 0).findViewById(R.id.tv_edit));
        CommandEditAct edit = follow(mine, CommandEditAct.class);
        // Editing opens with the command's name filled in. The new price 35 replaces 20 and adds
        // no second row.
        assertEquals("唱首歌", edit.name.getText().toString());
        edit.edit.setText("35");
        tap(edit.save);
        until(edit::isFinishing);
        assertEquals("修改成功", toastText());
        until(() -> mine.adapter.getData().size() == 1 && mine.adapter.getData().get(0).getAmount() == 35);

        tap(row(mine.rvCommand, 0).findViewById(R.id.tv_delete));
        until(() -> mine.adapter.getData().isEmpty());
        // After deleting, no command in the store belongs to the client's current uid.
        assertTrue(Store.get().commands.stream().noneMatch(c -> c.l("uid") == com.yz.baselib.base.UserManager.getUid()));
    }

    /** The row at this position, laid out. */
    private static View row(androidx.recyclerview.widget.RecyclerView list, int position) throws InterruptedException {
        // Measures at an exact 480 by 800 and lays out the list on every poll, since rows get view
        // holders only after layout. Polling again covers data that arrives after the first pass.
        until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // The holder is known to be non-null here, because the until() above returned only once it
        // was found.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void levelPrivilegesBackpackAndTheLevelUpNotice() throws Exception {
        Rec me = Session.logIn(1);
        // Spending 5000 diamonds, booked as a negative ledger amount of kind diamond, is expected
        // to put her at lv.3 with lv.4 next.
        Store.get().ledger.add(Rec.of("uid", me.l("id"), "title", "赠送礼物", "amount", -5000L, "kind", "diamond", "incomeTime", Store.now()));
        Store.get().catalog("levelRights").add(Rec.of("name", "专属铭牌", "content", "3级解锁", "iconUrl", ""));
        UserLevelAct level = open(UserLevelAct.class);
        until(() -> "lv.3".equals(level.curLevelText.getText().toString()));
        assertEquals("lv.4", level.nextLevelText.getText().toString());
        // The one level-right added shows as one privilege row, and the privilege label becomes
        // visible.
        assertEquals(1, level.privilegeAdapter.getData().size());
        assertEquals(View.VISIBLE, level.levelPrivilegeText.getVisibility());

        // Pack entries are found by uid, so this one belongs to her and gives one backpack row.
        Store.get().catalog("packs").add(Rec.of("uid", me.l("id"), "id", 5, "name", "玫瑰", "num", 2, "iconUrl", ""));
        MyPackAct pack = open(MyPackAct.class);
        until(() -> pack.adapter.getData().size() == 1);

        com.yz.zl.bean.LevelUpgradeBean up = new com.yz.zl.bean.LevelUpgradeBean();
        up.level = 4;
        up.content = "解锁新特权";
        // The notice gets its LevelUpgradeBean through the key_data extra; level 4 goes into the
        // title.
        LevelUpgradeAct notice = open(LevelUpgradeAct.class, new Intent(RuntimeEnvironment.getApplication(), LevelUpgradeAct.class).putExtra("key_data", up));
        assertEquals("升级至 4 级", notice.tvTitle.getText().toString());
        tap(notice.ivConfirm);
        assertTrue(notice.isFinishing());
        // Opened without key_data, the notice finishes at once.
        assertTrue(open(LevelUpgradeAct.class).isFinishing());
    }

    @Test
    public void invitesShowTheCopyTheInviteesAndTheirEarnings() throws Exception {
        Rec me = Session.logIn(1);
        Store.get().catalog("inviteCopy").add(Rec.of("copywriting", "邀请好友充值得钻石", "shareUrl", "http://127.0.0.1/invite"));
        Store.get().ledger.add(Rec.of("uid", me.l("id"), "kind", "invite", "nickName", "小红", "rechargeAmount", 30, "diamond", 300,
                "rechargeDateString", "2024-05-01"));
        MaleInviteUserAct invite = open(MaleInviteUserAct.class);
        // dataLoaded gates the checks until the copy and the share address have come back.
        until(() -> invite.dataLoaded);
        assertEquals("邀请好友充值得钻石", invite.tvRuleContent.getText().toString());
        // The share address ends with inviteUid set to the inviter's id, so invitees can be
        // matched to her.
        assertTrue(invite.shareUrl.endsWith("inviteUid=" + me.l("id")));
        tap(invite.findViewById(R.id.iv_share_wx));
        // Sharing with the target app not installed only shows a toast.
        assertEquals("未安装该应用", toastText());
        InviteDetailAct detail = open(InviteDetailAct.class);
        until(() -> detail.adapter.getData().size() == 1);
        // Her invite record lists the invitee's diamonds, 300, for a recharge of 30.
        assertEquals(300, detail.adapter.getData().get(0).getDiamond());

        // The second half runs as user 2. The user created with inviteUid set to her id is the one
        // invitee she should see.
        Rec her = Session.logIn(2);
        Store.get().createUser(Rec.of("nickname", "徒弟", "sex", 1, "inviteUid", her.l("id")));
        InviteUserAct mentor = open(InviteUserAct.class);
        com.yz.zl.fragment.MyInviteFg invitees = (com.yz.zl.fragment.MyInviteFg) mentor.fragments.get(1);
        // The invitee fragment is the second page. Its adapter may not exist until the pager shows
        // that page, hence the null check in the wait.
        mentor.vpData.setCurrentItem(1);
        until(() -> invitees.adapter != null && invitees.adapter.getData().size() == 1);
        assertEquals("徒弟", invitees.adapter.getData().get(0).getNickname());
    }

    /** Taps five times in quick succession, as the hidden tools want. */
    private static void tapFiveTimes(View view) throws InterruptedException {
        // After each click the main looper is drained, so work posted by the click runs before the
        // next click.
        for (int i = 0; i < 5; i++) {
            view.performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
    }

    private static View dialog() {
        // Reads the newest dialog on every call, so after a dialog is replaced later calls reach
        // the new one.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void settingsClearTheCacheUploadTodaysLogsAndOpenAProfileByUid() throws Exception {
        Rec me = Session.logIn(2);
        Rec other = Store.get().createUser(Rec.of("nickname", "路人", "sex", 1));
        SettingAct settings = open(SettingAct.class);
        // The version row shows the app's version name.
        assertEquals("V2.2.1", settings.tvVersion.getText().toString());
        tap(settings.findViewById(R.id.ll_cache));
        tapText(dialog(), "确定");
        until(() -> "缓存清理成功!".equals(toastText()));

        tapFiveTimes(settings.findViewById(R.id.ll_version));
        // Five quick taps on the version row upload today's IM log; with no log folder yet there
        // is nothing to upload and a toast says so.
        assertEquals("暂无日志文件", toastText());
        // Logs are looked up under imsdk/log/ followed by the package name on external storage.
        File logs = new File(android.os.Environment.getExternalStorageDirectory(), "imsdk/log/" + settings.getPackageName());
        logs.mkdirs();
        // One log is named for today's date from getTodayString and one for an old date. Only
        // today's log may go up.
        java.nio.file.Files.write(new File(logs, "im_" + SettingAct.getTodayString() + ".xlog").toPath(), "登录成功".getBytes("UTF-8"));
        java.nio.file.Files.write(new File(logs, "im_20000101.xlog").toPath(), "旧日志".getBytes("UTF-8"));
        ProfileScreens.pause();
        tapFiveTimes(settings.findViewById(R.id.ll_version));
        until(() -> "文件上传成功".equals(toastText()));
        // the log goes up under the user's log folder, its name stamped with the time of the upload
        assertTrue(Store.get().files.keySet().stream().anyMatch(k -> k.contains("/client-log/") && k.contains("/im_" + SettingAct.getTodayString() + "_")));
        assertTrue(Store.get().files.keySet().stream().noneMatch(k -> k.contains("im_20000101")));

        ProfileScreens.pause();
        // Five quick taps on the hidden view open a dialog for entering a uid. A non-numeric entry
        // is refused with a toast.
        tapFiveTimes(settings.findViewById(R.id.view_click));
        ((android.widget.EditText) dialog().findViewById(R.id.et_content)).setText("abc");
        tap(dialog().findViewById(R.id.tv_confirm));
        assertEquals("uid不合法", toastText());
        ((android.widget.EditText) dialog().findViewById(R.id.et_content)).setText(String.valueOf(other.l("id")));
        tap(dialog().findViewById(R.id.tv_confirm));
        UserDetailAct profile = follow(settings, UserDetailAct.class);
        // A valid uid opens that user's profile with the id in key_uid.
        assertEquals(other.l("id"), profile.getIntent().getLongExtra("key_uid", 0));
    }

    /** The dialog in front shows this text. */
    private static boolean dialogShows(String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Collects the views of the front dialog that match the text; any match counts as shown.
        dialog().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** A woman signed in, with a greeting type (5) and a reply type (8) of the script library. */
    private static Rec scriptWriter() {
        Rec me = Session.logIn(2);
        // Both catalogs are cleared first so only these two types and the one sample exist. The
        // sample belongs to type 5 with an interval of 3.
        Store.get().catalog("scriptTypes").clear();
        Store.get().catalog("scriptTypes").add(Rec.of("id", 5, "name", "初次见面", "type", 1, "highlight", true));
        Store.get().catalog("scriptTypes").add(Rec.of("id", 8, "name", "日常回复", "type", 2, "highlight", true));
        Store.get().catalog("scriptSamples").clear();
        Store.get().catalog("scriptSamples").add(Rec.of("id", 1, "chatTypeId", 5, "msgType", 1, "content", "你好呀", "intervalTime", 3));
        return me;
    }

    private static Rec scriptOf(Rec user) {
        // First script of that user in the store, or null when there is none, so tests can check
        // that a delete took effect.
        return Store.get().scripts.stream().filter(s -> s.l("uid") == user.l("id")).findFirst().orElse(null);
    }

    @Test
    public void herGreetingScriptIsWrittenFromTheSampleOfItsTypeAndSentForReview() throws Exception {
        Rec me = scriptWriter();
        // Greeting scripts open only after identity verification, so the client status is set to 2
        // before entering.
        com.yz.baselib.base.UserManager.setIdentityAuthStatus(2);
        SettingAct settings = open(SettingAct.class);
        tap(settings.findViewById(R.id.ll_auto_greet_setting));
        SettingHSLXListAct list = follow(settings, SettingHSLXListAct.class);
        tap(list.findViewById(R.id.tv_add));
        HSLXTypeAct types = follow(list, HSLXTypeAct.class);
        // The first type row is the greeting type, id 5, which the saved script must carry.
        tap(row(types.rvData, 0));
        tap(types.findViewById(R.id.tv_confirm));
        HSLXDetailActivity2 detail = follow(types, HSLXDetailActivity2.class);
        tap(detail.findViewById(R.id.tv_add));
        HSLXEditAct2 edit = follow(detail, HSLXEditAct2.class);
        until(() -> edit.llContent.getChildCount() == 1);
        com.yz.zl.widget.HSLXItemTextAudio message = (com.yz.zl.widget.HSLXItemTextAudio) edit.llContent.getChildAt(0);
        // The message editor shows the type's sample as its hint.
        assertEquals("示例内容：你好呀", message.hintView.getText().toString());
        message.inputEdit.setText("晚上好，在忙吗");
        tap(edit.findViewById(R.id.tv_save));
        until(edit::isFinishing);
        // The edited message reaches the detail screen only as the edit screen's result.
        answer(detail, edit);
        tap(detail.findViewById(R.id.toolbarRightTv));
        until(() -> detail.isFinishing() && "提交成功,审核通过后即可生效".equals(toastText()));
        Rec saved = scriptOf(me);
        assertEquals(5, saved.l("chatTypeId"));
        // A submitted script is stored with state 0, the state under review, and its text sits in
        // the first message of the first chat entry.
        assertEquals(0, saved.i("state"));
        assertEquals("晚上好，在忙吗", ((Rec) ((Rec) saved.<Rec>list("chatVOList").get(0)).<Rec>list("msgList").get(0)).s("msg"));
    }

    @Test
    public void scriptsWaitForVerificationAndReviewAndTheGeneralReplyNeedsAMessage() throws Exception {
        Rec me = scriptWriter();
        SettingAct settings = open(SettingAct.class);
        tap(settings.findViewById(R.id.ll_auto_greet_setting));
        // Without identity verification the greeting setting shows a dialog. Without video
        // verification the reply setting does the same. Neither starts a screen.
        assertTrue(dialogShows("真人认证后方可使用"));
        tap(settings.findViewById(R.id.ll_auto_reply_setting));
        assertTrue(dialogShows("视频认证后方可使用"));
        assertEquals(null, shadowOf(settings).peekNextStartedActivity());

        // a script under review can't be deleted; once reviewed, deleting asks first
        com.yz.baselib.base.UserManager.setIdentityAuthStatus(2);
        // State 0 marks this script as under review; in this list it sits at adapter position 1.
        Rec script = Rec.of("uid", me.l("id"), "chatTypeId", 5, "type", 1, "state", 0, "chatVOList", new java.util.ArrayList<>());
        Store.get().scripts.add(script);
        tap(settings.findViewById(R.id.ll_auto_greet_setting));
        tap(row(follow(settings, SettingHSLXListAct.class).rvData, 1).findViewById(R.id.tv_delete));
        // A script under review can't be deleted; the tap only shows a toast.
        until(() -> "审核状态下不能操作".equals(toastText()));
        // Once it is set to state 1 the list is opened again, and deleting asks for confirmation
        // before removing it from both the adapter and the store.
        script.put("state", 1);
        tap(settings.findViewById(R.id.ll_auto_greet_setting));
        SettingHSLXListAct list = follow(settings, SettingHSLXListAct.class);
        tap(row(list.rvData, 1).findViewById(R.id.tv_delete));
        tapText(dialog(), "确定");
        until(() -> list.adapter.getData().isEmpty() && scriptOf(me) == null);

        // replies by keyword (after video verification): the general ("通用") one can't be left empty
        com.yz.baselib.base.UserManager.setVideoAuthStatus(2);
        tap(settings.findViewById(R.id.ll_auto_reply_setting));
        SettingHSLXListAct replies = follow(settings, SettingHSLXListAct.class);
        tap(replies.findViewById(R.id.tv_add));
        // Adding a reply opens a type choice dialog found by its fragment tag; its first row leads
        // to the keyword screen.
        com.yz.zl.widget.SelectHSLXDialog select =
                (com.yz.zl.widget.SelectHSLXDialog) replies.getSupportFragmentManager().findFragmentByTag("SelectHSLXDialog");
        tap(row(select.rvData, 0));
        HSLXDetailActivity keywords = follow(replies, HSLXDetailActivity.class);
        tap(keywords.findViewById(R.id.tv_add));
        // Adds the general reply without any message. Saving is then refused with a toast and the
        // screen stays open.
        tap(dialog().findViewById(R.id.tv_normal));
        tap(keywords.findViewById(R.id.toolbarRightTv));
        until(() -> "通用回复需要配置".equals(toastText()));
        assertFalse(keywords.isFinishing());
    }

    @Test
    public void aTextReplyEditedIntoVoiceWithoutARecordingAsksForOne() throws Exception {
        HSLXEditActivity edit = editing(2, text());
        // In a script of key_type 2, the third tag switches the item to voice. Saving without a
        // recording is refused and the screen stays open.
        tap(edit.tagFlowLayout.getChildAt(2));
        edit.etTime.setText("2");
        tap(edit.findViewById(R.id.tv_save));
        assertEquals("请先录制语音", toastText());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aTextReplyTurnedIntoAVideoInvitationIsReturned() throws Exception {
        HSLXEditActivity edit = editing(1, text());
        // In a script of key_type 1, the fifth tag turns the text into a video invitation,
        // returned as message type 201 with RESULT_OK.
        tap(edit.tagFlowLayout.getChildAt(4));
        tap(edit.findViewById(R.id.tv_save));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(201, returned(edit).getMsgType());
    }

    @Test
    public void anUploadedImageKeepsItsAddressWhenOnlyTheIntervalChanges() throws Exception {
        // An image item (type 1) whose url is already set. Saving it with only a new interval must
        // return the same url, with no new upload.
        com.yz.zl.bean.HSLXDetailBean.HSLXDetailSubBean image = new com.yz.zl.bean.HSLXDetailBean.HSLXDetailSubBean();
        image.setMsgType(1);
        image.setUrl("msg/a.jpg");
        image.setIntervalTime(1);
        HSLXEditActivity edit = editing(1, image);
        edit.etTime.setText("2");
        tap(edit.findViewById(R.id.tv_save));
        assertEquals("msg/a.jpg", returned(edit).getUrl());
    }

    /** A text item "你好" sent after one interval. */
    private static com.yz.zl.bean.HSLXDetailBean.HSLXDetailSubBean text() {
        // Message type 0 is text; the interval is 1.
        com.yz.zl.bean.HSLXDetailBean.HSLXDetailSubBean text = new com.yz.zl.bean.HSLXDetailBean.HSLXDetailSubBean();
        text.setMsgType(0);
        text.setMsg("你好");
        text.setIntervalTime(1);
        return text;
    }

    /** She, logged in, edits the item of a script of the given key_type. */
    private static HSLXEditActivity editing(int keyType, com.yz.zl.bean.HSLXDetailBean.HSLXDetailSubBean original) throws Exception {
        Session.logIn(2);
        // Logs in as user 2 first. The item goes in through key_bean at key_position 1, and
        // key_type picks the kind of script.
        return open(HSLXEditActivity.class, new Intent(RuntimeEnvironment.getApplication(), HSLXEditActivity.class)
                .putExtra("key_type", keyType).putExtra("key_position", 1).putExtra("key_bean", original));
    }

    private static com.yz.zl.bean.HSLXDetailBean.HSLXDetailSubBean returned(HSLXEditActivity edit) {
        // The edited item comes back as the key_bean extra of the result intent.
        return (com.yz.zl.bean.HSLXDetailBean.HSLXDetailSubBean) shadowOf(edit).getResultIntent().getSerializableExtra("key_bean");
    }

    @Test
    public void agreementAndPrivacyPagesLoadTheirAddresses() throws Exception {
        Session.logIn(1);
        UserAgreementAct terms = open(UserAgreementAct.class);
        // Each page loads its address into its own WebView. The privacy address ends with the app
        // name, URL-encoded in UTF-8.
        assertEquals(UserAgreementAct.AGREEMENT_URL, shadowOf(terms.webView).getLastLoadedUrl());
        PrivacyAgreementAct privacy = open(PrivacyAgreementAct.class);
        assertEquals("https://privacy.example/agreement.html" + java.net.URLEncoder.encode(privacy.getString(R.string.app_name), "UTF-8"),
                shadowOf(privacy.webView).getLastLoadedUrl());
    }

    @Test
    public void aCommandPriceTooLongForANumberIsOutOfRange() throws Exception {
        Session.logIn(2);
        Store.get().catalog("commandStore").clear();
        Store.get().catalog("commandStore").add(Rec.of("id", 7, "name", "唱首歌", "lowValue", 10, "highValue", 50, "iconUrl", ""));
        MineCommandAct mine = open(MineCommandAct.class);
        tap(mine.toolbarRightTv);
        CommandStoreAct library = follow(mine, CommandStoreAct.class);
        until(() -> library.adapter.getData().size() == 1);
        ProfileScreens.pause();
        library.adapter.getOnItemClickListener().onItemClick(library.adapter, library.rvCommand, 0);
        CommandEditAct add = follow(library, CommandEditAct.class);
        // Twenty digits lie beyond the range of a long. They must get the same out-of-range toast
        // as 60, and the screen must stay open.
        add.edit.setText("12345678901234567890");
        tap(add.save);
        assertEquals("请输入区间内价格", toastText());
        assertFalse(add.isFinishing());
    }

    @Test
    public void twoCommandsDeletedOneRightAfterTheOtherLeaveTheThird() throws Exception {
        Rec her = Session.logIn(2);
        Store.get().catalog("commandStore").clear();
        for (long id = 1; id <= 3; id++) {
            // Three library commands, ids 1 to 3, each already added by her at amount 20.
            Store.get().catalog("commandStore").add(Rec.of("id", id, "name", "指令" + id, "lowValue", 10, "highValue", 50, "iconUrl", ""));
            Store.get().commands.add(Rec.of("myCommandId", Store.get().nextId(), "uid", her.l("id"), "commandId", id, "amount", 20));
        }
        MineCommandAct mine = open(MineCommandAct.class);
        until(() -> mine.adapter.getData().size() == 3);
        // Both delete buttons are taken before any click, because a delete reloads the rows; each
        // click then acts on its own row.
        View first = row(mine.rvCommand, 0).findViewById(R.id.tv_delete);
        View second = row(mine.rvCommand, 1).findViewById(R.id.tv_delete);
        first.performClick();
        second.performClick();
        // The two deletes are fired without waiting in between; in the end only the third command
        // may remain.
        until(() -> mine.adapter.getData().size() == 1);
        settle();
        assertEquals("指令3", mine.adapter.getData().get(0).getName());
    }

    @Test
    public void aVerifiedMansRefreshedCallStatusLeavesTheCallSwitchRowsHidden() throws Exception {
        Rec me = Session.logIn(1);
        me.put("identityAuth", 2);
        me.put("videoAuth", 2);
        // A man with both verifications passed and voiceSwitch 0. The refresh event makes the
        // settings screen reload his call status.
        me.put("voiceSwitch", 0);
        SettingAct settings = open(SettingAct.class);
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.yz.baselib.event.RefreshCallEvent());
        // Waits until the client has taken the switch as off. Both call switch rows must then stay
        // hidden.
        until(() -> !com.yz.baselib.base.UserManager.isAudioSwitchOn());
        assertEquals(View.GONE, settings.ll_audio.getVisibility());
        assertEquals(View.GONE, settings.ll_video.getVisibility());
    }
}
