/*
 * Shows a live-room red packet and lets the user claim it, switching between a claim panel
 * (robLayout) and a result panel (resultLayout) according to the current packet. onCreate binds
 * the views, then refreshContent reads the packet's source and type, prepares the command input,
 * and refreshState picks one of showRobbed, showUnqualified or showQualified. The packet and
 * source fields are shared by all these methods and by the listeners, so a new packet passed to
 * updatePacket is picked up at once. Claiming is not done here: the rob button hands uid, the
 * typed command, type and source to CallBack.doRob, and the caller is expected to supply a new
 * packet through updatePacket.
 */
package com.yz.live.livecp.ui.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.livecp.bean.RobRedPacketItemBean;
import com.yz.live.livecp.bean.RobRedPacketResponseBean;
import com.yz.live.livecp.ui.adapter.RobRedPacketAdapter;
import com.yz.live.yequ.R;

import java.util.List;

/**
 * <pre>
 *     desc   : 红包弹框
 * </pre>
 */
public class RobRedPacketDialog extends Dialog {

    public ConstraintLayout robLayout;
    public RoundedImageView headImage;
    public TextView titleText;
    public TextView conditionText;
    public EditText commandEdit;
    public TextView commandTipText;
    public TextView copyCommandText;
    public TextView goTaskText;
    public ImageView robButton;

    public ImageView resultBg;
    public RoundedImageView resultHeadImage;
    public TextView resultTitleText;
    public TextView robCountText;
    public TextView robCountUnitText;
    public TextView robSlowText;
    public TextView robAwardText;
    public TextView resultListTitleText;
    public RecyclerView robRecyclerView;

    public RobRedPacketAdapter adapter;
    /**
     * Current packet; replaced by updatePacket and read by every refresh method and listener, so
     * it must be set before onCreate runs.
     */
    public RobRedPacketResponseBean packet;

    public ConstraintLayout resultLayout;

    /**
     * Passed unchanged as the first argument (redPacketId) of CallBack.doRob.
     */
    public int uid;
    /**
     * Copied from packet.getSource() in refreshContent; 0 selects the coin style (money amounts,
     * avatar through MysteryPrivilege), any other value the message style with the sender's avatar
     * loaded through Glide.
     */
    public int source;


    public RobRedPacketDialog(@NonNull Context context, int uid, RobRedPacketResponseBean redPacketResponseBean) {
        super(context, R.style.MyCommonDialogStyle);
        this.uid = uid;
        this.packet = redPacketResponseBean;
    }

    /**
     * Static accessor used by the TextWatcher in initViews so that it reads the packet field at
     * the time of each keystroke.
     */
    public static RobRedPacketResponseBean getPacket(RobRedPacketDialog dialog) {
        return dialog.packet;
    }

    public static ImageView getRobButton(RobRedPacketDialog dialog) {
        return dialog.robButton;
    }

