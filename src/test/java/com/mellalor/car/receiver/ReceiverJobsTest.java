/*
 * Exercises the receiver screens reached from the Mine tab as user 10001. The three flows are
 * Alipay authorization and its status queries, searching for and binding a receiver and then
 * unbinding it, and the drivers list with unbind requests refused or agreed. Each test edits
 * records in the shared store to set up its case and acts through taps and dialog fragments. It
 * then reads the store back to check what the screens sent. The store is reset before each test.
 */
package com.mellalor.car.receiver;

import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.type;
import static com.mellalor.car.AppTestSupport.waitFor;
import static com.mellalor.car.Steps.alert;
import static com.mellalor.car.Steps.fromMyTab;
import static com.mellalor.car.Steps.item;
import static com.mellalor.car.Steps.press;
import static com.mellalor.car.Steps.record;
import static com.mellalor.car.Steps.shown;
import static com.mellalor.car.Steps.started;
import static com.mellalor.car.Steps.text;
import static com.mellalor.car.Steps.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.activity.H5Activity;
import com.mellalor.car.activity.ReceiverDriversActivity;
import com.mellalor.car.activity.ReceiverManageActivity;
import com.mellalor.car.activity.ReceiverSetActivity;
import com.mellalor.car.activity.UnBindReceiverRequestActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReceiverJobsTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    @Test
    public void authLinkQueryAndProtocols() {
        // With authstatus emptied, the set entry shows the "auth" dialog. In
        // searchSetAndUnbindReceiver the seeded value lets the same tap open ReceiverSetActivity.
        record("users", "userid", "10001").addProperty("authstatus", "");
        ReceiverManageActivity manage = fromMyTab(R.id.tv5, ReceiverManageActivity.class);
        tap(manage, R.id.layout_set);
        shown(manage.getSupportFragmentManager(), "auth").getView().findViewById(R.id.tv_go).performClick();
        // Polls the started activities until one carries the auth URL, since the link arrives in a
        // server reply.
        waitFor("auth link", () -> {
            Intent next = shadowOf(manage).getNextStartedActivity();
            return next != null && "http://auth.example/sign".equals(next.getDataString());
        });
        // Waiting for Alipay: a query before the server has the auth shows its tips
        tap(manage, R.id.layout_set);
        // Once the link has been opened, the same set tap shows a waiting dialog instead of the
        // auth fragment.
        AlertDialog waiting = alert("支付宝授权中...");
        record("users", "userid", "10001").addProperty("authstatus", "");
        // The negative button runs the status query. With authstatus still empty, the answer is
        // the not-yet-authorized dialog.
        press(waiting, DialogInterface.BUTTON_NEGATIVE);
        alert("尚未授权");
        // With WAITING stored, the same query answers with the success dialog, so here that value
        // counts as authorized.
        record("users", "userid", "10001").addProperty("authstatus", "WAITING");
        tap(manage, R.id.layout_set);
        press(alert("支付宝授权中..."), DialogInterface.BUTTON_NEGATIVE);
        alert("授权成功");
        tap(manage, R.id.tv_protocol1);
        H5Activity h5 = opened(manage, H5Activity.class);
        assertEquals("《代收人说明》", text(h5, R.id.tv_center_title));
    }

    @Test
    public void searchSetAndUnbindReceiver() throws Exception {
        JsonObject mine;
        // record returns one match per call, so the loop removes every receiver of user 10001, not
        // just the first. The set screen then starts with none bound.
        while ((mine = record("receivers", "userid", "10001")) != null) {
            SERVER.store().getAsJsonArray("receivers").remove(mine);
        }
        ReceiverManageActivity manage = fromMyTab(R.id.tv5, ReceiverManageActivity.class);
        tap(manage, R.id.layout_set);
        ReceiverSetActivity search = opened(manage, ReceiverSetActivity.class);
        tap(search, R.id.iv_search);
        // Searching with an empty box only shows the hint toast.
        assertEquals("输入姓名/电话号码搜索", ShadowToast.getTextOfLatestToast());
        type(search, R.id.et_search, "赵");
        tap(search, R.id.iv_search);
        View found = item(search, 1, 0);
        assertEquals("赵代收", text(found, R.id.tv_name));
        found.findViewById(R.id.tv_add).performClick();
        Fragment list = search.getSupportFragmentManager().findFragmentById(R.id.container);
        // The confirm dialog is tagged "add" in the child manager of the fragment in
        // R.id.container. yes is given the toast text it should produce.
        yes(shown(list.getChildFragmentManager(), "add"), "添加接收人成功");

        // The open screen (singleTop) takes the new receiver info and shows the receiver
        Intent info = started(search, ReceiverSetActivity.class.getName());
        // The asserted singleTop mode is why the intent is delivered to the open screen through
        // onNewIntent rather than by starting a second instance.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP,
                search.getPackageManager().getActivityInfo(info.getComponent(), 0).launchMode);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(search, info);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("赵代收", text(search, R.id.tv_name));
        assertEquals("13800000004", text(search, R.id.tv_phone));
        tap(search, R.id.tv_del);
        Fragment show = search.getSupportFragmentManager().findFragmentById(R.id.container);
        // The unbind dialog sits in the container fragment, as the add dialog did. Afterwards the
        // record is still there, with formid 10004 and affairs "2", rather than removed.
        yes(shown(show.getChildFragmentManager(), "unBind"), "解绑成功");
        assertEquals("10004", record("receivers", "userid", "10001").get("formid").getAsString());
        assertEquals("2", record("receivers", "userid", "10001").get("affairs").getAsString());
    }

    @Test
    public void driversAndUnbindRequestsRefusedOrAgreed() {
        // Adds the unbind request 60009 (affairs "2") only when it is missing, so the request
        // exists once however the store was seeded.
        if (record("receivers", "receiverid", "60009") == null) {
            SERVER.store().getAsJsonArray("receivers").add(new JsonParser().parse("{receiverid:'60009',userid:'10003',"
                    + "formid:'10001',nickname:'张货主',thumb:'',strmobile:'13800000003',affairs:'2',addtime:'2024-03-06'}"));
        }
        // Held so record 60002 can be removed and then re-added around the agree step.
        JsonObject zhao = record("receivers", "receiverid", "60002");
        ReceiverManageActivity manage = fromMyTab(R.id.tv5, ReceiverManageActivity.class);
        tap(manage, R.id.layout_manage);
        ReceiverDriversActivity drivers = opened(manage, ReceiverDriversActivity.class);
        // Advances the main looper 800 ms so the list's first page is shown before its rows are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("李老板", text(item(drivers, 1, 0), R.id.tv_name));

        tap(drivers, R.id.tv_right_title);
        UnBindReceiverRequestActivity requests = opened(drivers, UnBindReceiverRequestActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        View zhang = item(requests, 2, 0);
        assertEquals("张货主", text(zhang, R.id.tv_name));
        zhang.findViewById(R.id.tv_cancel).performClick();
        yes(shown(requests.getSupportFragmentManager(), "cancel"), "已拒绝");
        // Refusing turns request 60009's affairs from "2" to "1".
        assertEquals("1", record("receivers", "receiverid", "60009").get("affairs").getAsString());

        item(requests, 1, 0).findViewById(R.id.tv_agree).performClick();
        Fragment agree = shown(requests.getSupportFragmentManager(), "agree");
        // A request gone from the server: its tips show and the dialog stays for another try
        SERVER.store().getAsJsonArray("receivers").remove(zhao);
        yes(agree, "记录不存在");
        SERVER.store().getAsJsonArray("receivers").add(zhao);
        yes(agree, "已同意");
        // A successful agree deletes 60002, sets RESULT_OK on the requests screen and removes the
        // agree dialog.
        assertNull(record("receivers", "receiverid", "60002"));
        assertEquals(Activity.RESULT_OK, shadowOf(requests).getResultCode());
        assertFalse(agree.isAdded());
    }
}
