/*
 * Robolectric tests of the receipt upload screen for order 50002. Each of three photo slots opens
 * the EasyPhotos album, and the picked JPEG is uploaded, with its server path landing in mPic. A
 * filled slot shows its picture in a popup instead. Submitting sends the paths, joined by commas,
 * into the order's receiptinfo. With the first slot cleared and nothing picked, submitting is
 * refused and the screen stays open.
 */
package com.mellalor.car.activity;

import static com.mellalor.car.AppTestSupport.login;
import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.waitFor;
import static com.mellalor.car.Steps.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.huantansheng.easyphotos.PickerActivity;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UploadTicketActivityTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    /**
     * Empties the queue of plain started activities, so pick() and the popup check below see only
     * starts made after this point.
     */
    private UploadTicketActivity open() {
        login();
        Intent intent = new Intent().putExtra("type", 0).putExtra("orderId", "50002").putExtra("strReceipt", "");
        UploadTicketActivity upload = Robolectric.buildActivity(UploadTicketActivity.class, intent).setup().get();
        while (shadowOf(upload).getNextStartedActivity() != null) {
            // drops the login's start of the main screen
        }
        return upload;
    }

    /** Answers the album the slot opens (EasyPhotos' picker, then the system picker) with a JPEG. */
    private static void pick(Activity from, int slotId) throws Exception {
        // Each pick writes a fresh temp file of seeded noise, so every upload is a real-sized
        // JPEG.
        File jpg = File.createTempFile("receipt", ".jpg");
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int i = 0; i < 200 * 200; i++) {
            image.setRGB(i % 200, i / 200, random.nextInt());
        }
        ImageIO.write(image, "jpg", jpg);
        tap(from, slotId);
        // The slot tap's start sits in both Robolectric queues: the for-result one read here and
        // the plain one. Popping the plain entry keeps the null check after the popup tap from
        // finding it.
        ShadowActivity.IntentForResult album = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), album.intent.getComponent().getClassName());
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, album.intent).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        // The picker's own start is the system GET_CONTENT request. Answering it with the file URI
        // makes the picker finish, and its result is then delivered to the screen under the album
        // intent.
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void threePhotosUploadedShownLargeAndSubmitted() throws Exception {
        UploadTicketActivity upload = open();
        int[] slots = {R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3};
        for (int i = 0; i < 3; i++) {
            pick(upload, slots[i]);
            final int slot = i;
            // The upload reply comes later, so each slot's path is awaited before the next pick.
            // The path must be a server path under /upload/.
            waitFor("upload " + i, () -> upload.mPic[slot] != null);
            assertTrue(upload.mPic[i].startsWith("/upload/"));
        }
        // A filled slot shows its picture large instead of opening the album again.
        tap(upload, R.id.iv_photo2);
        // With no start queued, the tap on a filled slot did not reopen the album; the popup that
        // shows the picture must be up instead.
        assertNull(shadowOf(upload).getNextStartedActivity());
        assertTrue(shadowOf(upload.getApplication()).getLatestPopupWindow().isShowing());

        tap(upload, R.id.tv_submit);
        confirm();
        waitFor("submit", upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        for (JsonElement order : SERVER.store().getAsJsonArray("orders")) {
            if ("50002".equals(order.getAsJsonObject().get("orderid").getAsString())) {
                // The order's receiptinfo must hold the three paths in slot order, joined by
                // commas.
                assertEquals(String.join(",", upload.mPic), order.getAsJsonObject().get("receiptinfo").getAsString());
            }
        }
    }

    @Test
    public void emptySlotsSendNothing() {
        UploadTicketActivity upload = open();
        // Clearing the first slot leaves no picture at all, so the submit is refused after the
        // confirmation.
        tap(upload, R.id.iv_del1);
        tap(upload, R.id.tv_submit);
        confirm();
        assertEquals("请选择回单图片", ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());
    }
}
