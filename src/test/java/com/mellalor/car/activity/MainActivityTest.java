/*
 * Tests what MainActivity does after sign-in: reporting a location fix, setting the push alias,
 * switching tabs, offering an update, handling an expired token and prompting for a payment
 * password. The dialog helper finds a showing AlertDialog by its text, user finds a stored user by
 * phone, and shownTab names the visible fragment in the container. Each test prepares the stub
 * server's store or the device state before the main screen opens. It then checks dialogs, started
 * intents, preferences and the store.
 */
package com.mellalor.car.activity;

import static com.mellalor.car.AppTestSupport.login;
import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.type;
import static com.mellalor.car.Steps.press;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.fragment.HomeGetFragment;
import com.mellalor.car.fragment.HomeGoodFragment;
import com.mellalor.car.fragment.HomeOrderFragment;
import com.mellalor.car.fragment.HomeServiceFragment;
import com.mellalor.car.fragment.MyFragment;
import com.mellalor.car.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    /** The showing dialog whose title or message holds this text, or null. */
    public static AlertDialog dialog(String text) {
        // Every dialog shown during the test is scanned, but only android.app.AlertDialog
        // instances that are still showing count. Title and message are joined with a bar so one
        // search covers both, and the first match wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && (shadowOf((AlertDialog) d).getTitle() + "|"
                    + shadowOf((AlertDialog) d).getMessage()).contains(text)) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    public static JsonObject user(String phone) {
        // A linear search of the store's users by username; returns null when none matches.
        for (int i = 0; i < SERVER.store().getAsJsonArray("users").size(); i++) {
            JsonObject u = SERVER.store().getAsJsonArray("users").get(i).getAsJsonObject();
            if (phone.equals(u.get("username").getAsString())) {
                return u;
            }
        }
        return null;
    }

    private static Class<?> shownTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment placed in the container that is not hidden; fragments
            // elsewhere, and hidden tabs, are passed over.
            if (f.getId() == R.id.container && !f.isHidden()) {
                return f.getClass();
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchTheFixGoesToTheServerAndTheAliasIsTheUserid() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The fix is simulated before MainActivity opens, so it is already available once that
        // screen starts.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The push alias must equal the signed-in user's id, 10001, and push must be running.
        MainActivity main = opened(login(), MainActivity.class);
        assertEquals("10001", JPushInterface.getAlias());
        assertFalse(JPushInterface.isPushStopped());
        // positionx may be stored as a JSON string or as a number; String.valueOf quotes a string,
        // and stripping the quotes lets both forms compare equal to 113.95.
        waitFor("fix sent", () -> "113.95".equals(String.valueOf(user("13800000001").get("positionx"))
                .replace("\"", "")));
        assertEquals("22.54", user("13800000001").get("positiony").getAsString());
        // The latitude is also kept in preferences.
        assertEquals("22.54", SPUtils.getPrefString("latitude", ""));
        // The fragments' layouts reuse the ids rb0..rb4, so the bar is taken from the screen's root.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(1);
        Class<?>[] tabs = {HomeGoodFragment.class, HomeServiceFragment.class, HomeGetFragment.class,
                HomeOrderFragment.class, MyFragment.class};
        // Clicking from the last tab to the first makes each click move away from the tab shown
        // before it; the idle lets the fragment switch finish before the check.
        for (int i = tabs.length - 1; i >= 0; i--) {
            bar.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[i], shownTab(main));
        }
        // No payment-password prompt shows for this user.
        assertNull(dialog("支付密码"));
    }

    @Test
    public void updateCheckOffersTheVersionTheServerNames() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JsonObject edition = SERVER.store().getAsJsonObject("config").getAsJsonObject("edition");
        LoginActivity login = login();
        // The version is raised after login but before the main screen opens, so the update check
        // made there sees 2.80.
        edition.addProperty("edition", "2.80");
        try {
            opened(login, MainActivity.class);
            waitFor("update offer", () -> dialog("发现新版本 2.80") != null);
        } finally {
            // Put back to 2.78 even when the wait fails.
            edition.addProperty("edition", "2.78");
        }
    }

    @Test
    public void anExpiredLoginLeadsBackToLogin() {
        LoginActivity login = login();
        // Changing the server's token after login makes the token the app saved stale.
        user("13800000001").addProperty("strtokey", "signed-in-elsewhere");
        MainActivity main = opened(login, MainActivity.class);
        waitFor("expired dialog", () -> dialog("登录已失效,请重新登录") != null);
        press(dialog("登录已失效,请重新登录"), DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is started with a cleared task, the main screen finishes, and the saved
        // user id is emptied.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
        assertEquals("", SPUtils.getPrefString("userid", ""));
    }

    @Test
    public void thePayPasswordPromptLeadsToSetPayPwdUntilOneIsSet() {
        String phone = "13800000099";
        // Adds the user once by copying the seeded 13800000004 record, with a new id, phone and
        // name and a passwordto of "0", which the prompt below relies on.
        if (user(phone) == null) {
            JsonObject u = user("13800000004").deepCopy();
            u.addProperty("userid", "10099");
            u.addProperty("username", phone);
            u.addProperty("fullname", "钱司机");
            u.addProperty("passwordto", "0");
            SERVER.store().getAsJsonArray("users").add(u);
        }
        MainActivity main = opened(login(phone), MainActivity.class);
        press(dialog("您还没有设置支付密码"), DialogInterface.BUTTON_POSITIVE);
        SetPayPwdActivity pay = opened(main, SetPayPwdActivity.class);
        // The setup screen shows the signed-in phone.
        assertEquals(phone, ((TextView) pay.findViewById(R.id.tv_phone)).getText().toString());
        tap(pay, R.id.timeBtn);
        waitFor("code", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(pay, R.id.et_code, SERVER.lastCode(phone));
        type(pay, R.id.et_pwd1, "112233");
        type(pay, R.id.et_pwd2, "332211");
        tap(pay, R.id.tv_confirm);
        // Mismatched entries are refused before any request, so the toast is checked without
        // waiting.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.et_pwd2, "112233");
        tap(pay, R.id.tv_confirm);
        waitFor("saved", pay::isFinishing);
        // Saving stores the password on the server and sets passwordto to "1" in preferences.
        assertEquals("112233", user(phone).get("paypassword").getAsString());
        assertEquals("1", SPUtils.getPrefString("passwordto", ""));
        // Clearing the record of shown dialogs means the check below sees only dialogs from the
        // new MainActivity.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        // With passwordto now "1", a new main screen no longer prompts.
        assertNull(dialog("您还没有设置支付密码"));
    }
}
