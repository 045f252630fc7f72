/*
 * Copies a stored order into one that the fleet owner both contracts and drives for, then walks
 * through splitting it. The divide screen refuses an empty submit; a row is added, a driver and a
 * car are chosen from the team lists, and weight and money are typed in. The test then checks the
 * sub-order written to the server's store. The owner next sees the assigned car from the order's
 * detail and from its more menu. Finally, the PHONE account's order list shows the part's weight,
 * with the load button and without the divide button.
 */
package com.mellalor.car.order;

import static com.mellalor.car.AppTestSupport.PHONE;
import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.waitFor;
import static com.mellalor.car.Steps.copy;
import static com.mellalor.car.Steps.record;
import static com.mellalor.car.Steps.text;
import static com.mellalor.car.order.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.activity.DivideOrderActivity;
import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.activity.OrderActivity;
import com.mellalor.car.activity.OrderCarsActivity;
import com.mellalor.car.activity.TeamCarsActivity;
import com.mellalor.car.activity.TeamDriversActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The fleet owner (13800000002) divides an order among the fleet's drivers and cars; the driver sees his part. */
@RunWith(RobolectricTestRunner.class)
public class DivideOrderTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    /** Taps the row's picker, picks the picker's first row and hands it back. */
    private static void pick(DivideOrderActivity divide, int picker, Class<? extends Activity> type) {
        // Every choice goes into the first row of the divide list.
        tapIn(row(divide.findViewById(R.id.rv), 0), picker);
        Activity list = opened(divide, type);
        row(list.findViewById(R.id.rv), 0).performClick();
        // The result is passed back with RESULT_OK set here, not with the list activity's own
        // result code; this is how the chosen driver or car reaches the divide screen.
        shadowOf(divide).receiveResult(list.getIntent(), Activity.RESULT_OK, shadowOf(list).getResultIntent());
    }

    private static void type(DivideOrderActivity divide, int field, String text) {
        tapIn(row(divide.findViewById(R.id.rv), 0), field);
        input(text);
    }

    @Test
    public void theOwnerSplitsAnOrderAndTheDriverSeesHisPart() {
        // contractorid, driverid and fleetid are all 10002, so the same account holds every role
        // on this copy.
        copy("orders", record("orders", "orderid", "50001"), "orderid", "62000", "contractorid", "10002",
                "driverid", "10002", "fleetid", "10002");
        MainActivity main = orderTab("13800000002");
        View row = orderRow(orders(main), "62000");
        assertEquals("订单分配", text(row, R.id.tv_divide));
        tapIn(row, R.id.tv_divide);
        DivideOrderActivity divide = opened(main, DivideOrderActivity.class);
        tap(divide, R.id.tv_submit);
        // With no row added yet, submit stops at this toast.
        assertEquals("请添加车辆和司机", ShadowToast.getTextOfLatestToast());

        RecyclerView rv = divide.findViewById(R.id.rv);
        ((ViewGroup) at(rv, 0)).getChildAt(0).performClick();
        pick(divide, R.id.layout_choose_driver, TeamDriversActivity.class);
        pick(divide, R.id.layout_choose_car, TeamCarsActivity.class);
        type(divide, R.id.tv_weight, "3");
        type(divide, R.id.tv_money, "1500");
        assertEquals("王师傅 粤B12345", text(row(rv, 0), R.id.tv_driver_name) + " " + text(row(rv, 0), R.id.tv_car_num));
        tap(divide, R.id.tv_submit);
        waitFor("divided", divide::isFinishing);
        JsonObject sub = record("suborders", "orderid", "62000");
        // 10001 and 70001 come from the first rows of the team lists, and 3 and 1500 are the
        // values typed above.
        assertEquals("10001 70001 3 1500", sub.get("driverid").getAsString() + " " + sub.get("vehicleid").getAsString()
                + " " + sub.get("strweight").getAsString() + " " + sub.get("orderamount").getAsString());

        orderRow(orders(main), "62000").performClick();
        OrderActivity detail = opened(main, OrderActivity.class);
        // Once the detail has loaded, its tv_divide reads 承运车辆 and opens the car list instead of
        // the divide screen.
        waitFor("detail", () -> "承运车辆".equals(text(detail.getWindow().getDecorView(), R.id.tv_divide)));
        tap(detail, R.id.tv_divide);
        View car = row(opened(detail, OrderCarsActivity.class).findViewById(R.id.rv), 0);
        assertEquals("王师傅 粤B12345", text(car, R.id.tv_name) + " " + text(car, R.id.tv_car_num));
        // The same list from the owner's 更多 menu
        tap(detail, R.id.tv_more_operation);
        ListView menu = shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        // The first menu entry opens the same OrderCarsActivity, with the order id passed as
        // orderId.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        assertEquals("62000", opened(detail, OrderCarsActivity.class).getIntent().getStringExtra("orderId"));

        // The same order, reopened in the PHONE account's list, shows only that account's part.
        View part = orderRow(orders(orderTab(PHONE)), "62000");
        assertEquals("3吨", text(part, R.id.tv_good_weight));
        assertTrue(visible(part, R.id.tv_load_good));
        assertFalse(visible(part, R.id.tv_divide));
    }
}
