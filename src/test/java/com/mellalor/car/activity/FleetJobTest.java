/*
 * Tests the fleet owner's screens and contract messages against the stub server. The fleet tests
 * log in with the owner's phone and open MyTeamActivity. They follow each started screen with
 * Steps.opened or Steps.answer and check both what the lists show and what the store now holds.
 * The rows helper reads one text view from each attached RecyclerView row, and fleet() reads the
 * first stored fleet. The contract test seeds two system messages for a new user and walks each
 * one through AddContractCompanyActivity.
 */
package com.mellalor.car.activity;

import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.waitFor;
import static com.mellalor.car.Steps.record;
import static com.mellalor.car.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;

import google.zxing.activity.CaptureActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Fleet: MyTeamActivity (MyFragment's 我的车队) with its picture, drivers (and inviting one) and cars;
 * contracted companies from their system messages (MsgActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class FleetJobTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;
    /**
     * Phone of the seeded fleet owner used to log in; its user id is the 10002 that the QR code
     * must carry.
     */
    private static final String OWNER = "13800000002";

    /** The texts of one view of each list row. */
    private static List<String> rows(Activity activity, int rowViewId) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        List<String> texts = new ArrayList<>();
        // Only children the RecyclerView has laid out are read, so counts cover attached rows
        // only; rows lacking the requested view are skipped.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView view = rv.getChildAt(i).findViewById(rowViewId);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    private static JsonObject fleet() {
        // The first entry of the store's fleets array, whose thumbnail the logo upload changes.
        return SERVER.store().getAsJsonArray("fleets").get(0).getAsJsonObject();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStore();
        Steps.deviceStorage();
    }

    @Test
    public void summaryPictureAndCars() throws Exception {
        AppTestSupport.login(OWNER);
        MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        waitFor("summary", () -> "顺风车队".equals(text(team, R.id.tv_name)));
        // The summary labels joined into one string: 2 members, 36 orders and 2 cars.
        assertEquals("2人 36单 2辆", text(team, R.id.tv_member_count) + " " + text(team, R.id.tv_order_count)
                + " " + text(team, R.id.tv_car_count));

        tap(team, R.id.layout_pic);
        TeamPicActivity pic = Steps.opened(team, TeamPicActivity.class);
        // Confirming before a picture is chosen is refused with a toast.
        tap(pic, R.id.tv_yes);
        assertEquals("请选择车队照片", ShadowToast.getTextOfLatestToast());
        Steps.photo(pic, R.id.iv_photo);
        // Confirm is tapped only after the upload's loading dialog has closed.
        waitFor("upload", () -> !pic.getLoadingDialog().isShowing());
        tap(pic, R.id.tv_yes);
        waitFor("logo saved", pic::isFinishing);
        assertEquals("上传logo成功", ShadowToast.getTextOfLatestToast());
        // The saved logo is a server upload path.
        assertTrue(fleet().get("fleetthumb").getAsString().startsWith("/upload/"));

        tap(team, R.id.layout_car);
        TeamCarsActivity cars = Steps.opened(team, TeamCarsActivity.class);
        // Waits until both seeded cars are laid out.
        waitFor("cars", () -> rows(cars, R.id.tv_car_num).size() == 2);
        assertTrue(rows(cars, R.id.tv_car_num).contains("粤B12345"));
    }

    @Test
    public void driversAndInvitingOne() throws Exception {
        AppTestSupport.login(OWNER);
        MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        tap(team, R.id.layout_member);
        TeamDriversActivity drivers = Steps.opened(team, TeamDriversActivity.class);
        // Waits for the two drivers in the fleet.
        waitFor("drivers", () -> rows(drivers, R.id.tv_name).size() == 2);
        assertTrue(rows(drivers, R.id.tv_name).contains("王师傅"));

        tap(drivers, R.id.tv_right_title);
        // The invite screen's checks run inside the callback, which is given the opened activity.
        Steps.answer(drivers, InviteDriverActivity.class, invite -> {
            // The QR code carries the signed-in user's id
            ImageView qr = invite.findViewById(R.id.iv_qr);
            // The QR image is drawn after the screen opens, so the test waits for a drawable.
            waitFor("QR code", () -> qr.getDrawable() != null);
            Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            // ZXing decodes from the raw ARGB pixels; the width doubles as the row stride because
            // the array has no padding.
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            try {
                assertEquals("10002", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(w, h, pixels)))).getText());
            } catch (Exception e) {
                // A decoding failure becomes an assertion failure, so the callback needs no
                // checked exception.
                throw new AssertionError(e);
            }

            // A scanned code is posted as the parent
            tap(invite, R.id.tv_right_title);
            // The scan screen is started for a result; its intent is copied with EXTRA_CODE set to
            // the id the capture should return.
            IntentForResult scan = Steps.started(invite, CaptureActivity.class.getName());
            CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                    new Intent(scan.intent).putExtra(CaptureActivity.EXTRA_CODE, "10001")).setup().get();
            // The capture's result is handed back by hand as the invite screen's answer.
            shadowOf(invite).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
            waitFor("parent set", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
            // The scanned id 10001 becomes the parentid of the signed-in user 10002.
            assertEquals("10001", record("users", "userid", "10002").get("parentid").getAsString());

            // Each platform's button hands the saved code picture to the share sheet
            int[] buttons = {R.id.tv_share_wx, R.id.tv_share_wxm, R.id.tv_share_qz};
            String[] platforms = {"Wechat", "WechatMoments", "QZone"};
            // buttons[i] and platforms[i] pair up by index.
            for (int i = 0; i < buttons.length; i++) {
                tap(invite, buttons[i]);
                Intent chooser = shadowOf(invite).getNextStartedActivityForResult().intent;
                // Other activities started for a result are skipped until the share chooser is
                // found.
                while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
                    chooser = shadowOf(invite).getNextStartedActivityForResult().intent;
                }
                assertEquals("分享到" + platforms[i], String.valueOf(chooser.getCharSequenceExtra(Intent.EXTRA_TITLE)));
                Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                // The shared stream is the QR picture saved under this file name.
                assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("ss_driver_qr.jpg"));
            }
            tap(invite, R.id.iv_back);
        });
    }

    @Test
    public void contractCompanyAddedThenRemoved() {
        // A fresh owner account, so the messages and the record read at the end belong only to it.
        String me = Steps.newUser("13800000095", "车主账号");
        for (String model : new String[]{"添加合约车详情", "解除合约车详情"}) {
            // Each message sets its goto model to the contract action and names user 10003, with
            // usermodel 货主账号, as the other party.
            SERVER.store().getAsJsonArray("messages").add(new JsonParser().parse("{\"pushid\":\"" + me + model.length()
                    + "\",\"userid\":\"" + me + "\",\"pushmodel\":\"系统消息\",\"gotomodel\":\"" + model
                    + "\",\"gotoparams\":{\"userid\":\"10003\",\"usermodel\":\"货主账号\"},\"strcontext\":\"" + model
                    + "\",\"isread\":\"0\",\"addtime\":\"2024-05-01 09:00:00\"}"));
        }
        AppTestSupport.login("13800000095");
        MsgActivity messages = Robolectric.buildActivity(MsgActivity.class).setup().get();
        // Advances the main looper 800 ms so that any work the message screen posts with a delay
        // can run before the rows are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        waitFor("messages", () -> rows(messages, R.id.tv2).size() == 2);
        for (String model : new String[]{"添加合约车详情", "解除合约车详情"}) {
            RecyclerView rv = messages.findViewById(R.id.rv);
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView row = rv.getChildAt(i).findViewById(R.id.tv2);
                // Clicks the row whose tv2 text is this round's model; the same message list
                // serves both rounds.
                if (row != null && model.equals(row.getText().toString())) {
                    rv.getChildAt(i).performClick();
                }
            }
            AddContractCompanyActivity company = Steps.opened(messages, AddContractCompanyActivity.class);
            waitFor("company", () -> text(company, R.id.tv_company_name).contains("深圳顺达物流有限公司"));
            tap(company, R.id.tv_yes);
            // The request is refused until the agreement box is ticked.
            assertEquals("请阅读并同意协议", ShadowToast.getTextOfLatestToast());
            ((CheckBox) company.findViewById(R.id.cb)).setChecked(true);
            // Once the box is ticked, the tap brings up a confirm dialog; its positive button is
            // pressed, and idling lets the request run.
            tap(company, R.id.tv_yes);
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            waitFor("contract", company::isFinishing);
            // The contract record's affairs value is 1 after adding and 2 after removing.
            assertEquals(model.startsWith("添加") ? "1" : "2", record("cooked", "userid", me).get("affairs").getAsString());
        }
    }
}
