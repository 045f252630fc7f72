/*
 * Exercises the service tab's banner and news list, and the JavaScript object that the H5 screen
 * exposes to its page. The helpers find the tab fragment's view and the WebView nested two levels
 * inside the H5 layout, then read the last URL that WebView loaded. Page opens and JavaScript
 * answers are both checked through that URL. The news test appends records to the store and trims
 * them off again in finally. The location test grants location permissions and feeds a fix through
 * the shadow LocationManager.
 */
package com.mellalor.car.service;

import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.Steps;
import com.mellalor.car.activity.H5Activity;
import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.activity.NewsListActivity;
import com.mellalor.car.fragment.HomeServiceFragment;
import com.mellalor.car.utils.SPUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    private static View serviceTab(MainActivity main) {
        // Takes the first HomeServiceFragment among the activity's fragments; get() throws if that
        // tab has not been added.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeServiceFragment).findFirst().get().getView();
    }

    /** AgentWeb's WebView inside the page's layout. */
    private static WebView web(H5Activity h5) {
        // The layout's first child and then that child's first child must be the WebView, or this
        // cast fails.
        return (WebView) ((ViewGroup) ((ViewGroup) h5.findViewById(R.id.layout)).getChildAt(0)).getChildAt(0);
    }

    /** The url the page loaded last. */
    private static String page(H5Activity h5) {
        return shadowOf(web(h5)).getLastLoadedUrl();
    }

    @Test
    public void bannerAndNewsOpenTheirPages() {
        MainActivity main = Tabs.main(Tabs.SERVICE);
        View tab = serviceTab(main);
        ViewPager pager = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        // The banner counts as ready only when its pager has an adapter and exactly one page
        // child, so there is a single item to click.
        waitFor("banner", () -> pager.getAdapter() != null && pager.getChildCount() == 1);
        AppTestSupport.click(pager.getChildAt(0));
        H5Activity advert = opened(main, H5Activity.class);
        assertEquals("发现", Steps.text(advert.getWindow().getDecorView(), R.id.tv_center_title));
        // The banner item opens a news page whose URL carries its NewsID.
        assertEquals("http://news.example/API/news.aspx?action=show&NewsID=83002", page(advert));

        // Waits for the news list to hold at least two records, then takes row 0.
        View first = Tabs.row(tab.findViewById(R.id.rv_news), 2, 0);
        assertEquals("货车司机夏季安全行车指南", Steps.text(first, R.id.tv_title));
        AppTestSupport.click(first);
        H5Activity news = opened(main, H5Activity.class);
        assertEquals("资讯详情", Steps.text(news.getWindow().getDecorView(), R.id.tv_center_title));
        // Only the end of the URL, the NewsID, is checked here.
        assertTrue(page(news).endsWith("NewsID=83003"));
    }

    @Test
    public void newsListPagesOnceTheUserIsVerified() {
        JsonArray store = SERVER.store().getAsJsonArray("news");
        int before = store.size();
        // Appends 25 records with ids 87000 to 87024 and titles ending 0 to 24, enough that the
        // list needs a second page.
        for (int i = 0; i < 25; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("newsid", "" + (87000 + i));
            n.addProperty("classid", "10000007");
            n.addProperty("strtitle", "资讯" + i);
            store.add(n);
        }
        try {
            MainActivity main = Tabs.main(Tabs.SERVICE);
            View more = serviceTab(main).findViewById(R.id.layout_new);
            // With isexamine set to "0", the more-news click shows the verification prompt instead
            // of opening the list; "255" below lets the click through.
            SPUtils.getSharedPreferences().edit().putString("isexamine", "0").commit();
            AppTestSupport.click(more);
            // the main screen's own reminders may show around it, so the prompt is looked for among them
            Steps.alert("您必须通过司机和车辆认证，才能进行下一步操作");

            SPUtils.getSharedPreferences().edit().putString("isexamine", "255").commit();
            AppTestSupport.click(more);
            NewsListActivity list = opened(main, NewsListActivity.class);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            RecyclerView rv = list.findViewById(R.id.rv);
            // Row 0 must be the record added last, title ending 24, so the list puts the newest
            // first and its first page holds at least 20 rows.
            assertEquals("资讯24", Steps.text(Tabs.row(rv, 20, 0), R.id.tv_title));
            // Scrolling to position 20 is expected to load the next page, after which the adapter
            // total must reach 28.
            rv.scrollToPosition(20);
            waitFor("page 2", () -> rv.getAdapter().getItemCount() == 28);
        } finally {
            // Removes from the end only as many records as this test appended, back to the earlier
            // size.
            while (store.size() > before) {
                store.remove(store.size() - 1);
            }
        }
    }

    @Test
    public void pageJavaScriptObjectAnswersWithTheFix() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                .putExtra("title", "油卡").putExtra("url", "http://oil.example/");
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        // The object registered under $api is the H5Activity itself.
        H5Activity api = (H5Activity) shadowOf(web(h5)).getJavascriptInterface("$api");
        api.getLocation("onFix");
        // With no location fix available, the first call must fail with the location-failed toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取定位信息失败", ShadowToast.getTextOfLatestToast());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        fix.setTime(System.currentTimeMillis());
        // Hands the fix to the shadow LocationManager so the next request can answer with it.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        api.getLocation("onFix");
        // The answer is a javascript: URL loaded into the WebView, calling the named callback with
        // 1 and the coordinates.
        waitFor("answer", () -> "javascript:onFix(1,{lat:22.54,lng:113.95})".equals(page(h5)));
    }
}
