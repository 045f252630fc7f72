package com.mellalor.car.receiver;

import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.type;
import static com.mellalor.car.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.MyTab;
import com.mellalor.car.R;
import com.mellalor.car.activity.H5Activity;
import com.mellalor.car.activity.ReceiverDriversActivity;
import com.mellalor.car.activity.ReceiverManageActivity;
import com.mellalor.car.activity.ReceiverSetActivity;
import com.mellalor.car.activity.UnBindReceiverRequestActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReceiverJobsTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    static JsonObject row(String coll, String field, String value) {
        for (JsonElement e : SERVER.store().getAsJsonArray(coll)) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static Fragment shown(FragmentManager fm, String tag) {
        waitFor(tag, () -> fm.findFragmentByTag(tag) != null);
        return fm.findFragmentByTag(tag);
    }

    /** Taps the dialog fragment's tv_yes and waits for the toast. */
    static void yes(Fragment dialog, String toast) {
        ShadowToast.reset();
        dialog.getView().findViewById(R.id.tv_yes).performClick();
        waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list's row at pos once the list holds count rows. */
    static View item(Activity activity, int count, int pos) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        waitFor(count + " rows", () -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() == count);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static AlertDialog alert(String message) {
        waitFor(message, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void authLinkQueryAndProtocols() {
        row("users", "userid", "10001").addProperty("authstatus", "");
        ReceiverManageActivity manage = MyTab.open(R.id.tv5, ReceiverManageActivity.class);
        tap(manage, R.id.layout_set);
        shown(manage.getSupportFragmentManager(), "auth").getView().findViewById(R.id.tv_go).performClick();
        waitFor("auth link", () -> {
            Intent next = shadowOf(manage).getNextStartedActivity();
            return next != null && "http://auth.example/sign".equals(next.getDataString());
        });
        // Waiting for Alipay: a query before the server has the auth shows its tips
        tap(manage, R.id.layout_set);
        AlertDialog waiting = alert("支付宝授权中...");
        row("users", "userid", "10001").addProperty("authstatus", "");
        waiting.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        alert("尚未授权");
        row("users", "userid", "10001").addProperty("authstatus", "WAITING");
        tap(manage, R.id.layout_set);
        alert("支付宝授权中...").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        alert("授权成功");
        tap(manage, R.id.tv_protocol1);
        H5Activity h5 = opened(manage, H5Activity.class);
        assertEquals("《代收人说明》", ((TextView) h5.findViewById(R.id.tv_center_title)).getText().toString());
    }

    @Test
    public void searchSetAndUnbindReceiver() {
        JsonObject mine;
        while ((mine = row("receivers", "userid", "10001")) != null) {
            SERVER.store().getAsJsonArray("receivers").remove(mine);
        }
        ReceiverManageActivity manage = MyTab.open(R.id.tv5, ReceiverManageActivity.class);
        tap(manage, R.id.layout_set);
        ReceiverSetActivity search = opened(manage, ReceiverSetActivity.class);
        tap(search, R.id.iv_search);
        assertEquals("输入姓名/电话号码搜索", ShadowToast.getTextOfLatestToast());
        type(search, R.id.et_search, "赵");
        tap(search, R.id.iv_search);
        View found = item(search, 1, 0);
        assertEquals("赵代收", text(found, R.id.tv_name));
        found.findViewById(R.id.tv_add).performClick();
        Fragment list = search.getSupportFragmentManager().findFragmentById(R.id.container);
        yes(shown(list.getChildFragmentManager(), "add"), "添加接收人成功");

        ReceiverSetActivity set = opened(search, ReceiverSetActivity.class);
        assertEquals("赵代收", text(set.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("13800000004", text(set.getWindow().getDecorView(), R.id.tv_phone));
        tap(set, R.id.tv_del);
        Fragment show = set.getSupportFragmentManager().findFragmentById(R.id.container);
        yes(shown(show.getChildFragmentManager(), "unBind"), "解绑成功");
        assertEquals("10004", row("receivers", "userid", "10001").get("formid").getAsString());
        assertEquals("2", row("receivers", "userid", "10001").get("affairs").getAsString());
    }

    @Test
    public void driversAndUnbindRequestsRefusedOrAgreed() {
        if (row("receivers", "receiverid", "60009") == null) {
            SERVER.store().getAsJsonArray("receivers").add(new JsonParser().parse("{receiverid:'60009',userid:'10003',"
                    + "formid:'10001',nickname:'张货主',thumb:'',strmobile:'13800000003',affairs:'2',addtime:'2024-03-06'}"));
        }
        JsonObject zhao = row("receivers", "receiverid", "60002");
        ReceiverManageActivity manage = MyTab.open(R.id.tv5, ReceiverManageActivity.class);
        tap(manage, R.id.layout_manage);
        ReceiverDriversActivity drivers = opened(manage, ReceiverDriversActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("李老板", text(item(drivers, 1, 0), R.id.tv_name));

        tap(drivers, R.id.tv_right_title);
        UnBindReceiverRequestActivity requests = opened(drivers, UnBindReceiverRequestActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        View zhang = item(requests, 2, 0);
        assertEquals("张货主", text(zhang, R.id.tv_name));
        zhang.findViewById(R.id.tv_cancel).performClick();
        yes(shown(requests.getSupportFragmentManager(), "cancel"), "已拒绝");
        assertEquals("1", row("receivers", "receiverid", "60009").get("affairs").getAsString());

        item(requests, 1, 0).findViewById(R.id.tv_agree).performClick();
        Fragment agree = shown(requests.getSupportFragmentManager(), "agree");
        // A request gone from the server: its tips show and the dialog stays for another try
        SERVER.store().getAsJsonArray("receivers").remove(zhao);
        yes(agree, "记录不存在");
        SERVER.store().getAsJsonArray("receivers").add(zhao);
        yes(agree, "已同意");
        assertEquals(null, row("receivers", "receiverid", "60002"));
        assertEquals(Activity.RESULT_OK, shadowOf(requests).getResultCode());
        assertFalse(agree.isAdded());
    }
}
