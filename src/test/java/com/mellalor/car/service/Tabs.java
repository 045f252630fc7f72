package com.mellalor.car.service;

import static com.mellalor.car.AppTestSupport.waitFor;
import static com.mellalor.car.Steps.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.Steps;
import com.mellalor.car.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;

/** The app's start as these jobs need it: logged in, the user's checks loaded, a tab shown. */
final class Tabs {
    private Tabs() {
    }

    static final int SERVICE = 1;
    static final int MINE = 4;

    /** Tab i of the main screen, once it has started. */
    static MainActivity main(int tab) {
        MainActivity main = Steps.mainStarted();
        Steps.tab(main, tab);
        return main;
    }

    /** Waits for the list to hold at least count records and returns row i, scrolled into view. */
    static View row(RecyclerView rv, int count, int i) {
        waitFor(count + " rows", () -> {
            if (rv.getAdapter() == null || ((BaseQuickAdapter) rv.getAdapter()).getData().size() < count) {
                return false;
            }
            rv.scrollToPosition(i);
            return rv.findViewHolderForAdapterPosition(i) != null;
        });
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Waits for the SMS code dialog and types the code the stand-in texted the user. */
    static void enterCode() {
        enter("请输入支付短信", null);
    }

    /** Waits for the six-digit dialog with this title (pay password or SMS code) and types into it. */
    static void enter(String title, String digits) {
        waitFor(title, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.et_put_password) != null
                    && title.equals(text(d.findViewById(android.R.id.content), R.id.tv_title));
        });
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_put_password))
                .setText(digits != null ? digits : AppTestSupport.SERVER.lastCode(AppTestSupport.PHONE));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
