package com.yz.baselib.widget.pack;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.yz.baselib.R;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.ConsumePackPresenterImpl;
import com.yz.baselib.common.MyPackPresenterImpl;
import com.yz.baselib.entity.ConsumePackRequestBean;
import com.yz.baselib.entity.MyPackBean;
import com.yz.baselib.event.PackItemClickEvent;
import com.yz.baselib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 背包
 */
public class PackDialog extends DialogFragment implements CommonContact.MyPackView, CommonContact.ConsumePackView {
    public static final String TAG = PackDialog.class.getSimpleName();

    public Button btnSendGift;
    public PackMarketFg marketFg;
    public ImageView emptyView;
    public ArrayList<MyPackBean> packList = new ArrayList<>();
    public int selectedIndex = 0;
    /**
     * -1 means no pack is chosen, and sendSelectedPack refuses to send while selectedPropId holds
     * it.
     */
    public long selectedPropId = -1;
    public long uid;
    public MyPackPresenterImpl myPackPresenter;
    public ConsumePackPresenterImpl consumePresenter;

    public SendPackInstructionListener listener;

    /**
     * 通过id 查找{@link #packList} 集合中的对象
     */
    @Nullable
    private MyPackBean findPackById(long propId) {
        // Returns null when packList is empty or no entry has this propId, so callers must handle
        // null.
        if (packList != null && packList.size() > 0) {
            for (MyPackBean pack : packList) {
                if (propId == pack.getPropId()) {
                    return pack;
                }
            }
        }
        return null;
    }

    /**
     * Always build the dialog here. initView reads "key_uid" from the arguments, which are null if
     * the constructor is used directly.
     */
    public static PackDialog newInstance(long uid) {
        Bundle args = new Bundle();
        args.putLong("key_uid", uid);
        PackDialog fragment = new PackDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 发送 指令
     */
    private void sendSelectedPack() {
        if (selectedPropId == -1) {
            ToastUtils.showShort("请选择指令");
            return;
        }
        // The stored id can outlive the list it came from, for example after a reload, so this
        // lookup may fail.
        MyPackBean pack = findPackById(selectedPropId);
        if (pack == null) {
            ToastUtils.showShort("指令信息获取失败，请重试");
            return;
        }
        // The button stays disabled until the presenter answers, so repeated taps cannot consume
        // the same pack twice. onConsumePackSuccess and onConsumePackFailure both enable it again.
        setSendEnabled(false);
        ConsumePackRequestBean requestBean = new ConsumePackRequestBean(uid, pack.getPropId(), "10103", pack.getType());
        consumePresenter.consumePack(requestBean, pack);
    }

    /**
     * 设置发送按钮是否可点击
     */
    private void setSendEnabled(boolean enable) {
        if (btnSendGift != null) {
            btnSendGift.setEnabled(enable);
        }
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        myPackPresenter = new MyPackPresenterImpl();
        myPackPresenter.attachView(this);
        consumePresenter = new ConsumePackPresenterImpl();
        consumePresenter.attachView(this);
    }

    /**
     * 初始化界面
     */
    private void initView(View view) {
        // getArguments() is null unless the dialog came from newInstance.
        uid = getArguments().getLong("key_uid");
        initPresenter();
        btnSendGift = view.findViewById(R.id.btn_send_gift);// 发送按钮
        emptyView = view.findViewById(R.id.iv_empty);
        btnSendGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSelectedPack();
            }
        });
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        myPackPresenter.getMyPackList();
    }

    /**
     * 设置发送指令成功回调
     */
    public void setSendPackInstructionListener(SendPackInstructionListener listener) {
        this.listener = listener;
    }

    /**
     * The dialog and its window exist by this point, so they can be sized here. BOTTOM pins the
     * dialog to the lower edge of the screen.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 设置dialog的布局属性
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        LogUtils.debug("ccc0813", "onActivityCreated");
    }

    @Override
    public void onConsumePackFailure(int code, String msg) {
        setSendEnabled(true);
    }

    @Override
    public void onConsumePackSuccess(ConsumePackRequestBean requestBean, MyPackBean pack) {
        if (listener != null) {
            listener.onSendPackInstructionSuccess(requestBean, pack);
        }
        setSendEnabled(true);
        // The answer can arrive after the host has saved its state, and a plain dismiss would
        // throw there.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.GiftDialogStyle);
        LogUtils.debug("ccc0813", "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.pack_layout, container, false);
        initView(rootView);
        EventBus.getDefault().register(this);
        LogUtils.debug("ccc0813", "onCreateView");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onGetMyPackFailure(int code, String msg) {
        // Presenter callbacks can arrive after the host activity has finished. Views and child
        // fragments are left untouched in that case.
        if (getActivity() == null || getActivity().isFinishing()) {// activity是否已销毁
            return;
        }
        FragmentManager supportFragmentManager = getChildFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        if (marketFg != null) {
            ft.remove(marketFg);
        }
        ft.commitAllowingStateLoss();
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetMyPackSuccess(List<MyPackBean> list) {
        if (getActivity() == null || getActivity().isFinishing()) {// activity是否已销毁
            return;
        }
        // A null or empty list shows the empty image, adds no market page and blocks sending.
        if (list == null || list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            FragmentManager supportFragmentManager = getChildFragmentManager();
            FragmentTransaction ft = supportFragmentManager.beginTransaction();
            if (marketFg != null) {
                ft.remove(marketFg);
            }
            ft.commitAllowingStateLoss();
            setSendEnabled(false);
            return;
        }
        emptyView.setVisibility(View.GONE);
        FragmentManager supportFragmentManager = getChildFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        // The previous marketFg goes into this transaction before the field is overwritten below,
        // so the old page is still handled.
        if (marketFg != null) {
            ft.remove(marketFg);
        }
        packList.clear();
        packList.addAll(list);
        // The list is known to be non-empty here, so index 0 exists. The first pack starts
        // selected to match selectedPropId.
        packList.get(0).setSelected(true);
        selectedPropId = packList.get(0).getPropId();
        // packList is passed in as the source of the pages, and the page index starts at 0.
        marketFg = PackMarketFg.newInstance(packList, 0, uid);
        ft.add(R.id.fl_gift, marketFg);
        ft.commitAllowingStateLoss();
        setSendEnabled(true);
    }

    /**
     * 选中指令
     */
    @Subscribe
    public void onPackItemClickEvent(PackItemClickEvent event) {
        // 保存选中指令的pack数据
        selectedPropId = event.pack.getPropId();
    }

    /**
     * 发送指令成功回调
     */
    public interface SendPackInstructionListener {
        /**
         * 发送指令成功回调
         */
        void onSendPackInstructionSuccess(ConsumePackRequestBean requestBean, MyPackBean pack);
    }

}
