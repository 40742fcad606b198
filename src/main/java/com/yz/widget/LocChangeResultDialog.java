/*
 * A fixed-size dialog that reads three counts from its arguments and writes them into three text
 * views when its view is set up.
 */
package com.yz.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.yz.live.basicres.BaseDialogFragmentV2;
import com.yz.live.basicres.utils.LiveTimeUtils;
import com.yz.live.yequ.R;

/**展示椰币、时长与粉丝数的结果弹窗*/
public class LocChangeResultDialog extends BaseDialogFragmentV2{

    public static final String KEY_COINS = "coins";
    public static final String KEY_TIME = "time";
    public static final String KEY_FANS_NUM = "fans_num";

    public TextView coinsText;
    public TextView timeText;
    public TextView fansText;

    public long coins;
    public long time;
    public long fansNum;

    @Override
    public int getWindowHeight() {
        // The window is 294 by 260 dp and centred by getGravity; dp2px converts dp to pixels for
        // the current screen density.
        return SizeUtils.dp2px(294f);
    }

    @Override
    public int getWindowWidth() {
        return SizeUtils.dp2px(260f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_loc_change;
    }

    @Override
    public void handleArguments(Bundle bundle) {
        // Bundle.getLong yields 0 for a missing key, so an absent count shows as 0; the bundle
        // itself must not be null.
        coins = bundle.getLong(KEY_COINS);
        time = bundle.getLong(KEY_TIME);
        fansNum = bundle.getLong(KEY_FANS_NUM);
    }

    @Override
    public void initView(View view) {
        coinsText = view.findViewById(R.id.tv_result_coins);
        timeText = view.findViewById(R.id.tv_lm_time_detail);
        fansText = view.findViewById(R.id.tv_add_fans_detail);

        // The coin count follows the label, so 120 coins reads 收获椰币 120. The fan count is shown as
        // a bare number, so 35 shows as 35.
        coinsText.setText(String.format("收获椰币 %d",coins));
        timeText.setText(LiveTimeUtils.formatDuration(time));
        fansText.setText(""+fansNum);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
