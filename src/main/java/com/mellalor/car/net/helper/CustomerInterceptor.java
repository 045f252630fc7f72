/*
 * Rewrites each request URL to add isAsyn=1, and also adds the stored login token as token when
 * Constant.needAddToken accepts the request and a non-empty token is saved.
 */
package com.mellalor.car.net.helper;

import android.text.TextUtils;

import com.mellalor.car.utils.Constant;
import com.mellalor.car.utils.SPUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CustomerInterceptor implements Interceptor
{

    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Request request = chain.request();
        // Read on every request, so a token saved after login applies to later calls; for example,
        // action=default becomes ?action=default&token=…&isAsyn=1.
        String token = SPUtils.getPrefString("strtokey", "");

        HttpUrl httpUrl;
        if (Constant.needAddToken(request) && !TextUtils.isEmpty(token))
        {
            httpUrl = request.url().newBuilder()
                    .addQueryParameter("token", token)
                    .addQueryParameter("isAsyn", "1")
                    .build();
        } else
        {
            httpUrl = request.url().newBuilder()
                    .addQueryParameter("isAsyn", "1")
                    .build();
        }

        return chain.proceed(request.newBuilder().url(httpUrl).build());
    }
}
