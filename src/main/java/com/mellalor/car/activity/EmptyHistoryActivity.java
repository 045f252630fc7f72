/*
 * Shows the user's empty-vehicle records in a paged list with pull-to-refresh, load-more, delete
 * and edit actions. getList is the single loader. A refresh, the delayed first load and a
 * confirmed return from the edit screen all ask for page 1, while load-more asks for the page
 * after cPage. The ListNetObserver subclass reports each received page through updatePage, the
 * only place cPage changes, so the next load-more follows the last page reported. Deleting goes
 * through del, which removes the row from the adapter on success instead of reloading the list.
 */
package com.mellalor.car.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v2.SelectDialog;
import com.mellalor.car.R;
import com.mellalor.car.adapter.EmptyHistoryAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.EmptyListBean;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.net.helper.ListNetObserver;
import com.mellalor.car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class EmptyHistoryActivity extends BaseActivity {


    /**
     * Request code that lets onActivityResult recognise the edit screen's result.
     */
    private static final int FLAG_EDIT_RECORD = 1111;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    EmptyHistoryAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_history);
        ButterKnife.bind(this);
        tvCenterTitle.setText("空车记录");
        initRv();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed edit (RESULT_OK) reloads from page 1, so cancelling the edit screen
        // leaves the list as it is.
        if (requestCode == FLAG_EDIT_RECORD && resultCode == RESULT_OK) {
            getList(1);
        }
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EmptyHistoryAdapter(R.layout.item_empty_history);
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last one reported through updatePage. For example,
                // once page 2 has been reported, reaching the end of the list requests page 3.
                getList(cPage + 1);
            }
        }, mRv);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The record is taken when the row is tapped, so a reload before a dialog is
                // confirmed does not change it.
                final EmptyListBean.ResultBean item = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_del:
                        SelectDialog.show(EmptyHistoryActivity.this, "温馨提示", "确定要删除这条记录吗?",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        del(item);
                                    }
                                });
                        break;
                    case R.id.tv_edit:
                        SelectDialog.show(EmptyHistoryActivity.this, "温馨提示", "确定要修改这条记录吗?",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The record captured at tap time goes to the edit screen.
                                        // It is started for a result so that onActivityResult can
                                        // reload the list afterwards.
                                        Intent intent = EditEmptyActivity.start(EmptyHistoryActivity.this,
                                                item);
                                        startActivityForResult(intent, FLAG_EDIT_RECORD);
                                    }
                                });
                        break;
                }
            }
        });

        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
        // The spinner shows at once, and the first load is posted 800 ms later on the swipe
        // layout, so it runs after onCreate has returned.
        mSwipe.setRefreshing(true);
        mSwipe.postDelayed(new Runnable() {
            @Override
            public void run() {
                getList(1);
            }
        }, 800);

    }

    /**
     * cPage starts at 1, and pageSize, 20, is sent with every list request.
     */
    private int cPage = 1, pageSize = 20;

    private void del(final EmptyListBean.ResultBean item) {
        // The record's carid is the only value the delete request sends.
        String carid = item.getCarid();
        ApiManager.getInstance().createApi(CommonApi.class).delEmptyRecord(carid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    // optBoolean yields false when "success" is missing, so such a response counts
                    // as a failure. It then shows "tips", or the fallback text when that key is
                    // missing too.
                    if (jsonObject.optBoolean("success")) {
                        ToastUtils.showToast("删除成功");
                        // The row is looked up again rather than reused by the tapped position,
                        // because the list may have been reloaded or changed while the dialog and
                        // request were pending. If the record is no longer present, indexOf gives
                        // -1 and nothing is removed.
                        int pos = mAdapter.getData().indexOf(item);
                        if (pos >= 0) {
                            mAdapter.remove(pos);
                        }
                    } else {
                        ToastUtils.showToast(jsonObject.optString("tips", "删除失败"));
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(R.string.parse_error);
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * orderPage is both sent to the server and handed to ListNetObserver with the swipe layout and
     * adapter, so the observer knows which page the response belongs to.
     */
    private void getList(int orderPage) {
        ApiManager.getInstance().createApi(CommonApi.class).getMyEmpty(orderPage, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<EmptyListBean>(mSwipe, compositeDisposable, orderPage, mAdapter) {
            @Override
            public void updatePage(int page) {
                super.updatePage(page);
                // The base updatePage runs first, then cPage takes the reported page for the next
                // load-more.
                cPage = page;
            }
        });
    }

}
