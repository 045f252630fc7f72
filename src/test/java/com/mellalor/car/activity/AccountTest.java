/*
 * Drives the sign-in screens end to end against the shared stub server: password login, SMS-code
 * login, and registration followed by a password reset. Each test builds LoginActivity, acts
 * through the tap and type helpers, waits for the expected toast and follows started screens with
 * opened. Outcomes are read from the values SPUtils stores and from the codes the server recorded,
 * fetched with lastCode. The @Before hook resets the store, so every test starts from the same
 * seeded users.
 */
package com.mellalor.car.activity;

import static com.mellalor.car.AppTestSupport.PASSWORD;
import static com.mellalor.car.AppTestSupport.PHONE;
import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.type;
import static com.mellalor.car.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.utils.SPUtils;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The stub instance the support class holds, so lastCode reads the codes produced by the app's
     * own requests.
     */
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    /**
     * Waits until the most recent toast reads exactly this text; an earlier toast with other text
     * does not satisfy it.
     */
    private static void toasted(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void passwordLoginChecksInputsShowsTipsThenOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, the login tap must stop at the first missing input, the phone.
        tap(login, R.id.tv_login);
        toasted("请输入手机号");
        type(login, R.id.et_phone, PHONE);
        tap(login, R.id.tv_login);
        toasted("请输入密码");
        // A wrong password is refused with the account-or-password error, and the login screen
        // must stay open.
        type(login, R.id.et_pwd, "wrong");
        tap(login, R.id.tv_login);
        toasted("账号或密码错误");
        assertFalse(login.isFinishing());
        type(login, R.id.et_pwd, PASSWORD);
        tap(login, R.id.tv_login);
        MainActivity main = opened(login, MainActivity.class);
        // A successful login leaves the user id, the full name and a non-empty token in the
        // SPUtils preferences.
        assertEquals("10001", SPUtils.getPrefString("userid", ""));
        assertEquals("王师傅", SPUtils.getPrefString("fullname", ""));
        assertFalse(SPUtils.getPrefString("strtokey", "").isEmpty());
    }

    @Test
    public void codeLoginSendsCodeCountsDownAndLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_code_login);
        SmsLoginActivity sms = opened(login, SmsLoginActivity.class);
        TextView button = sms.findViewById(R.id.timeBtn);
        tap(sms, R.id.timeBtn);
        toasted("请输入手机号");
        type(sms, R.id.et_phone, PHONE);
        tap(sms, R.id.timeBtn);
        toasted("发送成功");
        // The send button stays disabled while its countdown runs.
        assertFalse(button.isEnabled());
        // The countdown runs on main-looper time, so idling two seconds must move the label to 58
        // seconds.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("58秒后重新获取", button.getText().toString());
        // Picks a code that always differs from the one just sent: "111111" when the server's last
        // code for the phone is "000000", and "000000" otherwise.
        type(sms, R.id.et_code, "000000".equals(SERVER.lastCode(PHONE)) ? "111111" : "000000");
        tap(sms, R.id.tv_login);
        toasted("验证码错误");
        // The real code for this phone, as the stub server recorded it.
        type(sms, R.id.et_code, SERVER.lastCode(PHONE));
        tap(sms, R.id.tv_login);
        opened(sms, MainActivity.class);
        assertEquals("10001", SPUtils.getPrefString("userid", ""));
    }

    @Test
    public void registerThenResetPasswordThenLogIn() {
        String phone = "13912345678";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_reg);
        RegisterActivity reg = opened(login, RegisterActivity.class);
        // Refused the phone-state permission, 不同意 closes its explanation and stays on the form
        tap(reg, R.id.tv_reg);
        // Takes the runtime permission request that the register tap raised and answers it as
        // denied, which brings up the explanation dialog read next.
        ShadowActivity.PermissionsRequest asked = shadowOf(reg).getLastRequestedPermission();
        reg.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog why = (AlertDialog) ShadowDialog.getLatestDialog();
        // While this is on, Robolectric fails any activity start that the button press causes
        // unless an activity resolves for it; it is switched off again after the check.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        why.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining must close the dialog and keep the registration form open.
        assertFalse(why.isShowing() || reg.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // Granting the permission here lets the next register tap go on to validation instead of
        // asking again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        type(reg, R.id.et_phone, phone);
        type(reg, R.id.et_pwd, "abc123");
        tap(reg, R.id.tv_reg);
        // The agreement check comes before the code check, so unticked boxes stop registration
        // first.
        toasted("请勾选同意用户协议和隐私政策");
        for (int id : new int[]{R.id.cb_protocol, R.id.cb_ws_protocol, R.id.cb_wts_protocol}) {
            ((CheckBox) reg.findViewById(id)).setChecked(true);
        }
        // A non-empty code typed before any code was sent is still refused, so the check needs a
        // code the server sent for this phone.
        type(reg, R.id.et_code, "1");
        tap(reg, R.id.tv_reg);
        toasted("请获取验证码");
        tap(reg, R.id.timeBtn);
        toasted("发送成功");
        type(reg, R.id.et_code, SERVER.lastCode(phone));
        tap(reg, R.id.tv_reg);
        toasted("恭喜你注册成功");
        // Successful registration closes the form, and the original login screen stays usable for
        // the rest of the test.
        assertTrue(reg.isFinishing());

        tap(login, R.id.tv_forget);
        ForgetPwdActivity forget = opened(login, ForgetPwdActivity.class);
        type(forget, R.id.et_phone, phone);
        tap(forget, R.id.timeBtn);
        toasted("发送成功");
        // The reset needs the sent code; a wrong one is refused with the code-error toast.
        type(forget, R.id.et_code, "x");
        type(forget, R.id.et_pwd, "xyz789");
        tap(forget, R.id.tv_confirm);
        toasted("验证码错误");
        type(forget, R.id.et_code, SERVER.lastCode(phone));
        tap(forget, R.id.tv_confirm);
        toasted("操作成功");

        // Logging in with the reset password shows the server stored it; the account registered
        // here is saved as an owner account in preferences.
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, "xyz789");
        tap(login, R.id.tv_login);
        opened(login, MainActivity.class);
        assertEquals("车主账号", SPUtils.getPrefString("usermodel", ""));
    }
}
