/*
 * Drives the bottle screens and networked gomoku end to end. Each test builds an AppBoot with the
 * tested user's sex, then acts on the screens while the peer client plays the other user over the
 * IM server. Results are read from dialogs, fragments, board stone counts and the diamonds held in
 * Store. Store is locked around every read or write of records that the servers' threads also
 * touch. CheckClickUtils' lastTapTime and lastActionTime are set to 0 before taps that follow
 * closely, so the app does not drop them as repeats. hisGame and herControl build the man's game
 * and send the woman's moves for the last two tests.
 */
package com.yz.zl.activity;

import com.altaro.dsvre.StartPeer;
import static com.yz.zl.Taps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.altaro.dsvre.AppRunner;
import com.dalmelia.ui.primsg.attachment.GameControlAttachment;
import com.netease.nim.avchatkit2.ui.activity.AVChatAnchorCallActivity2;
import com.netease.nim.avchatkit2.ui.activity.AVChatLambCallActivity2;
import com.netease.nim.avchatkit2.ui.fragment.NetGameFragment2;
import com.tencent.mars.sample.wrapper.remote.MarsServiceProxy;
import com.yz.avchatbiz.msg.receiver.GameMsgReceiver;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.baselib.widget.CommonVipDialog;
import com.yz.gomoku.widget.GoBangBoard;
import com.yz.zl.MainAct;
import com.yz.zl.R;
import com.yz.zl.widget.BottleAnimDialog;
import com.yz.zl.widget.BottleTipDialog;
import com.yz.zl.widget.TakeBottleDialog;
import com.yz.zl.widget.ThrowBottleDialog;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import pb_msg_gate.Gate;
import server.Rec;
import server.Store;
import sollelio.Comm;

/**
 * Bottles (the woman's side) and gomoku: through the backend and IM server stand-ins, with the
 * other user as the peer client.
 */
@RunWith(AppRunner.class)
public class BottleAndGomokuTest {
    /**
     * Set by each test, or by hisGame; it stays null if a test fails before building it.
     */
    AppBoot boot;

    @After
    public void tearDown() throws Exception {
        // Skipped when no AppBoot was built, so a failure inside the AppBoot constructor is not
        // hidden by a NullPointerException here.
        if (boot != null) {
            boot.close();
        }
    }


