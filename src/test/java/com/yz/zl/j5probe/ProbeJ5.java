package com.yz.zl.j5probe;
import com.altaro.dsvre.*;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: boots the Application that the manifest names, opens the launcher activity (or the one named by
 * -Dstart=class), lets the main looper run, follows the activities it starts, then prints the activity in
 * front with its visible texts and writes target/start.png. Not part of the test run:
 * mvn -B test -Dtest=StartApp [-Dstart=activity] [-Dsex=1|2: signed in with a new account] [-Dclick=id,id,...: taps
 * the views with those ids in turn, on the screen in front]
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProbeJ5 {

    @Test
    public void start() throws Exception {
        String all = System.getProperty("start", "");
        for (String one : all.split(";")) {
            System.setProperty("start1", one);
            try {
                start1();
            } catch (Throwable t) {
                System.out.println("CRASH " + one + ": " + t);
                for (StackTraceElement e : t.getStackTrace()) { if (e.getClassName().startsWith("com.yz") || e.getClassName().startsWith("com.dalm")) System.out.println("   at " + e); }
                Throwable c = t.getCause(); if (c != null) { System.out.println(" cause " + c); for (StackTraceElement e : c.getStackTrace()) { if (e.getClassName().startsWith("com.yz")) System.out.println("   at " + e); } }
            }
        }
    }

    static boolean loggedIn;

    public void start1() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!loggedIn && !System.getProperty("sex", "").isEmpty()) {
            loggedIn = true;
            Session.logIn(Integer.parseInt(System.getProperty("sex")));
        }
        Intent intent = new Intent();
        String start = System.getProperty("start1", "");
        if (start.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            assertFalse("no launcher activity in the manifest", found.isEmpty());
            start = found.get(0).activityInfo.name;
        }
        intent.setClassName(app, start);
        Activity front = open(intent);
        front = settle(app, front);
        for (String id : System.getProperty("click", "").split(",")) {
            if (!id.isEmpty()) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
                View view = top == null ? null : find(top, id);
                if (view == null) {
                    view = find(front.getWindow().getDecorView(), id);
                }
                System.out.println("click: " + id + (view == null ? " (not on this screen)" : ""));
                if (view != null) {
                    view.performClick();
                }
                front = settle(app, front);
            }
        }
        System.out.println("front: " + front.getClass().getName());
        dump(front.getWindow().getDecorView(), "");
        Dialog dlg = ShadowDialog.getLatestDialog();
        if (dlg != null && dlg.isShowing()) { System.out.println("DIALOG " + dlg.getClass().getName()); dump(dlg.getWindow().getDecorView(), ""); }
        show(front);
    }

    /**
     * Lets the main looper run for ten seconds (and the app's worker threads for about four), opening each
     * activity that the one in front starts.
     */
    private static Activity settle(Application app, Activity front) throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(400);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(front).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                front = open(next);
            }
        }
        return front;
    }

    private static void show(Activity front) throws Exception {
        print(front.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "  ");
        }
        View root = front.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target-j5/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("open: " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view with that id name, else the clickable view that shows that text (or holds a view that does). */
    private static View find(View root, String idOrText) {
        int res = root.getResources().getIdentifier(idOrText, "id", root.getContext().getPackageName());
        View view = res == 0 ? null : root.findViewById(res);
        if (view != null) {
            return view;
        }
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, idOrText, View.FIND_VIEWS_WITH_TEXT);
        for (View candidate : found) {
            if (candidate.isShown() && candidate.getGlobalVisibleRect(new android.graphics.Rect())) {
                View clickable = candidate;
                while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                    clickable = (View) clickable.getParent();
                }
                return clickable.isClickable() ? clickable : candidate;
            }
        }
        return null;
    }

    static void dump(View v, String ind) {
        if (v.getVisibility() == View.GONE) return;
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        int[] loc = new int[2]; v.getLocationOnScreen(loc);
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " " + loc[0] + "," + loc[1] + " " + v.getWidth() + "x" + v.getHeight()
                + (v.getVisibility() == View.VISIBLE ? "" : " INVIS") + (v.isClickable() ? " C" : "")
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
