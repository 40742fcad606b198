/*
 * Shows the beauty settings as a full-width bottom dialog that hosts a BeautySettingFragment.
 * Slider values start from MMKV with defaults, and each change goes to the registered
 * BeautyChangeListener as a numbered type. After each change, checkControlCommand reads the four
 * stored values. Only when beauty passes between all-zero and not does it send a control message
 * to the fromImId peer through ChatHelper.
 */
package com.netease.nim.avchatkit2.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.dalmelia.msg.chat.ChatHelper;
import com.dalmelia.ui.primsg.attachment.AvChatControlAttachment;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.ui.BeautySettingFragment;
import com.yz.live.basicres.BaseDialogFragment;
import com.yz.baselib.storage.MMKVUtil;

public class BeautySettingDialogFragment2 extends BaseDialogFragment {

    /**
     * Peer that receives the control messages. It is read from the arguments in onInitView, so
     * instances need the bundle that newInstance sets.
     */
    public long fromImId;

    public BeautyChangeListener beautyChangeListener;

    public final String[] mTitles = {"美颜"};
    public BeautySettingFragment beautySettingFragment;

    public static BeautySettingDialogFragment2 newInstance(long fromImId) {
        Bundle bundle = new Bundle();
        bundle.putLong("fromImId", fromImId);
        BeautySettingDialogFragment2 fragment = new BeautySettingDialogFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_dialog_beauty_setting_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置宽度为屏宽、靠近屏幕底部。
        Window window = getDialog().getWindow();
        // The background is transparent, and the height is 0.53 of the screen width, so a
        // 1080-pixel-wide screen gives (int) 572.4 = 572.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ScreenUtils.getScreenWidth();
        wlp.height = (int) (ScreenUtils.getScreenWidth() * 0.53f);
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BeautyDialogStyle);
    }

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_reset)
    public ImageView ivReset;
    @BindView(R.id.fl_container)
    public FrameLayout flContainer;

    @Override
    public void onInitView() {
        fromImId = getArguments().getLong("fromImId");
        beautySettingFragment = new BeautySettingFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fl_container, beautySettingFragment);
        // The child fragment is added before initListener, which calls into it straight away.
        transaction.commitAllowingStateLoss();
        initListener();
    }

    /**
     * Starts as on. checkControlCommand flips it and sends a message only on a change, so repeated
     * zero or non-zero states send nothing.
     */
    public boolean isOpenBeauty = true;

    private void initListener() {
        ivBack.setOnClickListener(view -> dismiss());

        ivReset.setOnClickListener(view -> beautySettingFragment.reset());

        checkControlCommand();//启动时根据当前参数同步美颜开关状态

        // The defaults 30, 40, 70 and 20 match those in checkControlCommand. Keep the two sets
        // equal, or the on/off check will disagree with the starting sliders.
        beautySettingFragment.setMeibaiValue(MMKVUtil.getMMKV().decodeInt("key_meibai", 30));
        beautySettingFragment.setMopiValue(MMKVUtil.getMMKV().decodeInt("key_mopi", 40));
        beautySettingFragment.setShoulianValue(MMKVUtil.getMMKV().decodeInt("key_shoulian", 70));
        beautySettingFragment.setDayanValue(MMKVUtil.getMMKV().decodeInt("key_dayan", 20));

        // Types 0 to 3 map to the meibai, mopi, shoulian and dayan sliders, in that order.
        beautySettingFragment.setMeiBaiChangeListener(value -> {
            beautyChange(0, value);
            checkControlCommand();//根据当前参数同步美颜开关状态
        });
        beautySettingFragment.setMoPiChangeListener(value -> {
            beautyChange(1, value);
            checkControlCommand();//根据当前参数同步美颜开关状态
        });
        beautySettingFragment.setShouLianChangeListener(value -> {
            beautyChange(2, value);
            checkControlCommand();//根据当前参数同步美颜开关状态
        });
        beautySettingFragment.setDaYanChangeListener(value -> {
            beautyChange(3, value);
            checkControlCommand();//根据当前参数同步美颜开关状态
        });
    }

    /**
     * Reads the stored values, not the slider value just received, so it reflects only what is in
     * MMKV. All four at zero with beauty on sends type 17 and marks it off. Any non-zero value
     * with beauty off sends type 18 and marks it on. Stored 0,0,0,0 at startup sends 17 once.
     */
    private void checkControlCommand() {
        int valueMeiBai = MMKVUtil.getMMKV().decodeInt("key_meibai", 30);
        int valueMoPi = MMKVUtil.getMMKV().decodeInt("key_mopi", 40);
        int valueShouLian = MMKVUtil.getMMKV().decodeInt("key_shoulian", 70);
        int valueDayan = MMKVUtil.getMMKV().decodeInt("key_dayan", 20);
        if (valueMeiBai == 0 && valueMoPi == 0 && valueShouLian == 0 && valueDayan == 0) {
            if (isOpenBeauty) {//开启关闭 执行关闭
                isOpenBeauty = false;
                AvChatControlAttachment avChatControlAttachment = new AvChatControlAttachment();
                avChatControlAttachment.setType(17);
                ChatHelper.wrapAndSend(ChatHelper.createCustomBean(avChatControlAttachment.toJson(false), fromImId));
            }
        } else {
            if (!isOpenBeauty) {//关闭开启 执行开启
                isOpenBeauty = true;
                AvChatControlAttachment avChatControlAttachment = new AvChatControlAttachment();
                avChatControlAttachment.setType(18);
                ChatHelper.wrapAndSend(ChatHelper.createCustomBean(avChatControlAttachment.toJson(false), fromImId));
            }
        }
    }


    private void beautyChange(int type, int value) {
        // Does nothing when no listener is set.
        if (beautyChangeListener != null) {
            beautyChangeListener.onBeautyChange(type, value);
        }
    }

    public void setBeautyChangeListener(BeautyChangeListener beautyChangeListener) {
        this.beautyChangeListener = beautyChangeListener;
    }

    public interface BeautyChangeListener {
        void onBeautyChange(int type, int value);
    }

    public interface LvJingChangeListener {
        void onLvjingChange(String lvImageName, int lvImageType, int value);
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this fragment from the manager before showing it again. Any exception is
            // printed, and the dialog is then not shown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
