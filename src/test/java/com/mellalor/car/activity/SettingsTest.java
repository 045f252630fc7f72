/*
 * Robolectric tests of the settings reached from the Mine tab. The push switch is stored in
 * preferences and stops JPush. Logout clears the stored token but keeps the push choice. The
 * profile screen checks and saves a nickname and uploads an avatar picked through the EasyPhotos
 * album. Changes to the server's user record are put back in finally blocks, so they do not
 * outlast the test even when an assertion fails.
 */
package com.mellalor.car.activity;

import static com.mellalor.car.AppTestSupport.login;
import static com.mellalor.car.AppTestSupport.opened;
import static com.mellalor.car.AppTestSupport.tap;
import static com.mellalor.car.AppTestSupport.type;
import static com.mellalor.car.AppTestSupport.waitFor;
import static com.mellalor.car.Steps.press;
import static com.mellalor.car.activity.MainActivityTest.dialog;
import static com.mellalor.car.activity.MainActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.huantansheng.easyphotos.PickerActivity;
import com.mellalor.car.AppTestSupport;
import com.mellalor.car.R;
import com.mellalor.car.fragment.MyFragmentTest;
import com.mellalor.car.utils.SPUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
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
public class SettingsTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    /** From the launcher's login through the "Mine" tab's gear to the settings screen. */
    private static SettingCenterActivity settings(LoginActivity login) {
        View mine = MyFragmentTest.mine(login);
        mine.findViewById(R.id.iv_setting).performClick();
        return opened((Activity) mine.getContext(), SettingCenterActivity.class);
    }

    @Test
    public void pushSwitchIsKeptThroughLogout() {
        SettingCenterActivity settings = settings(login());
        tap(settings, R.id.tv_pay_pwd);
        opened(settings, SetPayPwdActivity.class);
        SwitchCompat push = settings.findViewById(R.id.sw_push);
        assertTrue(push.isChecked());
        // Turning the switch off writes false under isOpenPush and stops JPush. The preference is
        // read with true as the default, so only a stored false passes.
        push.performClick();
        assertFalse(SPUtils.getPrefBoolean("isOpenPush", true));
        assertTrue(JPushInterface.isPushStopped());

        tap(settings, R.id.tv_logout);
        press(dialog("您确定要注销登录吗"), DialogInterface.BUTTON_POSITIVE);
        opened(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
        // Logout empties the token key but leaves isOpenPush false. So after the next login
        // reaches the main screen, push is still stopped.
        assertEquals("", SPUtils.getPrefString("strtokey", ""));
        assertFalse(SPUtils.getPrefBoolean("isOpenPush", true));
        opened(login(), MainActivity.class);
        assertTrue(JPushInterface.isPushStopped());
    }

    @Test
    public void profileUploadsThePickedAvatarAndSavesTheNickname() throws Exception {
        SettingCenterActivity settings = settings(login());
        tap(settings, R.id.tv_user_info);
        UserInfoActivity profile = opened(settings, UserInfoActivity.class);
        EditText nick = profile.findViewById(R.id.et_nick);
        assertEquals("老王", nick.getText().toString());
        type(profile, R.id.et_nick, "");
        tap(profile, R.id.tv_save);
        // An empty nickname is refused with an error on the field itself, not a toast.
        assertEquals("请输入昵称", String.valueOf(nick.getError()));
        type(profile, R.id.et_nick, "王老五");
        tap(profile, R.id.tv_save);
        // The finally block puts the server user's nickname back even if the save or its checks
        // fail.
        try {
            waitFor("saved", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("王老五", user("13800000001").get("nickname").getAsString());
            assertEquals("王老五", SPUtils.getPrefString("nickname", ""));
        } finally {
            user("13800000001").addProperty("nickname", "老王");
        }

        // The album answers with a picture of noise (well over the 5 KB the picker asks for).
        BufferedImage noise = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // A fixed seed gives the same noise on every run. Random pixels keep the JPEG from
        // compressing below the picker's size floor.
        Random random = new Random(1);
        for (int i = 0; i < 200 * 200; i++) {
            noise.setRGB(i % 200, i / 200, random.nextInt());
        }
        File picked = new File(profile.getCacheDir(), "picked.jpg");
        ImageIO.write(noise, "jpg", picked);
        ImageView avatar = profile.findViewById(R.id.iv_user);
        Drawable before = avatar.getDrawable();
        tap(profile, R.id.iv_change);
        // The avatar tap starts the picker for a result, and the picker is built from that intent.
        // Its own start is answered with the file's URI, and then the picker's result code and
        // intent are handed back to the profile under the album intent.
        ShadowActivity.IntentForResult album = shadowOf(profile).getNextStartedActivityForResult();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, album.intent).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        shadowOf(profile).receiveResult(album.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        // The upload's path lands in the thumb preference and must match the user record. With its
        // first character dropped, it is appended to SERVER.url(), and the download must yield at
        // least one byte.
        waitFor("avatar", () -> !SPUtils.getPrefString("thumb", "").isEmpty());
        String thumb = SPUtils.getPrefString("thumb", "");
        try {
            assertEquals(thumb, user("13800000001").get("thumb").getAsString());
            assertTrue(new URL(SERVER.url() + thumb.substring(1)).openStream().read() != -1);
            // The drawable must differ from the one captured before the tap, not merely be
            // present.
            waitFor("avatar shown", () -> avatar.getDrawable() != null && avatar.getDrawable() != before);
        } finally {
            user("13800000001").addProperty("thumb", "");
        }
    }
}
