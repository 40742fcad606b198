/*
 * Shows four seek bars, for meibai, mopi, shoulian and dayan, each ranging from 0 to 100. The
 * parent sets the starting levels and the change listeners through setters before the view is set
 * up. onInitView applies the levels first and only then attaches the seek bar handlers, so the
 * initial setProgress calls report nothing. Each later change, whether from the user or from
 * reset, is stored in its field, written to MMKV under its key, and then passed to that bar's
 * listener.
 */
package com.netease.nim.avchatkit.ui;

import static com.netease.nim.avchatkit.ui.FUAppConstants.KEY_DAYAN;
import static com.netease.nim.avchatkit.ui.FUAppConstants.KEY_MEIBAI;
import static com.netease.nim.avchatkit.ui.FUAppConstants.KEY_MOPI;
import static com.netease.nim.avchatkit.ui.FUAppConstants.KEY_SHOULIAN;

import android.widget.SeekBar;

import butterknife.BindView;

import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.R2;
import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.storage.MMKVUtil;

public class BeautySettingFragment extends BaseFragment {

    @BindView(R2.id.sb_meibai)
    public SeekBar sbMeiBai;
    @BindView(R2.id.sb_mopi)
    public SeekBar sbMoPi;
    @BindView(R2.id.sb_shoulian)
    public SeekBar sbShouLian;
    @BindView(R2.id.sb_dayan)
    public SeekBar sbDaYan;

    /**
     * Starting level for sbMeiBai, set by the parent. After that it tracks the latest progress the
     * handler has accepted.
     */
    public int meibaiValue;

    public MeiBaiChangeListener meiBaiChangeListener;

    public int mopiValue;
    public MoPiChangeListener moPiChangeListener;

    public int shoulianValue;

    public ShouLianChangeListener shouLianChangeListener;

    public int dayanValue;

    public DaYanChangeListener daYanChangeListener;

    @Override
    public int getContentViewLayoutID() {

        return R.layout.live_fragment_beauty_setting;
    }

    @Override
    public void onInitView() {
        // With a max of 100, setProgress clamps the starting levels to 0..100. For example, a
        // stored 150 shows as 100, while meibaiValue keeps 150 until the bar moves.
        sbMeiBai.setMax(100);
        sbMoPi.setMax(100);
        sbShouLian.setMax(100);
        sbDaYan.setMax(100);
        //获取设置的美白等级
        sbMeiBai.setProgress(meibaiValue);
        //获取设置的磨皮等级
        sbMoPi.setProgress(mopiValue);
        //获取设置的瘦脸等级
        sbShouLian.setProgress(shoulianValue);
        //获取设置的大眼等级
        sbDaYan.setProgress(dayanValue);
        // Attached after the setProgress calls above, so applying the starting levels neither
        // writes MMKV nor calls back.
        initSeekBarListener();
    }

    @Override
    public void onInitLazyData() {

    }

    private void initSeekBarListener() {
        sbMeiBai.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With no listener set, a change is neither kept in the field nor stored, so MMKV
                // keeps the old level. MMKV is written before the callback because the dialog
                // rechecks the levels by reading MMKV.
                if (meiBaiChangeListener != null) {
                    meibaiValue = progress;
                    MMKVUtil.getInstance().encode(KEY_MEIBAI,meibaiValue);
                    meiBaiChangeListener.onMeiBaiChange(meibaiValue);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });
        sbMoPi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same order as the meibai bar: keep the value, persist it, then notify.
                if (moPiChangeListener != null) {
                    mopiValue = progress;
                    MMKVUtil.getInstance().encode(KEY_MOPI,mopiValue);
                    moPiChangeListener.onMoPiChange(mopiValue);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });
        sbShouLian.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (shouLianChangeListener != null) {
                    shoulianValue = progress;
                    MMKVUtil.getInstance().encode(KEY_SHOULIAN,shoulianValue);
                    shouLianChangeListener.onShouLianChange(shoulianValue);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });
        sbDaYan.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (daYanChangeListener != null) {
                    dayanValue = progress;
                    MMKVUtil.getInstance().encode(KEY_DAYAN,dayanValue);
                    daYanChangeListener.onDaYanChange(dayanValue);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });
    }

    /**
     * 美颜重置
     */
    public void reset() {
        //重置之后恢复默认设置
        sbMeiBai.setProgress(30);
        sbMoPi.setProgress(40);
        sbShouLian.setProgress(70);
        sbDaYan.setProgress(20);
        //存储数据到本地
        MMKVUtil.getInstance().encode(KEY_MEIBAI,30);
        // These values match the FUAppConstants defaults. The explicit writes cover bars already
        // at their default, for which SeekBar fires no change, and bars without a listener. This
        // requires the view to be bound, since the seek bars are used above.
        MMKVUtil.getInstance().encode(KEY_MOPI,40);
        MMKVUtil.getInstance().encode(KEY_SHOULIAN,70);
        MMKVUtil.getInstance().encode(KEY_DAYAN,20);
    }



    public interface MeiBaiChangeListener{

        void onMeiBaiChange(int value);

    }

    public interface MoPiChangeListener{

        void onMoPiChange(int value);

    }

    public interface ShouLianChangeListener{

        void onShouLianChange(int value);

    }

    public interface DaYanChangeListener{

        void onDaYanChange(int value);

    }

    /**
     * Only stores the level. It reaches the seek bar only when onInitView runs, so calling it
     * after the view is set up does not move the bar.
     */
    public void setMeibaiValue(int meibaiValue) {
        this.meibaiValue = meibaiValue;
    }

    public void setMopiValue(int mopiValue) {
        this.mopiValue = mopiValue;
    }

    public void setShoulianValue(int shoulianValue) {
        this.shoulianValue = shoulianValue;
    }

    public void setDayanValue(int dayanValue) {
        this.dayanValue = dayanValue;
    }

    /**
     * Setting a listener also enables storing, because the seek bar's change handler does nothing
     * while this is null.
     */
    public void setMeiBaiChangeListener(MeiBaiChangeListener meiBaiChangeListener) {
        this.meiBaiChangeListener = meiBaiChangeListener;
    }

    public void setMoPiChangeListener(MoPiChangeListener moPiChangeListener) {
        this.moPiChangeListener = moPiChangeListener;
    }

    public void setShouLianChangeListener(ShouLianChangeListener shouLianChangeListener) {
        this.shouLianChangeListener = shouLianChangeListener;
    }

    public void setDaYanChangeListener(DaYanChangeListener daYanChangeListener) {
        this.daYanChangeListener = daYanChangeListener;
    }

}
