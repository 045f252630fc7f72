package com.mellalor.car.net.helper;

import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

//重定向拦截器
public class RedirectInterceptor implements Interceptor
{
    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Request request = chain.request(); //当前请求
        Response response = chain.proceed(request);//使用当前请求获得服务器返回的响应
        int code = response.code();
        if (code == 307 || code == 301 || code == 302)
        {
            String location = response.headers().get("Location");
            if (!location.startsWith("http"))
            {
                location = request.url().scheme() + "://" + request.url().host() + ":" + request.url().port() + location;
            }
            Logger.e("重定向地址：,location = " + location);
            request = request.newBuilder().url(location).header("user-agent", request.header("user-agent")).build();
            // The first response is closed before proceeding again; a further redirect in the
            // second response is returned unchanged.
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }
}
