/*
 * Base RxJava observer for network calls. Subclasses supply onNext, while this class registers
 * each subscription in a shared CompositeDisposable, drives an optional Dialog or
 * SwipeRefreshLayout as the busy indicator, and turns failures into toasts. onSubscribe shows the
 * indicator, and either terminal event, onComplete or onError, hides it again. onError sorts the
 * throwable into an ExceptionReason and passes it to onException, which subclasses may override.
 */
package com.mellalor.car.net.helper;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.mellalor.car.R;
import com.mellalor.car.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public abstract class CommonNetObserver<T> implements Observer<T>
{

    /**
     * Owned by the caller; clearing or disposing it cancels the calls whose Disposables were added
     * here.
     */
    private CompositeDisposable mCompositeDisposable;

    private Dialog mDialog;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    public CommonNetObserver(CompositeDisposable compositeDisposable)
    {
        this.mCompositeDisposable = compositeDisposable;
    }

    public CommonNetObserver(Dialog dialog, CompositeDisposable compositeDisposable)
    {
        this.mDialog = dialog;
        this.mCompositeDisposable = compositeDisposable;
    }

    public CommonNetObserver(SwipeRefreshLayout refreshLayout, CompositeDisposable compositeDisposable)
    {
        this.mSwipeRefreshLayout = refreshLayout;
        this.mCompositeDisposable = compositeDisposable;
    }

    public CommonNetObserver()
    {
    }

    /**
     * Called once before any item or terminal event, so the Disposable is registered and the
     * indicator turned on before a response can arrive.
     */
    @Override
    public void onSubscribe(Disposable d)
    {
        mCompositeDisposable.add(d);
        showProgress();
    }

    @Override
    public void onComplete()
    {
        dismissProgress();
    }

    /**
     * RxJava delivers either onError or onComplete, never both, so the indicator must be dismissed
     * here as well. Timeouts arrive as SocketTimeoutException, a subclass of
     * InterruptedIOException, and land in CONNECT_TIMEOUT; an HTTP error status reported as this
     * HttpException becomes BAD_NETWORK.
     */
    @Override
    public void onError(Throwable e)
    {
        e.printStackTrace();
        dismissProgress();
        if (e instanceof HttpException)
        {
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException)
        {
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException)
        {
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException)
        {
            onException(ExceptionReason.PARSE_ERROR);
        } else
        {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
    }

    protected void dismissProgress()
    {
        if (mDialog != null)
        {
            mDialog.dismiss();
        }
        if (mSwipeRefreshLayout != null)
        {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The isShowing and isRefreshing checks stop a second subscription on the same observer setup
     * from re-showing an indicator that is already visible.
     */
    protected void showProgress()
    {
        if (mDialog != null && !mDialog.isShowing())
        {
            mDialog.show();
        }
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing())
        {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }


    public enum ExceptionReason
    {

        /**
         * 解析数据失败
         */
        PARSE_ERROR,

        /**
         * 网络问题
         */
        BAD_NETWORK,

        /**
         * 连接错误
         */
        CONNECT_ERROR,

        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,

        /**
         * 未知错误
         */
        UNKNOWN_ERROR,

    }

    /**
     * Maps each reason to one string-resource toast; a subclass can override this to show
     * something else or suppress the toast, and dismissal has already happened by the time it
     * runs.
     */
    public void onException(ExceptionReason reason)
    {
        switch (reason)
        {
            case CONNECT_ERROR:
                ToastUtils.showToast(R.string.connect_error);
                break;

            case CONNECT_TIMEOUT:
                ToastUtils.showToast(R.string.connect_timeout);
                break;

            case BAD_NETWORK:
                ToastUtils.showToast(R.string.bad_network);
                break;

            case PARSE_ERROR:
                ToastUtils.showToast(R.string.parse_error);
                break;

            case UNKNOWN_ERROR:
            default:
                ToastUtils.showToast(R.string.unknown_error);
                break;
        }
    }
}
