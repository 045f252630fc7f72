package com.mellalor.car;

import static com.mellalor.car.AppTestSupport.click;
import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Steps through the screens shared by the job tests, and the store records they look at. */
public final class Steps {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    private Steps() {
    }

    /** Logs in and opens the main screen. */
    public static MainActivity main() {
        // Granted up front: MainActivity's request would queue an intent without a component
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return opened(AppTestSupport.login(), MainActivity.class);
    }

    /** Logs in and opens the main screen once it has the user's verification state and has shown its
     * start-up reminder of the driver's open orders, so that later dialogs are the test's own. */
    public static MainActivity mainStarted() {
        MainActivity main = opened(AppTestSupport.login(), MainActivity.class);
        waitFor("user info", () -> !SPUtils.getPrefString("vehicle", "").isEmpty());
        alert("您有2个订单未装货，1个订单未送达");
        return main;
    }

    /** Taps the main screen's tab at this index (the home page's segments reuse the tab bar's ids). */
    public static void tab(MainActivity main, int index) {
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.layout)).getChildAt(1)).getChildAt(index));
    }

    /** From the app's start to an entry of the 我的 tab. */
    public static <T extends Activity> T fromMyTab(int entryId, Class<T> type) {
        MainActivity main = main();
        waitFor("user info", () -> SPUtils.getPrefString("isexamine", "").equals("255"));
        tap(main, R.id.rb4);
        tap(main, entryId);
        return opened(main, type);
    }

    /** The next intent started for the class or action, passing over the others. */
    public static Intent started(Activity from, String classOrAction) {
        Intent[] next = new Intent[1];
        waitFor(classOrAction, () -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (classOrAction.equals(i.getAction())
                        || i.getComponent() != null && classOrAction.equals(i.getComponent().getClassName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    public static JsonObject record(String coll, String field, String value) {
        for (JsonElement e : SERVER.store().getAsJsonArray(coll)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && value.equals(v.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds a copy of the record with these changes (field, value, ...); lists show it first. */
    public static JsonObject copy(String coll, JsonObject from, String... kv) {
        JsonObject o = from.deepCopy();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        SERVER.store().getAsJsonArray(coll).add(o);
        return o;
    }

    public static Fragment shown(FragmentManager fm, String tag) {
        waitFor(tag, () -> fm.findFragmentByTag(tag) != null);
        return fm.findFragmentByTag(tag);
    }

    /** Taps the dialog fragment's tv_yes and waits for the toast. */
    public static void yes(Fragment dialog, String toast) {
        ShadowToast.reset();
        dialog.getView().findViewById(R.id.tv_yes).performClick();
        toast(toast);
    }

    public static void toast(String text) {
        waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The list's row at pos once the list holds count rows. */
    public static View item(Activity activity, int count, int pos) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        waitFor(count + " rows", () -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() == count);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The newest shown alert with the message. */
    public static AlertDialog alert(String message) {
        AlertDialog[] found = new AlertDialog[1];
        waitFor(message, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing()
                        && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Presses the newest alert's main button. */
    public static void confirm() {
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    /** Presses the alert's button: its listener runs once the main looper idles. */
    public static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
