/*
 * Exercises EvaluateDriverActivity in both of its modes. Type 1 submits a rating for order 50002
 * against user 10003, and type 2 shows that rating back. The evaluate helper builds the screen
 * with those extras and waits until the user's name has loaded, so every check begins on a filled
 * screen. Submissions are checked in the stub server's evaluations array, and the last test reads
 * the rows of MyCommentActivity.
 */
package com.mellalor.car.activity;

import static com.mellalor.car.AppTestSupport.login;
import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.type;
import static com.mellalor.car.AppTestSupport.waitFor;
import static com.mellalor.car.Steps.record;
import static com.mellalor.car.activity.OrderJobs.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Rating the shipper of an order, and the driver's own ratings. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateDriverActivityTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    private static EvaluateDriverActivity evaluate(int type) {
        EvaluateDriverActivity activity = Robolectric.buildActivity(EvaluateDriverActivity.class, new Intent()
                .putExtra("type", type).putExtra("orderId", "50002").putExtra("userId", "10003")).setup().get();
        // The loaded name shows the server has answered for user 10003; acting before it appears
        // would race that load.
        waitFor("shipper", () -> "张货主".equals(((TextView) activity.findViewById(R.id.tv_name)).getText().toString()));
        return activity;
    }

    @Test
    public void rateTheShipperThenSeeTheRating() {
        login();
        EvaluateDriverActivity rate = evaluate(1);
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        ((CheckBox) rate.findViewById(R.id.cb1)).setChecked(true);
        ((CheckBox) rate.findViewById(R.id.cb3)).setChecked(true);
        type(rate, R.id.et_remark, "装卸顺利");
        // Submits four stars, two tags and a remark; on success the success panel becomes visible.
        tap(rate, R.id.tv_save);
        waitFor("rated", () -> rate.findViewById(R.id.layout_success).getVisibility() == View.VISIBLE);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JsonArray all = SERVER.store().getAsJsonArray("evaluations");
        // The new evaluation is the last entry in the store.
        JsonObject sent = all.get(all.size() - 1).getAsJsonObject();
        // The rating 4 is stored as "4.0", and the texts of the two ticked tags, cb1 and cb3, are
        // joined by a comma in strtags.
        assertEquals("50002 10003 4.0 货物属实,结款及时 装卸顺利", sent.get("orderid").getAsString() + " "
                + sent.get("userid").getAsString() + " " + sent.get("starnumber").getAsString() + " "
                + sent.get("strtags").getAsString() + " " + sent.get("strcontext").getAsString());

        // Once rated, the order opens the rating read-only.
        EvaluateDriverActivity shown = evaluate(2);
        // The read-only mode loads the stored rating asynchronously, so the test waits for the
        // four stars before reading the rest.
        waitFor("rating", () -> ((RatingBar) shown.findViewById(R.id.ratingBar)).getRating() == 4);
        assertEquals("装卸顺利", ((TextView) shown.findViewById(R.id.et_remark)).getText().toString());
        assertTrue(((CheckBox) shown.findViewById(R.id.cb3)).isChecked());
        // Tags that were not chosen are hidden rather than shown unticked.
        assertEquals(View.GONE, shown.findViewById(R.id.cb2).getVisibility());
    }

    @Test
    public void noRatingOrNoTagSendsNothing() {
        login();
        EvaluateDriverActivity rate = evaluate(1);
        // Counted first so the test can show that the two refusals below send nothing.
        int before = SERVER.store().getAsJsonArray("evaluations").size();
        tap(rate, R.id.tv_save);
        // Checked without waiting, because both refusals happen before any request is made.
        assertEquals("请滑动评分条评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(3);
        tap(rate, R.id.tv_save);
        assertEquals("请选择至少一个标签", ShadowToast.getTextOfLatestToast());
        assertEquals(before, SERVER.store().getAsJsonArray("evaluations").size());

        // A rating the server refuses, here for an order gone meanwhile, shows no success panel.
        SERVER.store().getAsJsonArray("orders").remove(record("orders", "orderid", "50002"));
        ((CheckBox) rate.findViewById(R.id.cb1)).setChecked(true);
        // With the order removed from the store, the server refuses the rating with a not-found
        // message.
        tap(rate, R.id.tv_save);
        waitFor("refusal", () -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The panel appears only on success.
        assertEquals(View.GONE, rate.findViewById(R.id.layout_success).getVisibility());
    }

    @Test
    public void myRatingsListWhatShippersGave() {
        login();
        MyCommentActivity mine = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        // The row texts must include the shipper's name, a comment and its tags.
        waitFor("ratings", () -> rows(mine).contains("张货主"));
        assertTrue(rows(mine).contains("师傅很靠谱"));
        assertTrue(rows(mine).contains("准时到达,服务好"));
    }
}
