/*
 * Gomoku leaderboard screen: doRequestData asks the presenter for the ranking, bindRankList shows
 * the first three players in a header and ranks four to twenty in the list, and each entry has a
 * button that invites that player. An invite stores the chosen player in opponentBean, creates a
 * game through CheckChatUtils and then sends a GameInviteTask over IMClient. Two GameMsgReceiver
 * callbacks, registered in initVariables and unregistered in onDestroy, handle the invite result
 * and the opponent's answer by opening or closing a BattleGomokuDialog, whose type 3 is match
 * mode. The match button opens that match dialog, and EventBus handlers close the dialog when a
 * game starts or ends and open the auth or recharge page on request.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brivovia.im.sdk.IMClient;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.avchatkit.ext.bean.InviteGomokuBean;
import com.netease.nim.avchatkit.widget.BattleGomokuDialog;
import com.yz.avchatbiz.msg.game.GameInviteTask;
import com.yz.avchatbiz.msg.receiver.GameMsgReceiver;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.BaseAppManager;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.event.GameOverEvent;
import com.yz.baselib.event.GameStartEvent;
import com.yz.baselib.event.GomokuMatchAuthEvent;
import com.yz.baselib.event.GomokuMatchRechargeDiamondEvent;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.zl.R;
import com.yz.zl.adapter.GomokuRankAdapter;
import com.yz.zl.bean.GomokuRankBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.GomokuRankPresenterImpl;
import com.yz.zl.utils.CheckChatUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pb_msg_game_scene.GameScene;

public class GomokuRankAct extends BaseActivity implements AppContract.GomokuRankView {

    /**
     * Created and attached in initPresenter; its ranking result arrives in onGetGomokuRankSuccess.
     */
    public GomokuRankPresenterImpl presenter;

    public GomokuRankAdapter rankAdapter;
    /**
     * After bindRankList it holds at most the top three players; the header buttons in btnClick
     * read from it by index.
     */
    public List<GomokuRankBean> rankList;

    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;

    @BindView(R.id.rv_data)
    public RecyclerView rvData;

    /**
     * Inflated once in initHeaderView and given to the adapter as its header, so it scrolls with
     * the list.
     */
    public View headerView;

    public TextView nameRank1;
    public RoundedImageView avatarRank1;
    public TextView dataRank1;
    public TextView stateRank1;
    public TextView startGameRank1;


    public TextView nameRank2;
    public RoundedImageView avatarRank2;
    public TextView dataRank2;
    public TextView stateRank2;
    public TextView startGameRank2;

    public TextView nameRank3;
    public RoundedImageView avatarRank3;
    public TextView dataRank3;
    public TextView stateRank3;
    public TextView startGameRank3;

    public Group groupInfoRank1;
    public Group groupInfoRank2;
    public Group groupInfoRank3;

    /**
     * The most recently shown battle dialog; the invite callbacks and event handlers check its
     * type, where 3 marks match mode and 1 marks a sent invite.
     */
    public BattleGomokuDialog battleDialog;
    /**
     * Set by sendGameInvite and read by inviteCallback to fill the opponent's side of the dialog;
     * both callbacks clear it once they get past their match-mode check.
     */
    public GomokuRankBean opponentBean; //邀请的目标
    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_gomoku_rank;
    }

    @Override
    public boolean shouldBindEvent() {
        // Returns true; the @Subscribe handlers at the end of this class rely on event binding.
        return true;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "决战五子棋";
    }

    @Override
    public int getToolbarNavIcon() {
        return R.mipmap.nav_icon_white;
    }

    @Override
    public int getToolbarBackground() {
        return R.color.transparent;
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        // The request runs asynchronously, and its result is handled by onGetGomokuRankSuccess or
        // onGetGomokuRankFailure.
        presenter.getGomokuRank();
    }

    @Override
    public int getToolbarTitleTextColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (!isFinishing() && viewStatus != null) {
            // Light status-bar icons suit the transparent toolbar with its white title and white
            // back icon.
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .statusBarDarkFont(false, 0.2f)
                    .init();
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        rankAdapter.addChildClickViewIds(R.id.tv_start_game);
        rankAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_start_game:
                        // The position is an index into the adapter's data, which holds only ranks
                        // four onward, so position 0 is the fourth player.
                        GomokuRankBean bean = rankAdapter.getData().get(position);
                        sendGameInvite(bean);
                        break;
                }
            }
        });
    }

    @Override
    public void initVariables() {
        rankList = new ArrayList<>();
        rankAdapter = new GomokuRankAdapter();
        // Both callbacks point back at this activity, so the unregister calls in onDestroy must
        // stay paired with these registrations.
        GameMsgReceiver.register(inviteCallback);
        GameMsgReceiver.register(answerCallback);
        initPresenter();
    }

    @Override
    public void initViews() {
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(rankAdapter);
        initHeaderView();
    }

    private void initHeaderView() {
        // Inflated with rvData as its parent but not attached, so the layout params resolve
        // against it; the adapter adds the view as its header at the end of this method.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_gomoku_rank_header, rvData, false);
        nameRank1 = headerView.findViewById(R.id.tv_name_rank_1);
        nameRank2 = headerView.findViewById(R.id.tv_name_rank_2);
        nameRank3 = headerView.findViewById(R.id.tv_name_rank_3);

        dataRank1 = headerView.findViewById(R.id.tv_data_rank_1);
        dataRank2 = headerView.findViewById(R.id.tv_data_rank_2);
        dataRank3 = headerView.findViewById(R.id.tv_data_rank_3);

        startGameRank1 = headerView.findViewById(R.id.tv_start_game_rank_1);
        startGameRank2 = headerView.findViewById(R.id.tv_start_game_rank_2);
        startGameRank3 = headerView.findViewById(R.id.tv_start_game_rank_3);

        // All three header buttons go through btnClick, which maps each button id to an index in
        // rankList.
        startGameRank1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick(v);
            }
        });
        startGameRank2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick(v);
            }
        });
        startGameRank3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick(v);
            }
        });

        stateRank1 = headerView.findViewById(R.id.tv_state_rank_1);
        stateRank2 = headerView.findViewById(R.id.tv_state_rank_2);
        stateRank3 = headerView.findViewById(R.id.tv_state_rank_3);

        avatarRank1 = (RoundedImageView) headerView.findViewById(R.id.riv_avatar_rank_1);
        avatarRank2 = (RoundedImageView) headerView.findViewById(R.id.riv_avatar_rank_2);
        avatarRank3 = (RoundedImageView) headerView.findViewById(R.id.riv_avatar_rank_3);

        groupInfoRank1 = headerView.findViewById(R.id.group_info_rank1);
        groupInfoRank2 = headerView.findViewById(R.id.group_info_rank2);
        groupInfoRank3 = headerView.findViewById(R.id.group_info_rank3);
        rankAdapter.setHeaderView(headerView);
    }

    private void initPresenter() {
        presenter = new GomokuRankPresenterImpl();
        presenter.attachView(this);
    }
    public static void launch(Context context) {
        Intent intent = new Intent(context, GomokuRankAct.class);
        context.startActivity(intent);
    }


    @Override
    public void onGetGomokuRankSuccess(List<GomokuRankBean> data) {
        bindRankList(data);
    }

    @Override
    public void onGetGomokuRankFailure(int code, String msg) {

    }

    // 前三名显示在头部，第4到20名交给列表
    private void bindRankList(List<GomokuRankBean> data) {
        // Example: with 25 entries, indices 0 to 2 go to rankList, indices 3 to 19 become 17 list
        // rows, and indices 20 to 24 are dropped. Null or empty data leaves both lists empty and
        // hides all three header slots.
        rankList.clear();
        List<GomokuRankBean> subData = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (i < 3) {
                    rankList.add(data.get(i));
                } else if (i < 20) {
                    GomokuRankBean bean = data.get(i);
                    // Stores the row's position within the list; data index 3 becomes 0 and index
                    // 19 becomes 16.
                    bean.setLocalAdapterPosition((i - 3));
                    subData.add(bean);
                }
            }
        }
        // Fills as many header slots as there are top entries and hides the rest; for example, two
        // entries show slots one and two and hide slot three.
        if (rankList.size() <= 0) {
            groupInfoRank1.setVisibility(View.GONE);
            groupInfoRank2.setVisibility(View.GONE);
            groupInfoRank3.setVisibility(View.GONE);
        } else if (rankList.size() == 1) {
            GomokuRankBean rankBean1 = rankList.get(0);
            bindNickname(nameRank1, rankBean1);
            loadAvatar(avatarRank1, rankBean1);
            bindRecord(dataRank1, rankBean1);
            bindState(stateRank1, rankBean1);
            groupInfoRank1.setVisibility(View.VISIBLE);

            groupInfoRank2.setVisibility(View.GONE);
            groupInfoRank3.setVisibility(View.GONE);
        } else if (rankList.size() == 2) {
            GomokuRankBean rankBean1 = rankList.get(0);
            bindNickname(nameRank1, rankBean1);
            loadAvatar(avatarRank1, rankBean1);
            bindRecord(dataRank1, rankBean1);
            bindState(stateRank1, rankBean1);
            groupInfoRank1.setVisibility(View.VISIBLE);

            GomokuRankBean rankBean2 = rankList.get(1);
            bindNickname(nameRank2, rankBean2);
            loadAvatar(avatarRank2, rankBean2);
            bindRecord(dataRank2, rankBean2);
            bindState(stateRank2, rankBean2);
            groupInfoRank2.setVisibility(View.VISIBLE);

            groupInfoRank3.setVisibility(View.GONE);
        } else if (rankList.size() == 3) {
            GomokuRankBean rankBean1 = rankList.get(0);
            bindNickname(nameRank1, rankBean1);
            loadAvatar(avatarRank1, rankBean1);
            bindRecord(dataRank1, rankBean1);
            bindState(stateRank1, rankBean1);
            groupInfoRank1.setVisibility(View.VISIBLE);

            GomokuRankBean rankBean2 = rankList.get(1);
            bindNickname(nameRank2, rankBean2);
            loadAvatar(avatarRank2, rankBean2);
            bindRecord(dataRank2, rankBean2);
            bindState(stateRank2, rankBean2);
            groupInfoRank2.setVisibility(View.VISIBLE);

            GomokuRankBean rankBean3 = rankList.get(2);
            bindNickname(nameRank3, rankBean3);
            loadAvatar(avatarRank3, rankBean3);
            bindRecord(dataRank3, rankBean3);
            bindState(stateRank3, rankBean3);
            groupInfoRank3.setVisibility(View.VISIBLE);
        }

        // Replaces the rows even when subData is empty, so rows left from an earlier result do not
        // remain.
        rankAdapter.setList(subData);
    }

    private void bindState(TextView stateTV, GomokuRankBean rankBean) {

    }

    private void bindRecord(TextView dataTV, GomokuRankBean rankBean) {
        // Two lines, games played and games won; for 12 played and 5 won it reads 对弈12局 then 赢5局.
        dataTV.setText("对弈" + rankBean.getAllNum() + "局\n赢" + rankBean.getVictoryNum() + "局");
    }

    private void loadAvatar(ImageView avatarImageView, GomokuRankBean rankBean) {
        // The same grey colour is used while the avatar loads and if loading fails.
        GlideApp.with(avatarImageView)
                .load(rankBean.getAvatar())
                .placeholder(R.color.gray7)
                .error(R.color.gray7)
                .into(avatarImageView);
    }

    private void bindNickname(TextView nickLabel, GomokuRankBean rankBean) {
        nickLabel.setText(rankBean.getNickname());
    }

    private void showDiamondDialog() {
        new CommonHintDialog.Builder(this)
                .setContent("你的钻石余额不足请充值")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Confirming goes to the diamond recharge page; cancelling just closes the
                        // dialog.
                        RechargeDiamondAct.start(GomokuRankAct.this);
                    }

                })
                .create()
                .show();
    }

    @OnClick(R.id.iv_match_btn)
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_match_btn:
                // 钻石不少于10才能开始匹配
                if (UserManager.getDiamond() >= 10L) {
                    // The match dialog opens with type 3 and only the user's own avatar and name
                    // filled in.
                    InviteGomokuBean bean = new InviteGomokuBean();
                    bean.setLeftAvatar(UserManager.getAvatar());
                    bean.setLeftNickname(UserManager.getUserName());
                    battleDialog = BattleGomokuDialog.newInstance(3, bean);
                    battleDialog.show(getSupportFragmentManager(), BattleGomokuDialog.class.getSimpleName());
                } else {
                    showDiamondDialog();
                }
                break;
            case R.id.tv_start_game_rank_1:
                // Each rank button invites only if that rank exists; with two entries, the third
                // rank's button does nothing.
                if (rankList.size() > 0) {
                    sendGameInvite(rankList.get(0));
                }
                break;
            case R.id.tv_start_game_rank_2:
                if (rankList.size() > 1) {
                    sendGameInvite(rankList.get(1));
                }
                break;
            case R.id.tv_start_game_rank_3:
                if (rankList.size() > 2) {
                    sendGameInvite(rankList.get(2));
                }
                break;
        }
    }


    /**
     * 发送游戏邀请
     *
     * @param bean 被邀请的对象
     */
    private void sendGameInvite(final GomokuRankBean bean) {
        // Recorded before the asynchronous game creation, so inviteCallback can later show this
        // player's details.
        opponentBean = bean;             //记录手动邀请的对象
        CheckChatUtils.createGame(GomokuRankAct.this, bean.getUid(), false, new CheckChatUtils.CreateGameListener() {
            @Override
            public void onCreteGameSuccess(long gameId) {
                // The invite is sent over IM only after the game has been created; it carries the
                // opponent's IM id, then the user's own IM id, then 1.
                IMClient.getInstance().sendMsg(new GameInviteTask(bean.getImId(), UserManager.getImId(), 1));
            }

            @Override
            public void onCreteGameFailure() {

            }
        });
    }

    /**
     * 对方应答游戏邀请的回调
     */
    public GameMsgReceiver.GameAnswerReqback answerCallback = new GameMsgReceiver.GameAnswerReqback() {
        @Override
        public void onGameAnswerReq(GameScene.GAME_ANSWER_TYPE gameAnswerType) {
            // answerCallback: while a match-mode dialog is showing, answers are ignored. Otherwise
            // a refusal shows a toast and closes the dialog, but only when this screen is the top
            // activity.
            if (battleDialog != null && battleDialog.isAdded() && battleDialog.getType() == 3)
                //当前为匹配模式,不走下面逻辑
                return;
            if (BaseAppManager.getInstance().getTopActivity() == GomokuRankAct.this) {
                if (gameAnswerType == GameScene.GAME_ANSWER_TYPE.REFUSE) {
                    ToastUtils.showShort("对方已拒绝");
                    if (battleDialog != null)
                        battleDialog.dismissAllowingStateLoss();
                }
            }
            opponentBean = null;
        }
    };

    /**
     * 邀请回调
     */
    public GameMsgReceiver.GameInviteRspback inviteCallback = new GameMsgReceiver.GameInviteRspback() {

        @Override
        public void onGameInviteRsp(int i) {
            // inviteCallback: a non-zero result means the invite failed, which shows a toast and
            // clears opponentBean. A zero result opens a type 1 dialog, filling the opponent's
            // side only if opponentBean is still set and only when this screen is the top
            // activity.
            if (battleDialog != null && battleDialog.isAdded() && battleDialog.getType() == 3)
                //当前为匹配模式,不走下面逻辑
                return;
            if (i != 0) {
                ToastUtils.showShort("邀请失败");
                opponentBean = null;
                return;
            }
            if (BaseAppManager.getInstance().getTopActivity() == GomokuRankAct.this) {
                InviteGomokuBean bean = new InviteGomokuBean();
                bean.setLeftAvatar(UserManager.getAvatar());
                bean.setLeftNickname(UserManager.getUserName());
                if (opponentBean != null) {
                    bean.setRightAvatar(opponentBean.getAvatar());
                    bean.setRightNickname(opponentBean.getNickname());
                    bean.setInviteeId(opponentBean.getImId());
                }
                battleDialog = BattleGomokuDialog.newInstance(1, bean);
                battleDialog.show(getSupportFragmentManager(), BattleGomokuDialog.class.getSimpleName());
            }
            //清空本次邀请对象
            opponentBean = null;
        }
    };

    public boolean isBattleDialogAvailable() {
        // True when no battle dialog exists or the last one is no longer added; for example, a
        // dismissed dialog counts as available.
        return battleDialog == null || !battleDialog.isAdded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receivers registered in initVariables so they no longer reach this activity
        // after it is destroyed.
        GameMsgReceiver.unregister(inviteCallback);
        GameMsgReceiver.unregister(answerCallback);
    }

    /**
     * 游戏结束时关闭非匹配模式的dialog
     *
     * @param event 游戏结束事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameOverNotifyEvent(GameOverEvent event) {
        // When a game ends, any dialog other than the match-mode one is closed, and the match
        // dialog stays open.
        if (battleDialog != null && battleDialog.getType() != 3) {
            battleDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 游戏开始后关闭dialog
     *
     * @param event 游戏开始事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameStartNotifyEvent(GameStartEvent event) {
        // Copies the field to a local before the null check, then closes the dialog whatever its
        // type.
        BattleGomokuDialog dialog = battleDialog;
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 打开认证页
     *
     * @param event 匹配需要认证事件
     */
    @Subscribe
    public void onGomokuMatchAuthEvent(GomokuMatchAuthEvent event) {
        // Without a thread mode, this handler runs on the thread that posted the event.
        AuthAct.launch(this);
    }

    /**
     * 打开钻石充值页
     *
     * @param event 匹配需要充值钻石事件
     */
    @Subscribe
    public void onGomokuMatchRechargeDiamondEvent(GomokuMatchRechargeDiamondEvent event) {
        // Also runs on the posting thread, and it opens the same recharge page that
        // showDiamondDialog opens.
        RechargeDiamondAct.start(this);
    }
}
