/*
 * Extends the shared room list binding with a location label for nearby rooms.
 */
package com.yz.live.recommendcp.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.recommendcp.bean.NearRoomBean;
import com.yz.live.yequ.R;

import java.util.Locale;

public class NearAdapter extends RecommendListAdapter<NearRoomBean> {

    public NearAdapter() {
        super(R.layout.recommend_item_near);
    }

    @Override
    public void convert(BaseViewHolder helper, NearRoomBean item) {
        super.convert(helper, item);

        String location;
        // Above 500000 the place name is shown instead of a distance; an empty result hides the
        // label.
        if (item.getDistance() > 500000) {
            location = item.getPosition();
        } else {
            location = formatDistance(item.getDistance());
        }

        if (TextUtils.isEmpty(location)) {
            helper.setGone(R.id.tv_location, true);
        } else {
            helper.setGone(R.id.tv_location, false)
                    .setText(R.id.tv_location, location);
        }
    }

    private String formatDistance(double distance) {
        // Distance is treated as metres: 2500 gives <3km, 45678 gives 45.68km, and values over
        // 100000 up to 500000 give >100km. The decimal separator follows the device locale.
        if (distance < 3000.0) {
            return "<3km";
        } else if (distance > 100000.0) {
            return ">100km";
        } else {
            return String.format(Locale.getDefault(), "%.2f", distance / 1000) + "km";
        }
    }
}
