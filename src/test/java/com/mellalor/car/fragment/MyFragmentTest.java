/*
 * Robolectric tests drive the "Mine" tab of the main screen against the shared stub server, whose
 * store is reset through AppTestSupport before each test. The helper mine logs through to the main
 * screen and returns the tab fragment's view. The helpers open and next tap an entry and read the
 * class name of the activity that the tap started. pull fakes a swipe-down refresh. The tests
 * check the cached profile values, a refresh after the server record changes, that each entry
 * starts its screen, and that gated entries first show a dialog leading to verification or to a
 * bank card.
 */
package com.mellalor.car.fragment;

import static com.mellalor.car.AppTestSupport.login;
import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.AppTestSupport.waitFor;
import static com.mellalor.car.Steps.press;
import static com.mellalor.car.Steps.text;
import static com.mellalor.car.activity.MainActivityTest.dialog;
import static com.mellalor.car.activity.MainActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.activity.FeedbackListActivity;
import com.mellalor.car.activity.H5Activity;
import com.mellalor.car.activity.InsuranceListActivity;
import com.mellalor.car.activity.LoginActivity;
import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.activity.MsgActivity;
import com.mellalor.car.activity.MyCommentActivity;
import com.mellalor.car.activity.MyProtocolActivity;
import com.mellalor.car.activity.MyPurseActivity;
import com.mellalor.car.activity.MyTeamActivity;
import com.mellalor.car.activity.ReceiverManageActivity;
import com.mellalor.car.activity.SettingCenterActivity;
import com.mellalor.car.activity.VerStateActivity;
import com.mellalor.car.activity.VerTypeActivity;
import com.mellalor.car.activity.WithdrawActivity;
import com.mellalor.car.utils.SPUtils;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    /**
     * The stub shared through AppTestSupport; tests here change its store directly, as the fleet
     * test does.
     */
    private static final StubServer SERVER = AppTestSupport.SERVER;

    /**
     * Runs before every test, so a store or record change made by one test, such as a fleet's
     * isexamine, does not reach the next.
     */
    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    /** Opens the main screen after the login, waits for its user refresh and shows the "Mine" tab. */
    public static View mine(LoginActivity login) {
        MainActivity main = opened(login, MainActivity.class);
        // Polls until the user refresh has stored a non-empty "vehicle" preference, so the tab
        // opened below reads the refreshed values.
        waitFor("user info", () -> !SPUtils.getPrefString("vehicle", "").isEmpty());
        // Walks the view tree by position: the content root's first child, then that view's second
        // child is taken as the bottom bar; reordering these children breaks the cast or the
        // index.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(1);
        // The bar's fifth child is the tab that is opened. Idling the main looper runs the
        // fragment transaction, so getFragments holds the MyFragment; get() throws
        // NoSuchElementException if none was added.
        bar.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get().getView();
    }

    /** Taps the entry and answers the screen it opened. */
    static String open(View mine, int id) {
        // The id must exist in this view, or findViewById returns null and the click throws;
        // idling runs posted work before next polls for the started screen.
        mine.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(mine);
    }

    /** The class name of the next screen the tab's activity starts. */
    static String next(View mine) {
        // The fragment view's context is cast to Activity, so the view must be attached to the
        // activity itself and not to a wrapping context.
        Activity main = (Activity) mine.getContext();
        // A one-element array lets the lambda, which may capture only effectively final locals,
        // hand the class name back.
        String[] name = new String[1];
        waitFor("a screen", () -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            // Each poll takes intents off the activity's queue, dropping those without a
            // component, so only a screen start answers; an empty queue makes the poll return
            // false and waitFor tries again.
            while (next != null && next.getComponent() == null) {
                next = shadowOf(main).getNextStartedActivity(); // the permission request
            }
            name[0] = next == null ? null : next.getComponent().getClassName();
            return next != null;
        });
        return name[0];
    }

    /**
     * Sends a down at y=50, then 19 moves from y=60 to y=600 in steps of 30, then an up at y=600,
     * all at x=100 and one timestamp: a 550-pixel downward drag.
     */
    private static void pull(View swipe) {
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 600; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
        // Robolectric runs the spinner's move without the view's onAnimationEnd, which Android's
        // drawing calls and which tells the refresh listener: call it as the drawing would.
        try {
            // The swipe view's second child is the view whose end callback is called; a reflection
            // failure becomes an AssertionError, so the test fails instead of skipping the
            // refresh.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(((ViewGroup) swipe).getChildAt(1));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsTheCacheRefreshesOnAPullAndEachEntryOpensItsScreen() {
        View mine = mine(login());
        assertEquals("王师傅", text(mine, R.id.tv_nick));
        assertEquals("1280.50元", text(mine, R.id.tv_number1));
        assertEquals("12单", text(mine, R.id.tv_number2));
        assertEquals("车主认证", text(mine, R.id.tv_ver));
        // Raises ordertimer on the server, so only a real refresh can turn "12单" into "13单"; the
        // finally puts 12 back on that record even if the wait fails.
        user("13800000001").addProperty("ordertimer", "13");
        try {
            pull(mine);
            waitFor("refreshed count", () -> "13单".equals(text(mine, R.id.tv_number2)));
        } finally {
            user("13800000001").addProperty("ordertimer", "12");
        }
        // ids and screens are parallel arrays paired by index, so tv_number1 and tv_purse both
        // expect MyPurseActivity; a new entry needs both arrays extended at the same index, or the
        // wrong pair is asserted or the index runs past screens.
        int[] ids = {R.id.iv_msg, R.id.iv_setting, R.id.tv1, R.id.tv2, R.id.tv9, R.id.tv_number1, R.id.tv_purse,
                R.id.tv_team, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv_withdraw, R.id.tv_protocol};
        Class<?>[] screens = {MsgActivity.class, SettingCenterActivity.class, VerTypeActivity.class,
                H5Activity.class, VerStateActivity.class, MyPurseActivity.class, MyPurseActivity.class,
                MyTeamActivity.class, ReceiverManageActivity.class, InsuranceListActivity.class,
                MyCommentActivity.class, WithdrawActivity.class, MyProtocolActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), open(mine, ids[i]));
        }
        // This entry first shows an alert dialog; choosing its first item starts the feedback
        // list, which next then reads.
        mine.findViewById(R.id.tv4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(FeedbackListActivity.class.getName(), next(mine));
    }

    @Test
    public void entriesWaitForVerificationAndABankCard() {
        // Emptying starnumber before the login makes the rating bar show 0.
        user("13800000004").addProperty("starnumber", "");
        View mine = mine(login("13800000004"));
        assertEquals("暂未认证", text(mine, R.id.tv_ver));
        assertEquals("no rating yet", 0f, ((RatingBar) mine.findViewById(R.id.ratingBar)).getRating(), 0f);
        mine.findViewById(R.id.tv_purse).performClick();
        press(dialog("您必须通过司机和车辆认证"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(VerTypeActivity.class.getName(), next(mine));
        // Writes the verified state straight into preferences, with isexamine "255" and vehicle
        // "1"; commit writes it synchronously before the tap, so tv5 passes the verification gate
        // and reaches the bank-card dialog.
        SPUtils.getSharedPreferences().edit().putString("isexamine", "255").putString("vehicle", "1").commit();
        mine.findViewById(R.id.tv5).performClick();
        press(dialog("您还没有绑定银行卡"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(MyPurseActivity.class.getName(), next(mine));
    }

    @Test
    public void anUnverifiedFleetWaitsForItsVerification() {
        // Marks the store's first fleet unverified before user 13800000002 logs in, so the purse
        // entry shows the fleet-verification dialog instead of the driver one.
        SERVER.store().getAsJsonArray("fleets").get(0).getAsJsonObject().addProperty("isexamine", "1");
        View mine = mine(login("13800000002"));
        assertEquals("暂未认证", text(mine, R.id.tv_ver));
        mine.findViewById(R.id.tv_purse).performClick();
        press(dialog("您还没有通过车队认证"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(VerTypeActivity.class.getName(), next(mine));
    }
}
