/*
 * Robolectric tests cover publishing an empty truck from the home goods tab against the stub
 * server's store. The release helper taps the home fragment's release button and returns the form
 * that opens. One test walks through the form's validation, a publish, the history list, an edit
 * and a delete, checking the rows and the store's "empties" array. The other shows that an
 * unverified driver gets a dialog leading to verification instead of the form.
 */
package com.mellalor.car.goods;

import static com.mellalor.car.AppTestSupport.waitFor;
import static com.mellalor.car.Steps.confirm;
import static com.mellalor.car.goods.Screens.city;
import static com.mellalor.car.AppTestSupport.click;
import static com.mellalor.car.goods.Screens.find;
import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.goods.Screens.returnTo;
import static com.mellalor.car.goods.Screens.waitRows;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.Steps;
import com.mellalor.car.activity.EditEmptyActivity;
import com.mellalor.car.activity.EmptyHistoryActivity;
import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.activity.ReleaseEmptyActivity;
import com.mellalor.car.activity.VerTypeActivity;
import com.mellalor.car.fragment.HomeGoodFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EmptyTrucksTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        // Resets the store before each test, so the history rows and the "empties" count start
        // from the same seed data.
        AppTestSupport.resetStore();
    }

    private static ReleaseEmptyActivity release(MainActivity main) {
        // HomeGoodFragment must already have a view; opened then answers the ReleaseEmptyActivity
        // started from the main screen.
        click(find(main.getSupportFragmentManager(), HomeGoodFragment.class).getView().findViewById(R.id.tv_release));
        return opened(main, ReleaseEmptyActivity.class);
    }

    @Test
    public void emptyTruckPublishedListedEditedAndDeleted() {
        MainActivity main = Steps.mainStarted();
        ReleaseEmptyActivity form = release(main);
        // An untouched form is refused at its first check, the start place, with a toast.
        click(form.findViewById(R.id.tv_submit));
        assertEquals("请选择起始地", ShadowToast.getTextOfLatestToast());
        city(form, R.id.tv_start, "江苏省", "南京市");
        city(form, R.id.tv_end, "江西省", "南昌市");
        click(form.findViewById(R.id.tv_date));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 5 is June; the history later shows this date as
        // "2024-6-8", without zero padding.
        date.updateDate(2024, 5, 8);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) form.findViewById(R.id.et_weight)).setText("18");
        click(form.findViewById(R.id.tv_submit));
        // The wait ends when the form finishes after the publish.
        waitFor("published", form::isFinishing);

        form = release(main);
        click(form.findViewById(R.id.tv_right_title));
        EmptyHistoryActivity history = opened(form, EmptyHistoryActivity.class);
        RecyclerView rv = history.findViewById(R.id.rv);
        // Advances the main looper's clock by 800 ms, so work that the history screen posts with a
        // delay runs before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // The published Nanchang truck is listed first, before the seeded Changsha record.
        waitRows(rv, R.id.tv_city2, asList("江西省南昌市", "湖南省长沙市"));
        assertEquals("发车日期：2024-6-8", Screens.rows(rv, R.id.tv_start_time).get(0));

        click(rv.getChildAt(0).findViewById(R.id.tv_edit));
        // The edit tap asks for confirmation first; confirm answers it before the edit screen
        // opens.
        confirm();
        EditEmptyActivity edit = opened(history, EditEmptyActivity.class);
        city(edit, R.id.tv_end, "广东省", "广州市");
        ((EditText) edit.findViewById(R.id.et_weight)).setText("20");
        click(edit.findViewById(R.id.tv_submit));
        waitFor("edited", edit::isFinishing);
        // Hands control back to the history screen after the edit screen has finished; the rows
        // then show the edited weight of 20 above the untouched 18.
        returnTo(history, edit);
        waitRows(rv, R.id.tv_weight, asList("载量 ：20吨", "载量 ：18吨"));
        assertEquals("广东省广州市", Screens.rows(rv, R.id.tv_city2).get(0));

        click(rv.getChildAt(0).findViewById(R.id.tv_del));
        confirm();
        waitRows(rv, R.id.tv_city2, asList("湖南省长沙市"));
        // After the delete, the store holds only one empty-truck record, the seeded Changsha one.
        assertEquals(1, SERVER.store().getAsJsonArray("empties").size());
    }

    @Test
    public void anUnverifiedDriverIsSentToVerificationInstead() {
        // Sets the first driver's isexamine to "1" in the store, so the release tap shows the
        // verification tip instead of the form, and its positive button starts VerTypeActivity.
        SERVER.store().getAsJsonArray("driverinfos").get(0).getAsJsonObject().addProperty("isexamine", "1");
        MainActivity main = Steps.mainStarted();
        click(find(main.getSupportFragmentManager(), HomeGoodFragment.class).getView().findViewById(R.id.tv_release));
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您必须通过司机和车辆认证，才能进行下一步操作", shadowOf(tip).getMessage().toString());
        click(tip.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(VerTypeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
