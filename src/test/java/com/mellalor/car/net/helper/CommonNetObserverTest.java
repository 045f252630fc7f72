/*
 * Passes each kind of failure to a CommonNetObserver's onError and checks the toast it shows
 * against the app's string resources. The failures are an HTTP 404 error, a refused connection, a
 * timeout, a JSON parse error and an exception of any other type.
 */
package com.mellalor.car.net.helper;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.mellalor.car.R;
import com.mellalor.car.base.AppApplication;

import io.reactivex.disposables.CompositeDisposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class CommonNetObserverTest {

    private String toastFor(Throwable error) {
        // The anonymous subclass fills in onNext only so that the class can be built; the test
        // uses only onError.
        CommonNetObserver<Object> observer = new CommonNetObserver<Object>(new CompositeDisposable()) {
            @Override
            public void onNext(Object o) {
            }
        };
        observer.onError(error);
        return ShadowToast.getTextOfLatestToast();
    }

    private String text(int resId) {
        return AppApplication.getContext().getString(resId);
    }

    @Test
    public void eachFailureShowsItsToast() {
        // A 404 response wrapped in HttpException maps to bad_network rather than to a connection
        // message.
        Response<Object> notFound = Response.error(404, ResponseBody.create(MediaType.parse("text/plain"), "x"));
        assertEquals(text(R.string.bad_network), toastFor(new HttpException(notFound)));
        assertEquals(text(R.string.connect_error), toastFor(new ConnectException()));
        assertEquals(text(R.string.connect_timeout), toastFor(new SocketTimeoutException()));
        assertEquals(text(R.string.parse_error), toastFor(new JsonParseException("bad")));
        // IllegalStateException has no case of its own, so it gets the unknown_error text.
        assertEquals(text(R.string.unknown_error), toastFor(new IllegalStateException()));
    }
}
