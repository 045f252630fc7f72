/*
 * Connects ShowReceiverFragment's image and three text views to the inflated layout. Clicks on
 * tv_call and tv_del go through debouncing listeners to the same onViewClicked, which tells them
 * apart by view id. Every view is required. unbind nulls the fields, detaches both listeners and
 * throws IllegalStateException if the bindings were already cleared.
 */
package com.mellalor.car.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class ShowReceiverFragment_ViewBinding implements Unbinder {


    private ShowReceiverFragment target;

    /**
     * Kept so unbind can remove the click listeners.
     */
    private View tvCall;
    private View tvDel;

    @UiThread
    public ShowReceiverFragment_ViewBinding(final ShowReceiverFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // holds another view type.
        target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);

        tvCall = Utils.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
        tvCall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        tvDel = Utils.findRequiredView(source, R.id.tv_del, "method 'onViewClicked'");
        tvDel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowReceiverFragment target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIv = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvTime = null;

        tvCall.setOnClickListener(null);
        tvCall = null;
        tvDel.setOnClickListener(null);
        tvDel = null;
    }
}
