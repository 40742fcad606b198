package com.yz.zl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests do on screen: wait for the app and the stand-ins, read the toast, tap by text, open screens. */
public final class Taps {
    private Taps() {
    }

    /**
     * The one wait of the tests: lets the app's worker threads and the main looper run, its clock following the
     * real one, until the condition holds (at most 30 seconds: a loaded machine runs the app's threads late).
     */
    public static void until(BooleanSupplier condition) {
        long start = System.nanoTime();
        for (long last = start; !condition.getAsBoolean() && last - start < Duration.ofSeconds(30).toNanos(); ) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
            last = now;
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own), or null. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /**
     * Takes taps again: a ButterKnife click holds further ones until the main looper runs once more, and a test
     * that ends right after one leaves the next test of the sandbox (whose looper starts empty) held.
     */
    public static void freshTaps() {
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** Lets the main looper and the app's worker threads run for a moment. */
    public static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps the view, then lets the looper run (ButterKnife takes the next tap only after that). */
    public static void click(View view) {
        view.performClick();
        pause();
    }

    /** Taps the view under root that shows the text (or its clickable parent), one that shows just the text first. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no \"" + text + "\" on screen", view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        pause();
    }

    /** Taps the view of the dialog in front that shows the text. */
    public static void tapDialog(String text) {
        tap(front().getWindow().getDecorView(), text);
    }

    /** The texts of the dialog in front, joined. */
    public static String dialogText() {
        return texts(front().getWindow().getDecorView());
    }

    /** Whether a dialog in front shows the text. */
    public static boolean dialogShows(String text) {
        Dialog dialog = showing();
        return dialog != null && texts(dialog.getWindow().getDecorView()).contains(text);
    }

    public static Dialog front() {
        Dialog dialog = showing();
        assertTrue("no dialog in front", dialog != null);
        return dialog;
    }

    /** The dialog shown last of those still showing (one shown later, such as a loading dialog, may be gone). */
    private static Dialog showing() {
        Dialog front = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            front = dialog.isShowing() ? dialog : front;
        }
        return front;
    }

    public static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View partly = null;
        for (View view : found) {
            if (view.isShown()) {
                // a button that says just this before a text that holds it
                if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                    return view;
                }
                partly = partly == null ? view : partly;
            }
        }
        return partly;
    }

    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                all.append(((TextView) view).getText()).append('|');
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** Opens the activity that the one given (or the app) started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        T opened = Robolectric.buildActivity(type, intent).setup().get();
        pause();
        return opened;
    }
}
