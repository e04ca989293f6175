package com.zenmetec.eMenu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.RestaurantBackend;

import com.zenmetec.eMenu.common.Constants;
import com.zenmetec.eMenu.presenter.impl.EMenuDataPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): the backend replacement on loopback, the settings pointed at it, the
 * manifest's launcher activity launched, and what each screen shows printed as the app goes on by
 * itself, until it waits for a user. Not a test of its own (surefire does not pick the name up);
 * the screen tests share its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Static so closeActivities can reach every controller launched in the test. It is cleared
     * there.
     */
    private static final List<ActivityController<? extends Activity>> LAUNCHED = new ArrayList<>();

    /** Points the app's settings at the backend replacement, as SettingActivity would store them. */
    public static void pointAt(RestaurantBackend backend) throws Exception {
        // commit rather than apply, so the values are stored before the launched activity reads
        // them.
        EmenuApp.getSharedPreferences().edit()
                .putString(Constants.KEY_SERVER_URL, backend.serverUrl())
                .putString(Constants.KEY_DATABASE_NAME, backend.databaseName())
                .putString(Constants.KEY_LOCAL_SERVER_URL, backend.localUrl())
                .putString(Constants.KEY_CLOUD_SERVER_URL, backend.cloudUrl())
                .putString(Constants.KEY_MERCHANT_KEY, backend.merchantKey())
                .commit();
        Application application = RuntimeEnvironment.getApplication();
        // Granted up front, so the app's checks for these permissions pass without a prompt.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        // A device always holds the sticky battery broadcast the menu's header reads.
        application.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // The presenter is a process singleton holding the Application of the first test run.
        Field presenter = EMenuDataPresenter.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        presenter.set(null, null);
    }

    /** Lets the main thread run what the backend's replies and the background tasks posted. */
    public static void idle(long millis) throws InterruptedException {
        // Each step advances the main looper's clock by 20 ms and also sleeps 20 ms of real time,
        // so the backend and background threads get time to answer. The time is rounded up to
        // whole steps: idle(100) runs 5 steps, idle(30) runs 2.
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    public static Activity launch(Intent intent) throws Exception {
        // The intent needs an explicit component; the class named there is instantiated here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, and makes it visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        LAUNCHED.add(controller);
        return controller.get();
    }

    /**
     * Takes the activities launched in this test through pause and stop, as leaving the screen
     * does, so that their timers (MainActivity polls the table status with the shared order) do not
     * run on into the next test. Call from @After.
     */
    public static void closeActivities() {
        // Last launched first, so each activity stops before the one that started it.
        for (int i = LAUNCHED.size() - 1; i >= 0; i--) {
            LAUNCHED.get(i).pause().stop();
        }
        LAUNCHED.clear();
    }

    /** The texts of the shown views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty field shows its hint in brackets, so "PIN" prints as "[PIN]".
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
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

    /** The activity's texts, then those of each dialog shown over it. */
    public static String screen(Activity activity) {
        StringBuilder screen = new StringBuilder("=== " + activity.getClass().getSimpleName() + "\n");
        screen.append(String.join(" | ", texts(activity.getWindow().getDecorView()))).append('\n');
        // The shown list can still hold dialogs dismissed since. Only those still showing are
        // printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                screen.append("  [dialog] ").append(String.join(" | ", texts(dialog.getWindow().getDecorView()))).append('\n');
            }
        }
        return screen.toString();
    }

    @Test
    public void start() throws Exception {
        RestaurantBackend backend = RestaurantBackend.start();
        try {
            System.out.println("Restaurant backend replacement at " + backend.baseUrl());
            pointAt(backend);
            Application application = RuntimeEnvironment.getApplication();
            Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            ComponentName launcher = intent.getComponent();
            System.out.println("Launcher: " + launcher.getClassName());

            Activity activity = launch(intent);
            String shown = "";
            long unchangedSince = System.currentTimeMillis();
            long started = System.currentTimeMillis();
            // Follows the screens the app opens by itself; stops once a screen waits for a user.
            while (System.currentTimeMillis() - unchangedSince < 3000 && System.currentTimeMillis() - started < 120000) {
                idle(100);
                Intent next = shadowOf(activity).getNextStartedActivity();
                // A newly started activity is launched and followed. Its texts are printed on a
                // later pass.
                if (next != null) {
                    activity = launch(next);
                    unchangedSince = System.currentTimeMillis();
                    continue;
                }
                String screen = screen(activity);
                // A progress that only counts on is not a new screen.
                if (!screen.replaceAll("[0-9]", "").equals(shown.replaceAll("[0-9]", ""))) {
                    // For example "Loading 40" and "Loading 41" compare equal, so only the first
                    // prints.
                    System.out.print(screen);
                    shown = screen;
                    unchangedSince = System.currentTimeMillis();
                }
            }
            System.out.println("=== waiting for a user on " + activity.getClass().getSimpleName());
        } finally {
            // The backend is stopped even when the run fails.
            backend.stop();
        }
    }
}