    /**
     * Result text for non-zero sources, picked in priority order: the packet's msg, then the
     * current user's own record msg, then the failure reason or the default sold-out text. Only
     * one of the four result views stays visible.
     */
    private void showMessageResult() {
        if (!TextUtils.isEmpty(packet.getMsg())) {
            robAwardText.setText(packet.getMsg());
            robCountUnitText.setVisibility(View.GONE);
            robCountText.setVisibility(View.GONE);
            robSlowText.setVisibility(View.GONE);
            robAwardText.setVisibility(View.VISIBLE);
        } else {
            String selfValue = findSelfRecordValue();
            if (!TextUtils.isEmpty(selfValue)) {
                robAwardText.setText(selfValue);
                robCountUnitText.setVisibility(View.GONE);
                robCountText.setVisibility(View.GONE);
                robSlowText.setVisibility(View.GONE);
                robAwardText.setVisibility(View.VISIBLE);
            } else {
                robCountUnitText.setVisibility(View.GONE);
                robCountText.setVisibility(View.GONE);
                robAwardText.setVisibility(View.GONE);
                robSlowText.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(packet.getReason())) {
                    robSlowText.setText("手慢了，红包已经抢光了");
                } else {
                    robSlowText.setText(packet.getReason());
                }
            }
        }
    }

    /**
     * Coin counterpart of showMessageResult: the packet's money if above 0, else the user's own
     * record amount (e.g. a record of 8 shows "8" with the unit), else the reason or the default
     * sold-out text.
     */
    private void showMoneyResult() {
        if (packet.getMoney() > 0) {
            robCountText.setText(String.valueOf(packet.getMoney()));
            robCountUnitText.setVisibility(View.VISIBLE);
            robCountText.setVisibility(View.VISIBLE);
            robSlowText.setVisibility(View.GONE);
            robAwardText.setVisibility(View.GONE);
        } else {
            String selfValue = findSelfRecordValue();
            if (!TextUtils.isEmpty(selfValue)) {
                robCountText.setText(selfValue);
                robCountUnitText.setVisibility(View.VISIBLE);
                robCountText.setVisibility(View.VISIBLE);
                robSlowText.setVisibility(View.GONE);
                robAwardText.setVisibility(View.GONE);
            } else {
                robCountUnitText.setVisibility(View.GONE);
                robCountText.setVisibility(View.GONE);
                robAwardText.setVisibility(View.GONE);
                robSlowText.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(packet.getReason())) {
                    robSlowText.setText("手慢了，红包已经抢光了");
                } else {
                    robSlowText.setText(packet.getReason());
                }
            }
        }
    }

    /**
     * Adds up money over every claim record; a null list gives 0.
     */
    private int sumRecordMoney() {
        List<RobRedPacketItemBean> recordList = packet.getRecordList();
        int sum = 0;
        if (recordList != null) {
            for (RobRedPacketItemBean bean : packet.getRecordList()) {
                sum += bean.getMoney();
            }
        }
        return sum;
    }

    /**
     * 刷新红包状态
     */
    private void refreshState() {
        // Order matters: an already claimed packet shows the result even when it is no longer
        // qualified, and only an unclaimed, qualified packet goes on to the command check.
        if (packet.isRobed()) {
            //已抢
            showRobbed();
        } else if (!packet.isQualified()) {
            //不合格
            showUnqualified();
        } else {
            if (packet.getType() == 0) {
                // For command packets (type 0) the typed text must match passVerify exactly,
                // otherwise the claim panel is shown with the button disabled; the TextWatcher
                // enables it once the text matches.
                if (!commandEdit.getText().toString().equals(packet.getPassVerify())) {
                    showUnqualified();
                    return;
                }
            }
            showQualified();
        }
    }

    private boolean isMuted() {
        long prohibitTime = YzUserManager.getProhibitTime();
        // Muted while less than 10 minutes (600000 ms) have passed since the stored prohibit time;
        // e.g. a prohibit time 5 minutes ago gives 300000 < 600000, so a toast is shown and true
        // returned.
        if (System.currentTimeMillis() - prohibitTime < 10 * 60 * 1000) {
            //禁言
            ToastUtils.showShortText("您已被禁言，请稍后再试");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Finds the first record whose userId equals the logged-in uid and returns its amount as text
     * for source 0, or its msg otherwise; returns null when the list is null, empty or has no such
     * record.
     */
    private String findSelfRecordValue() {
        List<RobRedPacketItemBean> recordList = packet.getRecordList();
        if (recordList != null && recordList.size() > 0) {
            for (RobRedPacketItemBean robRedPacketItemBean : recordList) {
                if (robRedPacketItemBean.getUserId() == YzUserManager.getUid()) {
                    return source == 0 ? String.valueOf(robRedPacketItemBean.getMoney()) : robRedPacketItemBean.getMsg();
                }
            }
        }
        return null;
    }

    /**
     * Builds the suffix for the record list title, e.g. for source 0 with 3 records of 10, amounts
     * summing to 15 out of 100: "：已领取3/10个 共15/100币"; for other sources with totalNum 20:
     * "：已领取3/20个".
     */
    private String buildRecordSummary() {
        final StringBuilder builder = new StringBuilder("：已领取");
        final int size = packet.getRecordList() == null ? 0 : packet.getRecordList().size();
        builder.append(size)
                .append("/");
        if (source == 0) {
            builder.append(packet.getQuantity())
                    .append("个 共")
                    .append(sumRecordMoney())
                    .append("/")
                    .append(packet.getTotalMoney())
                    .append("币");
        } else {
            builder.append(packet.getTotalNum())
                    .append("个");
        }
        return builder.toString();
    }

    /**
     * Full refresh of the views from packet; a null packet closes the dialog instead.
     */
    private void refreshContent() {
        if (packet == null) {
            dismiss();
            return;
        }
        // Must be read first because the background choice, refreshState and every show method
        // depend on source.
        source = packet.getSource();
        robLayout.setBackgroundResource(source == 0 ? R.drawable.live_ic_rob_red_packet_bg : R.drawable.live_ic_system_rob_red_packet_bg);
        resultBg.setImageResource(source == 0 ? R.drawable.live_ic_red_packet_result_title_bg : R.drawable.live_ic_system_red_packet_result_title_bg);

        // Clearing the text also fires the TextWatcher, and refreshState then re-checks the empty
        // text against the command, so a command packet starts with a disabled button.
        commandEdit.setText("");
        if (packet.getType() == 0) {
            commandEdit.setVisibility(View.VISIBLE);
            commandTipText.setVisibility(View.VISIBLE);
            copyCommandText.setVisibility(View.VISIBLE);
            // The command is shown in the tip so the user can type it or copy it.
            commandTipText.setText("口令：" + packet.getPassVerify());
        } else {
            commandEdit.setVisibility(View.GONE);
            commandTipText.setVisibility(View.GONE);
            copyCommandText.setVisibility(View.GONE);
        }

        refreshState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.live_dialog_rob_red_packet);

        // Views must be bound before refreshContent touches them.
        initViews();
        refreshContent();
    }

    private void initViews() {
        View closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(view -> dismiss());

        robLayout = (ConstraintLayout) findViewById(R.id.cl_rob);
        headImage = (RoundedImageView) findViewById(R.id.riv_head);
        titleText = (TextView) findViewById(R.id.tv_red_packet_title);
        conditionText = (TextView) findViewById(R.id.tv_red_packet_condition);
        commandEdit = (EditText) findViewById(R.id.edit_command);
        commandTipText = (TextView) findViewById(R.id.tv_command_tip);
        copyCommandText = (TextView) findViewById(R.id.tv_copy_command);
        goTaskText = (TextView) findViewById(R.id.tv_go_task);
        robButton = (ImageView) findViewById(R.id.tv_rob);

        resultBg = (ImageView) findViewById(R.id.iv_result_bg);

        resultHeadImage = (RoundedImageView) findViewById(R.id.riv_result_head);
        resultTitleText = (TextView) findViewById(R.id.tv_red_packet_result_title);
        robCountText = (TextView) findViewById(R.id.rob_count);
        robCountUnitText = (TextView) findViewById(R.id.rob_count_unit);
        robSlowText = (TextView) findViewById(R.id.rob_slow);
        robAwardText = (TextView) findViewById(R.id.rob_award);
        resultListTitleText = (TextView) findViewById(R.id.tv_result_list_title);
        robRecyclerView = (RecyclerView) findViewById(R.id.rv_rob_list);

        resultLayout = (ConstraintLayout) findViewById(R.id.cl_rob_result);

        robRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RobRedPacketAdapter();
        robRecyclerView.setAdapter(adapter);

        // Enables the rob button only while the text equals the command and the packet is still
        // unclaimed and qualified; any other text dims it to 0.3 and disables it.
        commandEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().equals(getPacket(RobRedPacketDialog.this).getPassVerify())) {
                    if (!getPacket(RobRedPacketDialog.this).isRobed() && getPacket(RobRedPacketDialog.this).isQualified()) {
                        getRobButton(RobRedPacketDialog.this).setAlpha(1f);
                        getRobButton(RobRedPacketDialog.this).setEnabled(true);
                    } else {
                        getRobButton(RobRedPacketDialog.this).setAlpha(0.3f);
                        getRobButton(RobRedPacketDialog.this).setEnabled(false);
                    }
                } else {
                    getRobButton(RobRedPacketDialog.this).setAlpha(0.3f);
                    getRobButton(RobRedPacketDialog.this).setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Only command packets check the mute state, since claiming one sends the typed command;
        // the claim request itself is left to the callback with the current edit text.
        robButton.setOnClickListener(view -> {
            if (packet.getType() == 0){
                if (isMuted()) {
                    return;
                }
            }
            if (callBack != null) {
                callBack.doRob(uid, commandEdit.getText().toString(), packet.getType(), source);
            }
        });

        copyCommandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Puts the command on the clipboard as plain text; no toast when the clipboard
                // service is unavailable.
                ClipboardManager clipboard = (ClipboardManager)view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard!=null){
                    clipboard.setPrimaryClip(ClipData.newPlainText(null,packet.getPassVerify()));
                    ToastUtils.showShortText("口令复制成功");
                }

            }
        });
    }

    /**
     * Shows the claim panel with a dimmed, disabled button, used both when the packet is not
     * qualified and when the command does not match yet.
     */
    private void showUnqualified() {
        robLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);

        robButton.setAlpha(0.3f);
        robButton.setEnabled(false);
        titleText.setText(packet.getSenderTipString());

        if (source == 0) {
            MysteryPrivilege.loadAvatar(packet.isPrivilegeOpen() ? MysteryPrivilege.getMysteryTag() : packet.getSenderHeaderImageOriginal(), headImage);
        } else {
            RobRedPacketResponseBean.SendUser sendUser = packet.getSendUser();
            GlideApp.with(headImage)
                    .load(sendUser.getHeaderImageOriginal())
                    .into(headImage);
        }

        // Limit types 0, 1 and 2 set the condition text; any other value leaves whatever text was
        // already there.
        switch (packet.getLimitType()) {
            case 0:
                conditionText.setText("");
                break;
            case 1:
                conditionText.setText("领取条件：关注主播");
                break;
            case 2:
                conditionText.setText("领取条件：今日送礼");
                break;
            default:
                break;
        }
        // The task link appears only for unqualified packets; its listener is set again on each
        // call, sends the user to gifting only for limit type 2, and dismisses the dialog in every
        // case.
        if (!packet.isQualified()) {
            goTaskText.setVisibility(View.VISIBLE);
            goTaskText.setOnClickListener(view -> {
                if (callBack != null) {
                    if (packet.getLimitType() == 2) {
                        callBack.goSendGift();
                    }
                }
                dismiss();
            });
        } else {
            goTaskText.setVisibility(View.GONE);
        }
    }

    /**
     * Claim panel with an enabled, fully opaque button; the task link stays hidden because the
     * user already meets the condition.
     */
    private void showQualified() {
        robLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);

        robButton.setAlpha(1f);
        robButton.setEnabled(true);

        if (source == 0) {
            MysteryPrivilege.loadAvatar(packet.isPrivilegeOpen() ? MysteryPrivilege.getMysteryTag() : packet.getSenderHeaderImageOriginal(), headImage);
        } else {
            RobRedPacketResponseBean.SendUser sendUser = packet.getSendUser();
            GlideApp.with(headImage)
                    .load(sendUser.getHeaderImageOriginal())
                    .into(headImage);
        }
        switch (packet.getLimitType()) {
            case 0:
                conditionText.setText("");
                break;
            case 1:
                conditionText.setText("领取条件：关注主播");
                break;
            case 2:
                conditionText.setText("领取条件：今日送礼");
                break;
            default:
                break;
        }

        titleText.setText(packet.getSenderTipString());
        goTaskText.setVisibility(View.GONE);
    }

    /**
     * Result panel for a claimed packet: the header and amount use the coin or message style by
     * source, then the list shows every record with the summary in its title.
     */
    private void showRobbed() {
        robLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);

        resultTitleText.setText(packet.getSenderTipString());

        if (source == 0) {
            MysteryPrivilege.loadAvatar(packet.isPrivilegeOpen() ? MysteryPrivilege.getMysteryTag() : packet.getSenderHeaderImageOriginal(), resultHeadImage);
            showMoneyResult();
        } else {
            RobRedPacketResponseBean.SendUser sendUser = packet.getSendUser();
            GlideApp.with(resultHeadImage)
                    .load(sendUser.getHeaderImageOriginal())
                    .into(resultHeadImage);
            showMessageResult();
        }

        adapter.setDataWithMode(packet.getRecordList(), packet.getSource());
        resultListTitleText.setText("领取记录" + buildRecordSummary());
    }

    /**
     * Views exist only after onCreate, so robLayout being null means refreshContent is left to
     * onCreate, which will read this new packet.
     */
    public void updatePacket(int uid, RobRedPacketResponseBean redPacketResponseBean) {
        this.uid = uid;
        this.packet = redPacketResponseBean;
        if (robLayout != null) {
            refreshContent();
        }
    }


    /**
     * Optional; without it the rob button and task link do nothing beyond their own view changes.
     */
    public CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void doRob(int redPacketId, String command, int type, int source);

        void goSendGift();
    }
}
