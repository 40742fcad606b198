/*
 * Drives the appointment screens under Robolectric against the in-process Store. Each test puts
 * users, appointments, invitations or daily counters straight into the Store, opens an activity,
 * waits with until for adapters, toasts or dialogs to catch up, and then checks both the screen
 * and the Store. setUp resets the static app state and reloads the two appointment types, so the
 * tests can run in any order. Direct edits of the Store's lists are made inside synchronized
 * (store).
 */
package com.yz.zl.fragment;

import static com.yz.zl.Taps.click;
import static com.yz.zl.Taps.dialogShows;
import static com.yz.zl.Taps.next;
import static com.yz.zl.Taps.pause;
import static com.yz.zl.Taps.tap;
import static com.yz.zl.Taps.tapDialog;
import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.brivovia.im.sdk.storage.IMKVUtil;

import com.altaro.dsvre.AppRunner;
import com.altaro.dsvre.Session;
import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.dalmelia.storage.ChatBeanDb;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.yz.baselib.base.AppCache;
import com.yz.baselib.base.UserManager;
import com.yz.zl.MainAct;
import com.yz.zl.R;
import com.yz.zl.Taps;
import com.yz.zl.activity.DateDetailAct;
import com.yz.zl.activity.MyDateAct;
import com.yz.zl.activity.PeiWanSubListAct;
import com.yz.zl.activity.PeiWanTypeAct;
import com.yz.zl.activity.ProfileScreens;
import com.yz.zl.activity.PublishDateAct2;
import com.yz.zl.adapter.DateAdapter;
import com.yz.zl.bean.AppointmentListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Rec;
import server.Store;

/** Appointments by type, answering one, publishing one with a photo, and managing one's own. */
@RunWith(AppRunner.class)
public class DateJobsTest {
    /**
     * Holds whatever Store.get() returns. The tests change that object in place and never replace
     * it, so anything a test adds stays for later tests unless it is removed.
     */
    private final Store store = Store.get();

    @Before
    public void setUp() {
        // Clears static state left by an earlier test before any activity is built. That covers
        // the verify flag, the chat store, the IMKVUtil singleton field (nulled so this test's
        // login does not reuse the previous instance) and the tap bookkeeping in Taps.
        AppCache.setVerifyState(false);
        Session.forgetChatStore();
        IMKVUtil.sIMKVUtil = null;
        Taps.freshTaps();
        // The type catalog is emptied and refilled under the lock, leaving exactly ids 1 and 2 in
        // that order. The publishing test waits for size 2 and taps position 0 expecting "看电影".
        synchronized (store) {
            store.catalog("appointmentTypes").clear();
            store.catalog("appointmentTypes").add(Rec.of("meetTypeId", 1, "meetType", "看电影", "url", ""));
            store.catalog("appointmentTypes").add(Rec.of("meetTypeId", 2, "meetType", "吃美食", "url", ""));
        }
    }

    /** A signed-in man, verified, with a location found before (the feed needs one) and his IM id kept for the chat store. */
    private static Rec logIn() {
        Rec me = Session.logIn(1);
        // 2 is the identityAuth value these tests use for a verified identity; MeFgTest sets the
        // same value to unlock tasks.
        me.put("identityAuth", 2);
        // The chat store is keyed by this IM id, so the ChatBeanDb queries in the answering test
        // read this user's messages.
        IMKVUtil.getInstance().setUserId(me.l("imId"));
        // City and coordinates are stored as strings before MainAct opens. They are the same
        // values the nearby test in PeopleJobsTest gets from its location fix.
        UserManager.setCity("杭州市");
        UserManager.setLongitude("120.16");
        UserManager.setLatitude("30.27");
        return me;
    }

    private Rec appointment(Rec of, long type, String content) {
        // The type name follows the id: 1 gives "看电影" and any other value gives "吃美食". For
        // example, appointment(her, 2, "一起吃火锅") is stored as "吃美食". It also gets a fresh store id,
        // no meet time, an empty pics list and the current time.
        Rec a = Rec.of("id", store.nextId(), "uid", of.l("id"), "meetTypeId", type, "meetType", type == 1 ? "看电影" : "吃美食",
                "content", content, "anticipant", "爱笑的人", "meetTime", "", "pics", new ArrayList<>(), "createTime", Store.now());
        // The record is returned after it is added, so tests can compare its id with adapter rows.
        synchronized (store) {
            store.appointments.add(a);
        }
        return a;
    }

    /**
     * Maps rows to their ids in adapter order, so assertions compare ids rather than bean objects.
     * An empty list of rows gives an empty list.
     */
    private static List<Long> ids(List<AppointmentListBean> rows) {
        List<Long> ids = new ArrayList<>();
        for (AppointmentListBean row : rows) {
            ids.add(row.getId());
        }
        return ids;
    }

