/*
 * Observer for one page of a paged list loaded into a BaseQuickAdapter. The page number given at
 * construction decides whether results replace the list (page 1) or are appended as a load-more
 * step. A success flag of "true" in the bean means data has arrived; any other value shows the
 * bean's tips and, past page 1, marks load-more as failed. updatePage is an empty hook that
 * subclasses override to learn which page has loaded.
 */
package com.mellalor.car.net.helper;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mellalor.car.R;
import com.mellalor.car.bean.BaseListBean;
import com.mellalor.car.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ListNetObserver<T extends BaseListBean> implements Observer<T>
{

    private BaseQuickAdapter mAdapter;

    private CompositeDisposable mCompositeDisposable;

    private Dialog mDialog;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private int page;

    public ListNetObserver(CompositeDisposable compositeDisposable, int page, BaseQuickAdapter mAdapter)
    {
        this.mCompositeDisposable = compositeDisposable;
        this.page = page;
        this.mAdapter = mAdapter;
    }

    public ListNetObserver(Dialog dialog, CompositeDisposable compositeDisposable, int page, BaseQuickAdapter mAdapter)
    {
        this.mDialog = dialog;
        this.mCompositeDisposable = compositeDisposable;
        this.page = page;
        this.mAdapter = mAdapter;
    }

    public ListNetObserver(SwipeRefreshLayout refreshLayout, CompositeDisposable compositeDisposable, int page, BaseQuickAdapter mAdapter)
    {
        this.mSwipeRefreshLayout = refreshLayout;
        this.mCompositeDisposable = compositeDisposable;
        this.page = page;
        this.mAdapter = mAdapter;
    }

    @Override
    public void onSubscribe(Disposable d)
    {
        // Only page 1 shows the dialog or refresh spinner; later pages rely on the adapter's
        // load-more state, which onNext and onError set.
        mCompositeDisposable.add(d);
        //若是第一页，则弹出进度条
        if (page == 1)
        {
            showDialog();
        }

    }

    @Override
    public void onNext(T value)
    {
        dismissProgress();
        // "true".equals returns false for a null flag, so a missing flag is handled as a failure.
        if (!"true".equals(value.getSuccess()))
        {
            ToastUtils.showToast(value.getTips());
            if (page != 1)
            {
                mAdapter.loadMoreFail();
            }
        } else
        {
            List list = value.getResult();
            if (page == 1)
            {
                mAdapter.setNewData(list);
                mAdapter.setEnableLoadMore(true);//设置可以上拉加载
                updatePage(1);
            } else
            {
                // An empty or null later page ends load-more without calling updatePage; for
                // example, page 3 with ten items appends them and reports 3, while an empty page 4
                // reports nothing, so updatePage last received 3.
                if (list == null || list.size() == 0)
                {
                    mAdapter.loadMoreEnd();
                } else
                {
                    mAdapter.addData(list);
                    mAdapter.loadMoreComplete();
                    updatePage(page);
                }
            }
        }
    }

    @Override
    public void onComplete()
    {
        dismissProgress();
    }

    @Override
    public void onError(Throwable e)
    {
        e.printStackTrace();
        dismissProgress();
        if (page != 1)
        {
            mAdapter.loadMoreFail();
        } else
        {
            // On page 1 there is no load-more footer to fail, so the error is shown as a toast
            // instead.
            ToastUtils.showToast(R.string.bad_network);
        }
    }

    private void showDialog()
    {
        if (mDialog != null)
        {
            mDialog.show();
        }
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing())
        {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    private void dismissProgress()
    {
        if (mDialog != null)
        {
            mDialog.dismiss();
        }
        if (mSwipeRefreshLayout != null)
        {
            // The spinner is switched off half a second later rather than at once, by a Runnable
            // posted to the layout.
            mSwipeRefreshLayout.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }, 500);
        }
    }

    /**
     * 数据加载成功后回调当前页码，加载失败时不回调
     */
    public void updatePage(int page)
    {

    }

}
