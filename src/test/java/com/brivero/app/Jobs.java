package com.brivero.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.brivero.app.model.SimpleUser;
import com.brivero.app.network.OkHttpClientManager;
import com.brivero.app.newui.home.HomeActivity;
import com.brivero.app.ui.SplashActivity;
import com.brivero.app.util.PrefUtils;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Drives the app as a person would: from the launcher, by taps, following the activities it starts. */
public final class Jobs {
    private Jobs() {
    }

    /** Runs the main looper (and lets the app's background tasks answer) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        found(() -> condition.getAsBoolean() ? condition : null);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs the main looper until the lookup finds something on the screen, and returns it as found:
     * nothing runs between, so a list row is the one the screen shows (a refresh binds rows anew).
     */
    public static <T> T found(Supplier<T> lookup) {
        long end = System.currentTimeMillis() + 15000;
        T found;
        while ((found = lookup.get()) == null) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return found;
    }

    /** True once every request sent through OkHttpClientManager has its answer posted to the main looper. */
    public static boolean answered() {
        OkHttpClient client = ReflectionHelpers.getStaticField(OkHttpClientManager.class, "client");
        return client == null || client.dispatcher().runningCallsCount() == 0;
    }

    /** Lets the main looper's clock run on, so delayed messages and timers come due. */
    public static void pass(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * The program's start: the launcher activity with this user saved (null: none), its auto-login,
     * then the home screen it opens.
     */
    public static HomeActivity startApp(String username, String password) {
        if (username != null) {
            SimpleUser user = new SimpleUser();
            user.setUsername(username);
            user.setPassword(password);
            PrefUtils.saveUserInfo(RuntimeEnvironment.getApplication(), user);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        XApplication app = XApplication.getInstance();
        if (username != null) waitFor(() -> app.getProfile() != null);
        waitFor(splash::isFinishing);
        HomeActivity home = (HomeActivity) follow(splash);
        // home's update check answers; an offered newer version is put off, as a user would
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                || ShadowToast.showedToast("当前已是最新版本") || ShadowToast.showedToast("检查更新失败"));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        if (offer != null && offer.isShowing()) offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        return home;
    }

    /** The activity that the app started last (from any context), created and resumed. */
    public static Activity follow(Activity from) {
        Intent next = nextStarted(from);
        assertNotNull("no activity was started", next);
        return open(next);
    }

    public static Intent nextStarted(Activity from) {
        waitFor(() -> true);
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity made anew from the state it saved, as a rotation does: resumed and shown. */
    public static Activity recreate(Activity activity) {
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
        return controller.recreate().get();
    }

    /** The user leaves the screen: it finishes, pauses, stops and is destroyed. */
    public static void leave(Activity activity) {
        activity.finish();
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
        controller.pause().stop().destroy();
    }

    /** Taps the view and opens the activity the tap started. */
    public static Activity tapAndFollow(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        assertNotNull("no view " + viewId, view);
        view.performClick();
        return follow(activity);
    }

    /** The verification code the backend stand-in last sent to this phone (where an SMS would go). */
    public static String vcode(String phone) {
        try (InputStream in = new URL("http://" + AppTestRunner.serverIp() + "/__test/vcode?phone=" + phone).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
