package com.galvalio.bp;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What a screen shows a person: the texts of its visible views, top to bottom. */
public final class Screen {

    private Screen() {
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the dialog's visible views, top to bottom. */
    public static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** The texts of the visible views under {@code root}, top to bottom. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    public static String text(Activity activity) {
        return String.join("\n", texts(activity));
    }

    /** The first visible view under {@code root} that shows exactly {@code text}, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the view under {@code root} that shows the text (or the nearest clickable view holding it)
     * and lets the main looper run 100 ms; fails if no visible view shows it. Returns whether the click
     * was handled.
     */
    public static boolean click(View root, String text) {
        View target = find(root, text);
        assertNotNull(text, target);
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        boolean handled = target.performClick();
        AppTestCase.idleUntil(() -> false, 100);
        return handled;
    }

    /** The latest toast (toasts are posted to the main looper, so waits 500 ms at most), then forgets it. */
    public static String toast() {
        AppTestCase.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 500);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
