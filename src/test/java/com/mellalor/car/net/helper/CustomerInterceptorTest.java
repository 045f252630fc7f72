/*
 * Sends a real request through ApiManager to the stub server and checks the query string the
 * server received. isAsyn=1 goes with each call, while token is added only when a non-empty value
 * is stored under strtokey.
 */
package com.mellalor.car.net.helper;

import static org.junit.Assert.assertEquals;

import com.mellalor.car.AppTestSupport;
import com.mellalor.car.net.api.UserApi;
import com.mellalor.car.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CustomerInterceptorTest {
    private static final StubServer SERVER = AppTestSupport.SERVER;

    @Before
    public void resetStore() {
        AppTestSupport.resetStore();
    }

    private String querySent() {
        // blockingFirst waits for the reply, so lastQuery holds this request's query.
        ApiManager.getInstance().createApi(UserApi.class).getTeamInfo().blockingFirst();
        return SERVER.lastQuery();
    }

    @Test
    public void theStoredTokenAndIsAsynGoWithEveryRequest() {
        SPUtils.setPrefString("strtokey", "");
        assertEquals("action=default&isAsyn=1", querySent());
        SPUtils.setPrefString("strtokey", "t0ken");
        assertEquals("action=default&token=t0ken&isAsyn=1", querySent());
    }
}
