/*
 * Inflates the subclass's layout, binds its views with ButterKnife and passes the view to init,
 * all inside onCreateView. onDestroyView undoes this in order: it hides the loading dialog,
 * cancels pending requests and then unbinds the views. The loading dialog is built on the first
 * getLoadingDialog call and reused after that.
 */
package com.mellalor.car.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mellalor.fastlib.widget.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The fragment every tab and page extends: inflates getLayoutId(), binds its views, then calls
 * init. Requests go to compositeDisposable and are disposed with the view.
 */
public abstract class CommonFragment extends Fragment {
    /**
     * onDestroyView uses clear() rather than dispose(), so this container still accepts new
     * disposables once the view is created again.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Set in onCreateView and released in onDestroyView; it stays null if binding never ran.
     */
    private Unbinder mUnbinder;
    /**
     * Stays null until getLoadingDialog is first called.
     */
    private Dialog mLoadingDialog;

    /**
     * Layout resource inflated for every view this fragment creates.
     */
    public abstract int getLayoutId();

    /**
     * Runs after binding, so fields bound by ButterKnife are already set when a subclass uses them
     * here.
     */
    public abstract void init(View view, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        init(view, savedInstanceState);
        return view;
    }

    public Dialog getLoadingDialog() {
        if (mLoadingDialog == null) {
            // Created with the current activity as context and kept, so later calls return this
            // same dialog, whether it is showing or not.
            mLoadingDialog = new QMUITipDialog.Builder(getActivity())
                    .setIconType(1)
                    .create();
        }
        return mLoadingDialog;
    }

    public void dissmissLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is hidden before the views are unbound and the requests are cancelled.
        dissmissLoadingDialog();
        compositeDisposable.clear();
        // The check covers a fragment whose onCreateView did not reach the bind call.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }
}
