/*
 * Walks through the app's first screens instead of checking them. It looks up this package's
 * launcher activity, then builds up to five screens in a row, each one from the intent the
 * previous screen started. Every screen gets three seconds of main-looper time, then its visible
 * texts, and those of a dialog that is still showing, are printed, and its window is drawn into a
 * PNG. The walk stops when a screen starts nothing. NATIVE graphics mode makes the drawing produce
 * real pixels.
 */
package com.caltanor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StandInHosts;

/**
 * The README's start command (not part of the test run): starts the stand-in shop server, boots
 * the application from the manifest, then its launcher activity and each screen it opens, lets
 * the first requests finish,
 * prints the texts each screen shows and saves it as target/screens/N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInHosts.start();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // Limiting the query to the app's own package keeps launchers of other packages out of the
        // result.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        if (launchers.isEmpty()) {
            System.out.println("No launcher activity in the manifest.");
            return;
        }
        // The first match is used; setClassName makes the launch intent explicit for that
        // activity, and the loop reads the class back from its component.
        Intent next = launch.setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name);
        // The cap of five stops the walk even if screens keep starting one another.
        for (int screen = 1; next != null && screen <= 5; screen++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            settle();
            View root = activity.getWindow().getDecorView();
            System.out.println("== Screen " + screen + ": " + type.getSimpleName());
            printTexts(root);
            // The latest dialog can be left over from an earlier screen, so it is printed only
            // while it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  -- dialog --");
                printTexts(dialog.getWindow().getDecorView());
            }
            // A view that was never laid out measures 0 by 0, and createBitmap rejects a zero
            // size, so each side is at least 1 pixel.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/screens/" + screen + "-" + type.getSimpleName() + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Saved " + out.getPath());
            // getNextStartedActivity consumes the intent; null ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Runs the main looper (and its clock) for three seconds, so that posted and delayed work and
     *  network callbacks land. */
    private static void settle() throws InterruptedException {
        // 60 rounds of 50 ms advance the looper clock by 3 seconds; the real sleep gives
        // background threads time to post their results before the next round.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is hidden, so a hidden branch is skipped
        // with all its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
