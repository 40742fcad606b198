/*
 * Lets the user view and edit a two-level list of automatic message rules for one chat type. Each
 * group is keyed by a send time slot (type 1) or a keyword (type 2) and holds up to five ordered
 * messages. The detail presenter loads the groups into a node adapter. Each local edit updates the
 * adapter and sets dataChanged: groups are added through dialogs, messages are added or edited
 * through the edit screen under request code 1001, and groups or messages can be deleted.
 * Submitting turns the adapter's groups into one request for the update presenter; on success it
 * posts a refresh event and closes. Leaving with unsubmitted edits prompts the user to submit or
 * discard.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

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
import com.yz.baselib.utils.LogUtils;
import com.yz.baselib.widget.CommonHintDialog;
import com.yz.zl.R;
import com.yz.zl.adapter.HSLXDetailAdapter;
import com.yz.zl.bean.DZHHSTimeBean;
import com.yz.zl.bean.HSLXDetailBean;
import com.yz.zl.bean.UpdateHSChatListBean;
import com.yz.zl.bean.UpdateHSMsgListBean;
import com.yz.zl.bean.UpdateHSRequestBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.RefreshHSLXListEvent;
import com.yz.zl.presenter.HSLXDetailPresenterImpl;
import com.yz.zl.presenter.UpdateHSPresenterImpl;
import com.yz.zl.widget.AddDZHHSDialog;
import com.yz.zl.widget.AddHFHSDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HSLXDetailActivity extends BaseActivity implements AppContract.HSLXDetailView, AppContract.UpdateHSView {

    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    @BindView(R.id.rv_data)
    public RecyclerView rvData;

    /**
     * Node adapter whose flat data list mixes group rows (HSLXDetailBean) and their message rows
     * (HSLXDetailSubBean); the position arguments used below index this flat list.
     */
    public HSLXDetailAdapter adapter;

    public HSLXDetailPresenterImpl hslxDetailPresenter;

    /**
     * Either 1 or 2, read from the launching intent. It picks the toolbar title, which add dialog
     * opens, the type stamped on loaded groups and whether submit checks for a filled keyword
     * group. Any other value leaves the title empty and the add button without effect.
     */
    public int type;

    /**
     * Sent as the chat type id both when fetching the detail and when submitting.
     */
    public long typeId;

    /**
     * Set by every local edit and never cleared here. It decides whether leaving shows the
     * resubmit dialog and whether the right toolbar button submits or just closes.
     */
    public boolean dataChanged;

    public UpdateHSPresenterImpl updateHSPresenter;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_hslx_detail;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Checks that the activity is not finishing and that the bound status view exists before
        // attaching the status bar to it.
        if(!isFinishing()) {
            if (viewStatus != null) {
                ImmersionBar.with(this).statusBarView(viewStatus).statusBarDarkFont(true, 0.2F).init();
            }
        }
    }

    @Override
    public void initVariables() {
        // Missing extras fall back to type 0 and typeId 0.
        Intent intent = getIntent();
        type = intent.getIntExtra("key_type",0);
        typeId = intent.getLongExtra("key_type_id",0L);
        // Both presenters must exist before loadData or submit use them.
        initPresenter();
    }

    @Override
    public void initViews() {
        adapter = new HSLXDetailAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvData.setLayoutManager(layoutManager);
        rvData.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Only these four child views report clicks to the listener below.
        adapter.addChildClickViewIds(R.id.tv_add_item,R.id.tv_delete_group,R.id.tv_edit,R.id.tv_delete_item);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int viewId = view.getId();
                switch (viewId) {
                    case R.id.tv_add_item:
                        HSLXDetailBean addItemBean = (HSLXDetailBean) HSLXDetailActivity.this.adapter.getData().get(position);
                        // A group may hold at most five messages, so the edit screen opens only
                        // while it has fewer than five.
                        if(addItemBean.getChildNode().size()>=5){
                            ToastUtils.showShort("最多添加5条");
                        }else{
                            // Passing a null bean asks the edit screen for a new message. The
                            // group's flat position goes with it, so onActivityResult can find the
                            // group again.
                            HSLXEditActivity.startEditActivity(HSLXDetailActivity.this,1001,type,position,null);
                        }

                        break;
                    case R.id.tv_delete_group:
                        HSLXDetailBean deleteBean = (HSLXDetailBean) HSLXDetailActivity.this.adapter.getData().get(position);
                        // Removing the group node takes its message rows with it.
                        HSLXDetailActivity.this.adapter.remove(deleteBean);
                        dataChanged = true;
                        break;
                    case R.id.tv_edit:
                        HSLXDetailBean.HSLXDetailSubBean subBean = (HSLXDetailBean.HSLXDetailSubBean) HSLXDetailActivity.this.adapter.getData().get(position);
                        // The message's own flat position is sent here, so onActivityResult sees a
                        // sub-bean at that position and replaces it instead of appending.
                        HSLXEditActivity.startEditActivity(HSLXDetailActivity.this,1001,type,position,subBean);
                        break;
                    case R.id.tv_delete_item:
                        HSLXDetailBean.HSLXDetailSubBean deleteSubBean = (HSLXDetailBean.HSLXDetailSubBean) HSLXDetailActivity.this.adapter.getData().get(position);
                        // Returns -1 when no parent group is found, and then nothing is removed,
                        // but dataChanged is still set.
                        int parentPosition = HSLXDetailActivity.this.adapter.findParentNode(position);
                        if(parentPosition!=-1){
                            BaseNode parentNode = (BaseNode) HSLXDetailActivity.this.adapter.getData().get(parentPosition);
                            if(parentNode instanceof HSLXDetailBean){
                                int deletePosition = parentNode.getChildNode().indexOf(deleteSubBean);
                                if(deletePosition!=-1){
                                    // Renumber the sort order as if the deleted item were already gone
                                    for(int i=0;i<parentNode.getChildNode().size();i++){
                                        // Worked example: sorts 1,2,3,4 with index 1 deleted
                                        // become 1,1,2,3; once index 1 is removed the rest read
                                        // 1,2,3. Items before the deleted one keep i+1, and later
                                        // ones move down by one.
                                        HSLXDetailBean.HSLXDetailSubBean itemBean = (HSLXDetailBean.HSLXDetailSubBean) parentNode.getChildNode().get(i);
                                        if(i<deletePosition){
                                            itemBean.setSort(i+1);
                                        }else{
                                            itemBean.setSort(i);
                                        }
                                    }
                                    HSLXDetailActivity.this.adapter.nodeRemoveData(parentNode,deleteSubBean);
                                    int changeSize = parentNode.getChildNode().size();
                                    LogUtils.debug("ccc0807","size = " + changeSize);
                                    // Rebinds rows starting at the deleted row's former position,
                                    // as many as the group still holds children, so the renumbered
                                    // sorts shown after it are refreshed.
                                    HSLXDetailActivity.this.adapter.notifyItemRangeChanged(position,changeSize);
                                }
                            }
                        }
                        dataChanged = true;
                        break;
                }
            }
        });
        // The toolbar back arrow follows the same unsaved-changes rule as onBackPressed.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dataChanged){
                    showResubmitDialog();
                }else{
                    finish();
                }
            }
        });
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        // Fetches the rule groups for the current user, typeId and type; results arrive in
        // onGetHSLXDetailSuccess.
        loadData();
    }

    @Override
    public String getToolbarTitleText() {
        if(type==1){
            return "自动打招呼设置";
        }else if(type==2){
            return "自动回复设置";
        }
        return "";
    }

    @Override
    public String getToolbarRightText() {
        return "提交";
    }

    @Override
    public void onGetHSLXDetailSuccess(List<HSLXDetailBean> list) {
        List<BaseNode> newList = new ArrayList<>();
        // A null or empty result leaves the adapter's current data as it is.
        if(list!=null && list.size()>0){
            for(HSLXDetailBean itemBean:list){
                // Each group gets the screen's type and is expanded, so its message rows appear
                // under it right away.
                itemBean.setType(type);
                itemBean.setExpanded(true);
                newList.add(itemBean);
            }
            adapter.setNewInstance(newList);
        }
    }

    @Override
    public void onGetHSLXDetailFailure(int errCode, String errMsg) {

    }

    @Override
    public void onUpdateHsSuccess() {
        // The posted event carries the type so that listeners can refresh the matching list before
        // this screen finishes.
        EventBus.getDefault().post(new RefreshHSLXListEvent(type));
        ToastUtils.showShort("提交成功,审核通过后即可生效");
        finish();
    }

    @Override
    public void onUpdateHsFailure(int errCode, String errMsg) {

    }

    private void loadData(){
        hslxDetailPresenter.getHSLXDetail(UserManager.getUid(),typeId,type);
    }

    private void initPresenter(){
        hslxDetailPresenter = new HSLXDetailPresenterImpl();
        hslxDetailPresenter.attachView(this);
        updateHSPresenter = new UpdateHSPresenterImpl();
        updateHSPresenter.attachView(this);
    }

    public static void start(Context context,int type,long typeId){
        Intent intent = new Intent(context, HSLXDetailActivity.class);
        intent.putExtra("key_type",type);
        intent.putExtra("key_type_id",typeId);
        context.startActivity(intent);
    }

    /**
     * The right toolbar button submits only when something changed and otherwise just closes. The
     * add button opens the dialog matching the current type.
     */
    @OnClick(value = {R.id.toolbarRightTv,R.id.tv_add})
    public void btnClick(View v){
        int id = v.getId();
        if(id == R.id.toolbarRightTv){
            if (dataChanged) {
                submit();
            } else {
                finish();
            }
        }else if(id == R.id.tv_add){
            if(type==1){
                showAddDZHHSDialog();
            }else if(type==2){
                showAddHFHSDialog();
            }
        }
    }

    private void showAddDZHHSDialog(){
        AddDZHHSDialog dzhhsDialog = AddDZHHSDialog.newInstance();
        dzhhsDialog.setOnConfirmClickListener(new AddDZHHSDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(DZHHSTimeBean item) {
                // A time slot is rejected if it clashes with an existing group, as defined by
                // containsSendTime.
                if(containsSendTime(item.getType())){
                    ToastUtils.showShort("时间段不可重复");
                }else{
                    HSLXDetailBean dzhhsBean = new HSLXDetailBean();
                    // The new group starts with no messages; they are added through the add-item
                    // row.
                    dzhhsBean.setType(1);
                    dzhhsBean.setSendTime(item.getType());
                    dzhhsBean.setExpanded(true);
                    HSLXDetailActivity.this.adapter.addData(dzhhsBean);
                    dataChanged = true;
                }
            }
        });
        dzhhsDialog.show(getSupportFragmentManager(),"AddDZHHSDialog");
    }

    private void showAddHFHSDialog(){
        AddHFHSDialog hfhsDialog = AddHFHSDialog.newInstance();
        hfhsDialog.setOnConfirmClickListener(new AddHFHSDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String keyWord) {
                // Keywords are compared for exact equality with each existing group's keyword.
                if(containsKeyWord(keyWord)){
                    ToastUtils.showShort("关键词不可重复");
                }else{
                    HSLXDetailBean hfhsBean = new HSLXDetailBean();
                    hfhsBean.setType(2);
                    hfhsBean.setKeyWord(keyWord);
                    hfhsBean.setExpanded(true);
                    HSLXDetailActivity.this.adapter.addData(hfhsBean);
                    dataChanged = true;
                }
            }
        });
        hfhsDialog.show(getSupportFragmentManager(),"AddHFHSDialog");
    }

    private boolean containsKeyWord(String keyWord){
        boolean result = false;
        // Scans group nodes only; message rows are skipped by the instanceof check.
        List<BaseNode> list = adapter.getData();
        for(BaseNode item:list){
            if(item instanceof HSLXDetailBean){
                String itemKeyWord = ((HSLXDetailBean) item).getKeyWord();
                if(itemKeyWord.equals(keyWord)){
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    // A send time of 0 conflicts with every other time slot
    private boolean containsSendTime(int sendTime){
        boolean result = false;
        List<BaseNode> list = adapter.getData();
        for(BaseNode item:list){
            if(item instanceof HSLXDetailBean){
                HSLXDetailBean dzhhsBean = (HSLXDetailBean) item;
                int itemSendTime = dzhhsBean.getSendTime();
                // Example: with groups at slots 2 and 3, adding 3 clashes, and adding 4 does not,
                // unless some group has slot 0.
                if(itemSendTime==0 || itemSendTime==sendTime || sendTime==0){
                    result = true;
                    break;
                }
            }
        }
        return result;
    }


    /**
     * Builds one entry per group, holding its keyword, send time and messages in child order with
     * their stored sort values. Nothing is sent if the type 2 check below fails, and dataChanged
     * stays set in that case.
     */
    private void submit(){
        UpdateHSRequestBean requestBean = new UpdateHSRequestBean();
        requestBean.setChatTypeId(typeId);
        requestBean.setType(type);
        requestBean.setUid(UserManager.getUid());
        List<UpdateHSChatListBean> chatList = new ArrayList<>();
        List<BaseNode> list = adapter.getData();
        for(BaseNode item:list){
            if(item instanceof HSLXDetailBean){
                HSLXDetailBean chatBean = (HSLXDetailBean) item;
                UpdateHSChatListBean chatItem = new UpdateHSChatListBean();
                chatItem.setKeyWord(chatBean.getKeyWord());
                chatItem.setSendTime(chatBean.getSendTime());
                List<BaseNode> msgListNode = chatBean.getChildNode();
                // A group with no child list is sent without a message list.
                if(msgListNode!=null){
                    List<UpdateHSMsgListBean> msgList = new ArrayList<>();
                    for(BaseNode msgItemNode:msgListNode){
                        HSLXDetailBean.HSLXDetailSubBean subBean = (HSLXDetailBean.HSLXDetailSubBean) msgItemNode;
                        UpdateHSMsgListBean msgItem = new UpdateHSMsgListBean();
                        msgItem.setSort(subBean.getSort());
                        msgItem.setMsgType(subBean.getMsgType());
                        msgItem.setIntervalTime(subBean.getIntervalTime());
                        msgItem.setMsg(subBean.getMsg());
                        msgItem.setCoverUrl(subBean.getCoverUrl());
                        msgItem.setUrl(subBean.getUrl());
                        msgItem.setDur(subBean.getDur());
                        msgItem.setW(subBean.getW());
                        msgItem.setH(subBean.getH());
                        msgItem.setSize(subBean.getSize());
                        msgItem.setExt(subBean.getExt());
                        msgItem.setName(subBean.getName());
                        msgList.add(msgItem);
                    }
                    chatItem.setMsgList(msgList);
                }
                chatList.add(chatItem);
            }
        }
        // For reply rules, one group must have the fixed general keyword and at least one message.
        // Otherwise a toast is shown, no request is sent and the screen stays open.
        if(type==2){
            boolean haveTy = false;
            for(UpdateHSChatListBean items:chatList){
                if(items.getKeyWord().equals("通用")){
                    if(items.getMsgList()!=null && items.getMsgList().size()>0){
                        haveTy = true;
                        break;
                    }
                }
            }
            if(!haveTy){
                ToastUtils.showShort("通用回复需要配置");
                return;
            }
        }
        requestBean.setChatVOList(chatList);
        // The result arrives in onUpdateHsSuccess, which closes the screen, or in
        // onUpdateHsFailure.
        updateHSPresenter.updateHS(requestBean);
    }

    /**
     * Confirm runs submit, which closes the screen only after a successful update. Cancel closes
     * the screen and drops the local edits.
     */
    private void showResubmitDialog(){
        CommonHintDialog commonHintDialog = new CommonHintDialog.Builder(this)
                .setContent("是否将自动回复内容重新提交")
                .setConfirmText("提交")
                .setCancelText("放弃")
                .setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        submit();
                    }
                })
                .setCancelListener(new CommonHintDialog.CommonCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        HSLXDetailActivity.this.finish();
                    }
                })
                .create();
        commonHintDialog.show();
    }

    @Override
    public void onBackPressed() {
        if (dataChanged) {
            showResubmitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles what the edit screen returns for request code 1001. Only a positive result that
        // carries a position and a bean is applied.
        if(requestCode==1001){
            if(resultCode==RESULT_OK){
                // The flat position sent with the request comes back in key_position. It may point
                // to a group (add) or to a message (edit).
                int parentPosition = data.getIntExtra("key_position",-1);
                HSLXDetailBean.HSLXDetailSubBean subBean = (HSLXDetailBean.HSLXDetailSubBean) data.getSerializableExtra("key_bean");
                // Results with a position out of range or no bean are ignored, but dataChanged is
                // still set below.
                if(parentPosition>=0 && parentPosition < adapter.getData().size() && subBean!=null){
                    BaseNode node = (BaseNode) adapter.getData().get(parentPosition);
                    if(node instanceof HSLXDetailBean){
                        // An appended message takes sort count+1; for example, a group with 3
                        // messages gives the new one sort 4.
                        subBean.setSort(node.getChildNode().size()+1);
                        adapter.nodeAddData(node,subBean);
                    }else if(node instanceof HSLXDetailBean.HSLXDetailSubBean){
                        HSLXDetailBean.HSLXDetailSubBean originBean = (HSLXDetailBean.HSLXDetailSubBean) node;
                        // The parent group is found from the edited row's position, and the bean
                        // at the same child index is replaced. For example, child index 2 gives
                        // sort 3.
                        int grantPosition = adapter.findParentNode(parentPosition);
                        if(grantPosition!=-1){
                            HSLXDetailBean parentNode = (HSLXDetailBean) adapter.getData().get(grantPosition);
                            int index = parentNode.getChildNode().indexOf(originBean);
                            subBean.setSort(index+1);
                            adapter.nodeSetData(parentNode,index,subBean);
                        }
                    }
                }
                dataChanged = true;
            }
        }
    }

}
