package com.mellalor.car.order;

import static com.mellalor.car.order.OrderScreens.record;
import static com.mellalor.car.order.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.activity.ChangeAmountActivity;
import com.mellalor.car.activity.ChangeRequestActivity;
import com.mellalor.car.activity.ConfirmExceptionActivity;
import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.fragment.HomeOrderFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** From an order's row: the shipper's fare changes answered, a new price asked, damage records answered. */
@RunWith(RobolectricTestRunner.class)
public class OrderChangesTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    private MainActivity mMain;

    /** Taps the button on the order's row and opens the screen it starts; its list loads after 500 ms. */
    private <T extends Activity> T fromRow(String orderid, int button, Class<T> type) {
        if (mMain == null) {
            mMain = OrderScreens.orderTab(AppTestSupport.PHONE);
        }
        RecyclerView rv = OrderScreens.shown(mMain, HomeOrderFragment.class).findViewById(R.id.rv);
        OrderScreens.tapIn(OrderScreens.orderRow(rv, orderid), button);
        T screen = AppTestSupport.opened(mMain, type);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return screen;
    }

    private static String firstRow(Activity screen, int id) {
        return text(OrderScreens.row(screen.findViewById(R.id.rv), 0), id);
    }

    @Test
    public void theShippersFareIsAgreedAndANewPriceAsked() {
        OrderScreens.copy("orders", record("orders", "orderid", "50001"), "orderid", "65000");
        OrderScreens.copy("fares", record("fares", "fareid", "53001"), "fareid", "65001", "orderid", "65000");
        ChangeRequestActivity requests = fromRow("65000", R.id.tv_change_request, ChangeRequestActivity.class);
        assertEquals("改价状态:等待同意", firstRow(requests, R.id.tv2));
        OrderScreens.tapIn(OrderScreens.row(requests.findViewById(R.id.rv), 0), R.id.tv_yes);
        OrderScreens.ok();
        AppTestSupport.waitFor("agreed", () -> "改价状态:车主同意".equals(firstRow(requests, R.id.tv2)));
        assertEquals("1600", record("orders", "orderid", "65000").get("orderamount").getAsString());

        ChangeAmountActivity price = fromRow("65000", R.id.tv_change_money, ChangeAmountActivity.class);
        View screen = price.getWindow().getDecorView();
        AppTestSupport.waitFor("amounts", () -> "1400元".equals(text(screen, R.id.tv_cash_money)));
        AppTestSupport.tap(price, R.id.tv_yes);
        OrderScreens.ok();
        assertEquals("请输入修改后的运费", ShadowToast.getTextOfLatestToast());
        AppTestSupport.type(price, R.id.et_change_money, "1800");
        AppTestSupport.tap(price, R.id.tv_yes);
        OrderScreens.ok();
        AppTestSupport.waitFor("asked", price::isFinishing);
        JsonObject fare = SERVER.store().getAsJsonArray("fares").get(SERVER.store().getAsJsonArray("fares").size() - 1)
                .getAsJsonObject();
        assertEquals("65000 车主改价 1800", fare.get("orderid").getAsString() + " " + fare.get("faremodel").getAsString()
                + " " + fare.get("amount").getAsString());
    }

    @Test
    public void aDamageRecordIsRefusedAndAVanishedOneShowsTheTips() {
        OrderScreens.copy("orders", record("orders", "orderid", "50002"), "orderid", "65100", "affairs", "2");
        JsonObject damage = record("damages", "damageid", "54001");
        OrderScreens.copy("damages", damage, "damageid", "65101", "orderid", "65100");
        JsonObject gone = OrderScreens.copy("damages", damage, "damageid", "65102", "orderid", "65100");
        ConfirmExceptionActivity damages = fromRow("65100", R.id.tv_confirm_exception, ConfirmExceptionActivity.class);
        RecyclerView rv = damages.findViewById(R.id.rv);
        assertEquals("订单编号：DD20240428002", text(OrderScreens.row(rv, 1), R.id.tv1));
        SERVER.store().getAsJsonArray("damages").remove(gone);
        OrderScreens.tapIn(OrderScreens.row(rv, 0), R.id.tv_yes);
        OrderScreens.ok();
        AppTestSupport.waitFor("tips", () -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));

        OrderScreens.tapIn(OrderScreens.row(rv, 1), R.id.tv_no);
        OrderScreens.ok();
        AppTestSupport.waitFor("refused", () -> "已拒绝".equals(firstRow(damages, R.id.tv2)));
        assertEquals("100", record("damages", "damageid", "65101").get("affairs").getAsString());
    }
}
