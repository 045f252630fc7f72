/*
 * Splits each bean reply on its success text: exactly "true" goes to the subclass's onSuccess, and
 * anything else, null included, shows the server's tips. The three constructors pass a dialog, a
 * refresh layout or neither on to CommonNetObserver with the disposables.
 */
package com.mellalor.car.net.helper;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;

import com.mellalor.car.bean.BaseBean;
import com.mellalor.car.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * CommonNetObserver for a bean reply: a reply whose success is "true" goes to onSuccess, any other
 * shows the server's tips.
 */
public abstract class SimpleNetObserver<T extends BaseBean> extends CommonNetObserver<T> {

    public SimpleNetObserver(CompositeDisposable compositeDisposable) {
        super(compositeDisposable);
    }

    public SimpleNetObserver(Dialog dialog, CompositeDisposable compositeDisposable) {
        super(dialog, compositeDisposable);
    }

    public SimpleNetObserver(SwipeRefreshLayout refreshLayout, CompositeDisposable compositeDisposable) {
        super(refreshLayout, compositeDisposable);
    }

    @Override
    public void onNext(T value) {
        // Comparing from the literal means a missing success gives false, not a
        // NullPointerException, and "True" counts as failure.
        if ("true".equals(value.getSuccess())) {
            onSuccess(value);
        } else {
            ToastUtils.showToast(value.getTips());
        }
    }

    public abstract void onSuccess(T value);
}
