/*
 * Lists the user's order collectors page by page. When opened with isChoose true, it also lets one
 * be chosen as collector for the order whose id is in the orderId extra. initRv wires load-more,
 * child clicks, item clicks and pull-to-refresh, and each of these ends in getList, setOrder or a
 * dialog. onResume reloads page 1 every time the screen returns, so entries added in
 * AddOrderReceiverActivity appear on return. getList feeds a ListNetObserver that shares mSwipe,
 * mAdapter and compositeDisposable and reports the loaded page into cPage. setOrder sends the
 * choice and closes the screen on success.
 */
package com.mellalor.car.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.mellalor.car.adapter.OrderReceiverAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.OrderReceiverBean;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.api.ReceiverApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.net.helper.ListNetObserver;
import com.mellalor.car.utils.IntentUtils;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.window.UnbindOrderReceiverDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 功能,
 * 1,查询订单收货人列表
 * 2,删除订单收货人
 */

public class OrderReceiverActivity extends BaseActivity {
  @BindView(R.id.tv_center_title) TextView mTvCenterTitle;
  @BindView(R.id.tv_right_title) TextView mTvRightTitle;
  @BindView(R.id.rv) RecyclerView mRv;

  /**
   * Page last reported by updatePage; load-more asks for cPage + 1.
   */
  private int cPage = 1;
  private int pageSize = 20;
  /**
   * True only when the isChoose extra is set. It switches the title and makes row taps offer to
   * assign a collector.
   */
  private boolean mIsChoose;
  OrderReceiverAdapter mAdapter;
  @BindView(R.id.swipe) SwipeRefreshLayout mSwipe;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_receiver);
    ButterKnife.bind(this);
    mIsChoose = getIntent().getBooleanExtra("isChoose", false);
    if (mIsChoose) {
      mTvCenterTitle.setText("选择订单代收人");
    } else {
      mTvCenterTitle.setText("订单代收人列表");
    }
    mTvRightTitle.setText("添加");
    initRv();
  }

  @OnClick({ R.id.iv_back, R.id.tv_right_title }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.tv_right_title:
        startActivity(new Intent(this,AddOrderReceiverActivity.class));
        break;
    }
  }

  private void initRv() {
    mRv.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new OrderReceiverAdapter(R.layout.item_receiver_order);
    mAdapter.bindToRecyclerView(mRv);
    // This layout is shown while the adapter holds no data.
    mAdapter.setEmptyView(R.layout.layout_empty_receiver, mRv);
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        // Depends on cPage having been updated by the previous response. For example, after page 2
        // loads, the next scroll to the end asks for page 3.
        getList(cPage + 1);
      }
    }, mRv);

    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter's current data at the clicked position before any
        // dialog opens, and is captured as final for the callbacks.
        final OrderReceiverBean.ResultBean item = (OrderReceiverBean.ResultBean) mAdapter.getData()
            .get(position);
        switch (view.getId()) {
          case R.id.tv_del:
            UnbindOrderReceiverDialog dialog =
                new UnbindOrderReceiverDialog(new UnbindOrderReceiverDialog.AfterListener() {
                  @Override public void after() {
                    // Once the unbind dialog reports completion, the list is reloaded from page 1.
                    getList(1);
                  }
                });
            Bundle bundle = new Bundle();
            // The receiver id travels to the dialog as a string under the key userId.
            bundle.putString("userId", String.valueOf(item.getReceiverid()));
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "unBindOrder");
            break;
          case R.id.iv_call:
            //拨打电话
            SelectDialog.show(OrderReceiverActivity.this, "温馨提示", "您确定要联系对方吗",
                "确定", new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialogInterface, int i) {
                    // IntentUtils.call may return null, and in that case nothing is started.
                    Intent intent = IntentUtils.call(item.getFormmobile());
                    if (intent != null) {
                      startActivity(intent);
                    }
                  }
                });
            break;
          default:
            break;
        }
      }
    });

    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Outside choose mode, tapping a row does nothing; only the row's child views react.
        if (mIsChoose) {
          final OrderReceiverBean.ResultBean item =
              (OrderReceiverBean.ResultBean) mAdapter.getData().get(position);
          //设置订单的代收人
          SelectDialog.show(OrderReceiverActivity.this, "温馨提示",
              "确定要将" + item.getFormname() + "设置为该订单代收人吗,付款或者装货后将无法修改",
              new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialogInterface, int i) {
                  setOrder(item);
                }
              });
        }
      }
    });

    mSwipe.setColorSchemeResources(R.color.colorPrimary);
    mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        getList(1);
      }
    });
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on every resume, including the first one after onCreate. Each time, the spinner shows
    // and page 1 reloads after 500 ms.
    mSwipe.setRefreshing(true);
    mSwipe.postDelayed(new Runnable() {
      @Override public void run() {
        getList(1);
      }
    }, 500);
  }

  private void getList(int cPage) {
    ApiManager.getInstance()
        .createApi(ReceiverApi.class)
        .orderReceivers(cPage, pageSize)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ListNetObserver<OrderReceiverBean>(mSwipe, compositeDisposable, cPage,
            mAdapter) {
          @Override public void updatePage(int cPage) {
            super.updatePage(cPage);
            OrderReceiverActivity.this.cPage = cPage;
          }
        });
  }

  /**
   * 设置订单的代收人id
   */

  private void setOrder(OrderReceiverBean.ResultBean item) {
    ApiManager.getInstance()
        .createApi(OrderApi.class)
        .setOrderReceiver(getIntent().getStringExtra("orderId"), item.getFormid())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
          @Override public void onNext(ResponseBody responseBody) {
            try {
              // The body is parsed as JSON. If success is true, a toast is shown and the screen
              // finishes; otherwise the tips string is shown. An unreadable body or invalid JSON
              // ends in the parse-error toast.
              JSONObject jsonObject = new JSONObject(responseBody.string());
              boolean success = jsonObject.optBoolean("success");
              if (success) {
                ToastUtils.showToast("设置成功");
                finish();
              } else {
                String tips = jsonObject.optString("tips");
                ToastUtils.showToast(tips);
              }
            } catch (Exception e) {
              ToastUtils.showToast(R.string.parse_error);
              e.printStackTrace();
            }
          }
        });
  }
}
