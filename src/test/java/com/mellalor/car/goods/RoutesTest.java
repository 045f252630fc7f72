/*
 * Drives two route screens end to end against the stub server: a driver's delivery routes, reached
 * from the home get tab, and a fleet's lines, reached from the My tab's team screen. Each test
 * adds a route in AddLineActivity or AddTeamLineActivity, picking start and end cities in the city
 * picker. It then reopens the saved row, deletes it after a confirm and checks the list. Rows are
 * checked only after the list activity's controller has been paused and resumed.
 */
package com.mellalor.car.goods;

import static com.mellalor.car.AppTestSupport.waitFor;
import static com.mellalor.car.Steps.confirm;
import static com.mellalor.car.goods.Screens.city;
import static com.mellalor.car.AppTestSupport.click;
import static com.mellalor.car.goods.Screens.find;
import static com.mellalor.car.AppTestSupport.next;
import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.Steps.text;
import static com.mellalor.car.goods.Screens.waitRows;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.Steps;
import com.mellalor.car.activity.AddLineActivity;
import com.mellalor.car.activity.AddTeamLineActivity;
import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.activity.MyTeamActivity;
import com.mellalor.car.activity.RoutesActivity;
import com.mellalor.car.activity.TeamLineActivity;
import com.mellalor.car.fragment.HomeGetFragment;
import com.mellalor.car.fragment.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RoutesTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    @Test
    public void deliveryRouteAddedAndDeleted() {
        MainActivity main = Steps.mainStarted();
        // Tab index 2 holds HomeGetFragment, whose tv_set opens the routes screen.
        Steps.tab(main, 2);
        click(find(main.getSupportFragmentManager(), HomeGetFragment.class).getView().findViewById(R.id.tv_set));
        // next returns a controller rather than the activity, so the test can pause and resume the
        // routes screen later.
        ActivityController<RoutesActivity> routes = next(main, RoutesActivity.class);
        RecyclerView rv = routes.get().findViewById(R.id.rv);
        waitRows(rv, R.id.tv1, asList("广东省深圳市"));
        // One route already exists in the store, so the counter reads 1 added and 4 left.
        assertEquals("已添加1条路线，还能添加4路线", text(routes.get(), R.id.tv_tag));

        click(routes.get().findViewById(R.id.tv_add));
        AddLineActivity add = opened(routes.get(), AddLineActivity.class);
        click(add.findViewById(R.id.tv_add));
        // Submitting before a start city is chosen stops at this toast.
        assertEquals("请选择起始地", ShadowToast.getTextOfLatestToast());
        city(add, R.id.tv1, "江苏省", "南京市", "鼓楼区");
        city(add, R.id.tv2, "江西省", "南昌市", "东湖区");
        assertEquals("江苏省南京市鼓楼区", text(add, R.id.tv1));
        click(add.findViewById(R.id.tv_add));
        // A successful save finishes the add screen.
        waitFor("route added", add::isFinishing);
        routes.pause().resume();
        // The new route is listed above the one that was already stored.
        waitRows(rv, R.id.tv1, asList("江苏省南京市鼓楼区", "广东省深圳市"));

        // Tapping a row reopens AddLineActivity with that route filled in; its tv_add then leads
        // to a confirm and the route's removal.
        click(rv.getChildAt(0));
        AddLineActivity shown = opened(routes.get(), AddLineActivity.class);
        assertEquals("江西省南昌市东湖区", text(shown, R.id.tv2));
        click(shown.findViewById(R.id.tv_add));
        confirm();
        waitFor("route deleted", shown::isFinishing);
        routes.pause().resume();
        waitRows(rv, R.id.tv1, asList("广东省深圳市"));
    }

    @Test
    public void fleetLineAddedAndDeleted() {
        MainActivity main = Steps.mainStarted();
        // Tab index 4 holds MyFragment, whose tv_team opens the team screen.
        Steps.tab(main, 4);
        click(find(main.getSupportFragmentManager(), MyFragment.class).getView().findViewById(R.id.tv_team));
        MyTeamActivity team = opened(main, MyTeamActivity.class);
        click(team.findViewById(R.id.layout_line));
        ActivityController<TeamLineActivity> lines = next(team, TeamLineActivity.class);
        RecyclerView rv = lines.get().findViewById(R.id.rv);

        click(lines.get().findViewById(R.id.tv_right_title));
        AddTeamLineActivity add = opened(lines.get(), AddTeamLineActivity.class);
        city(add, R.id.tv1, "江苏省", "南京市", "鼓楼区");
        city(add, R.id.tv2, "江西省", "南昌市", "东湖区");
        click(add.findViewById(R.id.tv_add));
        EditText price = add.findViewById(R.id.et3);
        // Submitting without a price shows the price field's own hint as the toast.
        assertEquals(price.getHint().toString(), ShadowToast.getTextOfLatestToast());
        price.setText("280元/吨");
        click(add.findViewById(R.id.tv4));
        // Chooses the second entry of the dialog opened from tv4; the saved line later shows it as
        // 周期发车.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(add.findViewById(R.id.tv_add));
        waitFor("line added", add::isFinishing);
        lines.pause().resume();
        // The fleet's list now holds just the new line.
        waitRows(rv, R.id.tv1, asList("江苏省南京市鼓楼区"));

        click(rv.getChildAt(0));
        AddTeamLineActivity shown = opened(lines.get(), AddTeamLineActivity.class);
        assertEquals("280元/吨", ((EditText) shown.findViewById(R.id.et3)).getText().toString());
        assertEquals("周期发车", text(shown, R.id.tv4));
        click(shown.findViewById(R.id.tv_add));
        confirm();
        waitFor("line deleted", shown::isFinishing);
        lines.pause().resume();
        // Once the line is deleted, the fleet has no lines left.
        waitRows(rv, R.id.tv1, emptyList());
    }
}
