/*
 * Puts 21 copies of the first goods record into the stub server's offers, opens the quotes tab of
 * the home goods screen, and checks that the list shows both pages with amounts from 4020 down to
 * 4000. Deleting the first row goes through its delete button, the confirm dialog and a toast. The
 * store then holds 20 offers and the list shows 20 rows. A last delete, made after one offer is
 * dropped from the store, checks the not-found toast.
 */
package com.mellalor.car.goods;

import static com.mellalor.car.AppTestSupport.waitFor;
import static com.mellalor.car.goods.Screens.child;
import static com.mellalor.car.AppTestSupport.click;
import static com.mellalor.car.goods.Screens.find;
import static com.mellalor.car.goods.Screens.rows;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.Steps;
import com.mellalor.car.fragment.HomeGoodFragment;
import com.mellalor.car.fragment.MyPriceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyQuotesTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    private static void deleteFirst(RecyclerView rv, String toast) {
        // Clearing toasts first lets the wait below match only a toast raised by this delete, not
        // one left over from earlier steps.
        ShadowToast.reset();
        click(rv.getChildAt(0).findViewById(R.id.tv_del));
        // The delete is sent only after the confirm dialog's positive button is pressed.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void quotesListedPagedAndOneDeleted() {
        // 21 quotes of the driver's, one more than a page
        JsonArray offers = SERVER.store().getAsJsonArray("offers");
        JsonObject goods = SERVER.store().getAsJsonArray("goods").get(0).getAsJsonObject();
        // i runs from 0 to 20 inclusive, so this adds 21 offers with ids 61000 to 610020 and
        // amounts 4000 to 4020.
        for (int i = 0; i <= 20; i++) {
            JsonObject o = goods.deepCopy();
            o.addProperty("offerid", "6100" + i);
            o.addProperty("userid", "10001");
            o.addProperty("amount", String.valueOf(4000 + i));
            o.addProperty("shipperaffairs", "0");
            o.addProperty("fullname", "张货主");
            o.addProperty("usermodel", "货主账号");
            offers.add(o);
        }
        HomeGoodFragment home = find(Steps.mainStarted().getSupportFragmentManager(), HomeGoodFragment.class);
        click(home.getView().findViewById(R.id.rb2));
        RecyclerView rv = child(home, MyPriceFragment.class).getView().findViewById(R.id.rv);
        // Reaching 21 rows means the second page has loaded as well as the first.
        waitFor("two pages", () -> rows(rv, R.id.tv_price).size() == 21);
        assertEquals("报价：4020元", rows(rv, R.id.tv_price).get(0));
        assertEquals("报价：4000元", rows(rv, R.id.tv_price).get(20));

        deleteFirst(rv, "删除成功");
        waitFor("reloaded", () -> rows(rv, R.id.tv_price).size() == 20);
        assertEquals("报价：4019元", rows(rv, R.id.tv_price).get(0));
        // The server's store lost exactly one of the 21 offers.
        assertEquals(20, SERVER.store().getAsJsonArray("offers").size());

        // A quote gone from the server meanwhile: its tips show
        offers.remove(offers.size() - 1);
        // The expected toast is the server's answer to a delete for an offer it no longer holds.
        deleteFirst(rv, "记录不存在");
    }
}
