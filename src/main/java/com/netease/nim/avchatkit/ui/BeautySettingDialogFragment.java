/*
 * Shows a bottom-anchored dialog that hosts a BeautySettingFragment of four seek bars and relays
 * its changes. onInitView reads the AVChatData passed through newInstance and adds the child
 * fragment. initListener then seeds the child with the meibai, mopi, shoulian and dayan levels
 * stored in MMKV and registers callbacks. Each change goes to the BeautyChangeListener with index
 * 0 to 3 and is then rechecked from MMKV. When all four levels reach zero, control command 17 is
 * sent over the chat; when any becomes nonzero again, command 18 is sent, with isOpenBeauty
 * holding the state between checks.
 */
package com.netease.nim.avchatkit.ui;

import static com.netease.nim.avchatkit.ui.FUAppConstants.DEFAULT_DAYAN_VALUE;
import static com.netease.nim.avchatkit.ui.FUAppConstants.DEFAULT_MEIBAI_VALUE;
import static com.netease.nim.avchatkit.ui.FUAppConstants.DEFAULT_MOPI_VALUE;
import static com.netease.nim.avchatkit.ui.FUAppConstants.DEFAULT_SHOULIAN_VALUE;
import static com.netease.nim.avchatkit.ui.FUAppConstants.KEY_DAYAN;
import static com.netease.nim.avchatkit.ui.FUAppConstants.KEY_MEIBAI;
import static com.netease.nim.avchatkit.ui.FUAppConstants.KEY_MOPI;
import static com.netease.nim.avchatkit.ui.FUAppConstants.KEY_SHOULIAN;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.R2;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.yz.live.basicres.BaseDialogFragment;
import com.yz.baselib.storage.MMKVUtil;
import com.yz.baselib.utils.LogUtils;

public class BeautySettingDialogFragment extends BaseDialogFragment {

    @BindView(R2.id.iv_back)
    public ImageView ivBack;
    @BindView(R2.id.iv_reset)
    public ImageView ivReset;
    @BindView(R2.id.fl_container)
    public FrameLayout flContainer;

    public BeautySettingFragment beautySettingFragment;
    /**
     * Gets each change as an index and a value: 0 meibai, 1 mopi, 2 shoulian, 3 dayan. While it is
     * null, changes are still stored and checked but not forwarded.
     */
    public BeautyChangeListener beautyChangeListener;
    public final String[] mTitles = new String[]{"美颜"};
    public AVChatData avChatData;
    /**
     * True until 17 is sent and false until 18 is sent, so each command goes out only on a
     * transition. Because it starts true, a first check with all levels at zero sends 17, while a
     * first check with any nonzero level sends nothing.
     */
    public boolean isOpenBeauty=true;

    private void beautyChange(int pos, int value) {
        if (beautyChangeListener != null) {
            beautyChangeListener.onBeautyChange(pos, value);
        }
    }

