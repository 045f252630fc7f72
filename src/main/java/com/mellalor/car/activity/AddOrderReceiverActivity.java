/*
 * Searches receivers by a name or phone key, pages through the results and opens a dialog for the
 * chosen one. A search click stores the key and requests page 1 from ReceiverApi. A
 * ListNetObserver fills the adapter and reports the loaded page back through updatePage into
 * cPage. The adapter's load-more then asks for cPage + 1 with the stored key. Tapping a child view
 * of an item opens AddOrderReceiverDialog with that item's username, and the dialog's after
 * callback finishes this activity.
 */
package com.mellalor.car.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mellalor.car.R;
import com.mellalor.car.adapter.SearchReceiverAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.SearchReceiverBean;
import com.mellalor.car.net.api.ReceiverApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.ListNetObserver;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.window.AddOrderReceiverDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddOrderReceiverActivity extends BaseActivity {

  @BindView(R.id.tv_center_title)
  TextView mTvCenterTitle;
  @BindView(R.id.et_search)
  EditText mEtSearch;
  @BindView(R.id.iv_search)
  ImageView mIvSearch;
  @BindView(R.id.rv)
  RecyclerView mRv;
  SearchReceiverAdapter mAdapter;

  /**
   * ButterKnife.bind must run before any field is touched, because the bound fields stay null
   * until then.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_order_receiver);
    ButterKnife.bind(this);
    mTvCenterTitle.setText("添加订单代收人");
    initRv();
  }

  @OnClick({ R.id.iv_back, R.id.iv_search }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.iv_search:
        String key = mEtSearch.getText().toString();
        // An empty key only shows a toast; no request is sent, and the previous key and page are
        // kept.
        if (TextUtils.isEmpty(key)) {
          ToastUtils.showToast("输入姓名/电话号码搜索");
          return;
        }
        // Each new search starts again from page 1.
        cKey = key;
        getList(key, 1);
        break;
    }
  }

  private void initRv() {
    mRv.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new SearchReceiverAdapter(R.layout.item_add_receiver);
    mAdapter.bindToRecyclerView(mRv);
    // The adapter shows the empty layout when the list holds no items.
    mAdapter.setEmptyView(R.layout.layout_empty, mRv);
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        // Load-more uses the key of the last search, so text edited after that search does not
        // affect later pages.
        getList(cKey, cPage + 1);
      }
    }, mRv);
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // showAddDialog ignores a null item, so no position check is needed here.
        showAddDialog(mAdapter.getItem(position));
      }
    });
  }

  private void showAddDialog(SearchReceiverBean.ResultBean bean) {
    if (bean == null) return;
    AddOrderReceiverDialog dialog =
        new AddOrderReceiverDialog(new AddOrderReceiverDialog.AfterListener() {
          @Override public void after() {
            // Closes the search screen once the dialog reports it has finished.
            finish();
          }
        });
    Bundle bundle = new Bundle();
    // The dialog reads the username from its arguments under the key "userName".
    bundle.putString("userName", String.valueOf(bean.getUsername()));
    dialog.setArguments(bundle);
    dialog.show(getSupportFragmentManager(), "add");
  }

  // region 网络请求相关

  private int cPage = 1;
  /**
   * Holds the key of the most recent search. It stays null until the first search is sent.
   */
  private String cKey;
  /**
   * Number of items requested per page.
   */
  private int pageSize = 20;

  /**
   * p is the page number, starting at 1. For example, after page 2 loads, cPage becomes 2 and the
   * next load-more requests page 3.
   */
  private void getList(String key, int p) {
    ApiManager.getInstance()
        .createApi(ReceiverApi.class)
        .searchReceiver(key, p, pageSize)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ListNetObserver<SearchReceiverBean>(getLoadingDialog(), compositeDisposable,
            p, mAdapter) {
          @Override public void updatePage(int p) {
            // Super runs first so the observer's own page handling happens before cPage records
            // the page it reports.
            super.updatePage(p);
            cPage = p;
          }
        });
  }

  // endregion
}
