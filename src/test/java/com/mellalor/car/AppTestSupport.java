package com.mellalor.car;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mellalor.car.activity.LoginActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

/**
 * Starts the server stand-in on a copy of its store and points the app at it (before Constant is
 * read), and drives the screens as a user does: type, tap, wait for the app's requests.
 */
public final class AppTestSupport {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";
    public static final StubServer SERVER = startServer();
    private static final JsonObject FIRST_STORE = SERVER.store().deepCopy();

    private AppTestSupport() {
    }

    private static StubServer startServer() {
        try {
            File store = File.createTempFile("store", ".json");
            store.deleteOnExit();
            Files.copy(Paths.get("stubs/server/store.json"), store.toPath(), StandardCopyOption.REPLACE_EXISTING);
            StubServer server = StubServer.start(0, store);
            String url = server.url();
            System.setProperty("car.server.url", url.endsWith("/") ? url.substring(0, url.length() - 1) : url);
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the stand-in's store back as its file gave it, so no test sees another's changes. */
    public static void resetStore() {
        JsonObject store = SERVER.store();
        for (String key : new ArrayList<>(store.keySet())) {
            store.remove(key);
        }
        for (Map.Entry<String, JsonElement> e : FIRST_STORE.deepCopy().entrySet()) {
            store.add(e.getKey(), e.getValue());
        }
    }

    /** Idles the main looper until the condition holds: the app's requests run on other threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts another of the given class, then opens that one. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        return next(from, type).get();
    }

    /** As opened, for a test that then pauses and resumes the screen. */
    public static <T extends Activity> ActivityController<T> next(final Activity from, final Class<T> type) {
        final Intent[] started = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            while (next != null && (next.getComponent() == null
                    || !type.getName().equals(next.getComponent().getClassName()))) {
                next = shadowOf(from).getNextStartedActivity();
            }
            started[0] = next;
            return next != null;
        });
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    /** Logs in through the launcher with the store's first driver and returns the login screen. */
    public static LoginActivity login() {
        return login(PHONE);
    }

    /** Logs in through the launcher with this phone and the store's password. */
    public static LoginActivity login(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, PASSWORD);
        tap(login, R.id.tv_login);
        waitFor("login", login::isFinishing);
        return login;
    }
}
