/*
 * Checks the driver's order list, then loading and arriving against the stub server and the
 * location report library. Each order state shows its own text, an exception order shows its tag,
 * and the tab at index 2 filters the list. Loading with a fix updates the order, stores a track
 * and sends a start report. Arriving sends a stop report with the place codes. Arriving without a
 * fix leaves the order unchanged and shows a single failure toast.
 */
package com.mellalor.car.order;

import static com.mellalor.car.AppTestSupport.PHONE;
import static com.mellalor.car.AppTestSupport.waitFor;
import static com.mellalor.car.Steps.copy;
import static com.mellalor.car.Steps.record;
import static com.mellalor.car.Steps.text;
import static com.mellalor.car.order.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.activity.MainActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    @Test
    public void tabsListStatesAndLoadingReportsTheFix() {
        JsonObject base = record("orders", "orderid", "50001");
        // Each state becomes order "6100" followed by the state, for example 61000 for 0 and
        // 6100255 for 255.
        String[] states = {"0", "1", "2", "3", "7", "8", "9", "255"};
        for (String st : states) {
            copy("orders", base, "orderid", "6100" + st, "orderkey", "DD6100" + st, "affairs", st);
        }
        // 61010 keeps the base record's other fields but is flagged as an exception.
        copy("orders", base, "orderid", "61010", "isexception", "1");
        MainActivity main = orderTab(PHONE);
        RecyclerView rv = orders(main);
        // texts[i] is the label expected for states[i].
        String[] texts = {"待装货", "未送达", "待收货", "未结清", "已暂停", "已重启", "已修改", "已完成"};
        for (int i = 0; i < states.length; i++) {
            assertEquals(texts[i], text(orderRow(rv, "6100" + states[i]), R.id.tv_state));
        }
        View exception = orderRow(rv, "61010");
        assertEquals("异常单 广东省深圳市南山区 1500元", text(exception, R.id.tv_state) + " "
                + text(exception, R.id.tv_start_address) + " " + text(exception, R.id.tv_order_amount));

        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        // The tab at index 2 lists 61001 but not 61000.
        waitFor("transit tab", () -> indexOf(rv, "61001") >= 0 && indexOf(rv, "61000") < 0);
        // Its first row carries state 9's label.
        assertEquals("已修改", text(row(rv, 0), R.id.tv_state));
        // Switching back to tab 0 lists 61000 again for the loading step.
        tabs.getTabAt(0).select();

        locate(23.1, 113.3);
        tapIn(orderRow(rv, "61000"), R.id.tv_load_good);
        ok();
        waitFor("row shows loaded", () -> "未送达".equals(text(orderRow(rv, "61000"), R.id.tv_state)));
        assertEquals("1", value("orders", "orderid", "61000", "affairs"));
        // The second locate value, 113.3, is stored as the track's positionx.
        assertEquals("113.3", value("tracks", "orderid", "61000", "positionx"));
        List<String> actions = LocationOpenApi.getSentActions();
        assertEquals("start", actions.get(actions.size() - 1));
        // The note at the same index as the last action belongs to this order.
        assertEquals("DD61000", LocationOpenApi.getSentNotes().get(actions.size() - 1).getOrderKey());
    }

    @Test
    public void arrivingReportsThePlacesByTheirCodes() {
        copy("orders", record("orders", "orderid", "50002"), "orderid", "61102", "orderkey", "DD61102");
        MainActivity main = orderTab(PHONE);
        locate(28.2, 112.9);
        tapIn(orderRow(orders(main), "61102"), R.id.tv_arrive);
        ok();
        List<ShippingNoteInfo> notes = LocationOpenApi.getSentNotes();
        // Waits until the most recently sent note belongs to this order.
        waitFor("arrival report", () -> !notes.isEmpty() && "DD61102".equals(notes.get(notes.size() - 1).getOrderKey()));
        assertEquals("stop", LocationOpenApi.getSentActions().get(notes.size() - 1));
        ShippingNoteInfo note = notes.get(notes.size() - 1);
        // The report carries the start and end place codes, not the place names.
        assertEquals("440306 430104", note.getStartCityCode() + " " + note.getEndCityCode());
    }

    @Test
    public void withoutAFixArrivingLeavesTheOrderAsItWas() {
        copy("orders", record("orders", "orderid", "50002"), "orderid", "61101");
        // No locate call is made in this test, so there is no fix when arriving.
        tapIn(orderRow(orders(orderTab(PHONE)), "61101"), R.id.tv_arrive);
        ok();
        waitFor("toast", () -> "获取定位信息失败".equals(ShadowToast.getTextOfLatestToast()));
        // affairs stays at 1.
        assertEquals("1", value("orders", "orderid", "61101", "affairs"));
        ShadowToast.reset();
        // Idling three seconds after the reset, with no toast shown, means the failed fix is not
        // retried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("a failed fix is not tried again", 0, ShadowToast.shownToastCount());
    }
}
