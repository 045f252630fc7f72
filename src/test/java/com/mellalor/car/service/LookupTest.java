/*
 * Drives the vehicle lookup screens reached from the service tab under Robolectric and checks what
 * each one shows once the shared server store answers. Each test starts by calling lookup, which
 * grants the permissions, opens the lookup list from the service tab, clicks one row and returns
 * the activity of the expected class. The existence check reads a result label. The position and
 * track lookups go through the pay-password dialog and then the SMS-code dialog through Tabs, and
 * map reads the marker or polyline that the opened map screen holds.
 */
package com.mellalor.car.service;

import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.type;
import static com.mellalor.car.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.Steps;
import com.mellalor.car.activity.InfoApiActivity;
import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.activity.MapActivity;
import com.mellalor.car.activity.SearchLocationActivity;
import com.mellalor.car.activity.SearchRouteActivity;
import com.mellalor.car.activity.SearchTruckExistActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LookupTest {
    /**
     * This is the same server instance as AppTestSupport's, so every test class here reads and
     * changes one shared store.
     */
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        // Runs through @Before before each test, so no test depends on the order in which the
        // others ran.
        AppTestSupport.resetStore();
    }

    /** Service tab, 车辆查询, then row i of the lookups. */
    private static <T extends Activity> T lookup(int i, Class<T> type) {
        // The permissions are granted on the application before any screen is built, so the app's
        // later permission checks find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Tabs.main(Tabs.SERVICE);
        tap(main, R.id.tv_api);
        InfoApiActivity info = opened(main, InfoApiActivity.class);
        // Row i is a position in the lookup list, as these tests use it: 1 opens the track search,
        // 2 the existence check and 3 the position search.
        shadowOf((ListView) info.findViewById(R.id.lv)).performItemClick(i);
        return opened(info, type);
    }

    private static AMap map(Activity search) {
        // The search is expected to have started MapActivity, and the map inside its MapView holds
        // the markers and polylines the tests read.
        return ((MapView) opened(search, MapActivity.class).findViewById(R.id.mapView)).getMap();
    }

    @Test
    public void networkCheckSaysWhetherTheTruckIsKnown() {
        SearchTruckExistActivity check = lookup(2, SearchTruckExistActivity.class);
        // Tapping search with an empty plate must only show the enter-plate toast.
        tap(check, R.id.tv_search);
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        type(check, R.id.et_content, "粤B12345");
        tap(check, R.id.tv_search);
        // The store knows this plate, so the result label should come to say the vehicle exists;
        // waitFor polls until the answer has been applied.
        waitFor("yes", () -> "查询结果:车辆存在".equals(Steps.text(check.getWindow().getDecorView(), R.id.tv_result)));
        type(check, R.id.et_content, "粤A00000");
        tap(check, R.id.tv_search);
        // This plate is not in the store, so the same label should switch to the not-exists text.
        waitFor("no", () -> "查询结果:车辆不存在".equals(Steps.text(check.getWindow().getDecorView(), R.id.tv_result)));
    }

    @Test
    public void positionAfterPasswordAndCodeIsMarkedOnTheMap() {
        SearchLocationActivity search = lookup(3, SearchLocationActivity.class);
        type(search, R.id.et_car_num, "粤B12345");
        tap(search, R.id.tv_search);
        // 111111 is not the user's pay password, so the server refuses it and the app shows both a
        // toast and a dialog.
        Tabs.enter("请输入支付密码", "111111");
        waitFor("wrong password", () -> "支付密码填写错误".equals(ShadowToast.getTextOfLatestToast()));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付密码错误", shadowOf(offer).getMessage().toString());
        // The negative button closes the wrong-password dialog, after which a new password dialog
        // with the same title is expected.
        AppTestSupport.click(offer.getButton(DialogInterface.BUTTON_NEGATIVE));
        // 123456 is accepted and leads to the SMS-code dialog, which enterCode fills with the last
        // code sent to the test phone.
        Tabs.enter("请输入支付密码", "123456");
        Tabs.enterCode();
        // Exactly one marker is expected, at the position the store keeps for this plate; the 1e-9
        // tolerance allows only floating-point noise.
        List<MarkerOptions> markers = map(search).getMarkers();
        assertEquals(1, markers.size());
        assertEquals(27.30, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(113.10, markers.get(0).getPosition().longitude, 1e-9);
    }

    @Test
    public void trackByPlateIsDrawnOnTheMap() {
        SearchRouteActivity search = lookup(1, SearchRouteActivity.class);
        tap(search, R.id.tv_search);
        // Searching with an empty field gives the enter-info toast and no request.
        assertEquals("请输入信息", ShadowToast.getTextOfLatestToast());
        type(search, R.id.et_content, "粤B12345");
        tap(search, R.id.tv_search);
        Tabs.enter("请输入支付密码", "123456");
        Tabs.enterCode();
        // The first polyline is the plate's track: three points that start at latitude 22.55 and
        // end at longitude 113.10.
        List<LatLng> line = map(search).getPolylines().get(0).getPoints();
        assertEquals(3, line.size());
        assertEquals(22.55, line.get(0).latitude, 1e-9);
        assertEquals(113.10, line.get(2).longitude, 1e-9);
    }
}
