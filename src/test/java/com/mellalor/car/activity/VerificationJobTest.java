/*
 * Robolectric tests of the verification forms against the stub server. Each test creates an
 * account with Steps.newUser, logs in as it, fills a form, picks photos through Steps.photo and
 * waits for each upload, then submits. It then checks both the screen's state text and the record
 * the server stored under that user id. ChooseCarShapeActivity is driven inside Steps.answer,
 * which hands its result back to the form that started it.
 */
package com.mellalor.car.activity;

import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.type;
import static com.mellalor.car.AppTestSupport.waitFor;
import static com.mellalor.car.Steps.confirm;
import static com.mellalor.car.Steps.record;
import static com.mellalor.car.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Verification: VerTypeActivity (MyFragment's 实名认证) opens each form or its state; the forms upload
 * photos and are sent. The fleet form opens from MyFragment's 车队认证审核.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationJobTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    /**
     * An upload counts as done once the screen's loading dialog is no longer showing. Every photo
     * is followed by this wait, so the next pick starts only after the previous upload has
     * returned.
     */
    private static void uploaded(com.mellalor.car.base.BaseActivity screen) {
        waitFor("upload", () -> !screen.getLoadingDialog().isShowing());
    }

    /** Picks the first type and the first length in ChooseCarShapeActivity. */
    private static void chooseShape(ChooseCarShapeActivity choose) {
        // The length grid having children shows the choices have loaded. Before both grids have a
        // pick, the title button is refused with the length prompt. Clicking item 0 of each grid
        // then lets it return 高栏 and 4.2, as the tests below assert.
        waitFor("grids", () -> ((GridView) choose.findViewById(R.id.gv2)).getChildCount() > 0);
        tap(choose, R.id.tv_right_title);
        assertEquals("请选择车长", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.gv1, R.id.gv2}) {
            GridView grid = choose.findViewById(id);
            grid.performItemClick(grid.getChildAt(0), 0, 0);
        }
        tap(choose, R.id.tv_right_title);
    }

    @Test
    public void personalFormIsSentThenItsStateShows() throws Exception {
        // The new account has no verification records, so the type list opens the empty form
        // rather than a state screen.
        String me = Steps.newUser("13800000091", "车主账号");
        AppTestSupport.login("13800000091");
        VerTypeActivity types = Robolectric.buildActivity(VerTypeActivity.class).setup().get();
        tap(types, R.id.layout_ver0);
        DriverInfoVerActivity form = Steps.opened(types, DriverInfoVerActivity.class);
        // Submitting before any photo is refused with the portrait-photo prompt.
        tap(form, R.id.tv_submit);
        assertEquals("请上传个人头像照", ShadowToast.getTextOfLatestToast());
        // Four slots are each picked and uploaded in turn; the submit below needs all of them.
        for (int id : new int[]{R.id.iv_pic0, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3}) {
            Steps.photo(form, id);
            uploaded(form);
        }
        tap(form, R.id.tv_submit);
        VerStateActivity state = Steps.opened(form, VerStateActivity.class);
        waitFor("state", () -> "审核中".equals(text(state, R.id.tv_state)));
        // The stored driverinfos record for this user id must hold an upload path for the
        // portrait.
        JsonObject sent = record("driverinfos", "userid", me);
        assertTrue(sent.get("driversthumb").getAsString().startsWith("/upload/"));

        // Back on the type list, the record now under review opens the state at once
        tap(types, R.id.layout_ver0);
        assertEquals("审核中", text(Steps.opened(types, VerStateActivity.class), R.id.tv_state));
    }

    @Test
    public void vehicleFormTakesShapeAndPhotos() throws Exception {
        String me = Steps.newUser("13800000092", "车主账号");
        AppTestSupport.login("13800000092");
        VerTypeActivity types = Robolectric.buildActivity(VerTypeActivity.class).setup().get();
        tap(types, R.id.layout_ver1);
        CarVerActivity form = Steps.opened(types, CarVerActivity.class);
        // With nothing filled, the vehicle form's first complaint is the missing type and length.
        tap(form, R.id.tv_submit);
        assertEquals("请选择车型车长", ShadowToast.getTextOfLatestToast());
        tap(form, R.id.tv_car_shape);
        // The chooser is started for a result; chooseShape runs on it, and its result is returned
        // to the form.
        Steps.answer(form, ChooseCarShapeActivity.class, VerificationJobTest::chooseShape);
        type(form, R.id.et_car_weight, "18");
        for (int id : new int[]{R.id.iv_pic1, R.id.iv_pic2}) {
            Steps.photo(form, id);
            uploaded(form);
        }
        tap(form, R.id.tv_submit);
        VerStateActivity state = Steps.opened(form, VerStateActivity.class);
        waitFor("state", () -> "审核中".equals(text(state, R.id.tv_state)));
        JsonObject sent = record("vehicleinfos", "userid", me);
        // Item 0 of each grid arrives in the record as 高栏 and 4.2.
        assertEquals("高栏", sent.get("svehiclemodel").getAsString());
        assertEquals("4.2", sent.get("svehiclelength").getAsString());
        assertTrue(sent.get("sportsthumb").getAsString().startsWith("/upload/"));
    }

    @Test
    public void aTypedTypeIsOfferedUnchosenBesideAChosenLength() {
        Steps.newUser("13800000096", "车主账号");
        AppTestSupport.login("13800000096");
        CarVerActivity form = Robolectric.buildActivity(CarVerActivity.class).setup().get();
        tap(form, R.id.tv_car_shape);
        Steps.answer(form, ChooseCarShapeActivity.class, choose -> {
            waitFor("grids", () -> ((GridView) choose.findViewById(R.id.gv2)).getChildCount() > 0);
            GridView types = choose.findViewById(R.id.gv1), lengths = choose.findViewById(R.id.gv2);
            // Length position 2 is picked first; the form later shows it as 9.6米.
            lengths.performItemClick(lengths.getAdapter().getView(2, null, lengths), 2, 2);
            // The last type position opens an input dialog. After 半挂 is entered there, clicking
            // that same position chooses it, as the final 半挂,9.6米 shows.
            int other = types.getCount() - 1;
            types.performItemClick(types.getAdapter().getView(other, null, types), other, other);
            AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(input).getView()).setText("半挂");
            com.mellalor.car.Steps.press(input, DialogInterface.BUTTON_POSITIVE);
            for (int i = 0; i < types.getCount(); i++) {
                TextView item = (TextView) types.getAdapter().getView(i, null, types);
                // Every item must show the unchosen colour 0xFF666666, so no type looks chosen
                // after the dialog closes.
                assertEquals(item.getText() + " unchosen", 0xFF666666, item.getCurrentTextColor());
            }
            tap(choose, R.id.tv_right_title);
            // With a length chosen but no type, the title button is refused with the type prompt.
            assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
            types.performItemClick(types.getAdapter().getView(other, null, types), other, other);
            tap(choose, R.id.tv_right_title);
        });
        assertEquals("半挂,9.6米", text(form, R.id.tv_car_shape));
    }

    @Test
    public void fleetFormFromMyTab() throws Exception {
        // A fleet account is used here, and the form is reached from the main screen's tabs, as
        // the class comment describes.
        String me = Steps.newUser("13800000093", "车队账号");
        MainActivity main = Steps.opened(AppTestSupport.login("13800000093"), MainActivity.class);
        tap(main, R.id.rb4);
        tap(main, R.id.tv9);
        TeamVerActivity form = Steps.opened(main, TeamVerActivity.class);
        type(form, R.id.et_team_name, "新车队");
        tap(form, R.id.tv_team_type);
        // Item 1 of the team type dialog must end up as the fleetmodel 个人/非企业单位 checked at the
        // end.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Steps.photo(form, R.id.iv_pic0);
        uploaded(form);
        tap(form, R.id.tv_submit);
        // With only the first photo sent, the refusal names the ID card portrait.
        assertEquals("请上传身份证头像照", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.iv_pic1, R.id.iv_pic2}) {
            Steps.photo(form, id);
            uploaded(form);
        }
        tap(form, R.id.tv_submit);
        VerStateActivity state = Steps.opened(form, VerStateActivity.class);
        waitFor("state", () -> "审核中".equals(text(state, R.id.tv_state)));
        assertEquals("个人/非企业单位", record("fleets", "userid", me).get("fleetmodel").getAsString());
    }

    @Test
    public void infoFormIsFilledAndWaitsForReview() throws Exception {
        String me = Steps.newUser("13800000094", "车主账号");
        AppTestSupport.login("13800000094");
        VerTypeActivity types = Robolectric.buildActivity(VerTypeActivity.class).setup().get();
        tap(types, R.id.layout_ver2);
        DriverVerActivity form = Steps.opened(types, DriverVerActivity.class);
        // A user without a record sees the submit label on tv_bind, and it changes to the waiting
        // label once the record is sent.
        waitFor("no record yet", () -> "提交审核".equals(text(form, R.id.tv_bind)));
        tap(form, R.id.tv_bind);
        confirm();
        // Submitting an empty form flags the name field first, as an EditText error rather than a
        // toast.
        assertEquals("请输入真实姓名", ((EditText) form.findViewById(R.id.et_name)).getError().toString());

        // ids and values are paired by index, so their orders must match.
        int[] ids = {R.id.et_name, R.id.et_zfz, R.id.et_car_num, R.id.et_car_weight, R.id.et_ver_code, R.id.et_ver_account,
                R.id.et_qualification_certificate};
        String[] values = {"新司机", "430104199001011234", "粤B54321", "18", "440300654321", "新司机个体运输", "4403009876"};
        for (int i = 0; i < ids.length; i++) {
            type(form, ids[i], values[i]);
        }
        tap(form, R.id.tv_car_type);
        Steps.answer(form, ChooseCarShapeActivity.class, VerificationJobTest::chooseShape);
        assertEquals("高栏,4.2米", text(form, R.id.tv_car_type));
        int[] slots = {R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4, R.id.layout5, R.id.layout6, R.id.layout7};
        // The slots' uploaded values: a slot's loading view turns too briefly to be watched
        Field field = DriverVerActivity.class.getDeclaredField("pics");
        field.setAccessible(true);
        String[] pics = (String[]) field.get(form);
        for (int i = 0; i < slots.length; i++) {
            // The index is copied into slot because the lambda needs an effectively final value;
            // each slot waits for its own entry.
            int slot = i;
            Steps.photo(form, slots[i]);
            waitFor("upload", () -> pics[slot] != null);
        }
        tap(form, R.id.tv_bind);
        confirm();
        // The label changing to the waiting text shows the record reached the server. Its plate,
        // length and head thumb are then checked.
        waitFor("review", () -> "等待审核".equals(text(form, R.id.tv_bind)));
        JsonObject sent = record("verinfos", "userid", me);
        assertEquals("粤B54321", sent.get("sportscode").getAsString());
        assertEquals("4.2", sent.get("svehiclelength").getAsString());
        assertTrue(sent.get("headthumb").getAsString().startsWith("/upload/"));
    }
}
