/*
 * Drives the app as a scripted tour. A single test builds MainActivity, then for each step in the
 * steps property it acts on the top activity, advances the main looper with real sleeps in
 * between, builds any activities the app started, and dumps the screen. A local stack of
 * activities stands in for the back stack: follow pushes new activities and pops finished ones,
 * and perform always acts on the top. Screens and open dialogs are printed as view trees and saved
 * as numbered PNGs, so each run leaves a readable log and one image per step.
 */
package com.welbevex.magicselfiecamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbevex.magicselfiecamera.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start: launches MainActivity on the Robolectric device as the launcher does, then plays the
 * taps named in -Dsteps (comma-separated), following each activity the app starts. After each
 * step it prints the screen's view tree and writes its PNG to target/start/.
 * Steps: a view id name (the first such view is clicked; name#n clicks the n-th), back,
 * menu:ID (an options-menu item), positive / negative (the open alert's buttons), pick (answers
 * the image picker with -Dpick.image, or a plain generated photo), wait:MS (lets time pass).
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dsteps=...
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * The top is the screen every step acts on. The first MainActivity stays at the bottom,
     * because follow never pops the last entry.
     */
    private final Deque<Activity> stack = new ArrayDeque<>();
    /**
     * Running counter that numbers the PNGs in the order they are taken.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        // Device features are set up before any activity is built.
        HostSetup.prepare();
        stack.push(Robolectric.buildActivity(MainActivity.class).setup().get());
        report("start");
        // An empty property splits into a single empty step, which is skipped below. A run without
        // steps therefore only reports the start screen.
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(",")) {
            if (step.isEmpty())
                continue;
            // trim allows spaces after the commas, as in "btn_camera, back".
            perform(step.trim());
            // Glide loads on its own threads, so real time passes between idles too.
            for (int i = 0; i < 3; i++) {
                // Three rounds of 200 ms looper time, each followed by 100 ms of wall time, give
                // work on Glide's threads a chance to post its results.
                idle(Duration.ofMillis(200));
                Thread.sleep(100);
            }
            // New activities are followed only after the idling, so a start posted during it is
            // still picked up.
            follow();
            report(step);
        }
    }

    private void perform(String step) throws Exception {
        // Every step acts on whatever activity is currently on top of the local stack.
        Activity top = stack.peek();
        if (step.equals("back")) {
            top.onBackPressed();
        } else if (step.startsWith("menu:")) {
            // The menu id is looked up by name and handed straight to onOptionsItemSelected in a
            // RoboMenuItem, with no real menu involved.
            top.onOptionsItemSelected(new RoboMenuItem(id(step.substring(5))));
        } else if (step.equals("positive") || step.equals("negative")) {
            Dialog d = ShadowDialog.getLatestDialog();
            int which = step.equals("positive") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
            // The latest dialog may be a platform or an AndroidX AlertDialog. Its class decides
            // which cast is used to reach the button.
            View button = d instanceof AlertDialog ? ((AlertDialog) d).getButton(which)
                    : ((androidx.appcompat.app.AlertDialog) d).getButton(which);
            button.performClick();
        } else if (step.equals("pick")) {
            // An earlier step must already have started the picker for result. Its own intent is
            // passed back, so the answer reaches the matching request code.
            Intent pick = shadowOf(top).getNextStartedActivityForResult().intent;
            // Delivers RESULT_OK with a file Uri, as if the user had chosen that image.
            shadowOf(top).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pickedImage())));
        } else if (step.startsWith("wait:")) {
            // For example, wait:1500 moves the looper clock forward by 1.5 s with no real sleep.
            idle(Duration.ofMillis(Long.parseLong(step.substring(5))));
        } else {
            // "name#2" clicks the third visible view with that id. A plain name clicks the first.
            String[] parts = step.split("#");
            // While a dialog is open, its window is searched instead of the activity's, because
            // its views live there.
            View root = dialogShowing() ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : top.getWindow().getDecorView();
            // The one-element array acts as a counter that the recursive find shares and
            // decrements.
            View v = find(root, id(parts[0]), new int[]{parts.length > 1 ? Integer.parseInt(parts[1]) : 0});
            if (v == null)
                throw new IllegalStateException("no view " + step + " on " + top.getClass().getSimpleName());
            v.performClick();
        }
    }

    /** Starts the activity the app asked for, and drops finished ones. */
    private void follow() {
        Intent next;
        // Drains every start recorded on the application, in order. Each activity is built with
        // its own intent, so extras and data reach the new screen.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // An intent without a component cannot be built as a class here, so it is only logged
            // and skipped.
            if (next.getComponent() == null) {
                System.out.println("  started outside the app: " + next);
                continue;
            }
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                stack.push(Robolectric.buildActivity(cls, next).setup().get());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // Finished screens are popped only from the top, and the bottom activity is never popped.
        while (stack.size() > 1 && stack.peek().isFinishing())
            stack.pop();
    }

    private void report(String step) throws Exception {
        Activity top = stack.peek();
        System.out.println("== after " + step + ": " + top.getClass().getSimpleName());
        // Shows the most recent toast, which may have come from an earlier step.
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null)
            System.out.println("  latest toast: " + toast);
        View root = top.getWindow().getDecorView();
        print(root, "  ");
        write(root, top.getClass().getSimpleName());
        // An open dialog is dumped and saved as well, since it lives in its own window beside the
        // activity's.
        if (dialogShowing()) {
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            System.out.println("  dialog:");
            print(dialog, "    ");
            write(dialog, "dialog");
        }
    }

    private static boolean dialogShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    private void print(View v, String indent) {
        // Each line holds the class name, then the id's entry name, the text and the visibility
        // when they apply.
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids with no resource entry throw here, and the line is then printed without an
                // id.
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            line.append(" \"").append(((TextView) v).getText()).append('"');
        if (v.getVisibility() != View.VISIBLE)
            line.append(v.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        System.out.println(line);
        // A gone view's children are not on screen, so they are left out.
        if (v instanceof ViewGroup && v.getVisibility() != View.GONE)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    private void write(View root, String name) throws Exception {
        // A view that has not been laid out has zero size, and createBitmap rejects that, so
        // nothing is written.
        if (root.getWidth() == 0 || root.getHeight() == 0)
            return;
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File dir = new File("target/start");
        dir.mkdirs();
        // The counter is zero-padded; the fourth image, for MainActivity, is written as
        // 03-MainActivity.png.
        File out = new File(dir, String.format("%02d-%s.png", shot++, name));
        try (FileOutputStream os = new FileOutputStream(out)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("  screen: " + out.getAbsolutePath());
    }

    private static View find(View v, int id, int[] skip) {
        // skip[0]-- runs only after the id and visibility match, so other views and hidden views
        // do not use up the count. With skip 1, the first match drops it to 0 and the second match
        // is returned.
        if (v.getId() == id && v.getVisibility() == View.VISIBLE && skip[0]-- == 0)
            return v;
        // The search is depth-first in child order, so "first" means first in the tree as printed.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id, skip);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static int id(String name) {
        // Looks among the app's ids first, then falls back to framework ids such as android's
        // button1. An unknown name gives 0.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.welbevex.magicselfiecamera");
        return id != 0 ? id : RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "android");
    }

    private static File pickedImage() throws Exception {
        // A path given with -Dpick.image is used as it is, without checking that it exists.
        String path = System.getProperty("pick.image");
        if (path != null)
            return new File(path);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // Otherwise a 640x480 solid-colour JPEG is written to the cache, replacing the one from
        // any earlier pick.
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 140, 90));
        try (FileOutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return f;
    }

    private static void idle(Duration d) {
        // Moves the main looper's clock forward by d, running everything that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }
}
