/*
 * Robolectric tests cover the home goods tab's list pages against the stub server. One test adds
 * 20 Guangzhou steel copies to the seeded goods, then applies the truck filter and the start-city
 * filter and checks each reload of the list. Another test filters by the second city picker's
 * district. The last switches between segment pages and checks the distances that the
 * matched-goods tab shows from a simulated GPS fix.
 */
package com.mellalor.car.goods;

import static com.mellalor.car.AppTestSupport.waitFor;
import static com.mellalor.car.goods.Screens.child;
import static com.mellalor.car.AppTestSupport.click;
import static com.mellalor.car.goods.Screens.find;
import static com.mellalor.car.goods.Screens.pick;
import static com.mellalor.car.goods.Screens.popup;
import static com.mellalor.car.goods.Screens.rows;
import static com.mellalor.car.goods.Screens.waitRows;
import static java.util.Arrays.asList;
import static java.util.Collections.nCopies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.Steps;
import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.fragment.GoodsSourceFragment;
import com.mellalor.car.fragment.HomeGetFragment;
import com.mellalor.car.fragment.HomeGoodFragment;
import com.mellalor.car.fragment.MyPriceFragment;
import com.mellalor.car.fragment.unConfirmFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsTabTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    private static HomeGoodFragment home(MainActivity main) {
        // Looks up the HomeGoodFragment in the main screen's fragment manager; the tests below
        // read its pages and buttons.
        return find(main.getSupportFragmentManager(), HomeGoodFragment.class);
    }

    @Test
    public void goodsListPagesAndEachFilterReloadsPageOne() {
        // 20 more goods of another kind from Guangzhou, so the list takes two pages
        JsonArray goods = SERVER.store().getAsJsonArray("goods");
        // deepCopy leaves the seeded first record unchanged; each copy then gets its own shipperid
        // by string concatenation, from "3900"+0 = "39000" to "3900"+19 = "390019".
        JsonObject steel = goods.get(0).getAsJsonObject().deepCopy();
        steel.addProperty("scity", "广州市");
        steel.addProperty("startcity", "广东省广州市天河区");
        steel.addProperty("classname", "钢材");
        steel.addProperty("svehiclemodel", "平板");
        steel.addProperty("svehiclelength", "13");
        for (int i = 0; i < 20; i++) {
            JsonObject g = steel.deepCopy();
            g.addProperty("shipperid", "3900" + i);
            goods.add(g);
        }
        View list = child(home(Steps.mainStarted()), GoodsSourceFragment.class).getView();
        RecyclerView rv = list.findViewById(R.id.rv);
        // 21 rows in all: the 20 added Guangzhou goods come first, and the seeded Shenzhen goods
        // is last, at index 20.
        List<String> all = new ArrayList<>(nCopies(20, "广州市"));
        all.add("深圳市");
        waitRows(rv, R.id.tv_city1, all);
        // the Shenzhen row, bound from its bean
        assertEquals("南山区 电子产品 10吨 高栏 9.6米 报价", rows(rv, R.id.tv_area1).get(20) + " "
                + rows(rv, R.id.tv_good_type).get(20) + " " + rows(rv, R.id.tv_good_weight).get(20) + " "
                + rows(rv, R.id.tv_car_type).get(20) + " " + rows(rv, R.id.tv_car_length).get(20) + " "
                + rows(rv, R.id.tv_get_order).get(20));

        click(list.findViewById(R.id.tv_choose_car));
        View pop = popup();
        // The steel kind, flatbed model and 13 m length match only the 20 copies, so the reload
        // drops the Shenzhen row and the button reads "已选择".
        pick(pop.findViewById(R.id.gv_good_model), "钢材");
        pick(pop.findViewById(R.id.gv_car_model), "平板");
        pick(pop.findViewById(R.id.gv_car_length), "13米");
        click(pop.findViewById(R.id.tv_yes));
        assertEquals("已选择", ((TextView) list.findViewById(R.id.tv_choose_car)).getText().toString());
        waitRows(rv, R.id.tv_city1, nCopies(20, "广州市"));

        click(list.findViewById(R.id.tv_choose_city1));
        GridView gv = popup().findViewById(R.id.gv);
        // The start-city grid steps through province, city and district. With the truck filter
        // still limited to the Guangzhou steel copies, Shenzhen's Nanshan district matches
        // nothing, so the list empties.
        pick(gv, "广东省");
        pick(gv, "深圳市");
        pick(gv, "南山区");
        assertEquals("南山区", ((TextView) list.findViewById(R.id.tv_choose_city1)).getText().toString());
        waitRows(rv, R.id.tv_city1, asList());
        click(list.findViewById(R.id.tv_choose_city1));
        // "全国" lifts the city filter while the truck filter stays set, so the 20 copies come back.
        pick(popup().findViewById(R.id.gv), "全国");
        assertEquals("全国", ((TextView) list.findViewById(R.id.tv_choose_city1)).getText().toString());
        waitRows(rv, R.id.tv_city1, nCopies(20, "广州市"));
    }

    @Test
    public void goodsFilteredByADistrictOfAnyProvince() {
        // Clones the seeded goods with shipperid 30001 as 39100, starting in Guangzhou and ending
        // in Wuhan's Jiangxia district; picking Changsha's Yuelu district in the second city
        // filter then drops it and keeps Shenzhen.
        Steps.copy("goods", Steps.record("goods", "shipperid", "30001"), "shipperid", "39100", "scity", "广州市",
                "endcity", "湖北省武汉市江夏区");
        View list = child(home(Steps.mainStarted()), GoodsSourceFragment.class).getView();
        RecyclerView rv = list.findViewById(R.id.rv);
        waitRows(rv, R.id.tv_city1, asList("广州市", "深圳市"));
        click(list.findViewById(R.id.tv_choose_city2));
        GridView gv = popup().findViewById(R.id.gv);
        pick(gv, "湖南省");
        pick(gv, "长沙市");
        pick(gv, "岳麓区");
        waitRows(rv, R.id.tv_city1, asList("深圳市"));
    }

    @Test
    public void segmentPagesAndGoodsMatchedByTheStoredLocation() {
        Context app = RuntimeEnvironment.getApplication();
        // Grants fine location and feeds a fix at 22.54, 114.04 to the shadow LocationManager; the
        // distances checked on the matched tab depend on this point.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(114.04);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        MainActivity main = Steps.mainStarted();
        HomeGoodFragment home = home(main);
        // rb2 shows the quote page and hides the source page; rb3 shows the page listing the
        // Foshan and Dongguan goods.
        click(home.getView().findViewById(R.id.rb2));
        waitFor("my quotes page", () -> child(home, MyPriceFragment.class).isVisible());
        assertTrue(child(home, GoodsSourceFragment.class).isHidden());
        click(home.getView().findViewById(R.id.rb3));
        waitRows(child(home, unConfirmFragment.class).getView().findViewById(R.id.rv), R.id.tv_city1,
                asList("佛山市", "东莞市"));

        // Switches the main screen to tab index 2, whose HomeGetFragment lists the goods with
        // their distances from the simulated fix, 86.9 km and 10.3 km.
        Steps.tab(main, 2);
        Fragment matched = find(main.getSupportFragmentManager(), HomeGetFragment.class);
        waitRows(matched.getView().findViewById(R.id.rv), R.id.tv_distance, asList("距离我86.9公里", "距离我10.3公里"));
    }
}
