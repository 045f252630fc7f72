/*
 * Lets the user search receivers by name or phone and add one. A search submits the typed keyword
 * at page 1, and load-more asks for the page after cPage with the last submitted keyword.
 * ListNetObserver handles the results for the adapter and reports the page back through
 * updatePage. Tapping an item's child view opens AddReceiverDialog for that user. When the dialog
 * reports completion, the current receiver info is fetched and handed to ReceiverSetActivity.
 */
package com.mellalor.car.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mellalor.car.R;
import com.mellalor.car.activity.ReceiverSetActivity;
import com.mellalor.car.adapter.SearchReceiverAdapter;
import com.mellalor.car.base.CommonFragment;
import com.mellalor.car.bean.net.SearchReceiverBean;
import com.mellalor.car.net.api.ReceiverApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.net.helper.ListNetObserver;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.window.AddReceiverDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SearchReceiverFragment extends CommonFragment {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv)
    RecyclerView mRv;
    SearchReceiverAdapter mAdapter;
    /**
     * Last page reported through updatePage; load-more requests cPage + 1.
     */
    private int cPage = 1;
    private int pageSize = 20;
    /**
     * Keyword of the last submitted search, empty until one is made.
     */
    private String mKeyword = "";

    public static SearchReceiverFragment newInstance() {
        return new SearchReceiverFragment();
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        initRv();
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        String s = mEtSearch.getText().toString();
        // Only an empty field is rejected; a run of spaces is still sent as the keyword.
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showToast("输入姓名/电话号码搜索");
            return;
        }
        mKeyword = s;
        // Every new search restarts at page 1.
        getList(s, 1);
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SearchReceiverAdapter(R.layout.item_add_receiver);
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty_receiver, mRv);
        // Load-more uses the keyword of the last search, so editing the field without
        // pressing search does not change the query used for the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(mKeyword, cPage + 1);
            }
        }, mRv);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // showAddDialog ignores a null item.
                showAddDialog(mAdapter.getItem(position));
            }
        });
    }

    private void showAddDialog(SearchReceiverBean.ResultBean resultBean) {
        if (resultBean == null) {
            return;
        }
        AddReceiverDialog addReceiverDialog = new AddReceiverDialog(new AddReceiverDialog.AfterListener() {
            @Override
            public void after() {
                // Failures thrown while starting the request are printed instead of being raised
                // into the dialog's callback.
                try {
                    getReceiverInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Bundle bundle = new Bundle();
        // The numeric user id is passed as text under "userId".
        bundle.putString("userId", String.valueOf(resultBean.getUserid()));
        addReceiverDialog.setArguments(bundle);
        addReceiverDialog.show(getChildFragmentManager(), "add");
    }

    private void getList(String keyword, int page) {
        ApiManager.getInstance().createApi(ReceiverApi.class)
                .searchReceiver(keyword, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<SearchReceiverBean>(getLoadingDialog(), compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int currentPage) {
                        super.updatePage(currentPage);
                        cPage = currentPage;
                    }
                });
    }

    private void getReceiverInfo() {
        ApiManager.getInstance().createApi(ReceiverApi.class)
                .getReceiverInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            boolean success = jsonObject.optBoolean("success");
                            if (success) {
                                // On success the whole response, not just its payload, is passed
                                // on as a JSON string.
                                ReceiverSetActivity.start(getContext(),jsonObject.toString());
                            } else {
                                // A false success shows the server's tips text and opens nothing.
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_receiver;
    }
}
