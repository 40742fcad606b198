/*
 * Shows and edits the message groups stored under one typeId. Type 1 groups are keyed by send time
 * and edited in HSLXEditAct2; type 2 groups are keyed by keyword and added through a dialog.
 * initVariables reads the intent extras and attaches three presenters, and loadData asks for the
 * detail list and the hint text, whose callbacks fill the adapter and the header TextView. Every
 * local add, delete or edit sets changed, and that flag decides whether submit, back and the
 * navigation icon send, prompt or just finish. submit turns the adapter's group beans and their
 * child nodes into one UpdateHSRequestBean.
 */
package com.yz.zl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.zl.R;
import com.yz.zl.adapter.HSLXDetailAdapter2;
import com.yz.zl.bean.DZHHSTimeBean;
import com.yz.zl.bean.HSHintBean;
import com.yz.zl.bean.HSLXDetailBean;
import com.yz.zl.bean.HSLXEditTempBean;
import com.yz.zl.bean.UpdateHSChatListBean;
import com.yz.zl.bean.UpdateHSMsgListBean;
import com.yz.zl.bean.UpdateHSRequestBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.RefreshHSLXListEvent;
import com.yz.zl.presenter.HSHintPresenterImpl;
import com.yz.zl.presenter.HSLXDetailPresenterImpl;
import com.yz.zl.presenter.UpdateHSPresenterImpl;
import com.yz.zl.widget.AddDZHHSDialog;
import com.yz.zl.widget.AddHFHSDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HSLXDetailActivity2 extends BaseActivity implements AppContract.HSLXDetailView, AppContract.UpdateHSView, AppContract.HSHintView {
    /**
     * Bound from com.altaro.dsvre.R rather than com.yz.zl.R, and used by initImmersionBar as the
     * status bar spacer.
     */
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    @BindView(R.id.rv_data)
    public RecyclerView rvData;

    /**
     * 1 or 2 picks the toolbar title, what tv_add opens and whether submit checks for the "通用"
     * group; 0 when the extra is missing.
     */
    public int type;
    public long typeId;
    public String typeTitle;
    public HSLXDetailAdapter2 adapter;
    public HSLXDetailPresenterImpl detailPresenter;
    public UpdateHSPresenterImpl updatePresenter;
    /**
     * Set true by delete, add and an editor result; while false, submit and back just finish
     * without sending anything.
     */
    public boolean changed;

    /**
     * Inflated once in initViews; hintText inside it receives the tips built in
     * onGetHSHintSuccess.
     */
    public View headerView;
    public TextView hintText;
    public HSHintPresenterImpl hintPresenter;

    /**
     * The three extra keys must match the ones initVariables reads, or the screen falls back to
     * type 0, typeId 0 and a null title.
     */
    public static void start(Context context, int type, long typeId, String typeTitle) {
        Intent starter = new Intent(context, HSLXDetailActivity2.class);
        starter.putExtra("key_type", type);
        starter.putExtra("key_type_id", typeId);
        starter.putExtra("key_type_title", typeTitle);
        context.startActivity(starter);
    }

    @Override
    public void initVariables() {
        // Missing extras give 0, 0 and null; the presenters are created here so loadData and
        // submit have them to call.
        Intent intent = getIntent();
        type = intent.getIntExtra("key_type", 0);
        typeId = intent.getLongExtra("key_type_id", 0);
        typeTitle = intent.getStringExtra("key_type_title");
        initPresenter();
    }

    private void initPresenter() {
        detailPresenter = new HSLXDetailPresenterImpl();
        detailPresenter.attachView(this);
        updatePresenter = new UpdateHSPresenterImpl();
        updatePresenter.attachView(this);
        hintPresenter = new HSHintPresenterImpl();
        hintPresenter.attachView(this);
    }

    @Override
    public void initViews() {
        adapter = new HSLXDetailAdapter2();
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(adapter);
        // Inflated against rvData without attaching, so the header gets RecyclerView layout params
        // while the adapter decides where it goes.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_hslx_detail2_header, rvData, false);
        hintText = headerView.findViewById(R.id.tv_hint);
        adapter.addHeaderView(headerView);
        // Keeps the header and its tips visible even when the group list is empty.
        adapter.setHeaderWithEmptyEnable(true);
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        loadData();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Skips the status bar setup when the activity is closing or the status view was not
        // bound.
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this).statusBarView(viewStatus)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    private void loadData() {
        // The detail list and the hint are requested independently, so either callback may arrive
        // first.
        detailPresenter.getHSLXDetail(UserManager.getUid(), typeId, type);
        hintPresenter.getHSHint(1);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Only these two child view ids reach the listener below; clicks elsewhere in a row are
        // not routed here.
        adapter.addChildClickViewIds(R.id.tv_change_group, R.id.tv_delete_group);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A tap that follows the previous one too quickly is ignored, so one tap cannot
                // open the editor twice or delete twice.
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                // position indexes getData(), the same list that openEditor's index and
                // onActivityResult use.
                HSLXDetailBean bean = (HSLXDetailBean) getAdapter(HSLXDetailActivity2.this).getData().get(position);
                int id = view.getId();
                if (id == R.id.tv_change_group) {
                    // Passing the row position lets onActivityResult write the edited messages
                    // back into this same group.
                    startEditor(HSLXDetailActivity2.this, position, getTypeId(HSLXDetailActivity2.this), bean.getSendTime());
                } else if (id == R.id.tv_delete_group) {
                    // Removing a group only changes the local list; nothing reaches the server
                    // until submit runs.
                    getAdapter(HSLXDetailActivity2.this).remove(bean);
                    setChanged(HSLXDetailActivity2.this, true);
                }
            }
        });
        // The toolbar back arrow follows the same rule as onBackPressed: prompt when there are
        // changes, otherwise finish.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChanged(HSLXDetailActivity2.this)) {
                    promptSave(HSLXDetailActivity2.this);
                } else {
                    finish();
                }
            }
        });
    }

    private void openEditor(int index, long typeId, int sendTime) {
        // Request code 1001 is the one onActivityResult checks; the send times of all current
        // groups go along to the editor.
        HSLXEditAct2.launch(this, type, typeId, typeTitle, index, collectSendTimes(), sendTime, 1001);
    }

    private ArrayList<Integer> collectSendTimes() {
        // Only top-level HSLXDetailBean nodes are counted, in adapter order; child message nodes
        // are skipped.
        ArrayList<Integer> l = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            BaseNode node = adapter.getData().get(i);
            if (node instanceof HSLXDetailBean) {
                HSLXDetailBean bean = (HSLXDetailBean) node;
                l.add(bean.getSendTime());
            }
        }
        return l;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_hslx_detail_2;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        String title = "";
        // For example, type 1 with typeTitle "A" gives "A内容管理"; any type other than 1 or 2 gives
        // an empty title.
        if (type == 1) {
            title = typeTitle + "内容管理";
        } else if (type == 2) {
            title = "自动回复设置";
        }
        return title;
    }

    @Override
    public String getToolbarRightText() {
        return "提交";
    }

    @Override
    public void onGetHSLXDetailSuccess(List<HSLXDetailBean> response) {
        // A null or empty response leaves the adapter untouched, so rows already shown stay.
        List<HSLXDetailBean> l = new ArrayList<>();
        if (response != null && response.size() > 0) {
            for (HSLXDetailBean bean : response) {
                bean.setType(type);
                // Each group is marked with the screen's type and expanded, so its message
                // children show at once.
                bean.setExpanded(true);
                l.add(bean);
            }
            adapter.setList(l);
        }
    }

    @Override
    public void onGetHSLXDetailFailure(int errorCode, String msg) {

    }

    @OnClick({R.id.toolbarRightTv, R.id.tv_add})
    public void btnClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbarRightTv) {
            // With no changes the submit button just closes the screen, without a request.
            if (changed) {
                submit();
            } else {
                finish();
            }
        } else if (id == R.id.tv_add) {
            if (type == 1) {
                // Index -1 fails the range check in onActivityResult, so the editor's result is
                // appended as a new group.
                openEditor(-1, typeId, -1);
            } else if (type == 2) {
                showAddKeywordDialog();
            }
        }
    }

    private void submit() {
        UpdateHSRequestBean updateReq = new UpdateHSRequestBean();
        updateReq.setChatTypeId(typeId);
        updateReq.setType(type);
        updateReq.setUid(UserManager.getUid());
        List<UpdateHSChatListBean> l = new ArrayList<>();
        // Only group beans become chat entries; the messages come from each group's child nodes,
        // in list order.
        for (BaseNode node : adapter.getData()) {
            if (node instanceof HSLXDetailBean) {
                HSLXDetailBean bean = (HSLXDetailBean) node;
                UpdateHSChatListBean chatListBean = new UpdateHSChatListBean();
                chatListBean.setKeyWord(bean.getKeyWord());
                chatListBean.setSendTime(bean.getSendTime());
                List<BaseNode> children = bean.getChildNode();
                // A group without a child list is sent with no message list set.
                if (children != null) {
                    List<UpdateHSMsgListBean> msgList = new ArrayList<>();
                    for (BaseNode childNode : children) {
                        // Each child node is treated as an HSLXDetailSubBean and copied field by
                        // field into the request form.
                        HSLXDetailBean.HSLXDetailSubBean child = (HSLXDetailBean.HSLXDetailSubBean) childNode;
                        UpdateHSMsgListBean temp = new UpdateHSMsgListBean();
                        temp.setSort(child.getSort());
                        temp.setMsgType(child.getMsgType());
                        temp.setIntervalTime(child.getIntervalTime());
                        temp.setMsg(child.getMsg());
                        temp.setCoverUrl(child.getCoverUrl());
                        temp.setUrl(child.getUrl());
                        temp.setDur(child.getDur());
                        temp.setW(child.getW());
                        temp.setH(child.getH());
                        temp.setSize(child.getSize());
                        temp.setExt(child.getExt());
                        temp.setName(child.getName());
                        msgList.add(temp);
                    }
                    chatListBean.setMsgList(msgList);
                }
                l.add(chatListBean);
            }
        }

        // Type 2 needs a group whose keyword is exactly "通用" and which holds at least one message;
        // without one, a toast shows and no request is sent.
        if (type == 2) {
            boolean hasComments = false;
            for (UpdateHSChatListBean updateHSChatListBean : l) {
                if (updateHSChatListBean.getKeyWord().equals("通用") && updateHSChatListBean.getMsgList() != null && updateHSChatListBean.getMsgList().size() > 0) {
                    hasComments = true;
                    break;
                }
            }

            if (!hasComments) {
                ToastUtils.showShort("通用回复需要配置");
                return;
            }
        }
        // The request goes out only after the check above passes; the activity stays open until
        // onUpdateHsSuccess.
        updateReq.setChatVOList(l);
        updatePresenter.updateHS(updateReq);
    }

    private void showAddTimeDialog() {
        // Adds a type 1 group whose send time is the dialog's getType value, after checking it
        // against existing groups with hasSendTime.
        AddDZHHSDialog dialog = AddDZHHSDialog.newInstance();
        dialog.setOnConfirmClickListener(new AddDZHHSDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(DZHHSTimeBean data) {
                if (checkSendTime(HSLXDetailActivity2.this, data.getType())) {
                    ToastUtils.showShort("时间段不可重复");
                    return;
                }
                HSLXDetailBean bean = new HSLXDetailBean();
                bean.setType(1);
                bean.setSendTime(data.getType());
                bean.setExpanded(true);
                getAdapter(HSLXDetailActivity2.this).addData(bean);
                setChanged(HSLXDetailActivity2.this, true);
            }
        });
        dialog.show(getSupportFragmentManager(), "AddDZHHSDialog");
    }

    private void showAddKeywordDialog() {
        // Adds a type 2 group for a new keyword; a keyword that already exists is turned away with
        // a toast.
        AddHFHSDialog dialog = AddHFHSDialog.newInstance();
        dialog.setOnConfirmClickListener(new AddHFHSDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String data) {
                if (checkKeyWord(HSLXDetailActivity2.this, data)) {
                    ToastUtils.showShort("关键词不可重复");
                    return;
                }
                HSLXDetailBean bean = new HSLXDetailBean();
                bean.setType(2);
                bean.setKeyWord(data);
                bean.setExpanded(true);
                getAdapter(HSLXDetailActivity2.this).addData(bean);
                setChanged(HSLXDetailActivity2.this, true);
            }
        });
        dialog.show(getSupportFragmentManager(), "AddHFHSDialog");
    }

    @Override
    public void onUpdateHsSuccess() {
        // Posts RefreshHSLXListEvent with this screen's type before finishing, so subscribers can
        // reload.
        EventBus.getDefault().post(new RefreshHSLXListEvent(type));
        ToastUtils.showShort("提交成功,审核通过后即可生效");
        finish();
    }

    @Override
    public void onUpdateHsFailure(int errorCode, String msg) {

    }

    private boolean hasKeyWord(String key) {
        // Matching is exact and case-sensitive through String.equals; the first match returns true
        // and an empty list gives false.
        for (BaseNode node : adapter.getData()) {
            if (node instanceof HSLXDetailBean) {
                HSLXDetailBean bean = (HSLXDetailBean) node;
                if (bean.getKeyWord().equals(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    // A send time of 0 clashes with every group; otherwise only equal send times clash.
    private boolean hasSendTime(int sendTime) {
        // Example: with groups at 8 and 12, checking 12 gives true and 10 gives false, while 0
        // gives true as soon as any group exists; an empty list gives false.
        boolean found = false;
        for (BaseNode node : adapter.getData()) {
            if (node instanceof HSLXDetailBean) {
                HSLXDetailBean bean = (HSLXDetailBean) node;
                if (bean.getSendTime() != 0 && bean.getSendTime() != sendTime && sendTime != 0) {
                    continue;
                }
                found = true;
            }
        }
        return found;
    }

    @Override
    public void onBackPressed() {
        // Any change made on this screen triggers the save prompt instead of the default back
        // handling.
        if (changed) {
            showSaveDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showSaveDialog() {
        // Confirming runs submit, and the screen closes only when the update succeeds; choosing
        // cancel throws the edits away and finishes.
        new CommonHintDialog.Builder(this)
                .setContent("是否将自动回复内容重新提交")
                .setConfirmText("提交")
                .setCancelText("放弃")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        HSLXDetailActivity2.this.submit();
                    }
                })
                .setCancelListener(new CommonHintDialog.CommonCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        finish();
                    }
                })
                .create().show();
    }

    /**
     * These static helpers let the anonymous listeners reach instance members through an explicit
     * activity argument.
     */
    public static HSLXDetailAdapter2 getAdapter(HSLXDetailActivity2 activity) {
        return activity.adapter;
    }

    public static long getTypeId(HSLXDetailActivity2 activity) {
        return activity.typeId;
    }

    public static void startEditor(HSLXDetailActivity2 activity, int index, long typeId, int sendTime) {
        activity.openEditor(index, typeId, sendTime);
    }

    public static boolean isChanged(HSLXDetailActivity2 activity) {
        return activity.changed;
    }

    public static void promptSave(HSLXDetailActivity2 activity) {
        activity.showSaveDialog();
    }

    /**
     * Returns the value it was given, so a caller can set the flag and test it in one expression.
     */
    public static boolean setChanged(HSLXDetailActivity2 activity, boolean changed) {
        activity.changed = changed;
        return changed;
    }

    public static void submitFromDialog(HSLXDetailActivity2 activity) {
        activity.submit();
    }

    public static boolean checkKeyWord(HSLXDetailActivity2 activity, String key) {
        return activity.hasKeyWord(key);
    }

    public static boolean checkSendTime(HSLXDetailActivity2 activity, int sendTime) {
        return activity.hasSendTime(sendTime);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, or anything but RESULT_OK, are ignored and leave
        // changed as it was.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // The extras "key_position", "key_time" and "key_bean" carry the edited group's row,
            // its send time and its messages.
            int index = data.getIntExtra("key_position", -1);
            int sendTime = data.getIntExtra("key_time", 0);
            @SuppressWarnings("unchecked")
            ArrayList<HSLXEditTempBean> editTempBeans = (ArrayList<HSLXEditTempBean>) data.getSerializableExtra("key_bean");
            // A valid row plus a message list updates that group in place; anything else, such as
            // index -1 from tv_add, falls to the append branch.
            if (index >= 0 && index < adapter.getData().size() && editTempBeans != null) {
                BaseNode node = adapter.getData().get(index);
                if (node instanceof HSLXDetailBean) {
                    List<HSLXDetailBean.HSLXDetailSubBean> detailBeans = toSubBeans(editTempBeans);
                    HSLXDetailBean detailBean = (HSLXDetailBean) node;
                    detailBean.setSendTime(sendTime);
                    detailBean.setMsgList(detailBeans);
                    // The node replaces its own children, and the row is redrawn at its adapter
                    // position. With one header, data index 0 is adapter position 1.
                    adapter.nodeReplaceChildData(node, detailBeans);
                    adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
                }
            } else {
                // A new group is always type 1, since only the type 1 flow opens the editor.
                HSLXDetailBean detailBean = new HSLXDetailBean();
                detailBean.setType(1);
                detailBean.setSendTime(sendTime);
                detailBean.setExpanded(true);
                detailBean.setMsgList(toSubBeans(editTempBeans));
                adapter.addData(detailBean);
            }
            // Set after either branch, so leaving the screen afterwards asks whether to submit.
            changed = true;
        }
    }

    private List<HSLXDetailBean.HSLXDetailSubBean> toSubBeans(ArrayList<HSLXEditTempBean> editTempBeans) {
        // sort is 1-based and follows list order: the first item gets 1, the third gets 3.
        List<HSLXDetailBean.HSLXDetailSubBean> detailBeans = new ArrayList<>();
        for (int k = 0; k < editTempBeans.size(); k++) {
            HSLXEditTempBean temp = editTempBeans.get(k);
            HSLXDetailBean.HSLXDetailSubBean detailBean = new HSLXDetailBean.HSLXDetailSubBean();
            int msgType = temp.getMsgType();
            detailBean.setMsgType(msgType);
            detailBean.setMsg(temp.getText());
            detailBean.setSort(k + 1);
            // msgType 1 copies the pic fields, 2 the audio fields and 3 the video fields; any
            // other type keeps only the fields set outside these branches.
            if (msgType == 1) {
                detailBean.setUrl(temp.getPicUrl());
                detailBean.setExt(temp.getPicExt());
                detailBean.setH(temp.getHeight());
                detailBean.setW(temp.getWidth());
                detailBean.setLocalCover(temp.getLocalCover());
            } else if (msgType == 2) {
                detailBean.setUrl(temp.getAudioUrl());
                detailBean.setExt(temp.getAudioExt());
                detailBean.setDur(temp.getAudioTime());
                detailBean.setLocalAudio(temp.getLocalAudio());
            } else if (msgType == 3) {
                detailBean.setCoverUrl(temp.getVideoPicUrl());
                detailBean.setUrl(temp.getVideoUrl());
                detailBean.setDur(temp.getVideoTime());
                detailBean.setExt(temp.getVideoExt());
                detailBean.setH(temp.getHeight());
                detailBean.setW(temp.getWidth());
                detailBean.setLocalCover(temp.getLocalCover());
                detailBean.setLocalVideo(temp.getLocalVideo());
            }
            // Interval, file size and name are copied whatever the message type.
            detailBean.setIntervalTime(temp.getTime());
            detailBean.setSize(temp.getFileSize());
            detailBean.setName(temp.getName());
            detailBeans.add(detailBean);
        }
        return detailBeans;
    }

    @Override
    public void onGetHSHintSuccess(HSHintBean response) {
        // Tips are shown only if the header was inflated.
        if (hintText != null) {
            StringBuilder s = new StringBuilder();
            // For tips ["a", "b"] the text becomes "提示:\na\nb", with no newline after the last
            // tip.
            s.append("提示:").append("\n");
            for (int i = 0; i < response.getTips().size(); i++) {
                String sTemp = (String) response.getTips().get(i);
                s.append(sTemp);
                if (i < response.getTips().size() - 1) {
                    s.append("\n");
                }
            }
            hintText.setText(s.toString());
        }
    }

    @Override
    public void onHSHintFailure(int errorCode, String msg) {

    }
}
