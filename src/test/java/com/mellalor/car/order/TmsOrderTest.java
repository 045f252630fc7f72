/*
 * Runs the internal (TMS) goods flow against the shared store. Each test clones a seeded goods
 * record under its own shipper id, logs in, opens the home tab's "to confirm" list and acts on
 * that list's first row. Accepting goes through a contract dialog, moves the record's affairs from
 * "0" to "1" and ends on the order screen, where loading sends a shipping note. Refusing goes
 * through the detail screen and leaves affairs "2". mMain is set by toConfirm, which each test
 * calls first.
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
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.activity.TmsGoodDetailActivity;
import com.mellalor.car.activity.TmsOrderActivity;
import com.mellalor.car.fragment.HomeGoodFragment;
import com.mellalor.car.fragment.unConfirmFragment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Internal (TMS) goods dispatched to the driver, in the home tab's "to confirm" list: accepted or refused. */
@RunWith(RobolectricTestRunner.class)
public class TmsOrderTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    private MainActivity mMain;

    /** The "to confirm" list, a new internal goods record first in it. */
    private RecyclerView toConfirm(String tmsId) {
        // Copies the goods record with shipperid 30004 and puts the given id into both shipperid
        // and tmsshipperid, so the test can read its own record back by tmsshipperid (64000 or
        // 64100).
        copy("goods", record("goods", "shipperid", "30004"), "shipperid", tmsId, "tmsshipperid", tmsId);
        mMain = login(PHONE);
        tapIn(shown(mMain, HomeGoodFragment.class), R.id.rb3);
        RecyclerView rv = shown(mMain, unConfirmFragment.class).findViewById(R.id.rv);
        // Blocks until the list has at least one row; the callers then act on row 0.
        row(rv, 0);
        return rv;
    }

    @Test
    public void acceptedOnlyWithTheContractThenShown() {
        // The accept button opens a dialog fragment tagged "tmsaccept". It lives in the to-confirm
        // fragment's child manager, not the activity's, so it is looked up there.
        tapIn(row(toConfirm("64000"), 0), R.id.tv_yes);
        View dialog = fragment(mMain, unConfirmFragment.class).getChildFragmentManager()
                .findFragmentByTag("tmsaccept").getView();
        assertEquals("3000", text(dialog, R.id.tv_money));
        tapIn(dialog, R.id.tv_submit);
        // With the contract box unticked, submit only shows a toast, and the record's affairs
        // stays "0".
        assertEquals("请先阅读并同意承运合同", ShadowToast.getTextOfLatestToast());
        assertEquals("0", value("goods", "tmsshipperid", "64000", "affairs"));

        ((CheckBox) dialog.findViewById(R.id.cb)).setChecked(true);
        tapIn(dialog, R.id.tv_submit);
        // Once the box is ticked, submit accepts (affairs "1") and opens the order screen. Its
        // orderId extra is the order's tmsorderid, which is used to read the orderkey the screen
        // should show.
        TmsOrderActivity order = opened(mMain, TmsOrderActivity.class);
        assertEquals("1", value("goods", "tmsshipperid", "64000", "affairs"));
        String key = value("orders", "tmsorderid", order.getIntent().getStringExtra("orderId"), "orderkey");
        View screen = order.getWindow().getDecorView();
        waitFor("order shown", () -> key.equals(text(screen, R.id.tv_order_id)) && "司机已接单".equals(text(screen, R.id.tv_log1)));
        assertTrue(visible(screen, R.id.tv_load_good));

        // The fix given here has longitude 113.3, but the note asserted below starts at 113.2, so
        // the start point comes from the order, not from this fix.
        locate(23.1, 113.3);
        tap(order, R.id.tv_load_good);
        ok();
        List<String> actions = LocationOpenApi.getSentActions();
        assertEquals("send", actions.get(actions.size() - 1));
        // Notes are indexed in step with actions, so the note at the last action's index is the
        // one this load sent.
        ShippingNoteInfo sent = LocationOpenApi.getSentNotes().get(actions.size() - 1);
        assertEquals("广东省佛山市顺德区北滘 113.2", sent.getStartAddress() + " " + sent.getStartLongitude());
    }

    @Test
    public void refusedFromItsDetail() {
        row(toConfirm("64100"), 0).performClick();
        TmsGoodDetailActivity detail = opened(mMain, TmsGoodDetailActivity.class);
        waitFor("detail", () -> "3000元".equals(text(detail.getWindow().getDecorView(), R.id.tv_money)));
        tap(detail, R.id.tv_operation1);
        ok();
        // Confirming the refusal finishes the detail screen before the record is read back with
        // affairs "2".
        waitFor("refused", detail::isFinishing);
        assertEquals("2", value("goods", "tmsshipperid", "64100", "affairs"));
    }
}
