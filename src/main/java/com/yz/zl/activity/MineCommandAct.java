/*
 * Shows the user's command list and handles adding, editing and deleting entries. initViews sets
 * up the adapter with delete and edit child clicks, points the toolbar's right text at the command
 * store, then loads the list from AppApiService. Delete calls the server and removes the matching
 * row only when the call succeeds. Edit opens CommandEditAct with the row's fields. onRefresh is
 * an EventBus subscriber for RefreshMineCommandListEvent, and shouldBindEvent returns true; each
 * event reloads the whole list.
 */
package com.yz.zl.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.R;
import com.yz.zl.adapter.MineCommandAdapter;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.CommandListBean;
import com.yz.zl.event.RefreshMineCommandListEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MineCommandAct extends BaseActivity {

    @BindView(R.id.rv_command)
    public RecyclerView rvCommand;

    /**
     * Built in initViews; both the click handler and the network callbacks use this field.
     */
    public MineCommandAdapter adapter;

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "我的指令";
    }

    @Override
    public String getToolbarRightText() {
        return "添加";
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_mine_command;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads the status bar area for the toolbar and uses dark status bar icons.
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true,0.2F).init();
    }

    @Override
    public void initViews() {
        adapter=new MineCommandAdapter();
        // Only these two child ids are delivered to the child click listener below.
        adapter.addChildClickViewIds(R.id.tv_delete,R.id.tv_edit);
        rvCommand.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider));
        rvCommand.addItemDecoration(dividerItemDecoration);
        rvCommand.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The position indexes the adapter's data list directly.
                List<CommandListBean> data = MineCommandAct.this.adapter.getData();
                final CommandListBean commandListBean = data.get(position);
                switch (view.getId()){
                    case R.id.tv_delete:
                        // Delete passes the entry's my-command id, while edit passes the command
                        // id with low and high values, name, icon URL and a final 2.
                        deleteCommand2(commandListBean.getMyCommandId());
                        break;
                    case R.id.tv_edit:
                        CommandEditAct.start(MineCommandAct.this,commandListBean.getCommandId(),commandListBean.getLowValue(),commandListBean.getHighValue(),commandListBean.getName(),commandListBean.getIconUrl(),2);
                        break;
                }
            }
        });
        toolbarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommandStoreAct.start(MineCommandAct.this);
            }
        });
        // Runs after the adapter is attached, so the first result has somewhere to go.
        loadData();
    }

    //使用BaseQuickAdapter的removeAt方法
    private void deleteCommand2(final long commandId){
        // Removes the row whose command id was tapped, and only after the server
        // confirms. On error the list stays unchanged.
        ServiceFactory.createCommonService(AppApiService.class)
                .removeCommand(commandId)
                .compose(new RemoteTransformer<>(this))
                .subscribe(new ToastObserver<Void>(this) {
                    @Override
                    public void onError(ErrorException e) {
                        // Leaves error handling to ToastObserver's default and keeps the list
                        // unchanged.
                        super.onError(e);
                    }

                    @Override
                    public void onCatchNext(Void data2) throws Exception {
                        // Looks the row up by id instead of the tapped position because the list
                        // can be reloaded between tap and response. Example: after tapping row 3,
                        // a refresh that moves that entry to row 1 would make removeAt(3) delete
                        // the wrong row. When no row matches, nothing is removed.
                        List<CommandListBean> current = adapter.getData();
                        for (int i = 0; i < current.size(); i++) {
                            if (current.get(i).getMyCommandId() == commandId) {
                                adapter.removeAt(i);
                                break;
                            }
                        }
                    }
                });
    }

    private void loadData(){
        ServiceFactory.createCommonService(AppApiService.class)
                .getCommandList()
                .compose(new RemoteTransformer<>(this))
                .subscribe(new ToastObserver<List<CommandListBean>>(this) {
                    @Override
                    public void onCatchNext(List<CommandListBean> data) throws Exception {
                        // A non-empty result replaces the list; a null or empty one takes the else
                        // branch.
                        if(data!=null&&data.size()>0)
                            adapter.setList(data);
                        else {
                            // Clears rows left over from an earlier load before the empty-state
                            // layout is shown.
                            adapter.setList(new ArrayList<CommandListBean>());
                            adapter.setEmptyView(R.layout.layout_common_empty_view);
                        }
                    }

                    @Override
                    public void onError(ErrorException e) {
                        super.onError(e);
                    }
                });
    }

    @Subscribe
    public void onRefresh(RefreshMineCommandListEvent event){
        // Each event fetches the full list again rather than patching single rows.
        loadData();
    }
}
