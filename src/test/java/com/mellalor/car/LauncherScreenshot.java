/*
 * Renders the manifest's launcher activity under Robolectric with native graphics. It then draws
 * the activity's decor view into an ARGB bitmap and writes that bitmap out as a PNG.
 */
package com.mellalor.car;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: opens the manifest's launcher against the server given with
 * -Dcar.server.url (else the stand-in on a free port) and saves its first screen as
 * target/launcher.png. Run by name only: mvn test -Dtest=LauncherScreenshot
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherScreenshot {

    @Test
    @SuppressWarnings("unchecked")
    public void saveFirstScreen() throws Exception {
        // Reading SERVER runs AppTestSupport's static setup, which starts the local server and
        // sets car.server.url before the app reads it. When the property is already given, that
        // setup is skipped here.
        if (System.getProperty("car.server.url") == null) {
            assertNotNull(AppTestSupport.SERVER);
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name comes from the manifest at run time, so the cast is unchecked.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        // Sized by setup from the qualifiers: 360 by 640 dp at xhdpi's 2x density is 720 by 1280
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, since FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
