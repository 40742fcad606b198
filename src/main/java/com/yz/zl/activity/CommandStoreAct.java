/*
 * Shows the list of commands that the server returns from getCommandStoreList. Tapping an item
 * opens CommandEditAct in add mode (type 1) with that item's id, price range, name and icon URL.
 * onRefresh reloads the whole list whenever a RefreshMineCommandListEvent arrives, and
 * CommandEditAct posts that event after a successful save. shouldBindEvent returns true, which the
 * base class consults.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.R;
import com.yz.zl.adapter.CommandStoreAdapter;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.CommandStoreListBean;
import com.yz.zl.event.RefreshMineCommandListEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * description:指令库
 */
public class CommandStoreAct extends BaseActivity{

    @BindView(R.id.rv_command)
    public RecyclerView rvCommand;

    public CommandStoreAdapter adapter;


    public static void start(Context context) {
        Intent intent = new Intent(context, CommandStoreAct.class);
        context.startActivity(intent);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.toolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // The adapter is created first, because both the click listener and loadData use it.
        adapter = new CommandStoreAdapter();

        rvCommand.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // The shape_divider drawable replaces the default divider between rows.
        Drawable shape = ContextCompat.getDrawable(this, R.drawable.shape_divider);
        itemDecoration.setDrawable(shape);
        rvCommand.addItemDecoration(itemDecoration);

        rvCommand.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item comes from this activity's adapter field rather than the callback
                // parameter; the cast is needed because the list is typed only through that field.
                CommandStoreListBean data = (CommandStoreListBean) CommandStoreAct.this.adapter.getData().get(position);
                // Type 1 makes the edit screen show the "added" toast when it saves.
                CommandEditAct.start(CommandStoreAct.this, data.getId(), data.getLowValue(), data.getHighValue(), data.getName(), data.getIconUrl(), 1);
            }
        });

        loadData();
    }


    /**
     * Re-runs the full request and replaces the list, rather than patching the one edited item.
     */
    @Subscribe
    public void onRefresh(RefreshMineCommandListEvent event) {
        loadData();
    }

    private void loadData() {
        ServiceFactory.createCommonService(AppApiService.class).getCommandStoreList().compose(new RemoteTransformer<>(this))
                .subscribe(new ToastObserver<List<CommandStoreListBean>>(this) {
                    @Override
                    public void onCatchNext(List<CommandStoreListBean> commandStoreListBeans) throws Exception {
                        // A null or empty response shows the common empty layout and clears the
                        // list; any other response replaces the list contents.
                        if (commandStoreListBeans != null && commandStoreListBeans.size() > 0) {
                            adapter.setList(commandStoreListBeans);
                        }else {
                            adapter.setEmptyView(R.layout.layout_common_empty_view);
                            adapter.setList(null);
                        }
                    }

                    @Override
                    public void onError(ErrorException ex) {
                        super.onError(ex);
                    }
                });
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_command_store;
    }

    @Override
    public String getToolbarTitleText() {
        return "指令库";
    }

}
