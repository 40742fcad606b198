package com.yz.zl.j6;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altaro.dsvre.AppRunner;
import com.altaro.dsvre.Session;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Rec;
import server.Store;

import static org.robolectric.Shadows.shadowOf;

/** Scratch probe (job helper j6), removed at the end. */
@RunWith(AppRunner.class)
public class J6Probe {
    @Test
    public void probe() throws Exception {
        Session.logIn(Integer.parseInt(System.getProperty("sex", "1")));
        synchronized (Store.get()) {
            Store.get().catalog("diamondEvents").add(Rec.of("goodsCount", 60, "giveGoodsCount", 0, "price", 600, "wxEventId", 11, "zfbEventId", 12));
            Store.get().catalog("diamondEvents").add(Rec.of("goodsCount", 300, "giveGoodsCount", 30, "price", 3000, "wxEventId", 13, "zfbEventId", 14));
            Store.get().catalog("vipPlans").add(Rec.of("title", "1个月", "price", 3000, "promotionPrice", 1800, "giveGoods", "送100钻", "wxEventId", 21, "zfbEventId", 22, "discount", true));
            Store.get().catalog("noblePlans").add(Rec.of("title", "1个月", "price", 9800, "promotionPrice", 6800, "giveGoods", "", "wxEventId", 31, "zfbEventId", 32, "discount", false));
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(System.getProperty("act"));
        Activity a = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        idle(3);
        dump(a.getWindow().getDecorView(), "");
        for (String c : System.getProperty("click", "").split(",")) {
            if (c.isEmpty()) continue;
            if (c.startsWith("#")) {
                androidx.recyclerview.widget.RecyclerView rv = a.findViewById(a.getResources().getIdentifier(c.substring(1, c.indexOf(':')), "id", a.getPackageName()));
                rv.findViewHolderForAdapterPosition(Integer.parseInt(c.substring(c.indexOf(':') + 1))).itemView.performClick();
                idle(1);
                continue;
            }
            int id = a.getResources().getIdentifier(c, "id", a.getPackageName());
            View v = a.findViewById(id);
            System.out.println("click " + c + " -> " + v);
            if (v != null) v.performClick();
            idle(3);
            System.out.println("toast: " + com.yz.baselib.net.transformer.RemoteTransformerTest.toastText() + " dialog: " + ShadowDialog.getLatestDialog());
        }
        dump(a.getWindow().getDecorView(), "");
        System.out.println("next: " + shadowOf(a).getNextStartedActivity());
        System.out.println("payments: " + Store.get().payments);
    }

    static void idle(int s) throws Exception {
        for (int i = 0; i < s * 5; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
