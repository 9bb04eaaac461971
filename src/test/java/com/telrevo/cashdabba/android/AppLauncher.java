/*
 * launch drives the loop. open builds and resumes an activity from an intent, settle pumps the
 * main looper until the app starts another activity or time runs out, and printTexts walks the
 * chosen view tree. The current screen and the queue of pending taps are the only state carried
 * between rounds. The run ends when the taps are used up, or with an exception when a tap names no
 * view.
 */
package com.telrevo.cashdabba.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * Starts the app under Robolectric (README command 3): the manifest's MAIN/LAUNCHER activity,
 * against the backend at -Dcashdabba.api.url. It runs the main looper while replies arrive, follows
 * the activities the app starts, and prints each screen it settles on with its visible texts.
 * -Dtaps=id1,id2,... clicks, on each settled screen in turn, the view with that id name (in the
 * dialog on top, if one shows), as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        // No system credential service here: the Credential Manager falls back to the app's provider.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
        Application app = RuntimeEnvironment.getApplication();
        Deque<String> taps = new ArrayDeque<>();
        // The property is split on commas, trimmed, and blank pieces are dropped: -Dtaps=" a,,b "
        // gives [a, b]. With no property set, the single empty piece is skipped, so there are no
        // taps.
        for (String tap : System.getProperty("taps", "").split(",")) if (!tap.trim().isEmpty()) taps.add(tap.trim());

        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Each round first lets the app settle. A started activity becomes the new screen, and the
        // round repeats before anything is printed or tapped.
        while (true) {
            Intent next = settle(app);
            if (next != null) {
                screen = open(next);
                continue;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getLatestDialog can return a dialog already dismissed, so only a showing dialog
            // replaces the activity's decor view as the root.
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
            System.out.println("== " + screen.getClass().getSimpleName() + (root == screen.getWindow().getDecorView() ? "" : " (dialog)"));
            printTexts(root);
            if (taps.isEmpty()) return;
            String tap = taps.poll();
            // The id name is resolved in the app's own package, and the search covers only root,
            // so a view behind a showing dialog can't be tapped.
            View view = root.findViewById(app.getResources().getIdentifier(tap, "id", app.getPackageName()));
            if (view == null) throw new IllegalStateException("no view '" + tap + "' on this screen");
            System.out.println("-- tap " + tap);
            // The click's effects, such as started activities or replies, are picked up by the
            // next round's settle.
            view.performClick();
        }
    }

    private static Activity open(Intent intent) {
        System.out.println("-> " + intent.getComponent().getShortClassName());
        Class<? extends Activity> type;
        try {
            // The class is loaded by name from the intent's component, and asSubclass rejects a
            // class that isn't an Activity.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // setup runs create, start, post-create, resume and visible, so the returned activity is
        // resumed and showing.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper for up to -Dsettle ms (3000), or until the app starts an activity. */
    private static Intent settle(Application app) {
        long end = System.currentTimeMillis() + Long.getLong("settle", 3000);
        // The loop polls in real time because replies arrive on other threads. Each pass runs
        // every due main-looper task, then checks for a started activity.
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity removes the intent it returns, so intents without a
            // component, such as a link opened with ACTION_VIEW, are consumed and skipped.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null) return started;
            try {
                // The short sleep lets background threads post their results before the next pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Null means no new screen. A screen that starts no activity waits the full settle time;
        // for example, -Dsettle=500 cuts each round to half a second.
        return null;
    }

    private static void printTexts(View view) {
        // A hidden view's whole subtree is skipped, because this check comes before the recursion.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out, and line breaks become " / " so each text prints on one
            // line.
            if (text.length() > 0) System.out.println("   " + text.toString().replace("\n", " / "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
