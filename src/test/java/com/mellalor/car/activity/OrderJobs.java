package com.mellalor.car.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellalor.car.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the order-job tests share: the list's visible text, a later clock, a confirmed dialog. */
final class OrderJobs {
    private OrderJobs() {
    }

    /** Lets the screens' delayed first loads (postDelayed) run. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The text of every row the screen's list shows, one line per row. */
    static String rows(Activity activity) {
        StringBuilder out = new StringBuilder();
        for (View row : laidOut(activity)) {
            text(row, out);
            out.append('\n');
        }
        return out.toString();
    }

    /** The first row of the screen's list that shows the text. */
    static View row(Activity activity, String shown) {
        for (View row : laidOut(activity)) {
            StringBuilder out = new StringBuilder();
            text(row, out);
            if (out.toString().contains(shown)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    private static List<View> laidOut(Activity activity) {
        ViewGroup rv = activity.findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    private static void text(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