    /**
     * 检测所有美颜都是 0 例如是 美颜 磨皮 瘦脸 大眼 都是 0  就发送 操作指令 17，当用户调整美颜的时候给对方发送操作吗 18
     */
    private void checkControlCommand()
    {
        // Reads MMKV rather than the child's fields. This works because the seek bar handlers
        // write MMKV before calling back. A missing key falls back to its FUAppConstants default,
        // which is nonzero.
        int meibai = MMKVUtil.getInstance().decodeInt(KEY_MEIBAI, DEFAULT_MEIBAI_VALUE);
        int mopi = MMKVUtil.getInstance().decodeInt(KEY_MOPI, DEFAULT_MOPI_VALUE);
        int shoulian = MMKVUtil.getInstance().decodeInt(KEY_SHOULIAN, DEFAULT_SHOULIAN_VALUE);
        int dayan = MMKVUtil.getInstance().decodeInt(KEY_DAYAN, DEFAULT_DAYAN_VALUE);
        if (meibai == 0 && mopi == 0 && shoulian == 0 && dayan == 0) {
            // Without chat data, nothing is sent and the flag stays as it is. The flag flips
            // before the send, so a failed send still leaves it flipped; results are only logged.
            if (avChatData != null&&isOpenBeauty) {
                isOpenBeauty=false;
                AVChatManager.getInstance().sendControlCommand(avChatData.getChatId(),
                        (byte) 17, new AVChatCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                LogUtils.verbose("dev", "发送控制指令17成功");
                            }

                            @Override
                            public void onFailed(int i) {
                                LogUtils.verbose("dev", "发送控制指令17失败" + i);
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                LogUtils.verbose("dev", "发送控制指令17异常" + throwable.getMessage());
                            }
                        });
            }
        }
        else {
            // For example, after 17 was sent, dragging mopi from 0 to 5 sets the flag back to true
            // and sends 18 once.
            if (avChatData != null&&!isOpenBeauty) {
                isOpenBeauty=true;
                AVChatManager.getInstance().sendControlCommand(avChatData.getChatId(),
                        (byte) 18, new AVChatCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                LogUtils.verbose("dev", "发送控制指令18成功");
                            }

                            @Override
                            public void onFailed(int i) {
                                LogUtils.verbose("dev", "发送控制指令18失败" + i);
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                LogUtils.verbose("dev", "发送控制指令18异常" + throwable.getMessage());
                            }
                        });
            }
        }

    }

    /**
     * Runs from onInitView just after the child's transaction is committed. Commit is
     * asynchronous, so the levels are handed to the child through setters before its transaction
     * runs.
     */
    private void initListener() {
        ivBack.setOnClickListener((v) -> dismiss());
        //重置
        ivReset.setOnClickListener((v) -> {
            // Each bar that reset moves fires the listeners registered below, so resetting from
            // all zero sends 18.
            beautySettingFragment.reset();
        });
        // If the stored levels are all zero, 17 is sent as soon as the dialog opens, before any
        // slider moves.
        checkControlCommand();
        //美白
        beautySettingFragment.setMeibaiValue(MMKVUtil.getInstance().decodeInt(KEY_MEIBAI, DEFAULT_MEIBAI_VALUE));
        //磨皮
        beautySettingFragment.setMopiValue(MMKVUtil.getInstance().decodeInt(KEY_MOPI, DEFAULT_MOPI_VALUE));
        //瘦脸
        beautySettingFragment.setShoulianValue(MMKVUtil.getInstance().decodeInt(KEY_SHOULIAN, DEFAULT_SHOULIAN_VALUE));
        //大眼
        beautySettingFragment.setDayanValue(MMKVUtil.getInstance().decodeInt(KEY_DAYAN, DEFAULT_DAYAN_VALUE));
        //美白
        beautySettingFragment.setMeiBaiChangeListener((value) -> {
            // The child has already written this value to MMKV, so the recheck sees it.
            beautyChange(0, value);
            checkControlCommand();
        });
        //磨皮
        beautySettingFragment.setMoPiChangeListener((value) -> {
            beautyChange(1, value);
            checkControlCommand();
        });
        //瘦脸
        beautySettingFragment.setShouLianChangeListener((value) -> {
            beautyChange(2, value);
            checkControlCommand();
        });
        //大眼
        beautySettingFragment.setDaYanChangeListener((value) -> {
            beautyChange(3, value);
            checkControlCommand();
        });
    }


    public interface BeautyChangeListener {

        void onBeautyChange(int key, int value);

    }

    public interface LvJingChangeListener {

        void onLvjingChange(String filterPath, int filterLevel, int position);

    }

    /**
     * This is the only path that sets the "chatData" argument. With the plain constructor,
     * getArguments() is null and onInitView fails on it.
     */
    public static BeautySettingDialogFragment newInstance(AVChatData avChatData) {
        Bundle args = new Bundle();
        args.putSerializable("chatData", avChatData);
        BeautySettingDialogFragment beautySettingDialogFragment = new BeautySettingDialogFragment();
        beautySettingDialogFragment.setArguments(args);
        return beautySettingDialogFragment;
    }

    @Override
    public int getContentViewLayoutID() {

        return R.layout.live_dialog_beauty_setting_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth();
        // Width is the full screen width and height is 53% of it; for example, a screen 1080 px
        // wide gives 572 px (572.4 cut by the int cast). The dialog is pinned to the bottom.
        params.height = (int) (ScreenUtils.getScreenWidth() * 0.53f);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载自定义的style
        setStyle(0, R.style.BeautyDialogStyle);
    }

    @Override
    public void onInitView() {
        avChatData = (AVChatData) getArguments().getSerializable("chatData");
        beautySettingFragment = new BeautySettingFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fl_container, beautySettingFragment);
        transaction.commitAllowingStateLoss();
        initListener();
    }

    public void setBeautyChangeListener(BeautyChangeListener beautyChangeListener) {
        this.beautyChangeListener = beautyChangeListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Queues removal of this instance before super.show queues its add. Any throwable from
            // either step is printed and swallowed rather than reaching the caller.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
