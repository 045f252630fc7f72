/*
 * Opens an order's detail screen from the driver's order list and checks what it shows and what
 * its buttons do against the stub server. The first test seeds an order and a log entry. It then
 * checks the fields, which action buttons are visible, copying the order key, sharing a link,
 * saving the bulk goods image, and loading goods with a location set. The second test removes the
 * order from the store after the list has loaded, so the detail request finds nothing.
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

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.activity.BigCertActivity;
import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.activity.OrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    /** Taps the order's row in the list; vanish drops the order from the server first. */
    private static OrderActivity open(String orderid, boolean vanish) {
        MainActivity main = orderTab(PHONE);
        View row = orderRow(orders(main), orderid);
        // The row is found before the order is removed, so the list still shows it while the
        // detail load fails.
        if (vanish) {
            SERVER.store().getAsJsonArray("orders").remove(record("orders", "orderid", orderid));
        }
        row.performClick();
        return opened(main, OrderActivity.class);
    }

    @Test
    public void detailShowsOrderLogAndWhatTheDriverMayDo() {
        copy("orders", record("orders", "orderid", "50001"), "orderid", "63000", "orderkey", "DD63000",
                "isbulkgoods", "1", "bulkgoodsinfo", "/upload/cert.jpg");
        copy("orderlogs", record("orderlogs", "dailyid", "51003"), "orderid", "63000", "strcontext", "已派车");
        OrderActivity detail = open("63000", false);
        View screen = detail.getWindow().getDecorView();
        // Waits until both the order key and the newest log line appear on screen.
        waitFor("detail", () -> "DD63000".equals(text(screen, R.id.tv_order_id)) && "已派车".equals(text(screen, R.id.tv_log1)));
        assertEquals("1500元", text(screen, R.id.tv_amount));
        for (int id : new int[]{R.id.tv_cancel, R.id.tv_load_good, R.id.tv_change_money, R.id.tv_big_upload,
                R.id.tv_change_request, R.id.tv_car_route}) {
            assertTrue(visible(screen, id));
        }
        // The divide and arrive buttons stay hidden in this state.
        assertFalse(visible(screen, R.id.tv_divide) || visible(screen, R.id.tv_arrive));

        tap(detail, R.id.tv_copy_id);
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DD63000", clip.getPrimaryClip().getItemAt(0).getText().toString());
        tap(detail, R.id.tv_right_title);
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The share goes out as a chooser whose wrapped intent carries link text ending in this
        // order's id.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("Order.aspx?action=show&OrderId=63000"));

        tap(detail, R.id.tv_big_upload);
        BigCertActivity cert = opened(detail, BigCertActivity.class);
        // The stored path is cleared before submitting, so the path checked below has to come from
        // what the cert screen sends.
        record("orders", "orderid", "63000").addProperty("bulkgoodsinfo", "");
        tap(cert, R.id.tv_submit);
        ok();
        waitFor("cert saved", cert::isFinishing);
        assertEquals("/upload/cert.jpg", value("orders", "orderid", "63000", "bulkgoodsinfo"));

        // Sets a location fix before loading goods.
        locate(22.5, 113.9);
        tap(detail, R.id.tv_load_good);
        ok();
        waitFor("loaded", () -> visible(screen, R.id.tv_arrive) && "已装货".equals(text(screen, R.id.tv_log1)));
        // Loading sets the stored affairs to 1, and the arrive button appears.
        assertEquals("1", value("orders", "orderid", "63000", "affairs"));
    }

    @Test
    public void anOrderGoneFromTheServerShowsItsTips() {
        copy("orders", record("orders", "orderid", "50001"), "orderid", "63100");
        OrderActivity detail = open("63100", true);
        waitFor("tips", () -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The content layout stays hidden when the detail cannot load.
        assertFalse(visible(detail.getWindow().getDecorView(), R.id.layout_content));
    }
}