    @Test
    public void theFeedShowsAppointmentsAndEachTypeItsOwn() throws InterruptedException {
        logIn();
        Rec her = store.createUser(Rec.of("sex", 2, "nickname", "约会的她"));
        Rec movie = appointment(her, 1, "周末看电影");
        Rec dinner = appointment(her, 2, "一起吃火锅");
        // setup() takes the activity through create, start and resume; pause() then lets the first
        // loads run.
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        pause();
        // Page 1 of main_vp is the date feed. Passing false switches pages without scrolling, so
        // the fragment at index 1 is current at once.
        main.main_vp.setCurrentItem(1, false);
        DateFg feed = (DateFg) main.fragments.get(1);
        DateAdapter rows = (DateAdapter) feed.rvDate.getAdapter();
        // Uses containsAll rather than equality because the shared Store may still hold
        // appointments from earlier tests.
        until(() -> ids(rows.getData()).containsAll(java.util.Arrays.asList(movie.l("id"), dinner.l("id"))));
        // The type labels must be drawn before tap can find "看电影" by its text.
        until(() -> Taps.find(feed.getView(), "吃美食") != null);

        Thread.sleep(1100); // a second tap within a second counts as a double tap (CheckClickUtils)
        tap(feed.getView(), "看电影");
        // next returns the activity that main started, here the list for the tapped type.
        PeiWanSubListAct movies = next(main, PeiWanSubListAct.class);
        // Waiting only for a non-empty list is enough, because the list for one type is filled in
        // a single load.
        until(() -> !movies.adapter.getData().isEmpty());
        // The list for type 1 must hold the movie and must not hold the dinner of type 2.
        assertTrue(ids(movies.adapter.getData()).contains(movie.l("id")));
        assertFalse(ids(movies.adapter.getData()).contains(dinner.l("id")));
    }

    @Test
    public void answeringAnAppointmentMarksItAndSendsTheCardIntoTheChat() {
        logIn();
        Rec her = store.createUser(Rec.of("sex", 2, "nickname", "发布者"));
        Rec a = appointment(her, 1, "周末看电影");
        // The detail screen takes the publisher's uid and the appointment id as long extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DateDetailAct.class)
                .putExtra("uid", her.l("id")).putExtra("dateId", a.l("id"));
        DateDetailAct detail = Robolectric.buildActivity(DateDetailAct.class, intent).setup().get();
        // dateDetail is filled once the load answers; reading the text views before that would see
        // empty text.
        until(() -> detail.dateDetail != null);
        assertEquals("周末看电影", detail.tvContent.getText().toString());
        // The hope line is the fixed prefix followed by the anticipant that appointment() stores.
        assertEquals("期望对象：爱笑的人", detail.tvHope.getText().toString());

        click(detail.tvGoDate);
        // After the click the button reads "已约" and is disabled, so the same appointment cannot be
        // answered twice from this screen.
        until(() -> "已约".equals(detail.tvGoDate.getText().toString()));
        assertFalse(detail.tvGoDate.isEnabled());
        // Reads the first page (offset 0, at most 10) of messages stored for her IM id. The first
        // one is expected to have type 7 and an attach text naming the appointment's type.
        List<ImChatBean> chat = new ChatBeanDb().queryPage(her.l("imId"), 0, 10);
        assertEquals(7, chat.get(0).getType());
        assertTrue(chat.get(0).getAttach(), chat.get(0).getAttach().contains("看电影"));
    }

