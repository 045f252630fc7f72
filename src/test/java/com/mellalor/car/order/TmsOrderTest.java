package com.mellalor.car.order;

import static com.mellalor.car.order.OrderScreens.record;
import static com.mellalor.car.order.OrderScreens.text;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.activity.TmsGoodDetailActivity;
import com.mellalor.car.activity.TmsOrderActivity;
import com.mellalor.car.fragment.HomeGoodFragment;
import com.mellalor.car.fragment.unConfirmFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Internal (TMS) goods dispatched to the driver: the home tab's "to confirm" list, accepted or refused. */
@RunWith(RobolectricTestRunner.class)
public class TmsOrderTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    private MainActivity mMain;

    /** Logs in, opens the "to confirm" list with a new internal goods record first in it. */
    private RecyclerView toConfirm(String tmsId) {
        OrderScreens.copy("goods", record("goods", "shipperid", "30004"), "shipperid", tmsId, "tmsshipperid", tmsId);
        mMain = OrderScreens.login(AppTestSupport.PHONE);
        OrderScreens.tapIn(OrderScreens.shown(mMain, HomeGoodFragment.class), R.id.rb3);
        RecyclerView rv = OrderScreens.shown(mMain, unConfirmFragment.class).findViewById(R.id.rv);
        OrderScreens.row(rv, 0);
        return rv;
    }

    @Test
    public void acceptedOnlyWithTheContractAndThenShown() {
        RecyclerView rv = toConfirm("64000");
        OrderScreens.tapIn(OrderScreens.row(rv, 0), R.id.tv_yes);
        Fragment list = OrderScreens.fragment(mMain, unConfirmFragment.class);
        View dialog = list.getChildFragmentManager().findFragmentByTag("tmsaccept").getView();
        assertEquals("3000", text(dialog, R.id.tv_money));
        OrderScreens.tapIn(dialog, R.id.tv_submit);
        assertEquals("请先阅读并同意承运合同", ShadowToast.getTextOfLatestToast());
        assertEquals("0", record("goods", "tmsshipperid", "64000").get("affairs").getAsString());

        ((CheckBox) dialog.findViewById(R.id.cb)).setChecked(true);
        OrderScreens.tapIn(dialog, R.id.tv_submit);
        TmsOrderActivity order = AppTestSupport.opened(mMain, TmsOrderActivity.class);
        assertEquals("1", record("goods", "tmsshipperid", "64000").get("affairs").getAsString());
        String key = record("orders", "tmsorderid", order.getIntent().getStringExtra("orderId")).get("orderkey").getAsString();
        View screen = order.getWindow().getDecorView();
        AppTestSupport.waitFor("order shown", () -> key.equals(text(screen, R.id.tv_order_id)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_load_good).getVisibility());
        AppTestSupport.waitFor("log", () -> "司机已接单".equals(text(screen, R.id.tv_log1)));
    }

    @Test
    public void refusedFromItsDetail() {
        RecyclerView rv = toConfirm("64100");
        OrderScreens.row(rv, 0).performClick();
        TmsGoodDetailActivity detail = AppTestSupport.opened(mMain, TmsGoodDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        AppTestSupport.waitFor("detail", () -> "3000元".equals(text(screen, R.id.tv_money)));
        AppTestSupport.tap(detail, R.id.tv_operation1);
        OrderScreens.ok();
        AppTestSupport.waitFor("refused", detail::isFinishing);
        assertEquals("2", record("goods", "tmsshipperid", "64100").get("affairs").getAsString());
    }
}
