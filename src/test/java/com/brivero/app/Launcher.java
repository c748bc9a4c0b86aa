/*
 * Saves the chosen login through PrefUtils before anything starts, so the launcher activity finds
 * it as if it had been saved on a phone. It then opens that activity through Jobs, captures it as
 * screen 1, waits for it to finish and follows to the activity it led to. That activity gets about
 * three seconds to load before it is captured as screen 2, along with any dialog still showing
 * over it. The text and dir fields are shared by every step, and the text file is written only
 * once, at the end.
 */
package com.brivero.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivero.app.model.SimpleUser;
import com.brivero.app.util.PrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start command (see README): runs the manifest's launcher activity as a phone would, with the user
 * -Dlaunch.user / -Dlaunch.password saved (default parent / 123456; an empty user: none), and follows it
 * to the home screen. Each screen's visible text goes to target/launch/screens.txt, its picture to
 * target/launch/N-name.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * Relative to the working directory; launch creates it before screen writes any picture into
     * it.
     */
    private final File dir = new File("target/launch");
    /**
     * Every screen and dialog appends a header line, such as "== 2-HomeActivity", followed by one
     * line per visible text.
     */
    private final StringBuilder text = new StringBuilder();

    @Test
    public void launch() throws Exception {
        String user = System.getProperty("launch.user", "parent"), password = System.getProperty("launch.password", "123456");
        Context app = RuntimeEnvironment.getApplication();
        // With an empty user nothing is saved, so the app starts with no stored login.
        if (!user.isEmpty()) {
            SimpleUser saved = new SimpleUser();
            saved.setUsername(user);
            saved.setPassword(password);
            PrefUtils.saveUserInfo(app, saved);
        }
        dir.mkdirs();
        Activity splash = Jobs.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Captured before waiting, so the picture shows the splash as first laid out.
        screen(1, splash);
        Jobs.waitFor(splash::isFinishing);
        Activity home = Jobs.follow(splash);
        long shown = System.currentTimeMillis();
        // Each check lets the app run a step of 50 and succeeds only once more than 3000 ms of
        // wall-clock time have passed since the home screen was followed.
        Jobs.waitFor(() -> {
            Jobs.pass(50);
            return System.currentTimeMillis() - shown > 3000;
        });
        screen(2, home);
        // This can be a dialog that is already dismissed, so the isShowing check keeps only one
        // still on screen.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        if (offer != null && offer.isShowing()) {
            text.append("== dialog over ").append(home.getClass().getSimpleName()).append('\n');
            // A dialog has its own window, so its text is not in the activity's view tree and is
            // collected from the dialog's decor view.
            collect(offer.getWindow().getDecorView());
        }
        // Written as UTF-8 because the screens may hold non-ASCII text; an earlier run's file is
        // overwritten.
        Files.write(new File(dir, "screens.txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        System.out.print(text);
    }

    private void screen(int n, Activity activity) throws Exception {
        String name = n + "-" + activity.getClass().getSimpleName();
        text.append("== ").append(name).append('\n');
        collect(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view; Bitmap.createBitmap throws if the width or
        // height is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // With the NATIVE graphics mode this draws real pixels rather than a blank bitmap.
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void collect(View v) {
        // isShown is false whenever an ancestor is hidden, so a hidden subtree is skipped whole.
        if (!v.isShown()) return;
        // A view counts only if it has text and some part of it lies on screen; views scrolled or
        // clipped out are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new Rect())) text.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i));
    }
}
