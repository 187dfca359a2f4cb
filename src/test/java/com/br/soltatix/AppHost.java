package com.br.soltatix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part under Robolectric: starts the backend stand-in, grants what the splash asks for,
 * starts the launcher activity as Android would, and follows the screens the app opens.
 */
public final class AppHost {

    static final String[] PERMISSIONS = {
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_CONTACTS",
            "android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO",
            "android.permission.CAMERA", "android.permission.CALL_PHONE"};

    private AppHost() {
    }

    /** Starts the app's launcher activity from the manifest's launcher intent. */
    public static Activity launch() {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launcher);
    }

    /** Starts the activity an intent names and brings it to the foreground. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle(300);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run (and its clock advance) while background calls come back. */
    public static void settle(long millis) {
        for (long waited = 0; waited < millis; waited += 20) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The activity the app started last, started in turn; null if it started none. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** The texts a user sees in a view tree. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** One line for a screen: its class, its title and the texts on it. */
    public static String describe(Activity activity) {
        View title = activity.findViewById(R.id.toolbar_title);
        String shown = title instanceof TextView ? ((TextView) title).getText().toString() : String.valueOf(activity.getTitle());
        return activity.getClass().getSimpleName() + " | " + shown + " | " + texts(activity.getWindow().getDecorView());
    }
}
