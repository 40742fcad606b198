/*
 * Exercises the people lists under MainAct's first tab and the greeting flows against the Store,
 * for a man or a woman signed in through Session. Each test seeds users, albums, follows, intimacy
 * or daily counters in the Store, opens MainAct, reaches a child fragment through the fragments
 * lists, and waits with until for adapters or dialogs. It then checks both the rows and the Store.
 * Location permissions are granted in setUp, a geocoder shadow is installed through @Config, and
 * HostLocation feeds a device position. One test checks AutoAdjustHeightViewPager by itself, with
 * a plain adapter.
 */
package com.yz.zl.fragment;

import static com.yz.zl.Taps.click;
import static com.yz.zl.Taps.dialogShows;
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
import cn.brivovia.im.sdk.storage.IMKVUtil;
import com.dalmelia.storage.ChatBeanDb;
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
 * The people lists of the first tab (nearby / online, follows, intimacy groups, the goddess feed), saying
 * hello from them, and the one-click greeting of the main screen.
 */
@RunWith(AppRunner.class)
@Config(shadows = HostLocation.CityGeocoder.class)
public class PeopleJobsTest {
    /**
     * The shared Store object that every test seeds and reads.
     */
    private final Store store = Store.get();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before any activity asks, so the nearby button
        // gets straight to the location request.
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        // the channel is not under review (as SplashAct learns from the server): all tabs show
        AppCache.setVerifyState(false);
        // each test has an Application of its own: the chat database and the IM store open anew
        Session.forgetChatStore();
        IMKVUtil.sIMKVUtil = null;
        // Resets the tap bookkeeping in Taps, so rules about repeated taps do not carry over from
        // the previous test.
        Taps.freshTaps();
    }

    /** Signs in a new account of that sex, with the IM id kept for the chat store as the login leaves it. */
    private static Rec logIn(int sex) {
        Rec account = Session.logIn(sex);
        // Sets the IM user id the chat store is keyed by, so chat() reads this account's messages.
        IMKVUtil.getInstance().setUserId(account.l("imId"));
        return account;
    }

    /** The chat messages the signed-in user has stored for the other user. */
    private static java.util.List<com.com.yz.beijing.greendao.entity.ImChatBean> chat(Rec with) {
        // Reads the first page (offset 0, at most 10) of messages stored under the other user's IM
        // id.
        return new ChatBeanDb().queryPage(with.l("imId"), 0, 10);
    }

    private Rec person(int sex, String nickname) {
        // Every person gets the same birthday, height and city, with coordinates close to the
        // location used by the tests, so they appear in the nearby and online lists.
        return store.createUser(Rec.of("sex", sex, "nickname", nickname, "birthday", "1999-05-01", "height", 165,
                "latitude", "30.28", "longitude", "120.15", "city", "杭州市"));
    }

    private static MainAct openMain() {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // Twenty pauses give the chained first loads of MainAct and its nested fragments time to
        // finish.
        for (int i = 0; i < 20; i++) {
            pause();
        }
        return main;
    }

    @Test
    public void nearbyAsksForTheLocationThenListsPeopleWhoOpenTheirProfile() {
        logIn(1);
        Rec her = person(2, "附近的她");
        store.albums.add(Rec.of("id", store.nextId(), "uid", her.l("id"), "sourceType", 1, "ifPrivacy", 0,
                "picUrl", "http://127.0.0.1:9/her.jpg", "dimUrl", "http://127.0.0.1:9/her-blur.jpg"));
        MainAct main = openMain();
        MaleZhiLiaoNearbyFg nearby = (MaleZhiLiaoNearbyFg) ((MaleZhiLiaoFg) main.fragments.get(0)).fragments.get(1);
        // Before any location is known, the no-location image shows and the list is hidden.
        assertEquals(View.VISIBLE, nearby.ivNoLocation.getVisibility());
        assertEquals(View.GONE, nearby.refreshLayout.getVisibility());

        // the button asks for the permission (granted) and starts AMap, which gets the device's GPS fix
        HostLocation.set(app, 30.27, 120.16, "杭州市");
        nearby.ivNoLocation.performClick();
        // Each poll delivers the location fix again and runs the main looper for 200 ms, until the
        // first rows arrive.
        until(() -> {
            HostLocation.fix(app);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return !nearby.adapter.getData().isEmpty();
        });
        // The city comes from geocoding the fix through the shadow installed by @Config.
        assertEquals("杭州市", UserManager.getCity());
        assertEquals(View.VISIBLE, nearby.refreshLayout.getVisibility());
        assertEquals(her.l("id"), nearby.adapter.getData().get(0).getUid());
        // her one album photo shows in the row, the other slots stay empty
        assertEquals(View.VISIBLE, nearby.adapter.getViewByPosition(0, R.id.riv_pic_1).getVisibility());
        assertEquals(View.GONE, nearby.adapter.getViewByPosition(0, R.id.riv_pic_2).getVisibility());

        // Clicking the row root starts UserDetailAct with her uid in key_uid; shadowOf(main)
        // reports the started intent.
        nearby.adapter.getViewByPosition(0, R.id.cl_root).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailAct.class.getName(), profile.getComponent().getClassName());
        assertEquals(her.l("id"), profile.getLongExtra("key_uid", 0));
    }

    private static void showTab(androidx.viewpager.widget.ViewPager pager, int index, java.util.function.BooleanSupplier loaded) {
        // Switches without scrolling, then waits for the loaded condition. The condition must turn
        // true from loads the switch itself starts.
        pager.setCurrentItem(index, false);
        until(loaded);
    }

    @Test
    public void womenSeeMenOnlineAndGroupedByIntimacy() {
        Rec me = logIn(2);
        Rec stranger = person(1, "陌生人");
        Rec close = person(1, "亲密的");
        Rec lover = person(1, "热恋的");
        // Her intimacy is 0 with the stranger, 15 with one man and 120 with another.
        store.raiseIntimacy(me.l("id"), close.l("id"), 15);
        store.raiseIntimacy(me.l("id"), lover.l("id"), 120);
        MainAct main = openMain();
        FemaleZhiLiaoFg home = (FemaleZhiLiaoFg) main.fragments.get(0);
        // the online tab opens first with everyone
        FemaleZhiLiaoNearbyFg online = (FemaleZhiLiaoNearbyFg) home.fragments.get(1);
        // The online tab is expected to hold all three men and to show "亲密度：120" for the highest
        // one.
        until(() -> uids(online.adapter.getData()).containsAll(java.util.Arrays.asList(stranger.l("id"), close.l("id"), lover.l("id"))));
        String texts = Taps.texts(online.rvData);
        assertTrue(texts, texts.contains("亲密度：120"));

        Rec[] people = {stranger, close, lover};
        // Relation tab r (1 to 3) sits at fragment index r + 1 and must hold only people[r - 1].
        // For example, tab 2 holds the man at intimacy 15. The message "relation other", such as
        // "2 1", names the pair that failed.
        for (int relation = 1; relation <= 3; relation++) {
            FemaleZhiLiaoRelationFg tab = (FemaleZhiLiaoRelationFg) home.fragments.get(relation + 1);
            showTab(home.vpData, relation + 1, () -> !tab.adapter.getData().isEmpty());
            for (int other = 0; other < 3; other++) {
                assertEquals(relation + " " + other, other == relation - 1, uids(tab.adapter.getData()).contains(people[other].l("id")));
            }
        }
    }

    private static UserDetailVideoFg page(androidx.fragment.app.FragmentActivity pages) {
        // Returns the first UserDetailVideoFg the activity holds, or null while none is attached
        // yet, which until keeps polling for.
        for (androidx.fragment.app.Fragment fragment : pages.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserDetailVideoFg) {
                return (UserDetailVideoFg) fragment;
            }
        }
        return null;
    }

    /**
     * Maps rows to their uids in adapter order.
     */
    private static java.util.List<Long> uids(java.util.List<com.yz.zl.bean.ZhiLiaoAttentionBean> rows) {
        java.util.List<Long> uids = new java.util.ArrayList<>();
        for (com.yz.zl.bean.ZhiLiaoAttentionBean row : rows) {
            uids.add(row.getUid());
        }
        return uids;
    }

    @Test
    public void menUnlockAFollowedWomansLockedThumbnailWithDiamonds() {
        Rec me = logIn(1);
        Rec her = person(2, "关注的她");
        long locked = store.nextId();
        // ifPrivacy 1 makes this album photo a locked one; its id is kept to check the purchase
        // record.
        store.albums.add(Rec.of("id", locked, "uid", her.l("id"), "sourceType", 1, "ifPrivacy", 1,
                "picUrl", "http://127.0.0.1:9/clear.jpg", "dimUrl", "http://127.0.0.1:9/blur.jpg"));
        store.follow(me.l("id"), her.l("id"), true);
        MainAct main = openMain();
        MaleZhiLiaoFg discover = (MaleZhiLiaoFg) main.fragments.get(0);
        MaleZhiLiaoAttentionFg follows = (MaleZhiLiaoAttentionFg) discover.fragments.get(0);
        showTab(discover.vpData, 0, () -> !follows.adapter.getData().isEmpty());
        // Before any purchase, the locked photo's ifBuy is expected to be 2.
        assertEquals(2, follows.adapter.getData().get(0).getAlbumDTOS().get(0).getIfBuy());

        // no diamonds: the stand-in refuses (502) and the app offers a recharge
        follows.adapter.getViewByPosition(0, R.id.riv_pic_1).performClick();
        // Viewing the locked photo costs 9 diamonds. The new account has none, so paying ends in
        // the recharge prompt.
        assertTrue(dialogText(), dialogText().contains("本次查看需消耗9钻石"));
        tapDialog("付费查看");
        until(() -> dialogShows("您的钻石余额不足请充值"));
        tapDialog("取消");

        synchronized (store) {
            // The balance is set to exactly the price, so a successful purchase leaves 0.
            me.put("diamond", 9L);
        }
        follows.adapter.getViewByPosition(0, R.id.riv_pic_1).performClick();
        tapDialog("付费查看");
        until(() -> follows.adapter.getData().get(0).getAlbumDTOS().get(0).getIfBuy() == 1);
        assertEquals(0L, me.l("diamond"));
        // Purchases are recorded as "uid:album:albumId".
        assertTrue(store.bought.contains(me.l("id") + ":album:" + locked));
    }

    @Test
    public void theGoddessFeedOpensHerVideoPagesAndFollowsFromTheMoreSheet() {
        Rec me = logIn(1);
        Rec her = person(2, "女神");
        // Only this woman has videoAuth1, so the goddess feed holds exactly one row. Her price
        // shows as "60钻/分钟".
        her.put("videoPrice", 60);
        her.put("videoAuth1", Rec.of("backgroundPic", "http://127.0.0.1:9/cover.jpg", "backgroundVideo", "http://127.0.0.1:9/her.mp4"));
        person(2, "没有视频的她");
        MainAct main = openMain();
        MaleZhiLiaoFg discover = (MaleZhiLiaoFg) main.fragments.get(0);
        MaleNvShenFg goddesses = (MaleNvShenFg) discover.fragments.get(2);
        showTab(discover.vpData, 2, () -> !goddesses.adapter.getData().isEmpty());
        assertEquals(1, goddesses.adapter.getData().size());
        assertTrue(Taps.texts(goddesses.rvData).contains("60钻/分钟"));

        goddesses.rvData.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking her row opens UserDetailVideoAct, whose pages are fragments found through
        // page().
        com.yz.zl.activity.UserDetailVideoAct pages = Taps.next(main, com.yz.zl.activity.UserDetailVideoAct.class);
        until(() -> page(pages) != null);
        UserDetailVideoFg page = page(pages);
        assertEquals("女神", page.tvNickname.getText().toString());
        assertEquals("http://127.0.0.1:9/her.mp4", page.userInfo.getPureBackgroundVideo());

        page.ivMore.performClick();
        until(() -> page.bottomSheet != null && page.bottomSheet.getDialog() != null);
        // Tapping "关注" in the more sheet must create the follow in the Store.
        tap(page.bottomSheet.getDialog().getWindow().getDecorView(), "关注");
        until(() -> store.follows(me.l("id"), her.l("id")));
    }

    @Test
    public void aPagerThatFollowsItsPagesHeightTakesThatOfThePageShownOnceTheFirstAreDropped() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The pager is built directly and given a plain adapter, with no app screen involved.
        com.yz.zl.widget.AutoAdjustHeightViewPager pager = new com.yz.zl.widget.AutoAdjustHeightViewPager(host, null);
        pager.setAdapter(new androidx.viewpager.widget.PagerAdapter() {
            @Override
            public int getCount() {
                return 5;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                View page = new View(host);
                // Page heights grow by 100 per position: position 0 is 100 high, position 4 is
                // 500.
                page.setMinimumHeight(100 * (position + 1));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(android.view.ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The pager fills the width (-1) and wraps its content in height (-2), so its own height
        // follows the measured page.
        host.setContentView(pager, new android.view.ViewGroup.LayoutParams(-1, -2));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // At first the pager shows page 0, so it is 100 high.
        assertEquals(100, pager.getHeight());
        // Each switch is followed by an idle. The height must match the page shown: item 1 gives
        // 200, item 2 gives 300, item 3 gives 400.
        for (int item = 1; item <= 3; item++) {
            pager.setCurrentItem(item, false);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(100 * (item + 1), pager.getHeight());
        }
    }

    /** Whether the stand-in recorded a greeting from one user to the other. */
    private boolean greeted(Rec from, Rec to) {
        synchronized (store) {
            // Compares the two user ids of each greeting record, read under the store lock.
            return store.greetings.stream().anyMatch(g -> g.l("uid") == from.l("id") && g.l("toUid") == to.l("id"));
        }
    }

    private static int row(java.util.List<com.yz.zl.bean.ZhiLiaoAttentionBean> rows, Rec who) {
        // Gives the row index of that user in the list, or -1 if the user is not there.
        return uids(rows).indexOf(who.l("id"));
    }

    @Test
    public void sayingHelloSendsTheServersGreetingAndCostsTwoDiamondsAfterTenFree() throws InterruptedException {
        Rec me = logIn(1);
        // a location found before (AMap's fix, see the nearby test)
        UserManager.setCity("杭州市");
        UserManager.setLongitude("120.16");
        UserManager.setLatitude("30.27");
        Rec first = person(2, "第一位");
        Rec second = person(2, "第二位");
        MainAct main = openMain();
        MaleZhiLiaoNearbyFg nearby = (MaleZhiLiaoNearbyFg) ((MaleZhiLiaoFg) main.fragments.get(0)).fragments.get(1);
        // Waits until the second woman is listed, which means both women have loaded.
        until(() -> row(nearby.adapter.getData(), second) >= 0);

        // at is looked up once and used by the lambdas below, so the rows must not reorder between
        // these steps.
        int at = row(nearby.adapter.getData(), first);
        nearby.adapter.getViewByPosition(at, R.id.iv_dashan).performClick();
        // The greeting marks the row as greeted and shows the chat icon. The Store records it, and
        // the chat holds "你好" as the first message.
        until(() -> nearby.adapter.getData().get(at).isIfSayHello());
        assertEquals(View.VISIBLE, nearby.adapter.getViewByPosition(at, R.id.iv_chat).getVisibility());
        assertTrue(greeted(me, first));
        assertEquals("你好", chat(first).get(0).getContent());

        // the ten free greetings of the day are used up: each one costs 2 diamonds
        synchronized (store) {
            // The daily sayHello counter set to 10 uses up the free greetings. With no diamonds,
            // paying ends in the balance prompt and nothing is recorded.
            store.daily.put(me.l("id") + ":sayHello:" + Store.today(), 10);
        }
        int next = row(nearby.adapter.getData(), second);
        nearby.adapter.getViewByPosition(next, R.id.iv_dashan).performClick();
        until(() -> dialogShows("您今天10次免费搭讪次数已用完"));
        tapDialog("付费搭讪");
        until(() -> dialogShows("您的钻石余额不足"));
        tapDialog("取消");
        assertFalse(greeted(me, second));

        synchronized (store) {
            // Exactly 2 diamonds, the price of one greeting, so the paid greeting leaves 0.
            me.put("diamond", 2L);
        }
        nearby.adapter.getViewByPosition(next, R.id.iv_dashan).performClick();
        until(() -> dialogShows("您今天10次免费搭讪次数已用完"));
        tapDialog("付费搭讪");
        until(() -> greeted(me, second));
        assertEquals(0L, me.l("diamond"));
    }

    @Test
    public void womenGreetTheRecommendedMenInOneGo() throws InterruptedException {
        Rec me = logIn(2);
        Rec one = person(1, "推荐一");
        Rec two = person(1, "推荐二");
        MainAct main = openMain();
        // The recommendation dialog must list both men before it is confirmed.
        until(() -> dialogShows("推荐一") && dialogShows("推荐二"));
        tapDialog("确定");
        // Confirming opens throwBottleDialog; its content view is reached through the dialog's
        // window.
        until(() -> main.throwBottleDialog != null && main.throwBottleDialog.getDialog() != null);
        View composer = main.throwBottleDialog.getDialog().getWindow().getDecorView();
        until(() -> composer.findViewById(R.id.et_content) != null);

        // Confirming with empty text is refused with the "请输入文字内容" toast.
        click(composer.findViewById(R.id.tv_confirm));
        until(() -> "请输入文字内容".equals(com.yz.zl.Taps.toastText()));

        Thread.sleep(600); // a second tap within half a second is ignored (CheckClickUtils)
        ((android.widget.EditText) composer.findViewById(R.id.et_content)).setText("一起聊聊吧");
        // The chat messages are checked right after the click, without until, so the test expects
        // both messages stored by the time performClick returns. The greeting records and the
        // success toast are awaited.
        composer.findViewById(R.id.tv_confirm).performClick();
        assertEquals("一起聊聊吧", chat(one).get(0).getContent());
        assertEquals("一起聊聊吧", chat(two).get(0).getContent());
        until(() -> greeted(me, one) && greeted(me, two));
        until(() -> "打招呼成功".equals(com.yz.zl.Taps.toastText()));
    }
}
