package com.mellalor.car.activity;

import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.PickerActivity;
import com.mellalor.car.AppTestSupport;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

/** What a user does around the job screens: sign in as a fresh account, pick photos, answer screens. */
final class Steps {
    private Steps() {
    }

    /** Adds an account with no verification records to the stand-in's store; answers its user id. */
    static String newUser(String phone, String usermodel) {
        JsonArray users = AppTestSupport.SERVER.store().getAsJsonArray("users");
        String id = "9" + phone.substring(phone.length() - 4);
        JsonObject u = new JsonObject();
        for (String[] kv : new String[][]{{"userid", id}, {"username", phone}, {"strmobile", phone},
                {"password", "123456"}, {"paypassword", "123456"}, {"passwordto", "1"}, {"fullname", "新司机"},
                {"usermodel", usermodel}, {"starnumber", "5"}, {"fleetid", "0"}}) {
            u.addProperty(kv[0], kv[1]);
        }
        users.add(u);
        return id;
    }

    /** The next start of this class (Robolectric queues every start here, with its request code or -1). */
    static IntentForResult started(Activity from, String className) {
        IntentForResult[] found = new IntentForResult[1];
        waitFor(className, () -> {
            IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            while (next != null && (next.intent.getComponent() == null
                    || !className.equals(next.intent.getComponent().getClassName()))) {
                next = shadowOf(from).getNextStartedActivityForResult();
            }
            found[0] = next;
            return next != null;
        });
        return found[0];
    }

    /** Waits until the activity starts one of this class, then opens it (starts without a component are passed over). */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type.getName()).intent).setup().get();
    }

    /** Opens the screen started for a result, lets the test use it, then hands its result back. */
    static <T extends Activity> T answer(Activity from, Class<T> type, java.util.function.Consumer<T> use) {
        IntentForResult start = started(from, type.getName());
        T screen = Robolectric.buildActivity(type, start.intent).setup().get();
        use.accept(screen);
        waitFor(type.getSimpleName() + " result", screen::isFinishing);
        shadowOf(from).receiveResult(start.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    /** Taps the view and, in the EasyPhotos picker it opens, picks one album picture or takes a camera one. */
    static void photo(Activity from, int viewId) throws Exception {
        tap(from, viewId);
        IntentForResult start = started(from, PickerActivity.class.getName());
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, start.intent).setup().get();
        IntentForResult ask = shadowOf(picker).getNextStartedActivityForResult();
        Intent answer = MediaStore.ACTION_IMAGE_CAPTURE.equals(ask.intent.getAction())
                ? new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888))
                : new Intent().setData(Uri.fromFile(picture()));
        shadowOf(picker).receiveResult(ask.intent, Activity.RESULT_OK, answer);
        if (start.requestCode >= 0) {
            shadowOf(from).receiveResult(start.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
    }

    /**
     * As on a device, the public picture folders lie in the external storage (Robolectric keeps them
     * apart), and FileProvider forgets the roots it read for an earlier test's folders.
     */
    static void deviceStorage() throws Exception {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A photo-sized JPEG in the album (noise, so it stays above the pickers' 5 KB minimum). */
    private static File picture() throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "album.jpg");
        if (!file.isFile()) {
            file.getParentFile().mkdirs();
            BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
            Random random = new Random(7);
            for (int x = 0; x < 400; x++) {
                for (int y = 0; y < 300; y++) {
                    image.setRGB(x, y, random.nextInt());
                }
            }
            ImageIO.write(image, "jpg", file);
        }
        return file;
    }
}
