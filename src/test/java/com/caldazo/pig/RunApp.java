/*
 * run looks up the launcher class through the package manager and drives it through setup. It
 * forces a fixed layout on the decor view, then hands that view to dump, which writes one indented
 * line per view. Finally it draws the same view into a bitmap written out as PNG.
 */
package com.caldazo.pig;

import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * "Run" the app without a device: start the launcher activity from the manifest under Robolectric,
 * let its main looper run, print the view tree and save a screenshot (native graphics).
 * Skipped in normal test runs; `mvn test -Prun-app` runs only this.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void run() throws Exception {
        // Without the runApp system property set to true, the test is skipped rather than failed.
        assumeTrue("set -DrunApp=true (mvn test -Prun-app)", Boolean.getBoolean("runApp"));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (launch == null) throw new AssertionError("no launcher activity in the manifest");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        try (ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, launch).setup()) {
            // Runs work the activity posted during setup, so views added by that work appear in
            // the dump.
            ShadowLooper.idleMainLooper();
            Activity a = c.get();
            View root = a.getWindow().getDecorView();
            // Measuring and laying out the decor view with exact specs at this size gives every
            // view real bounds for both the dump and the drawing.
            int w = 480, h = 800;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                         View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
            StringBuilder sb = new StringBuilder();
            dump(root, 0, sb);
            System.out.println("=== " + cls.getName() + " view tree ===\n" + sb);
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            // The output path comes from the runApp.screenshot property and defaults to a file
            // under target.
            File out = new File(System.getProperty("runApp.screenshot", "target/run-app.png"));
            try (OutputStream os = new FileOutputStream(out)) {
                // PNG is lossless, so the quality argument has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("screenshot: " + out.getAbsolutePath());
        }
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // getResourceEntryName throws for ids that are not resource entries, and such an id is
            // then left out of the line.
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (RuntimeException ignored) { }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        // These are the bounds set by the layout in run.
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
