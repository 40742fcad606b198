package com.altaro.dsvre;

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
 * mvn -B test -Dtest=StartApp [-Dstart=activity] [-Dsex=1|2: signed in with a new account] [-Dlive=1: and to the live side] [-Dclick=id,id,...: taps
 * the views with those ids in turn, on the screen in front; id=text types into that field] [-Dgps=lat,lng,city:
 * where the device is (HostLocation)] [-Drelease=version: the backend offers that newer release]
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = HostLocation.CityGeocoder.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!System.getProperty("sex", "").isEmpty()) {
            // -Dpeer: the other user of the jobs that need two (StartPeer)
            StartPeer.start(Session.logIn(Integer.parseInt(System.getProperty("sex"))));
            // online over the IM link, as after the login screen
            Session.connectIm(null);
        }
        // -Dlive=1: also signed in to the live side, as the main screen does for a man (MainAct.requestYqLogin)
        if (!System.getProperty("live", "").isEmpty()) {
            boolean[] done = {false};
            com.yz.live.logincp.helper.YqLoginHelper.getInstance().login(com.yz.baselib.base.UserManager.getUid() + "",
                    com.yz.baselib.base.UserManager.getToken(), com.yz.baselib.base.UserManager.getImId(),
                    com.yz.baselib.base.UserManager.getImToken(), new com.yz.live.logincp.helper.YqLoginHelper.OnLoginStateChangeListener() {
                        @Override
                        public void onLoginSuccess() {
                            done[0] = true;
                        }

                        @Override
                        public void onLoginFailed() {
                            done[0] = true;
                        }
                    });
            for (int i = 0; i < 200 && !done[0]; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
        }
        // -Dverified=1: the stand-in's review passed the user's identity and video verification (kept as the Me page keeps it)
        if (!System.getProperty("verified", "").isEmpty()) {
            server.Rec me = server.Store.get().userBy("token", com.yz.baselib.base.UserManager.getToken());
            me.put("identityAuth", 2);
            me.put("videoAuth", 2);
            com.yz.baselib.base.UserManager.setIdentityAuthStatus(2);
            com.yz.baselib.base.UserManager.setVideoAuthStatus(2);
        }
        // the user allows the permissions the app asks for (no system permission dialog here)
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        String[] gps = System.getProperty("gps", "").split(",");
        if (gps.length == 3) {
            HostLocation.set(app, Double.parseDouble(gps[0]), Double.parseDouble(gps[1]), gps[2]);
        }
        // -Drelease=version: the backend publishes a newer release, which the main screen offers (its APK from the OSS)
        if (!System.getProperty("release", "").isEmpty()) {
            server.Store.get().catalog("releases").add(server.Rec.of("version", System.getProperty("release"), "versionCode",
                    com.blankj.utilcode.util.AppUtils.getAppVersionCode() + 1, "forceUpdate", 0, "updateList",
                    java.util.Arrays.asList("修复已知问题"), "url", System.getProperty("oss.url") + "release/app.apk"));
        }
        Intent intent = new Intent();
        String start = System.getProperty("start", "");
        if (start.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            assertFalse("no launcher activity in the manifest", found.isEmpty());
            start = found.get(0).activityInfo.name;
        }
        intent.setClassName(app, start);
        Activity front = open(intent);
        front = settle(app, front);
        String phone = "";
        for (String id : System.getProperty("click", "").split(",")) {
            // id=text types the text into that field; @sms is the code the stand-in last sent to the phone typed
            String typed = id.contains("=") ? id.substring(id.indexOf('=') + 1) : null;
            id = typed == null ? id : id.substring(0, id.indexOf('='));
            if (typed != null && typed.equals("@sms")) {
                typed = server.Store.get().lastCode(phone);
            } else if (typed != null && typed.matches("1\\d{10}")) {
                phone = typed;
            }
            if (!id.isEmpty()) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
                View view = top == null ? null : find(top, id);
                if (view == null) {
                    view = find(front.getWindow().getDecorView(), id);
                }
                System.out.println((typed == null ? "click: " : "type: " + typed + " in ") + id + (view == null ? " (not on this screen)" : ""));
                if (view instanceof TextView && typed != null) {
                    ((TextView) view).setText(typed);
                } else if (view != null) {
                    view.performClick();
                }
                front = settle(app, front);
            }
        }
        System.out.println("front: " + front.getClass().getName());
        show(front);
    }

    /**
     * Lets the main looper run for ten seconds (and the app's worker threads for about four), opening each
     * activity that the one in front starts.
     */
    /** The screens under the one in front, the latest first. */
    private static final java.util.Deque<Activity> behind = new java.util.ArrayDeque<>();

    private static Activity settle(Application app, Activity front) throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(400);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(front).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                behind.push(front);
                front = open(next);
            } else if (front.isFinishing() && !behind.isEmpty()) {
                // the screen in front closed itself: the one under it is in front again
                front = behind.pop();
                System.out.println("back to: " + front.getClass().getName());
            }
            runServices(app);
            HostLocation.fix(app);
            frame(front);
        }
        return front;
    }

    /**
     * Draws the screen once, as the system draws each frame (none is drawn here otherwise): a pager that scrolls to
     * the tab tapped gets there only while it is drawn.
     */
    private static void frame(Activity front) {
        View root = front.getWindow().getDecorView();
        android.graphics.Picture picture = new android.graphics.Picture();
        try {
            root.draw(picture.beginRecording(Math.max(1, root.getWidth()), Math.max(1, root.getHeight())));
        } catch (RuntimeException e) {
            System.out.println("frame: " + e); // the screen is drawn again at the end
        }
        picture.endRecording();
    }

    private static final java.util.Set<String> services = new java.util.HashSet<>();

    /** Creates and starts (once each) the services the app asked to start, as the system would. */
    @SuppressWarnings("unchecked")
    private static void runServices(Application app) throws ClassNotFoundException {
        for (Intent service = shadowOf(app).getNextStartedService(); service != null; service = shadowOf(app).getNextStartedService()) {
            if (service.getComponent() != null && services.add(service.getComponent().getClassName())) {
                System.out.println("service: " + service.getComponent().getClassName());
                try {
                    Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(service.getComponent().getClassName()), service)
                            .create().startCommand(0, 1);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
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
        File png = new File("target/start.png");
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

    /**
     * The view with that id name, else the clickable view that shows that text (or holds a view that does), else
     * the one so described.
     */
    private static View find(View root, String idOrText) {
        int res = root.getResources().getIdentifier(idOrText, "id", root.getContext().getPackageName());
        View view = res == 0 ? null : root.findViewById(res);
        if (view != null) {
            return view;
        }
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, idOrText, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            // a control without a text (an image button) by its description
            root.findViewsWithText(found, idOrText, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        }
        for (View candidate : found) {
            if (candidate.isShown() && candidate.getGlobalVisibleRect(new android.graphics.Rect())) {
                View clickable = candidate;
                while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                    clickable = (View) clickable.getParent();
                }
                return clickable.isClickable() ? clickable : candidate;
            }
        }
        for (View candidate : found) {
            // below the fold: the user scrolls it into view first
            if (candidate.isShown() && candidate.requestRectangleOnScreen(new android.graphics.Rect(0, 0,
                    candidate.getWidth(), candidate.getHeight()), true) && candidate.getGlobalVisibleRect(new android.graphics.Rect())) {
                return find(root, idOrText);
            }
        }
        return null;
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
