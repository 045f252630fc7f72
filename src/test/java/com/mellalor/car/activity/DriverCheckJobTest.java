/*
 * Runs the driver check from CheckDriverActivity. After the plate, name and phone are typed, a
 * search tap asks for the payment password in a six-digit dialog and then for the SMS code in a
 * dialog that uses the same field; only after both does the result appear. The enter helper is
 * passed the dialog handled before, so each wait targets the next dialog. The outcome is read from
 * the result text and from the stub server's users and bills records.
 */
package com.mellalor.car.activity;

import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.type;
import static com.mellalor.car.AppTestSupport.waitFor;
import static com.mellalor.car.Steps.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;

import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Driver check (InfoApiActivity's fifth row): plate, name and phone checked after the payment password and the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class DriverCheckJobTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    /** Types six digits into the payment dialog now showing (PasswordEditText sends on the sixth). */
    private static Dialog enter(Dialog before, Supplier<String> digits) {
        // A new dialog is recognised by identity: it must differ from the one handled before, be
        // showing and contain the password field, so a dialog that just closed is not typed into
        // twice.
        waitFor("dialog", () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != before && latest.isShowing() && latest.findViewById(R.id.et_put_password) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_put_password)).setText(digits.get());
        // All six characters are set at once; idling the main looper then lets the work they
        // trigger run before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
        // Returned so that the next call can wait for a different dialog.
        return dialog;
    }

    /** The check screen with the store's truck, its owner's name and phone typed in. */
    private static CheckDriverActivity filled() {
        CheckDriverActivity check = Robolectric.buildActivity(CheckDriverActivity.class).setup().get();
        type(check, R.id.et_car_num, "粤B12345");
        type(check, R.id.et_car_name, "王师傅");
        type(check, R.id.et_car_phone, AppTestSupport.PHONE);
        return check;
    }

    @Test
    public void ownerCheckedAfterPasswordAndCode() {
        AppTestSupport.login();
        CheckDriverActivity check = filled();

        // A wrong payment password offers to reset it or to retry
        tap(check, R.id.tv_search);
        // Passing null as the previous dialog accepts whichever password dialog shows first.
        Dialog password = enter(null, () -> "111111");
        waitFor("refusal", () -> "支付密码填写错误".equals(ShadowToast.getTextOfLatestToast()));
        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("支付密码错误", shadowOf(choice).getMessage().toString());
        // The negative button is the retry path, and a fresh password dialog must follow.
        choice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        Dialog retry = enter(password, () -> AppTestSupport.PASSWORD);
        // The second dialog wants the code the server sent to the signed-in phone, typed into the
        // same field.
        enter(retry, () -> SERVER.lastCode(AppTestSupport.PHONE));
        waitFor("result", () -> "查询结果:验证通过".equals(((TextView) check.findViewById(R.id.tv_result)).getText().toString()));
        // A passed check charges 1.00: the charge is taken from the user's balance and recorded as
        // a bill with this mode.
        assertEquals("1279.50", record("users", "userid", "10001").get("useramount").getAsString());
        assertEquals("1.00", record("bills", "mode", "车辆查询").get("amount").getAsString());
    }

    @Test
    public void aCheckIsRefusedWhenTheBalanceIsShort() {
        // This seeded user's balance is too low for the charge.
        AppTestSupport.login("13800000004");
        CheckDriverActivity check = filled();
        tap(check, R.id.tv_search);
        // The inner call handles the password dialog, and the outer call handles the code dialog
        // that replaces it.
        enter(enter(null, () -> AppTestSupport.PASSWORD), () -> SERVER.lastCode("13800000004"));
        waitFor("refusal", () -> "金额有误或余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // A refused charge leaves the result blank and writes no bill.
        assertEquals("", ((TextView) check.findViewById(R.id.tv_result)).getText().toString());
        assertNull(record("bills", "mode", "车辆查询"));
    }
}
