/*
 * Robolectric tests cover the goods detail screen, reached from a row on one of the home goods
 * tab's segment pages. detail opens the screen and waits for the shipper name, and sheet waits for
 * a tagged sheet fragment. quote fills in and sends the quote sheet, and offer reads the single
 * stored offer. One test quotes, quotes again and opens the shipper's comments; the other accepts
 * directed goods and follows the order screen that starts.
 */
package com.mellalor.car.goods;

import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.AppTestSupport.waitFor;
import static com.mellalor.car.goods.Screens.child;
import static com.mellalor.car.AppTestSupport.click;
import static com.mellalor.car.goods.Screens.find;
import static com.mellalor.car.Steps.text;
import static com.mellalor.car.goods.Screens.waitRows;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.Steps;
import com.mellalor.car.activity.GoodsDetailActivity;
import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.activity.MoreCommentActivity;
import com.mellalor.car.activity.OrderActivity;
import com.mellalor.car.fragment.GoodsSourceFragment;
import com.mellalor.car.fragment.HomeGoodFragment;
import com.mellalor.car.fragment.unConfirmFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    /** Opens the detail of the goods in this row of the home page's segment page of this type. */
    private static GoodsDetailActivity detail(Class<? extends Fragment> page, int segment, int row) {
        // Taps the segment's radio button, then waits until that page's list has more than row
        // rows, so row is a zero-based index that must exist; the detail is ready once tv_name
        // shows the seeded shipper "张货主".
        MainActivity main = Steps.mainStarted();
        HomeGoodFragment home = find(main.getSupportFragmentManager(), HomeGoodFragment.class);
        click(home.getView().findViewById(segment));
        RecyclerView rv = child(home, page).getView().findViewById(R.id.rv);
        waitFor("goods", () -> Screens.rows(rv, R.id.tv_city1).size() > row);
        click(rv.getChildAt(row));
        GoodsDetailActivity detail = opened(main, GoodsDetailActivity.class);
        waitFor("detail", () -> text(detail, R.id.tv_name).equals("张货主"));
        return detail;
    }

    private static View sheet(GoodsDetailActivity detail, String tag) {
        // The sheet is a fragment added by tag after the tap, so this polls until the manager
        // finds it: "bj" for the quote sheet, "accept" for accepting.
        waitFor(tag, () -> detail.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return detail.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Sends the quote sheet with this amount and the contract agreed to. */
    private static void quote(View sheet, String amount) {
        // Clearing the toasts first makes the wait depend on this send's "报价成功" and not on an
        // earlier toast.
        ShadowToast.reset();
        ((EditText) sheet.findViewById(R.id.et_money)).setText(amount);
        ((CheckBox) sheet.findViewById(R.id.cb)).setChecked(true);
        click(sheet.findViewById(R.id.tv_submit));
        waitFor("quote", () -> "报价成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static JsonObject offer() {
        JsonArray offers = SERVER.store().getAsJsonArray("offers");
        // Exactly one offer must exist, so a second quote has to update the stored offer instead
        // of adding another; the 4200 check relies on that.
        assertEquals(1, offers.size());
        return offers.get(0).getAsJsonObject();
    }

    @Test
    public void goodsShownQuotedRequotedAndShippersComments() {
        GoodsDetailActivity detail = detail(GoodsSourceFragment.class, R.id.rb1, 0);
        assertEquals("广东省深圳市南山区科技园", text(detail, R.id.tv_start_address));
        assertEquals("电子产品 10吨/30方", text(detail, R.id.tv_good_info));

        click(detail.findViewById(R.id.tv_operation1));
        View sheet = sheet(detail, "bj");
        ((EditText) sheet.findViewById(R.id.et_money)).setText("4300");
        click(sheet.findViewById(R.id.tv_submit));
        assertEquals("请先阅读并同意承运合同", ShadowToast.getTextOfLatestToast());
        quote(sheet, "4300");
        assertEquals("4300", offer().get("amount").getAsString());
        // After a quote, the first operation button reads "重新报价", and tapping it again reopens the
        // sheet under the same "bj" tag.
        waitFor("re-quote offered", () -> text(detail, R.id.tv_operation1).equals("重新报价"));
        click(detail.findViewById(R.id.tv_operation1));
        quote(sheet(detail, "bj"), "4200");
        assertEquals("4200", offer().get("amount").getAsString());

        click(detail.findViewById(R.id.tag_more));
        MoreCommentActivity comments = opened(detail, MoreCommentActivity.class);
        waitRows(comments.findViewById(R.id.rv), R.id.tv_tag, asList("结款及时,货物规范"));
    }

    @Test
    public void directedGoodsAcceptedOpenTheirOrder() {
        // Row 1 of the third segment page, unConfirmFragment, is the goods whose second operation
        // opens the accept sheet.
        GoodsDetailActivity detail = detail(unConfirmFragment.class, R.id.rb3, 1);
        click(detail.findViewById(R.id.tv_operation2));
        View sheet = sheet(detail, "accept");
        ((CheckBox) sheet.findViewById(R.id.cb)).setChecked(true);
        click(sheet.findViewById(R.id.tv_submit));
        waitFor("accepted", detail::isFinishing);
        JsonArray orders = SERVER.store().getAsJsonArray("orders");
        // The new order is taken as the last entry in the store's "orders" array; shipperid 30003
        // ties it to the tapped goods, and the started OrderActivity must carry its orderid as the
        // "orderId" extra.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("30003", order.get("shipperid").getAsString());
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.get("orderid").getAsString(), next.getStringExtra("orderId"));
    }
}
