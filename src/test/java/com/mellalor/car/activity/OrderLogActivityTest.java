/*
 * Robolectric tests of the order log screens against the shared StubServer. A logged-in user sees
 * log rows for an order (type 0) and for an internal order (type 1), and the order detail's
 * more-operations menu opens the log list. Without a login, the server's tip is shown as a toast.
 * Rows are read only after later() has let each screen's delayed first load run.
 */
package com.mellalor.car.activity;

import static com.mellalor.car.AppTestSupport.login;
import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.waitFor;
import static com.mellalor.car.activity.OrderJobs.later;
import static com.mellalor.car.activity.OrderJobs.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderLogActivityTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    /**
     * Builds the log screen through setup with the two extras it reads: type chooses the kind of
     * record (0 order, 1 internal order in these tests) and id names it.
     */
    private static OrderLogActivity log(int type, String id) {
        return Robolectric.buildActivity(OrderLogActivity.class,
                new Intent().putExtra("type", type).putExtra("id", id)).setup().get();
    }

    @Test
    public void orderAndInternalOrderLogsAndTheOrderLogList() {
        login();
        OrderLogActivity order = log(0, "50002");
        OrderLogActivity tms = log(1, "40002");
        // A single clock step serves both screens, because both posted their first loads while
        // being built above.
        later();
        waitFor("order log", () -> rows(order).contains("王师傅 已装货"));
        assertTrue(rows(order).contains("王师傅 司机已接单"));
        waitFor("internal order log", () -> rows(tms).contains("张货主 内部订单已下达"));

        // The order's detail joins the order log list through its more-operations menu.
        OrderActivity detail = Robolectric.buildActivity(OrderActivity.class,
                new Intent().putExtra("orderId", "50002").putExtra("subid", "0")).setup().get();
        // The detail's log text must be filled before the more-operations button is tapped, so the
        // menu opens on a loaded order.
        waitFor("detail", () -> ((TextView) detail.findViewById(R.id.tv_log1)).length() > 0);
        tap(detail, R.id.tv_more_operation);
        ListView menu = shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        // Item 1 of the popup's list must be the order log entry, and clicking that position is
        // what starts LogListActivity.
        assertEquals("订单日志", menu.getAdapter().getItem(1));
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        LogListActivity list = opened(detail, LogListActivity.class);
        later();
        waitFor("order log list", () -> rows(list).contains("已装货"));
        assertTrue(rows(list).contains("司机已接单"));
    }

    @Test
    public void withoutLoginTheServersTipsShow() {
        // login() is left out here, so the toast checked below carries the server's refusal.
        log(0, "50002");
        later();
        waitFor("tips", () -> "登录已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
