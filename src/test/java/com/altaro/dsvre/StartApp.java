package com.altaro.dsvre;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: boots the Application that the manifest names, opens the launcher activity (and, signed in, after it
 * the one named by -Dstart=class, an activity or a fragment), lets the main looper run, follows the activities it
 * starts and closes, prints the toasts, then prints the activity in front and its dialogs with their visible texts
 * and writes target/start.png. Not part of the test run:
 * mvn -B test -Dtest=StartApp [-Dstart=class] [-Dsex=1|2: signed in with a new account] [-Dlive=1: and to the live side] [-Dclick=id,id,...: taps
 * the shown views with those ids or texts in turn, on the screen in front; id=text types into that field; id*5 taps it
 * five times quickly; send presses the editor action of the field last typed into; wait; pull]
 * [-Dgps=lat,lng,city: where the device is (HostLocation)] [-Drelease=version: the backend offers that newer release]
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = HostLocation.CityGeocoder.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean signedIn = !System.getProperty("sex", "").isEmpty();
        if (signedIn) {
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
        String start = System.getProperty("start", "");
        if (start.isEmpty() || signedIn) {
            // the app's own launch (after sign-in also before the -Dstart screen, as a user opens the app first)
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            assertFalse("no launcher activity in the manifest", found.isEmpty());
            open(new Intent(main).setClassName(app, found.get(0).activityInfo.name), -1);
            settle(app);
        }
        if (!start.isEmpty() && (screens.isEmpty() || !start.equals(front().getClass().getName()))) {
            Class<?> type = Class.forName(start);
            if (Fragment.class.isAssignableFrom(type)) {
                // a fragment in a plain activity, shown as a pager shows its page
                Fragment fragment = (Fragment) type.getDeclaredConstructor().newInstance();
                ((FragmentActivity) open(new Intent().setClassName(app, FragmentActivity.class.getName()), -1))
                        .getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
                fragment.setUserVisibleHint(true);
            } else {
                open(new Intent().setClassName(app, start), -1);
            }
            settle(app);
        }
        String phone = "";
        TextView field = null;
        for (String id : System.getProperty("click", "").split(",")) {
            // id=text types the text into that field; @sms is the code the stand-in last sent to the phone typed
            String typed = id.contains("=") ? id.substring(id.indexOf('=') + 1) : null;
            id = typed == null ? id : id.substring(0, id.indexOf('='));
            // id*n taps it n times in quick succession (100 ms apart), as a user taps for a hidden action
            int taps = typed == null && id.matches(".+\\*\\d+") ? Integer.parseInt(id.substring(id.lastIndexOf('*') + 1)) : 1;
            id = taps > 1 ? id.substring(0, id.lastIndexOf('*')) : id;
            if (typed != null && typed.equals("@sms")) {
                typed = server.Store.get().lastCode(phone);
            } else if (typed != null && typed.matches("1\\d{10}")) {
                phone = typed;
            }
            if (id.equals("pull")) {
                pull(windows(front()));
            } else if (id.equals("send") && field != null) {
                // the keyboard's action key (send, search, done) for the field last typed into
                System.out.println("send: the editor action of the field typed into");
                field.onEditorAction(field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
            } else if (!id.isEmpty() && !id.equals("wait")) {
                View view = seek(id);
                // what the peer does comes later: a view not yet shown is looked for again for up to 20 s
                for (long end = System.currentTimeMillis() + 20000; view == null && System.currentTimeMillis() < end; ) {
                    Thread.sleep(400);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    view = seek(id);
                }
                System.out.println((typed == null ? "click: " : "type: " + typed + " in ") + id + (taps > 1 ? " x" + taps : "") + (view == null ? " (not on this screen)" : ""));
                if (view instanceof TextView && typed != null) {
                    // the field the user types into has the focus
                    view.requestFocus();
                    field = (TextView) view;
                    field.setText(typed);
                } else if (view != null) {
                    for (int i = 0; i < taps; i++) {
                        view.performClick();
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    }
                }
            }
            if (!id.isEmpty()) {
                settle(app);
            }
        }
        System.out.println("front: " + front().getClass().getName());
        show(front());
    }

    /** An opened screen: its activity, the intent that opened it and the request code it was opened with (-1: none). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /** The screens opened, the one in front first. */
    private static final Deque<Screen> screens = new ArrayDeque<>();

    private static Activity front() {
        return screens.peek().controller.get();
    }

    /** The shown view of that id or text, in the windows in front (dialogs, sheets, popups) first. */
    private static View seek(String id) {
        View view = null;
        List<View> windows = windows(front());
        for (int i = windows.size() - 1; i >= 0 && view == null; i--) {
            view = seek(windows.get(i), id);
        }
        return view;
    }

    /**
     * Lets the main looper run for ten seconds (and the app's worker threads for about four), opening each
     * activity that the one in front starts, going back when it closes, and printing the toasts shown.
     */
    private static void settle(Application app) throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(400);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ShadowActivity.IntentForResult next = shadowOf(front()).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                open(next.intent, next.requestCode);
            } else if (front().isFinishing() && screens.size() > 1) {
                back();
            }
            runServices(app);
            HostLocation.fix(app);
            List<Toast> toasts = shadowOf(app).getShownToasts();
            for (; printedToasts < toasts.size(); printedToasts++) {
                Toast toast = toasts.get(printedToasts);
                System.out.println("toast: " + (toast.getView() != null ? texts(toast.getView())
                        : ReflectionHelpers.getField(Shadow.extract(toast), "text")));
            }
            frame(front());
        }
    }

    private static int printedToasts;

    /** Opens the activity over the one in front, which pauses and stops (or goes, when it has finished itself). */
    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent, int requestCode) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("open: " + type.getName());
        Screen below = screens.peek();
        if (below != null) {
            below.controller.pause();
        }
        screens.push(new Screen(Robolectric.buildActivity(type, intent).setup(), intent, requestCode));
        if (below != null && below.controller.get().isFinishing()) {
            screens.remove(below);
            below.controller.stop().destroy();
        } else if (below != null) {
            below.controller.stop();
        }
        return front();
    }

    /**
     * The screen in front closed itself: the one under it comes back, with the result handed to its
     * onActivityResult when it opened the closed one for a result, as the system does.
     */
    private static void back() {
        Screen closed = screens.pop();
        closed.controller.pause();
        while (screens.size() > 1 && front().isFinishing()) {
            screens.pop().controller.stop().destroy();
        }
        System.out.println("back to: " + front().getClass().getName());
        screens.peek().controller.restart();
        if (closed.requestCode >= 0) {
            shadowOf(front()).receiveResult(closed.intent, shadowOf(closed.controller.get()).getResultCode(),
                    shadowOf(closed.controller.get()).getResultIntent());
        }
        screens.peek().controller.resume();
        closed.controller.stop().destroy();
    }

    /**
     * Draws the screen once, as the system draws each frame (none is drawn here otherwise): a pager that scrolls to
     * the tab tapped gets there only while it is drawn.
     */
    private static void frame(Activity front) {
        View root = front.getWindow().getDecorView();
        android.graphics.Picture picture = new android.graphics.Picture();
        try {
            draw(front, picture.beginRecording(Math.max(1, root.getWidth()), Math.max(1, root.getHeight())));
        } catch (RuntimeException e) {
            System.out.println("frame: " + e); // the screen is drawn again at the end
        }
        picture.endRecording();
    }

    /** The windows of the screen in front: its activity's, then its dialogs, sheets and popups as they opened. */
    private static List<View> windows(Activity front) {
        List<View> windows = new ArrayList<>();
        windows.add(front.getWindow().getDecorView());
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context owner = window.getContext();
            while (owner != front && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner == front && !windows.contains(window) && window.isShown()) {
                windows.add(window);
            }
        }
        return windows;
    }

    /** Draws the windows of the screen in front, each where the window manager placed it, dimming behind a dialog. */
    private static void draw(Activity front, Canvas canvas) {
        View decor = front.getWindow().getDecorView();
        for (View window : windows(front)) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            Rect at = new Rect();
            Gravity.apply(Gravity.getAbsoluteGravity(params.gravity, window.getLayoutDirection()), window.getWidth(), window.getHeight(),
                    new Rect(0, 0, decor.getWidth(), decor.getHeight()), params.x, params.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
        }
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
        for (View window : windows(front)) {
            if (window != front.getWindow().getDecorView()) {
                System.out.println("dialog: " + ShadowDialog.getShownDialogs().stream().filter(d -> d.getWindow().getDecorView() == window)
                        .map(d -> d.getClass().getName()).findFirst().orElse("popup"));
            }
            all(window, v -> v instanceof TextView && ((TextView) v).length() > 0 && inSight(v), new ArrayList<>())
                    .forEach(text -> System.out.println("  " + ((TextView) text).getText()));
        }
        View root = front.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        draw(front, new Canvas(bitmap));
        File png = new File("target/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    /**
     * The view with that id name or text in the window; where none is in sight, the window's lists are scrolled down,
     * then up (a row: right, then left), until it is, as a user looks for it.
     */
    private static View seek(View window, String idOrText) {
        View view = find(window, idOrText);
        for (View list : all(window, StartApp::scrolls, new ArrayList<>())) {
            boolean row = !list.canScrollVertically(1) && !list.canScrollVertically(-1);
            for (int direction = 1; direction >= -1 && view == null; direction -= 2) {
                for (int i = 0; i < 30 && view == null && (row ? list.canScrollHorizontally(direction) : list.canScrollVertically(direction)); i++) {
                    int step = direction * (row ? list.getWidth() : list.getHeight()) / 2;
                    if (list instanceof AbsListView) {
                        ((AbsListView) list).scrollListBy(step);
                    } else {
                        list.scrollBy(row ? step : 0, row ? 0 : step);
                    }
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    view = find(window, idOrText);
                }
            }
        }
        return view;
    }

    /** A list in sight that scrolls up or down, or a row (not a pager) that scrolls sideways. */
    private static boolean scrolls(View view) {
        return inSight(view) && (view.canScrollVertically(1) || view.canScrollVertically(-1)
                || (view instanceof HorizontalScrollView || view instanceof RecyclerView && !(view.getParent() instanceof ViewPager2))
                && (view.canScrollHorizontally(1) || view.canScrollHorizontally(-1)));
    }

    /** The views in the view (itself included) that pass the test, the outer ones first. */
    private static List<View> all(View view, Predicate<View> test, List<View> found) {
        if (test.test(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all(((ViewGroup) view).getChildAt(i), test, found);
        }
        return found;
    }

    private static boolean inSight(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /**
     * The shown view in sight with that id name, else the clickable view that shows that text (or holds a view that
     * does), else the one so described.
     */
    private static View find(View root, String idOrText) {
        int res = root.getResources().getIdentifier(idOrText, "id", root.getContext().getPackageName());
        ArrayList<View> found = new ArrayList<>();
        all(root, v -> res != 0 && v.getId() == res, found);
        if (found.isEmpty()) {
            root.findViewsWithText(found, idOrText, View.FIND_VIEWS_WITH_TEXT);
        }
        if (found.isEmpty()) {
            // a control without a text (an image button) by its description
            root.findViewsWithText(found, idOrText, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        }
        for (View candidate : found) {
            if (inSight(candidate)) {
                View clickable = candidate;
                while (res == 0 && !clickable.isClickable() && clickable.getParent() instanceof View) {
                    clickable = (View) clickable.getParent();
                }
                return clickable.isClickable() ? clickable : candidate;
            }
        }
        return null;
    }

    /** Pulls the list in sight down (its refresh layout, in the window in front first), as a user pulls a list to reload it. */
    private static void pull(List<View> windows) {
        List<View> found = new ArrayList<>();
        windows.forEach(window -> all(window, v -> v instanceof RefreshLayout && inSight(v), found));
        System.out.println("pull" + (found.isEmpty() ? " (no list to pull on this screen)" : ""));
        if (!found.isEmpty()) {
            ((RefreshLayout) found.get(found.size() - 1)).autoRefresh();
        }
    }

    /** The texts that the views in the view show (a toast's). */
    private static String texts(View view) {
        return all(view, v -> v instanceof TextView, new ArrayList<>()).stream().map(v -> ((TextView) v).getText())
                .collect(Collectors.joining(" "));
    }
}
