/*
 * Robolectric tests of the order receiver screens. The list shows the logged-in user's receivers,
 * and its title button opens the add screen. There, a search by name or phone finds people and a
 * bottom sheet confirms adding one; each list row offers removal through another sheet. Results
 * are checked through toasts, the rows the lists show and the stub server's orderreceivers array.
 */
package com.mellalor.car.activity;

import static com.mellalor.car.AppTestSupport.login;
import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.type;
import static com.mellalor.car.AppTestSupport.waitFor;
import static com.mellalor.car.activity.OrderJobs.later;
import static com.mellalor.car.activity.OrderJobs.row;
import static com.mellalor.car.activity.OrderJobs.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderReceiverActivityTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    /** Taps a row's button, then the yes of the bottom sheet it opens. */
    private static void confirmSheet(AppCompatActivity activity, String rowText, int buttonId, String tag) {
        row(activity, rowText).findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        sheet.getDialog().findViewById(R.id.tv_yes).performClick();
    }

    /**
     * Expects the list screen to be open. The search counts as done only when a row of the add
     * screen shows the key itself.
     */
    private static AddOrderReceiverActivity search(OrderReceiverActivity list, String key) {
        tap(list, R.id.tv_right_title);
        AddOrderReceiverActivity add = opened(list, AddOrderReceiverActivity.class);
        type(add, R.id.et_search, key);
        tap(add, R.id.iv_search);
        waitFor("found", () -> rows(add).contains(key));
        return add;
    }

    @Test
    public void listedOneAddedOneRemoved() {
        login();
        ActivityController<OrderReceiverActivity> controller = Robolectric.buildActivity(OrderReceiverActivity.class).setup();
        OrderReceiverActivity list = controller.get();
        later();
        waitFor("receivers", () -> rows(list).contains("赵代收 13800000004"));

        AddOrderReceiverActivity add = search(list, "13800000002");
        confirmSheet(add, "李老板", R.id.tv_add, "add");
        waitFor("added", add::isFinishing);
        assertEquals("添加代收人成功", ShadowToast.getTextOfLatestToast());
        // The list is paused and resumed, then given later(), so it loads again and can show the
        // receiver added on the other screen.
        controller.pause().resume();
        later();
        waitFor("new receiver listed", () -> rows(list).contains("李老板 13800000002"));

        confirmSheet(list, "李老板", R.id.tv_del, "unBindOrder");
        waitFor("removed", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("list without it", () -> !rows(list).contains("李老板"));
        // The removal must reach the server too, leaving one entry in the receiver array.
        assertEquals(1, SERVER.store().getAsJsonArray("orderreceivers").size());
    }

    @Test
    public void emptySearchAndAnAddedReceiverAreRefused() {
        login();
        OrderReceiverActivity list = Robolectric.buildActivity(OrderReceiverActivity.class).setup().get();
        tap(list, R.id.tv_right_title);
        AddOrderReceiverActivity empty = opened(list, AddOrderReceiverActivity.class);
        // Searching with the field blank is refused at once: the toast is checked without waiting.
        tap(empty, R.id.iv_search);
        assertEquals("输入姓名/电话号码搜索", ShadowToast.getTextOfLatestToast());

        // 13800000004 is a receiver already listed, so adding it is refused and the add screen
        // must stay open.
        AddOrderReceiverActivity add = search(list, "13800000004");
        confirmSheet(add, "赵代收", R.id.tv_add, "add");
        waitFor("refused", () -> "已添加该代收人".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }
}
