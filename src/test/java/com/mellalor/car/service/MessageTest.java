/*
 * Checks the message list opened from the Mine tab. The rows appear grouped by type, and clicking
 * a row opens the screen its type leads to and marks the message read in the server store. The
 * messages array is deep-copied first and put back under the same key in finally, so the read
 * flags set here do not outlast the test.
 */
package com.mellalor.car.service;

import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.Steps;
import com.mellalor.car.activity.GoodsDetailActivity;
import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.activity.MsgActivity;
import com.mellalor.car.activity.OrderActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    @Test
    public void messagesAreListedByTypeReadAndLeadWhereTheirTypeSays() {
        // A deep copy is needed because the read flag is changed inside the stored objects
        // themselves, and a shallow copy would share those changes.
        JsonArray before = SERVER.store().getAsJsonArray("messages").deepCopy();
        try {
            MainActivity main = Tabs.main(Tabs.MINE);
            tap(main, R.id.iv_msg);
            MsgActivity msg = opened(main, MsgActivity.class);
            // Idling the main looper for one second lets posted and delayed main-thread tasks run
            // before the rows are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            RecyclerView rv = msg.findViewById(R.id.rv);
            String[] types = {"货源消息", "订单消息", "系统消息"};
            // Rows 0 to 2 must show the three type labels in exactly this order.
            for (int i = 0; i < 3; i++) {
                assertEquals(types[i], Steps.text(Tabs.row(rv, 3, i), R.id.tv1));
            }
            AppTestSupport.click(Tabs.row(rv, 3, 1));
            // Row 1 is the order message, and clicking it must start OrderActivity with orderId
            // 50001.
            assertEquals("50001", Steps.started(msg, OrderActivity.class.getName()).getStringExtra("orderId"));
            JsonArray messages = SERVER.store().getAsJsonArray("messages");
            // messages is the live array in the store, so the poll sees the server set isread to 1
            // on the second message.
            waitFor("read", () -> "1".equals(messages.get(1).getAsJsonObject().get("isread").getAsString()));
            AppTestSupport.click(Tabs.row(rv, 3, 0));
            assertEquals("30003", Steps.started(msg, GoodsDetailActivity.class.getName()).getStringExtra("shipperid"));
            // A system message with no target is only marked read.
            while (shadowOf(msg).getNextStartedActivity() != null) {
                continue;
            }
            AppTestSupport.click(Tabs.row(rv, 3, 2));
            // null means the system-message click started no screen at all.
            assertNull(shadowOf(msg).getNextStartedActivity());
        } finally {
            // JsonObject.add replaces the messages array with the saved copy.
            SERVER.store().add("messages", before);
        }
    }
}