    @Test
    public void publishingAnAppointmentOfATypeWithAPhoto() throws Exception {
        Rec me = logIn();
        // With key_is_click_publish set to true, tapping a type leads to PublishDateAct2 rather
        // than a list, as next checks below.
        PeiWanTypeAct types = Robolectric.buildActivity(PeiWanTypeAct.class,
                new Intent(RuntimeEnvironment.getApplication(), PeiWanTypeAct.class).putExtra("key_is_click_publish", true)).setup().get();
        until(() -> types.adapter.getData().size() == 2);
        Thread.sleep(1100); // a second tap within a second counts as a double tap (CheckClickUtils)
        // Position 0 is type 1, so the publish screen receives meetType "看电影".
        types.rvType.findViewHolderForAdapterPosition(0).itemView.performClick();
        PublishDateAct2 publish = next(types, PublishDateAct2.class);
        assertEquals("看电影", publish.meetType);

        // a photo from the album (the user allows reading the storage): the picture selector hands back what was picked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // While nothing is picked, position 0 holds the add tile whose rl_add opens the bottom
        // sheet.
        publish.picAdapter.getViewByPosition(0, R.id.rl_add).performClick();
        until(() -> publish.bottomSheet != null && publish.bottomSheet.getDialog() != null);
        tap(publish.bottomSheet.getDialog().getWindow().getDecorView(), "相册");
        // The selector's static listener is set once the album is chosen. Calling onResult
        // directly hands back the picked media without the picker's own screens.
        until(() -> PictureSelectionConfig.listener != null);
        File picture = ProfileScreens.photo("picked.jpg");
        LocalMedia picked = new LocalMedia();
        picked.setPath(picture.getAbsolutePath());
        // Both the path and the compressed path point at a real file, and the media is marked as
        // compressed.
        picked.setCompressPath(picture.getAbsolutePath());
        picked.setCompressed(true);
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
        // After one picked photo the adapter is expected to hold two entries.
        assertEquals(2, publish.picAdapter.getData().size());

        publish.editDate.setText("周六下午看电影");
        publish.editHope.setText("爱笑的人");
        click(publish.findViewById(R.id.tv_publish));
        // Finishing is the sign that publishing succeeded; the Store is read only after that.
        until(publish::isFinishing);
        // Scans every appointment and keeps the last one whose uid is this user's. logIn makes a
        // new account, so only the one just published can match. If none matches, mine stays null
        // and the next line throws.
        Rec mine = null;
        synchronized (store) {
            for (Rec a : store.appointments) {
                if (a.l("uid") == me.l("id")) {
                    mine = a;
                }
            }
        }
        assertEquals("周六下午看电影", mine.s("content"));
        assertEquals(1, mine.l("meetTypeId"));
        // the photo went to OSS under its object key, which the appointment names
        Rec pic = (Rec) mine.list("pics").get(0);
        // The picture URL ends with the object key "/postbar/android/<user id>/picked.jpg", built
        // from the signed-in user's id and the file name.
        assertTrue(pic.s("pic"), pic.s("pic").endsWith("/postbar/android/" + me.l("id") + "/picked.jpg"));
        // The upload itself landed in store.files under a path ending with the same user id and
        // file name.
        assertTrue(store.files.keySet().stream().anyMatch(path -> path.endsWith("/" + me.l("id") + "/picked.jpg")));
    }

    @Test
    public void publishingNeedsTheHopeAndBothPublishingAndAnsweringCostAfterThreeFreeADay() {
        Rec me = logIn();
        // The type is passed in directly, skipping the type list.
        Intent publishing = new Intent(RuntimeEnvironment.getApplication(), PublishDateAct2.class)
                .putExtra("meetTypeStr", "看电影").putExtra("meetTypeId", 1L);
        PublishDateAct2 publish = Robolectric.buildActivity(PublishDateAct2.class, publishing).setup().get();
        publish.editDate.setText("周六下午看电影");
        // Only the content is filled and the hope is empty, so publishing is refused with a toast.
        click(publish.findViewById(R.id.tv_publish));
        until(() -> "请填写完整信息".equals(Taps.toastText()));

        synchronized (store) {
            // Daily counters are keyed "uid:action:day". Setting publishDate and goDate to 3 uses
            // up the free quota for both actions today.
            store.daily.put(me.l("id") + ":publishDate:" + Store.today(), 3);
            store.daily.put(me.l("id") + ":goDate:" + Store.today(), 3);
        }
        publish.editHope.setText("爱笑的人");
        click(publish.findViewById(R.id.tv_publish));
        // With the quota used up, publishing asks to pay 2 diamonds. The new account has none, so
        // paying ends in the recharge prompt and the screen stays open.
        until(() -> dialogShows("每次发布需消耗2钻石哦"));
        tapDialog("付费发布");
        until(() -> dialogShows("您的钻石余额不足请充值"));
        assertFalse(publish.isFinishing());

        Rec her = store.createUser(Rec.of("sex", 2, "nickname", "发布者"));
        DateDetailAct detail = Robolectric.buildActivity(DateDetailAct.class, new Intent(RuntimeEnvironment.getApplication(),
                DateDetailAct.class).putExtra("uid", her.l("id")).putExtra("dateId", appointment(her, 2, "一起吃火锅").l("id"))).setup().get();
        until(() -> detail.dateDetail != null);
        click(detail.tvGoDate);
        until(() -> dialogShows("每次应约需消耗2钻石哦"));
        tapDialog("付费应约");
        until(() -> dialogShows("您的钻石余额不足请充值"));
        // The button keeps its original text "我要应约" because the paid answer failed.
        assertEquals("我要应约", detail.tvGoDate.getText().toString());
    }

