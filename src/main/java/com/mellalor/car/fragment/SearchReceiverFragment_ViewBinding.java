/*
 * Connects SearchReceiverFragment's annotated fields and search click to the inflated layout. The
 * constructor looks up et_search, rv and iv_search, each required, and sends iv_search clicks
 * through a debouncing listener to onViewClicked. unbind clears those fields and the listener, and
 * throws IllegalStateException if called again.
 */
package com.mellalor.car.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellalor.car.R;

public class SearchReceiverFragment_ViewBinding implements Unbinder {


    private SearchReceiverFragment target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View ivSearch;

    @UiThread
    public SearchReceiverFragment_ViewBinding(final SearchReceiverFragment target, View source) {
        this.target = target;

        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);

        ivSearch = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        ivSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchReceiverFragment target = this.target;
        // target is null only after a previous unbind, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtSearch = null;
        target.mRv = null;

        ivSearch.setOnClickListener(null);
        ivSearch = null;
    }
}
