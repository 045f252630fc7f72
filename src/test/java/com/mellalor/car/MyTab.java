package com.mellalor.car;

import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.mellalor.car.activity.MainActivity;
import com.mellalor.car.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;

/** From the app's start to an entry of the 我的 tab: log in, wait for the user info, tap the entry. */
public final class MyTab {
    private MyTab() {
    }

    public static <T extends Activity> T open(int entryId, Class<T> type) {
        // Granted up front: MainActivity's request would queue an intent without a component
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = opened(AppTestSupport.login(), MainActivity.class);
        waitFor("user info", () -> SPUtils.getPrefString("isexamine", "").equals("255"));
        tap(main, R.id.rb4);
        tap(main, entryId);
        return opened(main, type);
    }
}
