/*
 * Runs the wallet screens reached from the Mine tab against the shared server store. It covers
 * balance and bills with a date filter, bank cards shown masked and deleted, binding a card, the
 * recharge account and its copy, a withdrawal after a wrong pay password, setting a pay password
 * from the start-up prompt, and both merchant-account forms. Screens are reached through
 * Steps.fromMyTab and driven with the tap, type, press, alert and toast helpers, while answer
 * completes a screen started for a result. Store fields a test changes, such as the balance, pay
 * password, an added card or the merchant record, are put back by hand at the end of that test.
 */
package com.mellalor.car.wallet;

import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.type;
import static com.mellalor.car.AppTestSupport.waitFor;
import static com.mellalor.car.Steps.alert;
import static com.mellalor.car.Steps.fromMyTab;
import static com.mellalor.car.Steps.item;
import static com.mellalor.car.Steps.press;
import static com.mellalor.car.Steps.record;
import static com.mellalor.car.Steps.text;
import static com.mellalor.car.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.PickerActivity;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.Steps;
import com.mellalor.car.activity.AddCardActivity;
import com.mellalor.car.activity.ChooseCityActivity;
import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.activity.MyPurseActivity;
import com.mellalor.car.activity.OpenInfo1Activity;
import com.mellalor.car.activity.OpenInfo2Activity;
import com.mellalor.car.activity.RechargeMoneyActivity;
import com.mellalor.car.activity.SetPayPwdActivity;
import com.mellalor.car.activity.WithdrawActivity;
import com.mellalor.car.utils.SPUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    /**
     * The logged-in user's record, read live from the store, so edits to it change what the server
     * answers.
     */
    private static JsonObject me() {
        return record("users", "userid", "10001");
    }

    /** Answers the screen the activity started for a result (by class or action) with data. */
    private static void answer(Activity from, String classOrAction, Intent data) {
        // Steps.started finds the launched intent by class name or action, and receiveResult
        // delivers RESULT_OK with data to the activity's result handler.
        shadowOf(from).receiveResult(Steps.started(from, classOrAction), Activity.RESULT_OK, data);
    }

    private static Intent city() {
        // A province, city and district with their codes, as a picked place; the tests later find
        // city code 440300 and the district name stored.
        return new Intent().putExtra("province", "广东省").putExtra("provinceCode", "440000").putExtra("city", "深圳市")
                .putExtra("cityCode", "440300").putExtra("district", "南山区").putExtra("districtCode", "440305");
    }

    @Test
    public void balanceBillsAndMaskedCards() throws Exception {
        JsonArray banks = SERVER.store().getAsJsonArray("banks");
        // Adds a second card for user 10001, so the card tab lists two and one of them ends in
        // 5678.
        banks.add(new JsonParser().parse("{bankid:'81009',userid:'10001',bankname:'中国农业银行',"
                + "bankaccount:'6228480000005678',holdername:'王师傅',accounttype:'个人',addtime:'2024-01-01'}"));
        int bills = 0;
        // Counts the user's bills so rows can be addressed from the end: with n bills, row n-1 is
        // the freight credit and row n-2 is the debit.
        for (JsonElement e : SERVER.store().getAsJsonArray("bills")) {
            bills += e.getAsJsonObject().get("userid").getAsString().equals("10001") ? 1 : 0;
        }
        MyPurseActivity purse = fromMyTab(R.id.tv_purse, MyPurseActivity.class);
        assertEquals(me().get("useramount").getAsString(), text(purse, R.id.tv_money));
        View freight = item(purse, bills, bills - 1);
        assertEquals("订单DD20240420003运费", text(freight, R.id.tv1));
        assertEquals("+3000.00", text(freight, R.id.tv4));
        assertEquals("-1719.50", text(item(purse, bills, bills - 2), R.id.tv4));
        tap(purse, R.id.tv_time1);
        DatePickerDialog from = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so 3 selects April; the filtered list must hold one bill fewer,
        // with the debit still at row bills-2.
        from.updateDate(2024, 3, 22);
        press(from, DialogInterface.BUTTON_POSITIVE);
        assertEquals("-1719.50", text(item(purse, bills - 1, bills - 2), R.id.tv4));

        ((TabLayout) purse.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View card = item(purse, 2, 0);
        assertEquals("中国农业银行", text(card, R.id.tv1));
        // Only the last four digits are shown, after three masked groups.
        assertEquals("**** **** **** 5678", text(card, R.id.tv2));
        card.performClick();
        // Confirming the delete prompt removes the added card, leaving the one that ends in 1234.
        press(alert("确定删除该银行卡？"), DialogInterface.BUTTON_POSITIVE);
        toast("操作成功");
        assertEquals("**** **** **** 1234", text(item(purse, 1, 0), R.id.tv2));
    }

    @Test
    public void bindCardWithBankPlaceBranchNumberAndCode() {
        MyPurseActivity purse = fromMyTab(R.id.tv_purse, MyPurseActivity.class);
        tap(purse, R.id.layout_card);
        AddCardActivity add = opened(purse, AddCardActivity.class);
        assertEquals("王师傅", text(add, R.id.tv_name));
        tap(add, R.id.tv_bank_name);
        // Picks the second bank in the list dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        tap(add, R.id.tv_bank_place);
        // The city screen was started for a result, and answering it with city() fills in the
        // card's place.
        answer(add, ChooseCityActivity.class.getName(), city());
        tap(add, R.id.tv_card_open);
        AlertDialog branch = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(branch).getView()).setText("南山支行");
        press(branch, DialogInterface.BUTTON_POSITIVE);
        // The spaces are stripped before the number is sent, because the stored bankaccount has
        // none.
        type(add, R.id.et_card_num, "6228 4800 0000 9999");
        type(add, R.id.et_hold_address, "深圳市南山区");
        tap(add, R.id.tv_bind);
        // Binding without a code stops at the enter-code toast, and the later code "x" stops at
        // the wrong-code toast.
        toast("请输入验证码");
        tap(add, R.id.timeBtn);
        toast("发送成功");
        type(add, R.id.et_ver_code, "x");
        tap(add, R.id.tv_bind);
        toast("验证码错误");
        // The code the server last sent to the test phone.
        type(add, R.id.et_ver_code, SERVER.lastCode(AppTestSupport.PHONE));
        tap(add, R.id.tv_bind);
        toast("绑定成功");
        assertTrue(add.isFinishing());
        JsonObject card = record("banks", "bankaccount", "6228480000009999");
        // The new card is dropped from the store right after it is read, so the other tests do not
        // see it.
        SERVER.store().getAsJsonArray("banks").remove(card);
        assertEquals("中国农业银行 南山支行 440300 王师傅", card.get("bankname").getAsString() + " "
                + card.get("branch").getAsString() + " " + card.get("citycode").getAsString() + " "
                + card.get("holdername").getAsString());
    }

    @Test
    public void rechargeAccountCopiedOrLapsedLogin() {
        MyPurseActivity purse = fromMyTab(R.id.tv_purse, MyPurseActivity.class);
        tap(purse, R.id.layout_earn);
        RechargeMoneyActivity recharge = opened(purse, RechargeMoneyActivity.class);
        // Waits for the account number from the server, shown in groups of four digits.
        waitFor("account", () -> text(recharge, R.id.tv_account_num).equals("8888 6666 0000 1234"));
        assertEquals("货运平台结算账户", text(recharge, R.id.tv_owner_name));
        tap(recharge, R.id.tv_copy);
        toast("复制成功");
        ClipboardManager clip = (ClipboardManager) recharge.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the number on the clipboard with its spaces.
        assertEquals("8888 6666 0000 1234", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Changing the user's token in the store makes the next account request fail as a lapsed
        // login.
        me().addProperty("strtokey", "lapsed");
        tap(purse, R.id.layout_earn);
        opened(purse, RechargeMoneyActivity.class);
        toast("登录已失效,请重新登录");
    }

    @Test
    public void withdrawRetriedAfterWrongPaymentPassword() {
        // The balance is kept so the bill can be checked and the store restored at the end.
        String balance = me().get("useramount").getAsString();
        MyPurseActivity purse = fromMyTab(R.id.tv_purse, MyPurseActivity.class);
        tap(purse, R.id.layout_withdraw);
        WithdrawActivity withdraw = opened(purse, WithdrawActivity.class);
        waitFor("default card", () -> text(withdraw, R.id.tv_bank_account).equals("**** **** **** 1234"));
        assertEquals("账户余额：" + balance + "元", text(withdraw, R.id.tv_account_money));
        assertTrue(((ImageView) withdraw.findViewById(R.id.iv_bank)).getDrawable() != null);
        // "All" fills in the whole balance, which is why the balance ends at 0.00.
        tap(withdraw, R.id.tv_all);
        tap(withdraw, R.id.tv_submit);
        // Each pass reopens the confirm prompt. 000000 is wrong, so its toast and dialog appear
        // and the negative button closes them; 123456 then goes through.
        for (String password : new String[]{"000000", "123456"}) {
            press(alert("确定提现到银行卡？"), DialogInterface.BUTTON_POSITIVE);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_put_password)).setText(password);
            if (password.equals("000000")) {
                toast("支付密码填写错误");
                press(alert("支付密码错误"), DialogInterface.BUTTON_NEGATIVE);
            }
        }
        toast("提现请求已发送");
        waitFor("new balance", () -> text(withdraw, R.id.tv_account_money).equals("账户余额：0.00元"));
        JsonArray bills = SERVER.store().getAsJsonArray("bills");
        // The last bill is the withdrawal: its remark names the bank, and its amount equals the
        // old balance.
        JsonObject bill = bills.get(bills.size() - 1).getAsJsonObject();
        assertEquals("提现到中国工商银行 " + balance, bill.get("remark").getAsString() + " " + bill.get("amount").getAsString());
        // Puts the balance back so other tests see the seeded amount.
        me().addProperty("useramount", balance);

        // An order's withdrawal keeps the order's amount
        WithdrawActivity.start(purse, "DD50002", "300.00");
        WithdrawActivity forOrder = opened(purse, WithdrawActivity.class);
        tap(forOrder, R.id.tv_all);
        assertEquals("300.00", text(forOrder, R.id.et_money));
    }

    @Test
    public void payPasswordSetFromTheStartPrompt() {
        // With passwordto set to "0", the main screen asks for a pay password as soon as it
        // starts.
        me().addProperty("passwordto", "0");
        MainActivity main = Steps.main();
        press(alert("您还没有设置支付密码，为了您的正常交易请您设置交易密码"), DialogInterface.BUTTON_POSITIVE);
        SetPayPwdActivity set = opened(main, SetPayPwdActivity.class);
        type(set, R.id.et_code, "x");
        type(set, R.id.et_pwd1, "654321");
        type(set, R.id.et_pwd2, "654320");
        tap(set, R.id.tv_confirm);
        // The mismatch check comes before the code check: with a wrong code and different
        // passwords, only the mismatch toast shows.
        toast("两次输入的密码不一致");
        type(set, R.id.et_pwd2, "654321");
        tap(set, R.id.tv_confirm);
        toast("验证码错误");
        tap(set, R.id.timeBtn);
        toast("发送成功");
        type(set, R.id.et_code, SERVER.lastCode(AppTestSupport.PHONE));
        tap(set, R.id.tv_confirm);
        toast("设置成功");
        assertTrue(set.isFinishing());
        // Saving stores the new password and sets passwordto to 1.
        assertEquals("654321 1", me().get("paypassword").getAsString() + " " + me().get("passwordto").getAsString());
        // Puts back the pay password that the other tests type.
        me().addProperty("paypassword", "123456");
    }

    @Test
    public void merchantAccountFilledAndSentThenShownLocked() throws Exception {
        JsonArray parts = SERVER.store().getAsJsonArray("parts");
        JsonObject saved = record("parts", "userid", "10001");
        // Without the user's merchant record, the purse opens the personal form empty; saved is
        // kept so it can be added back later.
        parts.remove(saved);
        MyPurseActivity purse = fromMyTab(R.id.tv_purse, MyPurseActivity.class);
        tap(purse, R.id.tv_right_title);
        OpenInfo2Activity open = opened(purse, OpenInfo2Activity.class);
        tap(open, R.id.tv_submit);
        // Submitting an empty form stops at its first field, the short name.
        toast("请输入商户简称");
        int[] fields = {R.id.et_short_name, R.id.et_address, R.id.et_kf_phone, R.id.et_contact_name,
                R.id.et_contact_phone, R.id.et_email, R.id.et_fz_name, R.id.et_fz_phone, R.id.et_fz_sfz};
        String[] values = {"老王货运", "科技园", "13800000001", "王师傅", "13800000001", "w@example.com", "王师傅",
                "13800000001", "430104198801011234"};
        // Fills the nine text fields, pairing each id in fields with the value at the same index
        // in values.
        for (int i = 0; i < fields.length; i++) {
            type(open, fields[i], values[i]);
        }
        tap(open, R.id.tv_company_city);
        answer(open, ChooseCityActivity.class.getName(), city());
        tap(open, R.id.tv_fz_card_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, so the stored validity date reads 2038-1-1, without zero padding.
        date.updateDate(2038, 0, 1);
        press(date, DialogInterface.BUTTON_POSITIVE);
        // A temporary 6000-byte file is returned as the picked photo for each of the four slots.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[6000]);
        for (int id : new int[]{R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4}) {
            tap(open, id);
            PickerActivity picker = opened(open, PickerActivity.class);
            answer(picker, Intent.ACTION_GET_CONTENT, new Intent().setData(Uri.fromFile(photo)));
            // Each upload shows the loading dialog; waiting for it to close keeps one pick from
            // overlapping the next.
            waitFor("upload", () -> !open.getLoadingDialog().isShowing());
        }
        tap(open, R.id.tv_submit);
        toast("提交信息成功，请等待审核");
        JsonObject sent = record("parts", "userid", "10001");
        assertEquals("老王货运 南山区 2038-1-1", sent.get("alias").getAsString() + " "
                + sent.get("districtname").getAsString() + " " + sent.get("principalcertvld").getAsString());
        // The stored photo is a server upload path.
        assertTrue(sent.get("shopentrancephoto").getAsString().startsWith("/upload/"));

        // A company's record opens in the other form, locked while it is reviewed
        parts.remove(sent);
        parts.add(saved);
        // The original record comes back with the company model, which makes the purse open
        // OpenInfo1Activity instead.
        saved.addProperty("primarymodel", "企业进件");
        try {
            MyPurseActivity again = fromMyTab(R.id.tv_purse, MyPurseActivity.class);
            // The purse stores primarymodel in preferences, and the test waits for it before
            // tapping so the company form opens.
            waitFor("company record", () -> SPUtils.getPrefString("primarymodel", "").equals("企业进件"));
            tap(again, R.id.tv_right_title);
            OpenInfo1Activity company = opened(again, OpenInfo1Activity.class);
            waitFor("record", () -> text(company, R.id.tv_tip).equals("信息待审核"));
            assertEquals("王师傅", text(company, R.id.et_fr_name));
            // While the record is under review, the form shows its data and hides submit.
            assertEquals(View.GONE, company.findViewById(R.id.tv_submit).getVisibility());

            // A refused record is sent again as it was loaded
            String[] refusedRecord = {"ismerchant", "100", "legalperson", "老王物流有限公司", "bussauthnum", "91440300MA5F0000X1",
                    "certphotoa", "/upload/a.jpg", "certphotob", "/upload/b.jpg", "licensephoto", "/upload/l.jpg",
                    "prgphoto", "/upload/p.jpg", "industrylicensephoto", "/upload/i.jpg", "shopphoto", "/upload/s.jpg",
                    "shopentrancephoto", "/upload/e.jpg", "shareholdername", "王师傅",
                    "shareholdercertno", "430104198801011234", "shareholdercertvld", "2038-01-01"};
            // Steps by two, so each key is followed by its value.
            for (int i = 0; i < refusedRecord.length; i += 2) {
                saved.addProperty(refusedRecord[i], refusedRecord[i + 1]);
            }
            MyPurseActivity third = fromMyTab(R.id.tv_purse, MyPurseActivity.class);
            tap(third, R.id.tv_right_title);
            OpenInfo1Activity refused = opened(third, OpenInfo1Activity.class);
            // The refused tip shows, and submitting sends the record as it was loaded.
            waitFor("refused record", () -> text(refused, R.id.tv_tip).equals("信息审核未通过"));
            tap(refused, R.id.tv_submit);
            toast("提交信息成功，请等待审核");
        } finally {
            // Resets the model to personal even when an assertion above fails.
            saved.addProperty("primarymodel", "个人进件");
        }
    }
}
