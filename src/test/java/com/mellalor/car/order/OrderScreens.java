package com.mellalor.car.order;

import static com.mellalor.car.Steps.record;
import static com.mellalor.car.Steps.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.bean.net.OrderListBean;
import com.mellalor.car.fragment.HomeOrderFragment;

import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps the order tests share: logging in, lists, dialogs, a location fix, the stand-in's records. */
final class OrderScreens {
    private OrderScreens() {
    }

    /** Logs in with this phone (the store's password) and opens the main screen. */
    static MainActivity login(String phone) {
        MainActivity main = AppTestSupport.opened(AppTestSupport.login(phone), MainActivity.class);
        // drops the storage permission request the main screen makes at start
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    /** Logs in and opens the order tab (the fourth). */
    static MainActivity orderTab(String phone) {
        MainActivity main = login(phone);
        tapIn(((ViewGroup) main.findViewById(R.id.layout)).getChildAt(1), R.id.rb3);
        return main;
    }

    static RecyclerView orders(MainActivity main) {
        return shown(main, HomeOrderFragment.class).findViewById(R.id.rv);
    }

    /** The shown fragment of this class, at any depth. */
    static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    static View shown(FragmentActivity activity, Class<? extends Fragment> type) {
        return fragment(activity, type).getView();
    }

    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            Fragment inner = type.isInstance(f) && f.isVisible() ? f
                    : f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Waits until the list holds the row (data index) and returns its view. */
    static View row(RecyclerView rv, int index) {
        AppTestSupport.waitFor("row " + index, () -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > index);
        return at(rv, index);
    }

    /** The list item at this adapter position (rows, then footer). */
    static View at(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Where the order list shows this order, or -1. */
    static int indexOf(RecyclerView rv, String orderid) {
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (orderid.equals(((OrderListBean.ResultBean) data.get(i)).getOrderid())) {
                return i;
            }
        }
        return -1;
    }

    static View orderRow(RecyclerView rv, String orderid) {
        AppTestSupport.waitFor("order " + orderid, () -> indexOf(rv, orderid) >= 0);
        return at(rv, indexOf(rv, orderid));
    }

    static boolean visible(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void tapIn(View parent, int id) {
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses OK on the latest dialog. */
    static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the latest (input) dialog and presses OK. */
    static void input(String text) {
        ViewGroup custom = ShadowDialog.getLatestDialog().findViewById(android.R.id.custom);
        ((EditText) custom.getChildAt(0)).setText(text);
        ok();
    }

    /** The device reports this position; location permission granted. */
    static void locate(double lat, double lon) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    static String value(String coll, String field, String value, String key) {
        return record(coll, field, value).get(key).getAsString();
    }
}
