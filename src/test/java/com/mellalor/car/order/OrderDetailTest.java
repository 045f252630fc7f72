package com.mellalor.car.order;

import static com.mellalor.car.order.OrderScreens.record;
import static com.mellalor.car.order.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.hdgq.locationlib.LocationOpenApi;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.activity.BigCertActivity;
import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.activity.OrderActivity;
import com.mellalor.car.fragment.HomeOrderFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    private MainActivity mMain;

    /** Opens the order list and taps the order's row; vanish drops the order from the server first. */
    private OrderActivity open(String orderid, boolean vanish) {
        mMain = OrderScreens.orderTab(AppTestSupport.PHONE);
        RecyclerView rv = OrderScreens.shown(mMain, HomeOrderFragment.class).findViewById(R.id.rv);
        View row = OrderScreens.orderRow(rv, orderid);
        if (vanish) {
            SERVER.store().getAsJsonArray("orders").remove(record("orders", "orderid", orderid));
        }
        row.performClick();
        return AppTestSupport.opened(mMain, OrderActivity.class);
    }

    private static boolean shown(OrderActivity detail, int id) {
        return detail.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void detailShowsOrderLogAndWhatTheDriverMayDo() {
        OrderScreens.copy("orders", record("orders", "orderid", "50001"), "orderid", "63000", "orderkey", "DD63000",
                "isbulkgoods", "1", "bulkgoodsinfo", "/upload/cert.jpg");
        OrderScreens.copy("orderlogs", record("orderlogs", "dailyid", "51003"), "orderid", "63000", "strcontext", "已派车");
        OrderActivity detail = open("63000", false);
        AppTestSupport.waitFor("detail", () -> "DD63000".equals(text(detail.getWindow().getDecorView(), R.id.tv_order_id)));
        View screen = detail.getWindow().getDecorView();
        AppTestSupport.waitFor("log", () -> "已派车".equals(text(screen, R.id.tv_log1)));
        assertEquals("1500元", text(screen, R.id.tv_amount));
        for (int id : new int[]{R.id.tv_cancel, R.id.tv_load_good, R.id.tv_change_money, R.id.tv_big_upload,
                R.id.tv_change_request, R.id.tv_car_route}) {
            assertTrue(shown(detail, id));
        }
        assertTrue(!shown(detail, R.id.tv_divide) && !shown(detail, R.id.tv_arrive));

        AppTestSupport.tap(detail, R.id.tv_copy_id);
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DD63000", clip.getPrimaryClip().getItemAt(0).getText().toString());
        AppTestSupport.tap(detail, R.id.tv_right_title);
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("Order.aspx?action=show&OrderId=63000"));

        AppTestSupport.tap(detail, R.id.tv_big_upload);
        BigCertActivity cert = AppTestSupport.opened(detail, BigCertActivity.class);
        record("orders", "orderid", "63000").addProperty("bulkgoodsinfo", "");
        AppTestSupport.tap(cert, R.id.tv_submit);
        OrderScreens.ok();
        AppTestSupport.waitFor("cert saved", cert::isFinishing);
        assertEquals("/upload/cert.jpg", record("orders", "orderid", "63000").get("bulkgoodsinfo").getAsString());

        OrderScreens.locate(22.5, 113.9);
        AppTestSupport.tap(detail, R.id.tv_load_good);
        OrderScreens.ok();
        AppTestSupport.waitFor("loaded", () -> shown(detail, R.id.tv_arrive) && !shown(detail, R.id.tv_load_good));
        assertEquals("1", record("orders", "orderid", "63000").get("affairs").getAsString());
        List<String> actions = LocationOpenApi.getSentActions();
        assertEquals("start", actions.get(actions.size() - 1));
        AppTestSupport.waitFor("log", () -> "已装货".equals(text(screen, R.id.tv_log1)));
    }

    @Test
    public void anOrderGoneFromTheServerShowsItsTips() {
        OrderScreens.copy("orders", record("orders", "orderid", "50001"), "orderid", "63100");
        OrderActivity detail = open("63100", true);
        AppTestSupport.waitFor("tips", () -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!shown(detail, R.id.layout_content));
    }
}
