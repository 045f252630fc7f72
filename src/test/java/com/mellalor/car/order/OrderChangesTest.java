/*
 * Covers three things a driver starts from an order row: answering the shipper's fare change,
 * asking for a new price, and answering damage records. Each test copies seeded records under new
 * ids and opens the screen through fromRow. After each confirm dialog it checks both the screen
 * and the values written to the stub server's store. A single MainActivity kept in mMain serves
 * every fromRow call within one test.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.activity.ChangeAmountActivity;
import com.mellalor.car.activity.ChangeRequestActivity;
import com.mellalor.car.activity.ConfirmExceptionActivity;
import com.mellalor.car.activity.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** From an order's row: the shipper's fare change answered, a new price asked, damage records answered. */
@RunWith(RobolectricTestRunner.class)
public class OrderChangesTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    /**
     * Created by the first fromRow call and reused afterwards, so later screens open from the same
     * order list.
     */
    private MainActivity mMain;

    /** Taps the button on the order's row and opens the screen it starts; its list loads after 500 ms. */
    private <T extends Activity> T fromRow(String orderid, int button, Class<T> type) {
        mMain = mMain != null ? mMain : orderTab(PHONE);
        tapIn(orderRow(orders(mMain), orderid), button);
        T screen = opened(mMain, type);
        // Idling the main looper for 500 ms lets the delayed list load run before the screen is
        // handed back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return screen;
    }

    private static String firstRow(Activity screen, int id) {
        return text(row(screen.findViewById(R.id.rv), 0), id);
    }

    @Test
    public void theShippersFareIsAgreedAndANewPriceAsked() {
        copy("orders", record("orders", "orderid", "50001"), "orderid", "65000");
        // The copied fare points at order 65000, so the change-request screen lists it.
        copy("fares", record("fares", "fareid", "53001"), "fareid", "65001", "orderid", "65000");
        ChangeRequestActivity requests = fromRow("65000", R.id.tv_change_request, ChangeRequestActivity.class);
        assertEquals("改价状态:等待同意", firstRow(requests, R.id.tv2));
        tapIn(row(requests.findViewById(R.id.rv), 0), R.id.tv_yes);
        ok();
        waitFor("agreed", () -> "改价状态:车主同意".equals(firstRow(requests, R.id.tv2)));
        // Agreeing sets the order's stored amount to 1600.
        assertEquals("1600", value("orders", "orderid", "65000", "orderamount"));

        ChangeAmountActivity price = fromRow("65000", R.id.tv_change_money, ChangeAmountActivity.class);
        waitFor("amounts", () -> "1400元".equals(text(price.getWindow().getDecorView(), R.id.tv_cash_money)));
        tap(price, R.id.tv_yes);
        ok();
        // Confirming with the new fare field empty stops at this toast.
        assertEquals("请输入修改后的运费", ShadowToast.getTextOfLatestToast());
        AppTestSupport.type(price, R.id.et_change_money, "1800");
        tap(price, R.id.tv_yes);
        ok();
        waitFor("asked", price::isFinishing);
        JsonArray fares = SERVER.store().getAsJsonArray("fares");
        // The new request is appended as the last fare in the store.
        JsonObject fare = fares.get(fares.size() - 1).getAsJsonObject();
        assertEquals("65000 车主改价 1800", fare.get("orderid").getAsString() + " " + fare.get("faremodel").getAsString()
                + " " + fare.get("amount").getAsString());
    }

    @Test
    public void aDamageRecordIsRefusedAndAVanishedOneShowsTheTips() {
        copy("orders", record("orders", "orderid", "50002"), "orderid", "65100", "affairs", "2");
        JsonObject damage = record("damages", "damageid", "54001");
        copy("damages", damage, "damageid", "65101", "orderid", "65100");
        // The copy is kept in gone so the same object can be removed from the store below.
        JsonObject gone = copy("damages", damage, "damageid", "65102", "orderid", "65100");
        ConfirmExceptionActivity damages = fromRow("65100", R.id.tv_confirm_exception, ConfirmExceptionActivity.class);
        RecyclerView rv = damages.findViewById(R.id.rv);
        assertEquals("订单编号：DD20240428002", text(row(rv, 1), R.id.tv1));
        // Row 0 is the removed record, so answering yes on it gets the not-found toast; row 1 is
        // 65101, which shows first once its refusal is listed.
        SERVER.store().getAsJsonArray("damages").remove(gone);
        tapIn(row(rv, 0), R.id.tv_yes);
        ok();
        waitFor("tips", () -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));

        tapIn(row(rv, 1), R.id.tv_no);
        ok();
        waitFor("refused", () -> "已拒绝".equals(firstRow(damages, R.id.tv2)));
        // Refusing stores affairs 100 on the damage record.
        assertEquals("100", value("damages", "damageid", "65101", "affairs"));
    }
}
