package com.mellalor.car.goods;

import static com.mellalor.car.AppTestSupport.click;
import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.AppTestSupport.waitFor;
import static com.mellalor.car.Steps.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellalor.car.R;
import com.mellalor.car.activity.ChooseCityActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** The goods, routes and empty-truck tests' ways through the screens. */
final class Screens {
    private Screens() {
    }

    /** Taps the view that opens ChooseCityActivity, picks the names there and hands the answer back. */
    static void city(Activity from, int id, String... names) {
        click(from.findViewById(id));
        ChooseCityActivity picker = opened(from, ChooseCityActivity.class);
        for (String name : names) {
            pick(picker.findViewById(R.id.gv), name);
        }
        returnTo(from, picker);
    }

    /** Hands the result the finished activity set to the one that started it for a result. */
    static void returnTo(Activity from, Activity done) {
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        return find(parent.getChildFragmentManager(), type);
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The text of the view with this id in each row the list shows. */
    static List<String> rows(RecyclerView rv, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 100000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(id);
            if (tv != null) {
                texts.add(tv.getText().toString());
            }
        }
        return texts;
    }

    static void waitRows(RecyclerView rv, int id, List<String> want) {
        try {
            waitFor("rows " + want, () -> rows(rv, id).equals(want));
        } catch (AssertionError e) {
            throw new AssertionError("rows " + rows(rv, id) + ", wanted " + want);
        }
    }

    /** The content of the popup showing now. */
    static View popup() {
        waitFor("popup", () -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup().getContentView();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the grid or list entry showing this text. */
    static void pick(AdapterView<?> list, String text) {
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, list);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                list.performItemClick(v, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }
}
