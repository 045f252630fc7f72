/*
 * Checks the order picker that the insurance form opens for a result. Backing out leaves the
 * form's order label as it was, while picking a row returns an order that the form then fills in.
 * Results are passed by hand with receiveResult, because Robolectric does not deliver them between
 * separately built activities.
 */
package com.mellalor.car.activity;

import static com.mellalor.car.AppTestSupport.login;
import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.waitFor;
import static com.mellalor.car.Steps.text;
import static com.mellalor.car.activity.OrderJobs.row;
import static com.mellalor.car.activity.OrderJobs.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChooseOrderActivityTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    @Test
    public void insuranceTakesThePickedOrderAndNothingOnBack() {
        login();
        WriteInsuranceActivity insurance = Robolectric.buildActivity(WriteInsuranceActivity.class).setup().get();
        String label = text(insurance, R.id.tv_about_order);
        tap(insurance, R.id.tv_about_order);
        ChooseOrderActivity back = opened(insurance, ChooseOrderActivity.class);
        back.onBackPressed();
        // Hands the picker's back-press result code and intent to the form as the answer to its
        // pending request.
        shadowOf(insurance).receiveResult(shadowOf(insurance).peekNextStartedActivityForResult().intent,
                shadowOf(back).getResultCode(), shadowOf(back).getResultIntent());
        assertEquals(label, text(insurance, R.id.tv_about_order));

        tap(insurance, R.id.tv_about_order);
        Intent asked = shadowOf(insurance).getNextStartedActivityForResult().intent;
        // Built from the exact intent the form started, so the picker sees whatever extras the
        // form put in it.
        ChooseOrderActivity choose = Robolectric.buildActivity(ChooseOrderActivity.class, asked).setup().get();
        waitFor("orders", () -> rows(choose).contains("湖南省长沙市岳麓区"));
        // A row found by its end address shows the order type and the start address.
        View internal = row(choose, "广东省珠海市香洲区");
        assertEquals("订单类型：定向 广东省佛山市南海区", text(internal, R.id.tv_type) + " " + text(internal, R.id.tv_start_address));
        // Clicking a row sets the picker's result; the form then shows the linked-order label and
        // copies the order's end address.
        row(choose, "湖南省长沙市岳麓区").performClick();
        shadowOf(insurance).receiveResult(asked, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        waitFor("order filled in", () -> "已关联订单".equals(text(insurance, R.id.tv_about_order)));
        assertEquals("湖南省长沙市岳麓区", text(insurance, R.id.et_endAddress));
    }
}
