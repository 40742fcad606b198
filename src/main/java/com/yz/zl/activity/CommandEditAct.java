/*
 * Lets the user set a price for one command, within a low–high range passed in through the Intent,
 * and sends it to the server. start packs the command's id, range, name, icon URL and type into
 * extras, and initViews reads them back to fill the icon, name and input hint. A tap on save runs
 * onViewClicked, which checks the input is digits, parses it and checks the range before
 * submitPrice sends it. On success the screen shows a toast chosen by type, posts
 * RefreshMineCommandListEvent so listening screens reload, and closes.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.zl.R;
import com.yz.zl.apiservice.AppApiService;
import com.yz.zl.bean.EditCommandRequest;
import com.yz.zl.event.RefreshMineCommandListEvent;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * description:编辑指令
 */
public class CommandEditAct extends BaseActivity{

    @BindView(R.id.icon)
    public RoundedImageView icon;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.edit)
    public EditText edit;
    @BindView(R.id.save)
    public TextView save;

    /**
     * Filled from the Intent in initViews; a missing numeric extra reads as 0, and a missing
     * string extra reads as null.
     */
    public long commandId;
    public long lowValue;
    public long highValue;
    public String commandName;
    public String commandUrl;

    /**
     * Selects the success toast: 2 shows "modified", 1 shows "added", and any other value shows
     * none. CommandStoreAct passes 1.
     */
    public int type;

    /**
     * The extra keys here must match the ones initViews reads, or the values fall back to their
     * defaults.
     */
    public static void start(Context context, long commandId,long lowValue,long highValue,String commandName,String commandUrl,int type) {
        Intent intent = new Intent(context, CommandEditAct.class);
        intent.putExtra("commandId",commandId);
        intent.putExtra("lowValue",lowValue);
        intent.putExtra("highValue",highValue);
        intent.putExtra("commandName",commandName);
        intent.putExtra("commandUrl",commandUrl);
        intent.putExtra("type",type);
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
        commandId = getIntent().getLongExtra("commandId",0);
        lowValue = getIntent().getLongExtra("lowValue",0);
        highValue = getIntent().getLongExtra("highValue",0);
        commandName = getIntent().getStringExtra("commandName");
        commandUrl = getIntent().getStringExtra("commandUrl");
        type = getIntent().getIntExtra("type",0);

        // A missing icon URL is replaced by an empty string before the load.
        GlideApp.with(this).load(commandUrl == null ? "" :commandUrl).into(icon);
        // With lowValue 10 and highValue 100, the hint reads "请输入10-100之间的价格".
        edit.setHint("请输入"+lowValue + "-" + highValue +"之间的价格");
        name.setText(commandName);

    }


    @OnClick(R.id.save)
    public void onViewClicked() {
        String priceStr = edit.getText().toString().trim();
        // Only the ASCII digits 0-9 pass, so input like "-5", "1.5" or "" gets the digits toast.
        if (!isDigits(priceStr)) {
            ToastUtils.showShort("请输入数字价格");
            return;
        }
        if (TextUtils.isEmpty(priceStr)) {
            ToastUtils.showShort("请输入价格");
            return;
        }
        long priceLong;
        try {
            // A digit-only string can still overflow a long, for example twenty nines, and that is
            // reported as out of range.
            priceLong = Long.valueOf(priceStr);
        } catch (NumberFormatException e) {
            ToastUtils.showShort("请输入区间内价格");
            return;
        }
        // Both bounds are inclusive: with range 10–100, 10 and 100 are accepted and 101 is
        // rejected.
        if (priceLong < lowValue || priceLong > highValue) {
            ToastUtils.showShort("请输入区间内价格");
            return;
        }

        submitPrice(priceLong);

    }

    private void submitPrice(long priceLong) {
        // The request carries the id and the price as decimal strings.
        EditCommandRequest request = new EditCommandRequest(commandId+"", priceLong+"");
        ServiceFactory.createCommonService(AppApiService.class)
                .editCommand(request)
                .compose(new RemoteTransformer<>(this))
                .subscribe(new ToastObserver<Void>(this) {
                    @Override
                    public void onError(ErrorException ex) {
                        super.onError(ex);
                    }

                    @Override
                    public void onCatchNext(Void aVoid) throws Exception {
                        if (type == 2) {
                            ToastUtils.showShort("修改成功");
                        }else if (type == 1) {
                            ToastUtils.showShort("添加成功");
                        }

                        // The event is posted before finish, so the store list reloads while this
                        // screen closes.
                        EventBus.getDefault().post(new RefreshMineCommandListEvent());
                        CommandEditAct.this.finish();
                    }
                });
    }

    private boolean isDigits(String str) {
        // The length check makes the pattern, which also matches an empty string, require at least
        // one digit.
        return str != null && str.length() > 0 && Pattern.matches("^[0-9]*$", str);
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
    public int getContentViewLayoutID() {
        return R.layout.act_command_edit;
    }

    @Override
    public String getToolbarTitleText() {
        return "我的指令";
    }

}
