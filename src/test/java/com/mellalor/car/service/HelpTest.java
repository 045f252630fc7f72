/*
 * Walks the help and service entries of the Mine tab. They are the help center list opening a
 * topic page, customer service leading to the hotline and to feedback threads, and the protocol
 * screens, including withdrawing privacy consent. Screens open by taps and rows are read through
 * Tabs.row. Started intents are checked through Steps.started. customerServiceLeadsToFeedback
 * writes to the store, so it copies the store first and puts feedbacks and guestmsgs back in
 * finally.
 */
package com.mellalor.car.service;

import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.type;
import static com.mellalor.car.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.Steps;
import com.mellalor.car.activity.FeedbackDetailActivity;
import com.mellalor.car.activity.FeedbackListActivity;
import com.mellalor.car.activity.H5Activity;
import com.mellalor.car.activity.HelpCenterActivity;
import com.mellalor.car.activity.LoginActivity;
import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.activity.MyProtocolActivity;
import com.mellalor.car.activity.ProtocolListActivity;
import com.mellalor.car.utils.SPUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    private static void idleASecond() {
        // One second of main-looper time, given so that lists a screen fetches on opening show
        // their rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int count(String coll) {
        // The size of a store collection, compared before and after a send to see whether a record
        // was added.
        return SERVER.store().getAsJsonArray(coll).size();
    }

    @Test
    public void helpCenterListsTopicsAndOpensOne() {
        MainActivity main = Tabs.main(Tabs.MINE);
        tap(main, R.id.tv_help);
        HelpCenterActivity help = opened(main, HelpCenterActivity.class);
        idleASecond();
        View topic = Tabs.row(help.findViewById(R.id.rv), 1, 0);
        assertEquals("如何完成司机认证", Steps.text(topic, R.id.tv));
        AppTestSupport.click(topic);
        // The first topic opens an H5Activity whose url ends with that topic's NewsID, 83001.
        Intent page = Steps.started(help, H5Activity.class.getName());
        assertEquals("帮助详情", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("NewsID=83001"));
    }

    /** Customer service: the hotline, then feedback listed, read, answered and written. */
    @Test
    public void customerServiceLeadsToFeedback() {
        // A deep copy, so the restore in finally still has the old collections after the test
        // appends to them, even when an assertion fails midway.
        JsonObject before = SERVER.store().deepCopy();
        try {
            MainActivity main = Tabs.main(Tabs.MINE);
            tap(main, R.id.tv4);
            // In the service dialog, item 1 dials the hotline and item 0 opens the feedback list.
            // The tab is tapped again so that each choice is made in a new dialog.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            assertEquals("tel:4000000000", Steps.started(main, Intent.ACTION_DIAL).getDataString());
            tap(main, R.id.tv4);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            FeedbackListActivity list = opened(main, FeedbackListActivity.class);
            View first = Tabs.row(list.findViewById(R.id.rv), 1, 0);
            assertEquals("提现多久到账", Steps.text(first, R.id.tv_title));
            assertEquals("已读", Steps.text(first, R.id.tv_state));

            AppTestSupport.click(first);
            FeedbackDetailActivity thread = opened(list, FeedbackDetailActivity.class);
            idleASecond();
            RecyclerView rv = thread.findViewById(R.id.rv);
            // The list grows upwards: row 0, at the bottom, is the newest.
            assertEquals("您好，一般两小时内到账", Steps.text(Tabs.row(rv, 2, 0), R.id.tv_from));
            assertEquals("提现多久到账", Steps.text(Tabs.row(rv, 2, 1), R.id.tv_to));
            int sent = count("guestmsgs");
            // A blank message ("  ") must not be sent, so the guestmsgs count stays the same.
            type(thread, R.id.et_msg, "  ");
            tap(thread, R.id.tv_send);
            assertEquals(sent, count("guestmsgs"));
            type(thread, R.id.et_msg, "收到，谢谢");
            tap(thread, R.id.tv_send);
            waitFor("answer", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
            // The thread had two rows. After the send it has three, and the new message is row 0,
            // the newest.
            assertEquals("收到，谢谢", Steps.text(Tabs.row(rv, 3, 0), R.id.tv_to));

            // The list's right title opens an empty FeedbackDetailActivity for writing new
            // feedback.
            tap(list, R.id.tv_right_title);
            FeedbackDetailActivity written = opened(list, FeedbackDetailActivity.class);
            type(written, R.id.et_msg, "运费迟迟未到账");
            tap(written, R.id.tv_send);
            waitFor("written", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
            // New feedback is appended, so the last record of feedbacks holds the submitted text.
            JsonObject added = SERVER.store().getAsJsonArray("feedbacks").get(count("feedbacks") - 1).getAsJsonObject();
            assertEquals("运费迟迟未到账", added.get("strcontext").getAsString());
            assertEquals("运费迟迟未到账", Steps.text(Tabs.row(written.findViewById(R.id.rv), 1, 0), R.id.tv_to));
        } finally {
            SERVER.store().add("feedbacks", before.get("feedbacks"));
            SERVER.store().add("guestmsgs", before.get("guestmsgs"));
        }
    }

    @Test
    public void protocolsOpenAndWithdrawingConsentLogsOut() {
        MainActivity main = Tabs.main(Tabs.MINE);
        tap(main, R.id.tv_protocol);
        MyProtocolActivity mine = opened(main, MyProtocolActivity.class);
        tap(mine, R.id.tv_terms);
        ProtocolListActivity terms = opened(mine, ProtocolListActivity.class);
        // The ListView item is clicked through its shadow; item 0 is the service agreement.
        shadowOf((android.widget.ListView) terms.findViewById(R.id.lv)).performItemClick(0);
        Intent page = Steps.started(terms, H5Activity.class.getName());
        assertEquals("《服务协议》", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("Protocname=四顺网络货运平台服务协议"));

        tap(mine, R.id.tv_privacy);
        // Privacy opens a dialog fragment tagged "protocol". Its link opens the privacy page, and
        // its cancel button asks whether to withdraw consent.
        View dialog = ((DialogFragment) mine.getSupportFragmentManager().findFragmentByTag("protocol")).getView();
        AppTestSupport.click(dialog.findViewById(R.id.tv_protocol2));
        assertEquals("《隐私协议》", Steps.started(mine, H5Activity.class.getName()).getStringExtra("title"));
        AppTestSupport.click(dialog.findViewById(R.id.tv_cancel));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("撤回同意后将退出登录，确定撤回吗？", shadowOf(ask).getMessage().toString());
        // Confirming the withdrawal starts LoginActivity and clears the stored userid, which then
        // reads back as the default "".
        AppTestSupport.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Steps.started(mine, LoginActivity.class.getName());
        assertEquals("", SPUtils.getPrefString("userid", ""));
    }
}
