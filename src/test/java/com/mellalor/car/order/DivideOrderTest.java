package com.mellalor.car.order;

import static com.mellalor.car.order.OrderScreens.record;
import static com.mellalor.car.order.OrderScreens.tapIn;
import static com.mellalor.car.order.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.activity.DivideOrderActivity;
import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.activity.OrderActivity;
import com.mellalor.car.activity.OrderCarsActivity;
import com.mellalor.car.activity.TeamCarsActivity;
import com.mellalor.car.activity.TeamDriversActivity;
import com.mellalor.car.fragment.HomeOrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** A fleet owner (13800000002) divides an order among the fleet's drivers and cars. */
@RunWith(RobolectricTestRunner.class)
public class DivideOrderTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    /** Picks the first row of the picker the divide screen started and hands it back. */
    private static void pick(DivideOrderActivity divide, Class<? extends Activity> type) {
        Activity picker = AppTestSupport.opened(divide, type);
        OrderScreens.row(picker.findViewById(R.id.rv), 0).performClick();
        shadowOf(divide).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void theOwnerSplitsAnOrderAndSeesItsCars() {
        OrderScreens.copy("orders", record("orders", "orderid", "50001"), "orderid", "62000", "orderkey", "DD62000",
                "contractorid", "10002", "driverid", "10002", "fleetid", "10002");
        MainActivity main = OrderScreens.orderTab("13800000002");
        RecyclerView list = OrderScreens.shown(main, HomeOrderFragment.class).findViewById(R.id.rv);
        View row = OrderScreens.orderRow(list, "62000");
        assertEquals("订单分配", text(row, R.id.tv_divide));
        tapIn(row, R.id.tv_divide);
        DivideOrderActivity divide = AppTestSupport.opened(main, DivideOrderActivity.class);

        AppTestSupport.tap(divide, R.id.tv_submit);
        assertEquals("请添加车辆和司机", ShadowToast.getTextOfLatestToast());

        RecyclerView rv = divide.findViewById(R.id.rv);
        ((ViewGroup) OrderScreens.at(rv, 0)).getChildAt(0).performClick();
        tapIn(OrderScreens.row(rv, 0), R.id.layout_choose_driver);
        pick(divide, TeamDriversActivity.class);
        tapIn(OrderScreens.row(rv, 0), R.id.layout_choose_car);
        pick(divide, TeamCarsActivity.class);
        tapIn(OrderScreens.row(rv, 0), R.id.tv_weight);
        OrderScreens.input("3");
        tapIn(OrderScreens.row(rv, 0), R.id.tv_money);
        OrderScreens.input("1500");
        View item = OrderScreens.row(rv, 0);
        assertEquals("王师傅", text(item, R.id.tv_driver_name));
        assertEquals("粤B12345", text(item, R.id.tv_car_num));
        AppTestSupport.tap(divide, R.id.tv_submit);
        AppTestSupport.waitFor("divided", divide::isFinishing);

        JsonObject sub = record("suborders", "orderid", "62000");
        assertEquals("10001", sub.get("driverid").getAsString());
        assertEquals("70001", sub.get("vehicleid").getAsString());
        assertEquals("3", sub.get("strweight").getAsString());
        assertEquals("1500", sub.get("orderamount").getAsString());

        OrderScreens.orderRow(list, "62000").performClick();
        OrderActivity detail = AppTestSupport.opened(main, OrderActivity.class);
        AppTestSupport.waitFor("detail", () -> "承运车辆".equals(text(detail.getWindow().getDecorView(), R.id.tv_divide)));
        AppTestSupport.tap(detail, R.id.tv_divide);
        OrderCarsActivity cars = AppTestSupport.opened(detail, OrderCarsActivity.class);
        View car = OrderScreens.row(cars.findViewById(R.id.rv), 0);
        assertEquals("王师傅", text(car, R.id.tv_name));
        assertEquals("粤B12345", text(car, R.id.tv_car_num));
    }
}