    @Test
    public void myAppointmentsListWhatIPublishedAndAnsweredAndDeleteMine() {
        Rec me = logIn();
        Rec her = store.createUser(Rec.of("sex", 2, "nickname", "她"));
        Rec mine = appointment(me, 2, "我的饭局");
        Rec hers = appointment(her, 1, "她的电影");
        synchronized (store) {
            // An invitation row links this user to her appointment. The accepted tab lists it even
            // though the appointment belongs to her.
            store.invitations.add(Rec.of("uid", me.l("id"), "appointmentId", hers.l("id"), "toUid", her.l("id"), "time", Store.now()));
        }
        MyDateAct act = Robolectric.buildActivity(MyDateAct.class).setup().get();
        DateMyPublishFg published = (DateMyPublishFg) act.fragments.get(0);
        until(() -> !published.adapter.getData().isEmpty());
        // Only this user's own appointment is expected in the published tab, so its first row is
        // mine.
        assertEquals(mine.l("id"), published.adapter.getData().get(0).getId());
        // The row shows the status "进行中".
        assertTrue(Taps.texts(published.rvDate).contains("进行中"));

        // Deleting must empty the adapter and also remove the record itself from the Store;
        // contains compares the same Rec objects.
        click(published.adapter.getViewByPosition(0, R.id.iv_del));
        until(() -> published.adapter.getData().isEmpty());
        synchronized (store) {
            assertFalse(store.appointments.contains(mine));
        }

        // Page 1 of vpDate is the accepted tab; its fragment is looked up only after the switch.
        act.vpDate.setCurrentItem(1, false);
        DateMyAcceptFg accepted = (DateMyAcceptFg) act.fragments.get(1);
        until(() -> !accepted.adapter.getData().isEmpty());
        assertEquals(hers.l("id"), accepted.adapter.getData().get(0).getId());
        assertTrue(Taps.texts(accepted.rvDate).contains("她的电影"));
    }

    @Test
    public void aTypeWhoseAppointmentsWereWithdrawnListsNoneAfterAPull() {
        logIn();
        Rec her = store.createUser(Rec.of("sex", 2, "nickname", "约会的她"));
        Rec movie = appointment(her, 1, "周末看电影");
        // The list screen takes the type id as a long extra and the title as a string.
        PeiWanSubListAct movies = Robolectric.buildActivity(PeiWanSubListAct.class, new Intent(RuntimeEnvironment.getApplication(),
                PeiWanSubListAct.class).putExtra("key_type_id", 1L).putExtra("key_type_title", "看电影")).setup().get();
        until(() -> ids(movies.adapter.getData()).contains(movie.l("id")));
        synchronized (store) {
            // Removes every type-1 appointment in the Store, including any left by other tests, so
            // the refreshed list must be empty.
            store.appointments.removeIf(a -> a.l("meetTypeId") == 1);
        }
        // autoRefresh triggers a pull that reloads from the first page and replaces the shown
        // rows.
        movies.refreshLayout.autoRefresh();
        until(() -> movies.adapter.getData().isEmpty());
    }

    @Test
    public void deletingTwoOfMineBeforeTheFirstAnswerRemovesThoseTwo() throws InterruptedException {
        Rec me = logIn();
        appointment(me, 2, "第一个饭局");
        appointment(me, 1, "第二场电影");
        appointment(me, 2, "第三个饭局");
        MyDateAct act = Robolectric.buildActivity(MyDateAct.class).setup().get();
        DateMyPublishFg published = (DateMyPublishFg) act.fragments.get(0);
        until(() -> published.adapter.getData().size() == 3);
        // The ids are read before any delete: the first row is tapped, and the third must be the
        // one left at the end.
        long firstTapped = published.adapter.getData().get(0).getId();
        long kept = published.adapter.getData().get(2).getId();

        // the second row is tapped once the first delete is answered but before the list runs it (no main looper in between)
        published.adapter.getViewByPosition(0, R.id.iv_del).performClick();
        // Polls the Store every 10 ms, at most 3000 times (about 30 s), until the first
        // appointment is gone. Only Thread.sleep runs between checks, so the main looper does not
        // apply the answer to the list.
        for (int i = 0; i < 3000; i++, Thread.sleep(10)) {
            synchronized (store) {
                if (store.appointments.stream().noneMatch(a -> a.l("id") == firstTapped)) break;
            }
        }
        // Extra time after the Store change, before the second tap.
        Thread.sleep(300);
        // Position 1 still holds the second appointment, because the list has not yet dropped the
        // first row.
        published.adapter.getViewByPosition(1, R.id.iv_del).performClick();
        // Two deletes leave a single row.
        until(() -> published.adapter.getData().size() == 1);
        // A further pause followed by a second check makes sure no late update removes the kept
        // row or brings back a deleted one.
        pause();
        assertEquals(1, published.adapter.getData().size());
        assertEquals(kept, published.adapter.getData().get(0).getId());
    }
}