    /**
     * Scans the activity's support fragments for the first instance of the type, or returns null;
     * the bottle dialogs are found this way because they are fragments.
     */
    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void hisBottleTipOpensHisBottleAndSheThrowsOneForTwoDiamonds() throws Exception {
        // Sex 2: the tested user is the woman.
        boot = new AppBoot(2);
        synchronized (Store.get()) {
            // He is made VIP, and she starts with 10 diamonds, so the paid throw later leaves her
            // 8.
            boot.other.put("vip", true);
            boot.me.put("diamond", 10L);
        }
        // His bottle is thrown straight through the backend API with his token, and the call is
        // expected to answer 200.
        assertEquals(200, StartPeer.post("paradisesc/api/bottle/throwBottle", boot.other.s("token"), "{\"content\":\"有人捞到我吗\",\"type\":0}"));

        // the server's tip (notice 14) over the main screen: she picks his bottle up
        until(() -> fragment(boot.main.get(), BottleTipDialog.class) != null);
        // The tip is found as a fragment of the main screen, and its take button leads on to
        // BottleAct.
        fragment(boot.main.get(), BottleTipDialog.class).tvTakeBottle.performClick();
        ActivityController<BottleAct> controller = boot.next(BottleAct.class);
        BottleAct bottles = controller.get();
        // tvName is polled too, because the dialog's view fields are null until its view is bound.
        until(() -> fragment(bottles, TakeBottleDialog.class) != null && fragment(bottles, TakeBottleDialog.class).tvName != null);
        TakeBottleDialog taken = fragment(bottles, TakeBottleDialog.class);
        assertEquals("对方", taken.tvName.getText().toString());
        assertEquals("有人捞到我吗", taken.tvContent.getText().toString());
        // A text bottle, so the audio row is hidden.
        assertEquals(View.GONE, taken.clAudio.getVisibility());
        CheckClickUtils.lastTapTime = 0;
        taken.tvLeft.performClick();
        // Lets the left button's action finish before the throw icon is tapped.
        AppBoot.settle();

        // throwing is paid for her (no VIP): the offer's paid side throws it for 2 diamonds
        CheckClickUtils.lastActionTime = 0;
        bottles.findViewById(R.id.iv_throw).performClick();
        AppBoot.settle();
        ThrowBottleDialog dialog = fragment(bottles, ThrowBottleDialog.class);
        EditText text = dialog.getView().findViewById(R.id.et_content);
        text.setText("你好，陌生人");
        CheckClickUtils.lastActionTime = 0; // a second after her last tap
        dialog.tvConfirm.performClick();
        // Without VIP, confirming opens the CommonVipDialog offer instead of throwing at once.
        until(() -> ShadowDialog.getLatestDialog() instanceof CommonVipDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        // tv_buy is the offer's paid side; the throw then appears in Store's bottles with her uid.
        offer.findViewById(R.id.tv_buy).performClick();
        until(() -> {
            synchronized (Store.get()) {
                return Store.get().bottles.stream().anyMatch(b -> b.l("uid") == boot.me.l("id") && "你好，陌生人".equals(b.s("content")));
            }
        });
        // 10 diamonds less the 2 for the throw leaves 8.
        assertEquals(8, boot.me.l("diamond"));

        // picking: after its animation his next bottle shows with 搭讪; then the sea is empty
        synchronized (Store.get()) {
            // A second bottle of his is added directly to Store, with a fresh id from nextId.
            Store.get().bottles.add(Rec.of("bottleId", Store.get().nextId(), "uid", boot.other.l("id"), "content", "再捞一个", "contentType", 1));
        }
        CheckClickUtils.lastActionTime = 0;
        bottles.findViewById(R.id.iv_take).performClick();
        until(() -> fragment(bottles, TakeBottleDialog.class) != null && fragment(bottles, TakeBottleDialog.class).tvContent != null
                && "再捞一个".equals(fragment(bottles, TakeBottleDialog.class).tvContent.getText().toString()));
        // On his bottle the right button reads 搭讪.
        assertEquals("搭讪", fragment(bottles, TakeBottleDialog.class).tvRight.getText().toString());
        CheckClickUtils.lastActionTime = 0;
        bottles.findViewById(R.id.iv_take).performClick();
        // toasted scans every shown toast, so a later toast covering this one does not fail the
        // check.
        until(() -> AppBoot.toasted("当前没瓶子可捞哦"));

        // she leaves while the catch plays: the bottle shows once she is back
        synchronized (Store.get()) {
            Store.get().bottles.add(Rec.of("bottleId", Store.get().nextId(), "uid", boot.other.l("id"), "content", "等你回来", "contentType", 1));
        }
        CheckClickUtils.lastActionTime = 0;
        bottles.findViewById(R.id.iv_take).performClick();
        until(() -> fragment(bottles, BottleAnimDialog.class) != null);
        // The activity is paused and stopped while the catch animation is still showing.
        controller.pause().stop();
        // The animation dialog goes away while she is away.
        until(() -> fragment(bottles, BottleAnimDialog.class) == null);
        controller.start().resume();
        // Scans all fragments, since another TakeBottleDialog may still be attached; the one
        // showing 等你回来 must appear after resume.
        until(() -> bottles.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TakeBottleDialog
                && ((TakeBottleDialog) f).tvContent != null && "等你回来".equals(((TakeBottleDialog) f).tvContent.getText().toString())));
        // Torn down here, before tearDown closes the AppBoot.
        controller.pause().stop().destroy();
    }

    @Test
    public void heInvitesHerFromTheLeaderboardAndTheirGameStartsForTenDiamondsOnHisCallScreen() throws Exception {
        // Sex 1: the tested user is the man.
        boot = new AppBoot(1);
        // The peer accepts game invitations by itself.
        boot.peer.answerGames(true);
        synchronized (Store.get()) {
            // A gomoku record (5 games, 3 wins) gets her onto the leaderboard.
            boot.other.put("gomoku", Rec.of("allNum", 5, "victoryNum", 3));
            // Nine diamonds is one short of the 10 the game costs, so the first invite ends in
            // CommonHintDialog.
            boot.me.put("diamond", 9L);
        }
        GomokuRankAct rank = Robolectric.buildActivity(GomokuRankAct.class).setup().get();
        until(() -> rank.rankList.stream().anyMatch(b -> b.getUid() == boot.other.l("id")));
        int at = 0;
        // Finds her row; the loop assumes she is listed, which the wait before it ensures.
        while (rank.rankList.get(at).getUid() != boot.other.l("id")) {
            at++;
        }
        // Only three invite buttons exist, so her row must be among the first three or the array
        // index throws.
        TextView invite = new TextView[]{rank.startGameRank1, rank.startGameRank2, rank.startGameRank3}[at];
        invite.performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof CommonHintDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        synchronized (Store.get()) {
            // Topped up to 100 so the second invite goes through.
            boot.me.put("diamond", 100L);
        }
        invite.performClick();
        // she agrees: the game starts on his call screen with the board, and costs him 10 diamonds
        ActivityController<AVChatLambCallActivity2> controller = boot.next(AVChatLambCallActivity2.class);
        AVChatLambCallActivity2 call = controller.get();
        until(() -> call.isGameShow() && call.gomokuFragment.mBoard != null && call.gomokuFragment.mBoard.getWidth() > 0);
        // 100 diamonds less the 10 for the game leaves 90.
        assertEquals(90, boot.me.l("diamond"));

        // the inviter plays first: his stone goes to her over the IM link
        GoBangBoard board = call.gomokuFragment.mBoard;
        // A touch at the board's centre.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, board.getWidth() / 2f, board.getHeight() / 2f, 0);
        call.gomokuFragment.onTouch(board, down);
        // getChessCount(false) counts his stones and getChessCount(true) hers, as the later tests
        // also rely on.
        assertEquals(1, board.getChessCount(false));
        // Waits up to 20 000 ms for the peer to receive a ChatText.
        byte[] move = boot.peer.next("ChatText", 20_000);
        assertTrue(move != null);
        // Unwraps PBMessage, then ChatText; chat type 7 is the type herControl also uses for her
        // side of the game.
        assertEquals(7, Gate.ChatText.parseFrom(Comm.PBMessage.parseFrom(move).getPbData()).getChatTypeValue());
        controller.pause().stop().destroy();
    }

