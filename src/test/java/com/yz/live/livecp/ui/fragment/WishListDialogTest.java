/*
 * Shows the wish list dialog with two wishes, one short of its target and one past it, and reads
 * the rendered rows. The list is measured and laid out by hand so its view holders exist. Rows are
 * then read by adapter position.
 */
package com.yz.live.livecp.ui.fragment;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.altaro.dsvre.AppRunner;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.livecp.bean.WishListItemBean;
import com.yz.live.yequ.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import com.yz.live.basicres.LiveSdkInit;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * Rule: a wish's progress is capped at its target, and a reached wish can no longer be helped.
 */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class WishListDialogTest {

    @Before
    public void init() {
        LiveSdkInit.start();
    }

    private static WishListItemBean wish(String name, long actual, int required) {
        WishListItemBean wish = new WishListItemBean();
        wish.setGiftName(name);
        wish.setActualNum(actual);
        wish.setRequiredNum(required);
        return wish;
    }

    @Test
    public void progressIsCappedAndReachedWishesCannotBeHelped() {
        YzUserManager.setUid(7001);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WishListDialog dialog = WishListDialog.builder().withString("roomId", "8001").build(WishListDialog.class);
        // 7 of 10 is still open and must show as is; 12 of 10 is over target and must show the
        // capped 10/10.
        dialog.setWishList(Arrays.asList(wish("玫瑰", 7, 10), wish("火箭", 12, 10)));
        dialog.showIn(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();

        RecyclerView list = dialog.getDialog().findViewById(R.id.rv_wish_list);
        // Robolectric gives the dialog's list no real size; without this measure and layout, no
        // view holders are made and findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        ShadowLooper.idleMainLooper();
        // row 0 is the header
        View open = list.findViewHolderForAdapterPosition(1).itemView;
        View reached = list.findViewHolderForAdapterPosition(2).itemView;

        assertEquals("7/10", ((TextView) open.findViewById(R.id.tv_progress)).getText().toString());
        // The open wish keeps its help button enabled.
        assertTrue(open.findViewById(R.id.tv_help_anchor).isEnabled());
        assertEquals("10/10", ((TextView) reached.findViewById(R.id.tv_progress)).getText().toString());
        // The reached wish disables its help button and shows the reached label in its place.
        assertFalse(reached.findViewById(R.id.tv_help_anchor).isEnabled());
        assertEquals("已达成", ((TextView) reached.findViewById(R.id.tv_help_anchor)).getText().toString());
    }
}
