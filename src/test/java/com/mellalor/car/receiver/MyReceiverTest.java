/*
 * Sends JPush broadcasts to the app's own package and checks the receiver's handling.
 * Registration, custom message and connection-change intents are checked only through the log
 * lines they leave. An opened notification must start MainActivity. Each push idles the main
 * looper, so the receiver has run before the assertions.
 */
package com.mellalor.car.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.mellalor.car.AppTestSupport;
import com.mellalor.car.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    private static void push(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the package delivers the broadcast to this app's receivers; idling the main
        // looper then runs onReceive before the caller asserts.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String text) {
        // This is a substring match, so one check covers both a line's prefix and its value, e.g.
        // "接收Registration Id : reg-7".
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void anOpenedNotificationBringsUpMainAndTheOtherBroadcastsAreLogged() {
        push(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-7"));
        push(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "新货源"));
        push(new Intent(JPushInterface.ACTION_CONNECTION_CHANGE).putExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, true));
        assertTrue(logged("接收Registration Id : reg-7"));
        assertTrue(logged("接收到推送下来的自定义消息: 新货源"));
        assertTrue(logged("connected state change to true"));

        // The start comes from a receiver, not an activity, so it is read from the application's
        // shadow. The intent must carry type "push" and FLAG_ACTIVITY_NEW_TASK.
        push(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"orderid\":\"7\"}"));
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("push", main.getStringExtra("type"));
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