    @Test
    public void aClosedLeaderboardNoLongerTakesGameReplies() throws Exception {
        boot = new AppBoot(1);
        ActivityController<GomokuRankAct> controller = Robolectric.buildActivity(GomokuRankAct.class).setup();
        GomokuRankAct rank = controller.get();
        // The screen is destroyed before its callbacks are looked for.
        controller.pause().stop().destroy();
        // Neither of the screen's callbacks may stay in GameMsgReceiver's static lists after
        // destroy.
        assertFalse(GameMsgReceiver.sOnGameInviteRspbacks.contains(rank.inviteCallback));
        assertFalse(GameMsgReceiver.sOnGameAnswerReqbacks.contains(rank.answerCallback));
    }

    @Test
    public void herInvitationDialogClosesWhenWithdrawnAndAcceptedStartsTheGameOnHerCallScreen() throws Exception {
        // Sex 2: she is invited, and he pays.
        boot = new AppBoot(2);
        synchronized (Store.get()) {
            boot.other.put("diamond", 100L);
        }
        boot.peer.inviteGame(boot.me.l("imId"), 1);
        MainAct main = boot.main.get();
        until(() -> main.gomokuDialog != null && main.gomokuDialog.isAdded());
        // Withdrawing before she answers must close her dialog and toast 对方已取消.
        boot.peer.disinviteGame(boot.me.l("imId"));
        until(() -> !main.gomokuDialog.isAdded() && AppBoot.toasted("对方已取消"));

        boot.peer.inviteGame(boot.me.l("imId"), 1);
        // getView is polled too, since findViewById on the next tap needs the dialog's view.
        until(() -> main.gomokuDialog != null && main.gomokuDialog.isAdded() && main.gomokuDialog.getView() != null);
        CheckClickUtils.lastTapTime = 0;
        CheckClickUtils.lastActionTime = 0;
        main.gomokuDialog.getView().findViewById(R.id.iv_start).performClick();
        // the game starts: the man pays 10 diamonds, she goes to her call screen with the board
        ActivityController<AVChatAnchorCallActivity2> controller = boot.next(AVChatAnchorCallActivity2.class);
        until(() -> controller.get().gomokuFragment != null && controller.get().gomokuFragment.mBoard != null);
        // His 100 diamonds less the 10 for the game leaves 90.
        assertEquals(90, boot.other.l("diamond"));

        // her message shows under the board, its row whole in sight on this small screen
        NetGameFragment2 game = controller.get().gomokuFragment;
        CheckClickUtils.lastTapTime = 0;
        // Opens the message input; the newest dialog holds et_input and tv_send.
        game.tvInput.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("你好呀");
        input.findViewById(R.id.tv_send).performClick();
        // The single row must have a height and end within the list's height, so it is fully
        // visible.
        until(() -> game.rvMsg.getChildCount() == 1 && game.rvMsg.getChildAt(0).getHeight() > 0
                && game.rvMsg.getChildAt(0).getBottom() <= game.rvMsg.getHeight());
        controller.pause().stop().destroy();
    }

