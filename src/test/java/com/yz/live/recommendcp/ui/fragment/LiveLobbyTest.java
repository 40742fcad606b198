/*
 * Exercises the live lobby, search and profile screens against the in-process Store and a
 * ZegoLiveRoom, with until() polling for the results of asynchronous requests. liveAnchor creates
 * an anchor whose room id equals her user id, marks it living and publishes its stream under that
 * id so the room counts as live. enterLiveSide reads the base UserManager session, so
 * Session.logIn must come first. The first test follows one anchor from the hot tab to the room
 * intent, then through search and her profile to a follow. The second takes the empty-search
 * shortcut to the newest tab.
 */
package com.yz.live.recommendcp.ui.fragment;

import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.altaro.dsvre.AppRunner;
import com.altaro.dsvre.Session;
import com.yz.zl.Taps;
import com.yz.baselib.base.UserManager;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.livecp.ui.activity.LiveRoomActivity;
import com.yz.live.logincp.helper.YqLoginHelper;
import com.yz.live.recommendcp.bean.HotspotRoomListBean;
import com.yz.live.recommendcp.bean.SearchBean;
import com.yz.live.recommendcp.ui.activity.SearchActivity;
import com.yz.live.usercp.ui.activity.OthersCenterActivity;
import com.yz.live.yequ.R;
import com.yz.zl.activity.PartyListActivity;
import com.zego.zegoliveroom.ZegoLiveRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import server.Rec;
import server.Store;

/**
 * The live lobby (PartyListActivity) lists the rooms live now on its hot tab and opens the one tapped; the
 * search finds an anchor by nickname, shows it live and opens its page, where the viewer follows her.
 */
@RunWith(AppRunner.class)
public class LiveLobbyTest {

    /** An anchor live now; the signed-in user enters the live side as the main screen does. */
    public static Rec liveAnchor(String nickname) throws InterruptedException {
        Rec anchor;
        // The user and her room are made under the Store's lock; the room is keyed by and named
        // after the anchor, with an empty audience list.
        synchronized (Store.get()) {
            anchor = Store.get().createUser(Rec.of("sex", 2, "nickname", nickname));
            Store.get().rooms.put(anchor.l("id"), Rec.of("roomId", anchor.l("id"), "actorId", anchor.l("id"),
                    "roomName", nickname + "的直播间", "living", true, "audience", new ArrayList<Long>(), "createTime", ""));
        }
        // The stream id passed is the room id, which is the anchor's user id.
        publish(anchor.s("id"));
        return anchor;
    }

    /** The anchor's app publishes the room's stream (id: the room id) to the Zego stand-in, as LiveRoomActivity does. */
    public static ZegoLiveRoom publish(String roomId) {
        ZegoLiveRoom zego = new ZegoLiveRoom();
        // The SDK is set up first, then the room is joined in the anchor role, and only then does
        // publishing start.
        zego.initSDK(0, null);
        zego.loginRoom(roomId, LiveRoomActivity.ROLE_ANCHOR, (error, streams) -> {
        });
        zego.startPublishing(roomId, "", 0);
        return zego;
    }

    public static void enterLiveSide() throws InterruptedException {
        YqLoginHelper.getInstance().login(UserManager.getUid() + "", UserManager.getToken(), UserManager.getImId(),
                UserManager.getImToken(), null);
        // Live-side login finishes asynchronously; both the login flag and the loaded user info
        // are needed before the lobby is built.
        until(() -> YzUserManager.isStatusLogin() && YzUserManager.getUserInfo() != null);
        assertTrue(YzUserManager.isStatusLogin());
    }

