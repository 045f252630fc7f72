/*
 * Robolectric tests of the order map screen. Once logged in and opened for an order, it marks
 * start and end, plus the truck when the order has a track, and then draws the route as polylines.
 * map() waits for the expected number of legs, and markers() turns the markers into one string so
 * a whole layout is compared at once. The last test destroys the screen after the markers but
 * before any route arrives.
 */
package com.mellalor.car.activity;

import static com.mellalor.car.AppTestSupport.login;
import static com.mellalor.car.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderMapActivityTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    /** The map of the order once the truck route is drawn with the given number of legs. */
    private static AMap map(String orderId, int legs) {
        login();
        OrderMapActivity activity = Robolectric.buildActivity(OrderMapActivity.class, new Intent()
                .putExtra("type", 0).putExtra("orderid", orderId).putExtra("subid", "0")).setup().get();
        AMap map = ((MapView) activity.findViewById(R.id.mapView)).getMap();
        // The leg count is the wait condition because the polylines come last. There are 4 legs
        // for 50002, whose route passes through its track, and 1 for 50003, which has none.
        waitFor("route", () -> map.getPolylines().size() == legs);
        assertNotNull(map.getCamera());
        return map;
    }

    /**
     * Labels each marker by its icon resource: car, start, or end for any other icon. Each label
     * is followed by latitude,longitude and a space, e.g. start22.55,113.88. Markers appear in the
     * order map.getMarkers() returns them.
     */
    private static String markers(AMap map) {
        StringBuilder out = new StringBuilder();
        for (MarkerOptions m : map.getMarkers()) {
            int icon = m.getIcon().getResourceId();
            out.append(icon == R.drawable.car ? "car" : icon == R.drawable.amap_start ? "start" : "end")
                    .append(m.getPosition().latitude).append(',').append(m.getPosition().longitude).append(' ');
        }
        return out.toString();
    }

    @Test
    public void startEndTruckAndRouteThroughTheTrack() {
        AMap map = map("50002", 4);
        // The truck stands at the newest track point; the route runs start, track, end.
        assertEquals("car27.3,113.1 start22.55,113.88 end28.23,112.88 ", markers(map));
        List<PolylineOptions> lines = map.getPolylines();
        LatLng first = lines.get(0).getPoints().get(0);
        // The route's two ends are the first point of leg 0 and the second point of leg 3. They
        // must equal the start and end markers' coordinates.
        LatLng last = lines.get(3).getPoints().get(1);
        assertEquals("22.55,113.88 28.23,112.88", first.latitude + "," + first.longitude + " "
                + last.latitude + "," + last.longitude);
    }

    @Test
    public void withoutTrackTheRouteRunsStartToEnd() {
        AMap map = map("50003", 1);
        assertEquals("start22.54,113.94 end28.69,115.86 ", markers(map));
    }

    @Test
    public void leavingBeforeTheRouteArrivesDrawsNothing() throws InterruptedException {
        login();
        ActivityController<OrderMapActivity> screen = Robolectric.buildActivity(OrderMapActivity.class, new Intent()
                .putExtra("type", 0).putExtra("orderid", "50003").putExtra("subid", "0")).setup();
        AMap map = ((MapView) screen.get().findViewById(R.id.mapView)).getMap();
        // Replies run one at a time until start and end are marked, when the route is asked for.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // A 15-second wall-clock cap ends the loop if the markers never appear.
        long end = System.currentTimeMillis() + 15000;
        while (map.getMarkers().isEmpty() && System.currentTimeMillis() < end) {
            // An idle looper means a reply has not yet been posted, so the loop sleeps briefly.
            // Otherwise it runs exactly one task, so it stops right after the markers appear and
            // before any later task can draw the route.
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
        assertEquals(2, map.getMarkers().size());
        // The screen is torn down first. The idle then lets any queued reply run, and no polyline
        // may reach the map after destroy.
        screen.pause().stop().destroy();
        looper.idle();
        assertEquals(0, map.getPolylines().size());
    }
}
