package com.mellalor.car.order;

import static com.mellalor.car.order.OrderScreens.orderRow;
import static com.mellalor.car.order.OrderScreens.record;
import static com.mellalor.car.order.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.hdgq.locationlib.LocationOpenApi;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.fragment.HomeOrderFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    private View mList;

    private RecyclerView openList() {
        mList = OrderScreens.shown(OrderScreens.orderTab(AppTestSupport.PHONE), HomeOrderFragment.class);
        return mList.findViewById(R.id.rv);
    }

    @Test
    public void tabsListStatesAndLoadingReportsTheFix() {
        JsonObject base = record("orders", "orderid", "50001");
        String[] states = {"0", "1", "2", "3", "7", "8", "9", "255"};
        for (String st : states) {
            OrderScreens.copy("orders", base, "orderid", "6100" + st, "orderkey", "DD6100" + st, "affairs", st);
        }
        OrderScreens.copy("orders", base, "orderid", "61010", "isexception", "1");
        RecyclerView rv = openList();
        String[] texts = {"待装货", "未送达", "待收货", "未结清", "已暂停", "已重启", "已修改", "已完成"};
        for (int i = 0; i < states.length; i++) {
            assertEquals(texts[i], text(orderRow(rv, "6100" + states[i]), R.id.tv_state));
        }
        assertEquals("异常单", text(orderRow(rv, "61010"), R.id.tv_state));

        ((TabLayout) mList.findViewById(R.id.tabLayout)).getTabAt(2).select();
        AppTestSupport.waitFor("transit tab", () -> OrderScreens.indexOf(rv, "61001") >= 0 && OrderScreens.indexOf(rv, "61000") < 0);
        assertEquals("已修改", text(OrderScreens.row(rv, 0), R.id.tv_state));
        ((TabLayout) mList.findViewById(R.id.tabLayout)).getTabAt(0).select();

        OrderScreens.locate(23.1, 113.3);
        OrderScreens.tapIn(orderRow(rv, "61000"), R.id.tv_load_good);
        OrderScreens.ok();
        AppTestSupport.waitFor("row shows loaded", () -> "未送达".equals(text(orderRow(rv, "61000"), R.id.tv_state)));
        assertEquals("1", record("orders", "orderid", "61000").get("affairs").getAsString());
        assertEquals("113.3", record("tracks", "orderid", "61000").get("positionx").getAsString());
        List<String> actions = LocationOpenApi.getSentActions();
        assertEquals("start", actions.get(actions.size() - 1));
        assertEquals("DD61000", LocationOpenApi.getSentNotes().get(actions.size() - 1).getOrderKey());
    }

    @Test
    public void withoutAFixArrivingLeavesTheOrderAsItWas() {
        OrderScreens.copy("orders", record("orders", "orderid", "50002"), "orderid", "61101", "affairs", "1");
        RecyclerView rv = openList();
        OrderScreens.tapIn(orderRow(rv, "61101"), R.id.tv_arrive);
        OrderScreens.ok();
        AppTestSupport.waitFor("toast", () -> "获取定位信息失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", record("orders", "orderid", "61101").get("affairs").getAsString());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