    @Test
    public void theHotTabOpensALiveRoomAndSearchFindsTheAnchor() throws Exception {
        Rec me = Session.logIn(1);
        Rec anchor = liveAnchor("热舞小鹿");
        enterLiveSide();
        PartyListActivity lobby = Robolectric.buildActivity(PartyListActivity.class).setup().get();
        RecommendFragment recommend = (RecommendFragment) lobby.getSupportFragmentManager().findFragmentById(com.yz.zl.R.id.fl_container);
        HotspotFragment hot = recommend.hotspotFragment;
        // Both the adapter and its first rows appear after setup, so the wait checks for null
        // before reading data.
        until(() -> hot.adapter != null && !hot.adapter.getData().isEmpty());
        // The lobby opens on page 1, the hot tab.
        assertEquals(1, recommend.vp_pager.getCurrentItem());
        HotspotRoomListBean card = (HotspotRoomListBean) hot.adapter.getData().get(0);
        assertEquals("热舞小鹿", card.getNickName());

        RecyclerView list = hot.rvHotspot;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Manual layout makes the first card's view holder exist so it can be clicked.
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        // The room screen gets a list of rooms and a position; the entry at that position must be
        // the anchor's room.
        assertEquals(anchor.s("id"), ((ArrayList<com.yz.live.basicres.entity.LiveBean>) room.getSerializableExtra(LiveRoomActivity.EXTRA_ROOMS))
                .get(room.getIntExtra(LiveRoomActivity.EXTRA_POSITION, -1)).getRoomId());

        // search
        recommend.mIvSearch.performClick();
        Intent next = shadowOf(lobby).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        // Searching with an empty field is refused with a toast before any request.
        search.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("搜索内容不能为空", Taps.toastText());
        search.editSearch.setText("小鹿");
        search.tvSearch.performClick();
        // The results can hold items of other types, so the wait also checks that the first one is
        // an anchor entry.
        until(() -> !search.adapter.getData().isEmpty() && search.adapter.getData().get(0) instanceof SearchBean.ContentBean);
        SearchBean.ContentBean found = (SearchBean.ContentBean) search.adapter.getData().get(0);
        assertEquals(anchor.l("id"), found.getId());
        assertTrue(found.isLiveStatus());
        search.rvSearch.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        search.rvSearch.layout(0, 0, 1080, 1920);
        View row = search.rvSearch.findViewHolderForAdapterPosition(0).itemView;
        // The live badge shows because the anchor's room is living and published.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_live).getVisibility());
        row.performClick();
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(OthersCenterActivity.class.getName(), page.getComponent().getClassName());
        // The profile opens by a uid extra that carries the anchor's id.
        assertEquals(anchor.l("id"), page.getLongExtra("uid", 0));

        // The anchor's page shows the profile and follows her
        OthersCenterActivity profile = Robolectric.buildActivity(OthersCenterActivity.class, page).setup().get();
        // The id text fills in only after the profile request answers.
        until(() -> profile.tvId.getText().toString().contains(anchor.s("id")));
        assertEquals("关注", profile.mTvBtnAttention.getText().toString());
        profile.mTvBtnAttention.performClick();
        until(() -> "已关注".equals(profile.mTvBtnAttention.getText().toString()));
        assertEquals("已关注", profile.mTvBtnAttention.getText().toString());
        synchronized (Store.get()) {
            // The follow is confirmed on the button and in the Store, read under its lock.
            assertTrue(Store.get().follows(me.l("id"), anchor.l("id")));
        }
    }

    @Test
    public void aSearchWithoutResultsLeadsToTheNewestTab() throws Exception {
        Session.logIn(1);
        enterLiveSide();
        PartyListActivity lobby = Robolectric.buildActivity(PartyListActivity.class).setup().get();
        RecommendFragment recommend = (RecommendFragment) lobby.getSupportFragmentManager().findFragmentById(com.yz.zl.R.id.fl_container);
        recommend.mIvSearch.performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(lobby).getNextStartedActivity()).setup().get();
        search.editSearch.setText("没有这个主播");
        search.tvSearch.performClick();
        // The empty view exists only after the search answers with no results.
        until(() -> search.emptyView != null);
        search.emptyView.findViewById(R.id.tv_look).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Its button finishes the search and switches the lobby's pager to the fourth tab, checked
        // by page title.
        assertTrue(search.isFinishing());
        assertEquals(RecommendFragment.TAB_TITLE_FOURTH, recommend.vp_pager.getAdapter().getPageTitle(recommend.vp_pager.getCurrentItem()));
    }
}
