/*
 * Covers the insurance screens under the Mine tab. A listed policy opens its detail, and its
 * uploaded picture shows large in a popup. A new policy is written for an order, priced, and paid
 * with password and code. Writing starts ChooseOrderActivity for a result, and the test hands that
 * result back to the form itself. The test then checks the validation toasts in order and the
 * insurance record added to the store.
 */
package com.mellalor.car.service;

import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.type;
import static com.mellalor.car.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.Steps;
import com.mellalor.car.activity.ChooseOrderActivity;
import com.mellalor.car.activity.InsuranceDetailActivity;
import com.mellalor.car.activity.InsuranceListActivity;
import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.activity.WriteInsuranceActivity;
import com.mellalor.car.bean.net.OrderListBean;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    /** Mine, 保险: the policy list with its first page shown. */
    private static InsuranceListActivity list() {
        MainActivity main = Tabs.main(Tabs.MINE);
        tap(main, R.id.tv6);
        InsuranceListActivity list = opened(main, InsuranceListActivity.class);
        // One second of main-looper time lets the first page of policies show before rows are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list;
    }

    @Test
    public void policyIsListedShownAndItsPictureOpensLarge() {
        // Gives the first policy's receipt a picture path, which the detail screen reports as
        // uploaded and opens large when tapped.
        JsonObject receipt = SERVER.store().getAsJsonArray("insurances").get(0).getAsJsonObject()
                .getAsJsonObject("receiptinfo");
        receipt.addProperty("saferthumb", "/upload/policy.png");
        InsuranceListActivity list = list();
        View row = Tabs.row(list.findViewById(R.id.rv), 1, 0);
        assertEquals("保单号:BD82001", Steps.text(row, R.id.tv1));
        assertEquals("已投保", Steps.text(row, R.id.tv2));
        AppTestSupport.click(row);
        InsuranceDetailActivity detail = opened(list, InsuranceDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitFor("policy", () -> "BD82001".equals(Steps.text(screen, R.id.tv_id)));
        assertEquals("恭喜您，完成投保！", Steps.text(screen, R.id.tv_state));
        assertEquals("430104198801011234", Steps.text(screen, R.id.tv_sfz));
        assertEquals(View.GONE, screen.findViewById(R.id.layout_company).getVisibility());
        assertEquals("已上传", Steps.text(screen, R.id.tv_pic));
        tap(detail, R.id.tv_pic);
        // The popup is taken from the application's shadow as the latest one shown.
        PopupWindow big = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(big.isShowing());
        assertTrue(big.getContentView().findViewById(R.id.iv_pic) != null);
    }

    @Test
    public void policyIsWrittenForAnOrderAndPaid() {
        write();
    }

    private void write() {
        InsuranceListActivity list = list();
        tap(list, R.id.tv_yes);
        WriteInsuranceActivity write = opened(list, WriteInsuranceActivity.class);
        waitFor("goods types", () -> write.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        tap(write, R.id.tv_confirm);
        Tabs.enter("请输入支付密码", "123456");
        // The password is asked for and entered, yet the form still stops on the missing order, so
        // password entry comes before that check.
        assertEquals("请选择关联订单", ShadowToast.getTextOfLatestToast());

        type(write, R.id.et_money, "10000");
        tap(write, R.id.tv_about_order);
        // The for-result request is taken before ChooseOrderActivity is opened. It is replayed
        // below with the chooser's result code and intent, since the test moves the result between
        // the two activities itself.
        ShadowActivity.IntentForResult asked = shadowOf(write).getNextStartedActivityForResult();
        ChooseOrderActivity choose = opened(write, ChooseOrderActivity.class);
        RecyclerView rv = choose.findViewById(R.id.rv);
        Tabs.row(rv, 4, 0);
        List<OrderListBean.ResultBean> orders = ((BaseQuickAdapter) rv.getAdapter()).getData();
        int i = 0;
        // Finds the index of order 50002 in the chooser's data; the loop assumes the order is
        // present.
        while (!"50002".equals(orders.get(i).getOrderid())) {
            i++;
        }
        AppTestSupport.click(Tabs.row(rv, 4, i));
        shadowOf(write).receiveResult(asked.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        View form = write.getWindow().getDecorView();
        waitFor("order", () -> "粤B12345".equals(Steps.text(form, R.id.et_car_num)));
        assertEquals("湖南省长沙市岳麓区", Steps.text(form, R.id.et_endAddress));
        // With amount 10000, the order's own goods type prices the premium at ￥30. Item 1 of the
        // type dialog, with 10000 typed again, gives ￥20, which is later stored as serviceamount
        // "20.00".
        assertEquals("the premium follows the order's goods type", "保费￥30", Steps.text(form, R.id.tv_pay));

        tap(write, R.id.tv_good_type);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("钢材", Steps.text(form, R.id.tv_good_type));
        type(write, R.id.et_name, "王师傅");
        type(write, R.id.et_address, "深圳市南山区");
        tap(write, R.id.tv_confirm);
        Tabs.enter("请输入支付密码", "123456");
        // With goods type, name and address filled in, confirming still stops at the missing ID
        // number.
        assertEquals("请填写被保人身份证号", ShadowToast.getTextOfLatestToast());
        type(write, R.id.et_sfz, "430104198801011234");
        type(write, R.id.et_money, "10000");
        assertEquals("保费￥20", Steps.text(form, R.id.tv_pay));
        tap(write, R.id.tv_confirm);
        Tabs.enter("请输入支付密码", "123456");
        // Payment needs both the password and then a code before the form finishes.
        Tabs.enterCode();
        waitFor("paid", write::isFinishing);
        assertEquals("投保申请已发送", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
        JsonArray all = SERVER.store().getAsJsonArray("insurances");
        // The paid policy is the last record of insurances and carries order 50002, amount "20.00"
        // and affairs "1".
        JsonObject sent = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("50002", sent.get("orderid").getAsString());
        assertEquals("20.00", sent.get("serviceamount").getAsString());
        assertEquals("1", sent.get("affairs").getAsString());
    }
}
