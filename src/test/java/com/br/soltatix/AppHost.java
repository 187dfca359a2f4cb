package com.br.soltatix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.br.soltatix.appconfig.AppConfig;
import com.br.soltatix.appconfig.SPConfig;
import com.br.soltatix.bean.LoginTes;
import com.br.soltatix.bean.MerchantModelBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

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

    private static final Consumer<JsonObject> NO_CHANGE = seed -> { };

    private AppHost() {
    }

    /** Starts the app's launcher activity from the manifest's launcher intent, on a fresh install and seed. */
    public static Activity launch() {
        return launch(NO_CHANGE);
    }

    /** The same, with the seed changed first (the platform config, an agent ...). */
    public static Activity launch(Consumer<JsonObject> seedChange) {
        seedChange.accept(prepare().data());
        return open();
    }

    /**
     * The app as an agent who logged in before left it: the stored account, profile and platform
     * config, the guide seen. Starts the launcher, lets the splash auto-login, and returns the main screen.
     */
    public static Activity launchAs(String mobile, String password) {
        return launchAs(mobile, password, NO_CHANGE);
    }

    /** The same, with the seed changed first (the platform config, an agent ...). */
    public static Activity launchAs(String mobile, String password, Consumer<JsonObject> seedChange) {
        seedChange.accept(prepare().data());
        return reopenAs(mobile, password);
    }

    /** The app started again as a stored agent, on the backend's data as the jobs before left it. */
    public static Activity reopenAs(String mobile, String password) {
        Backend backend = Backend.start();
        Map<String, String> p = new HashMap<>();
        p.put("mobile", mobile);
        p.put("password", password);
        JsonObject answer = backend.call("login", p);
        Application app = RuntimeEnvironment.getApplication();
        SPConfig sp = SPConfig.getInstance(app);
        sp.setAccountInfo(mobile, password);
        sp.saveUserInfo(new Gson().fromJson(answer.get("data"), LoginTes.DataBean.class));
        JsonObject config = backend.call("getMerchant", new HashMap<String, String>());
        sp.saveBNS_url(new Gson().fromJson(config.get("data"), MerchantModelBean.DataBean.class));
        app.getSharedPreferences("IsFirstIn", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
        open();
        settle(4500);
        return next();
    }

    /** A fresh seed at the backend, the app's singletons forgotten, permissions granted, a location fix. */
    private static Backend prepare() {
        Backend backend = Backend.reset();
        try {
            Field instance = SPConfig.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            // ButterKnife takes one click a frame; a frame cut off at a test's end leaves clicks off
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // the file provider keeps the folders of the install it first served; each test has its own
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            // AppConfig keeps the external storage folder of the test that first loaded it, and the
            // provider serves only the current one: each test gets that folder back, emptied
            File external = new File(AppConfig.PATH_PHOTO2).getParentFile();
            external.mkdirs();
            try (Stream<Path> files = Files.walk(external.toPath())) {
                files.sorted(Comparator.reverseOrder()).filter(f -> !f.equals(external.toPath())).forEach(f -> f.toFile().delete());
            }
            ShadowEnvironment.setExternalStorageDirectory(external.toPath());
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        return backend;
    }

    private static Activity open() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launcher);
    }

    /** The agent the app has stored (SPConfig), or null. */
    public static LoginTes.DataBean user() {
        return SPConfig.getInstance(RuntimeEnvironment.getApplication()).getUserInfo();
    }

    /** The text of the last toast shown, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the dialog shown last, or an empty list. */
    public static List<String> dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? new ArrayList<String>() : texts(dialog.getWindow().getDecorView());
    }

    /** Clicks the first shown view whose text is text (or a view holding it), and lets the app answer. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\" in " + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(300);
    }

    /** The first shown TextView with exactly this text, or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    /** The decor view of an activity, the root of all it shows. */
    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The decor view of the dialog shown last. */
    public static View latestDialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Puts text in the activity's EditText of that id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Selects a tab of the main screen's bottom navigation bar, and lets the app answer. */
    public static void selectTab(Activity main, int tab) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar_container)).selectTab(tab);
        settle(300);
    }

    /** The device's pictures (MediaStore) hold one image, the file given. */
    public static void gallery(final File picture) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                cursor.addRow(new Object[]{1L, picture.getPath(), picture.getName(), "image/png", picture.lastModified() / 1000});
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return "image/png";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }
}
