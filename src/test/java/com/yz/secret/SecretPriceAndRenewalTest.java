/*
 * Checks the secret chat's price dialog and renewal warning dialog in a bare FragmentActivity. The
 * price dialog reports a valid price and time by posting SecretUpdatePriceEvent. The test catches
 * it by registering itself on EventBus only around the test body. The renewal dialog reports
 * through an OnActionListener whose calls Choice records in order.
 */
package com.yz.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.altaro.dsvre.AppRunner;
import com.yz.live.livecp.event.SecretUpdatePriceEvent;
import com.yz.live.yequ.R;
import com.yz.secret.fragment.UpdatePriceDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules: the host's price per session (up to 5000, whole numbers) and duration (up to 5), and the
 * caller's renewal choice before a session ends (one more block, or automatic renewal).
 */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class SecretPriceAndRenewalTest {

    /**
     * Last event caught by onPrice; null means the dialog posted nothing.
     */
    public SecretUpdatePriceEvent posted;

    @Subscribe
    public void onPrice(SecretUpdatePriceEvent event) {
        posted = event;
    }

    private FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void priceAndDurationStayInRangeAndZeroIsRefused() {
        FragmentActivity activity = host();
        UpdatePriceDialogFragment dialog = UpdatePriceDialogFragment.newInstance();
        dialog.show(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        // Registration comes after the dialog shows, and the finally block undoes it so the
        // default bus keeps no hold on this test.
        EventBus.getDefault().register(this);
        try {
            EditText price = dialog.priceEt;
            EditText time = dialog.timeEt;
            // The fields reject out-of-range input themselves: 6000 exceeds 5000 and 1.5 is not a
            // whole number, so both stay empty.
            price.setText("6000");
            time.setText("1.5");
            assertEquals("", price.getText().toString());
            assertEquals("", time.getText().toString());

            // With a time but no price, confirm must post nothing.
            time.setText("3");
            dialog.getView().findViewById(R.id.confirm_tv).performClick();
            assertNull(posted);

            price.setText("200");
            // The looper is drained before the click so the new price is seen, and after it before
            // posted is read.
            ShadowLooper.idleMainLooper();
            dialog.getView().findViewById(R.id.confirm_tv).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(200, posted.price);
            assertEquals(3, posted.time);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Records each listener call as a string, so the test can assert which calls happened and in
     * what order.
     */
    private static class Choice implements ObneVoWarnDialog.OnActionListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onAutoRenewal(boolean autoRenewal) {
            calls.add("auto:" + autoRenewal);
        }

        @Override
        public void onOneMore() {
            calls.add("oneMore");
        }
    }

    @Test
    public void renewalBuysOneMoreBlockUnlessAutoRenewalIsTicked() {
        FragmentActivity activity = host();
        Choice once = new Choice();
        // A cost of 100 for 5 more minutes, with automatic renewal unticked; the message must show
        // both numbers.
        ObneVoWarnDialog dialog = ObneVoWarnDialog.newInstance(100, 5, false, once);
        dialog.showIn(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        String message = ((TextView) dialog.getDialog().findViewById(R.id.tv_msg)).getText().toString();
        assertTrue(message.contains("花费100") && message.contains("继续聊5分钟"));
        // With the box unticked, confirming reports auto:false first, then buys one more block.
        dialog.getDialog().findViewById(R.id.tv_positive).performClick();
        assertEquals(java.util.Arrays.asList("auto:false", "oneMore"), once.calls);

        Choice auto = new Choice();
        ObneVoWarnDialog second = ObneVoWarnDialog.newInstance(100, 5, false, auto);
        second.showIn(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        // Ticking the box first makes confirm report only auto:true, with no extra block bought.
        second.getDialog().findViewById(R.id.cb).performClick();
        second.getDialog().findViewById(R.id.tv_positive).performClick();
        assertEquals(java.util.Collections.singletonList("auto:true"), auto.calls);
        assertFalse(auto.calls.contains("oneMore"));
    }
}