    /** He invites her from the leaderboard, she agrees: his call screen with the board, his turn. */
    private ActivityController<AVChatLambCallActivity2> hisGame() throws Exception {
        // Same path as the leaderboard test, but with 100 diamonds, so the first invite starts the
        // game without the hint dialog.
        boot = new AppBoot(1);
        boot.peer.answerGames(true);
        synchronized (Store.get()) {
            boot.other.put("gomoku", Rec.of("allNum", 5, "victoryNum", 3));
            boot.me.put("diamond", 100L);
        }
        GomokuRankAct rank = Robolectric.buildActivity(GomokuRankAct.class).setup().get();
        until(() -> rank.rankList.stream().anyMatch(b -> b.getUid() == boot.other.l("id")));
        int at = 0;
        while (rank.rankList.get(at).getUid() != boot.other.l("id")) {
            at++;
        }
        new TextView[]{rank.startGameRank1, rank.startGameRank2, rank.startGameRank3}[at].performClick();
        ActivityController<AVChatLambCallActivity2> controller = boot.next(AVChatLambCallActivity2.class);
        AVChatLambCallActivity2 call = controller.get();
        until(() -> call.isGameShow() && call.gomokuFragment.mBoard != null && call.gomokuFragment.mBoard.getWidth() > 0);
        return controller;
    }

    /** Her side of the game: a move (col, row given) or an answer, as her app sends it. */
    private void herControl(int handle, int col, int row) throws Exception {
        // Builds the game attachment her app would send; in the tests below handle 1 is her move
        // and 3 her agreement to a take-back.
        GameControlAttachment attachment = new GameControlAttachment();
        GameControlAttachment.GameData data = new GameControlAttachment.GameData();
        data.setCol(col);
        data.setRow(row);
        data.setHandle(handle);
        attachment.setType("1");
        attachment.setData(data);
        // Sent from her imId to his as chat type 7 with empty text, carrying the attachment's
        // JSON.
        boot.peer.chat(boot.me.l("imId"), 7, "", attachment.toJson(false));
    }

    /** His stone on the cell (x, y), sent to her. */
    private static void hisMove(NetGameFragment2 game, int x, int y) {
        // The board is SIZE cells across; with a 600-pixel board and SIZE 15, for example, each
        // cell is 40 pixels.
        float cell = game.mBoard.getWidth() / (float) GoBangBoard.SIZE;
        // Adding 0.5 touches the cell's centre: cell (7, 7) at 40 pixels is touched at 300, 300.
        game.onTouch(game.mBoard, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cell * (x + 0.5f), cell * (y + 0.5f), 0));
    }

    @Test
    public void hisMoveThatNeverGetsThroughIsTakenBackAloneAndHePlaysAgain() throws Exception {
        ActivityController<AVChatLambCallActivity2> controller = hisGame();
        NetGameFragment2 game = controller.get().gomokuFragment;
        GoBangBoard board = game.mBoard;

        // his first stone gets through, hers answers it
        hisMove(game, 7, 7);
        assertTrue(boot.peer.next("ChatText", 20_000) != null);
        // An empty mTimeoutableMsg means no sent stone is still waiting for acknowledgement.
        until(() -> game.mTimeoutableMsg.isEmpty());
        herControl(1, 0, 0);
        // Her stone is on the board and the turn is back to him.
        until(() -> board.getChessCount(true) == 1 && game.mIsMePlay);

        // his link drops: his second stone is never acknowledged and expires
        MarsServiceProxy.inst.logout();
        hisMove(game, 8, 7);
        // The stone is placed locally before any acknowledgement: two of his now.
        assertEquals(2, board.getChessCount(false));
        // Moves the looper clock 25 seconds ahead, long enough for the unacknowledged stone to
        // expire in this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));

        // only that stone is taken back; hers stays, and it is his turn again
        assertEquals(1, board.getChessCount(false));
        assertEquals(1, board.getChessCount(true));
        assertTrue(game.mIsMePlay);
        controller.pause().stop().destroy();
    }

    @Test
    public void sheAgreesToTakeBackHisLastStoneAndOnlyThatStoneGoes() throws Exception {
        ActivityController<AVChatLambCallActivity2> controller = hisGame();
        NetGameFragment2 game = controller.get().gomokuFragment;
        GoBangBoard board = game.mBoard;
        hisMove(game, 7, 7);
        herControl(1, 0, 0);
        until(() -> board.getChessCount(true) == 1 && game.mIsMePlay);
        hisMove(game, 8, 7);
        assertEquals(2, board.getChessCount(false));

        // he asks to take it back before she moves; she agrees
        CheckClickUtils.lastTapTime = 0;
        // Asks to take back his last stone before she has moved.
        game.mMoveBack.performClick();
        // Handle 3 sends her agreement to the take-back.
        herControl(3, 0, 0);
        until(() -> game.mIsMePlay);
        // Only his second stone is removed; his first and hers stay.
        assertEquals(1, board.getChessCount(false));
        assertEquals(1, board.getChessCount(true));
        controller.pause().stop().destroy();
    }
}
