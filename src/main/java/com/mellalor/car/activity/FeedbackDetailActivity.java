/*
 * Shows one feedback conversation and sends messages into it, in one of two modes chosen by the
 * guestID from the launching intent. With no guestID the screen starts empty with pull-to-refresh
 * off, and Send posts a new feedback through release(). The server's answer supplies the guestID,
 * which switches the screen into the second mode. With a guestID, getList() loads the messages
 * into a reversed RecyclerView, and Send posts through reply(), reloading the list after each
 * successful send.
 */
package com.mellalor.car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellalor.car.R;
import com.mellalor.car.adapter.FeedbackDetailAdapter;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.FeedbackDetailBean;
import com.mellalor.car.net.api.CommonApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.net.helper.SimpleNetObserver;
import com.mellalor.car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 在线反馈/回复
 */
public class FeedbackDetailActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.et_msg)
    EditText mEtMsg;
    FeedbackDetailAdapter mAdapter;
    /**
     * Conversation id; null or empty means no feedback exists yet. It is read from the intent in
     * onCreate and replaced by release() on success, and every later getList() and reply() call
     * uses it.
     */
    private String guestID;

    /**
     * Pass null as guestID to open the screen for writing a new feedback, as the list screen's add
     * button does.
     */
    public static void start(Context context, String guestID) {
        Intent starter = new Intent(context, FeedbackDetailActivity.class);
        starter.putExtra("guestID", guestID);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        ButterKnife.bind(this);
        guestID = getIntent().getStringExtra("guestID");
        initViews();
    }

    private void initViews() {
        mTvCenterTitle.setText("在线反馈");
        // Without an id there is nothing to load, so the refresh gesture stays off until release()
        // succeeds and turns it on.
        if (TextUtils.isEmpty(guestID)) {
            mSwipe.setEnabled(false);
        }
        initRv();
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });
        if (!TextUtils.isEmpty(guestID)) {
            // The spinner shows at once and the first load starts 800 ms later; getList() adds its
            // own 800 ms delay, so the first result arrives no sooner than about 1.6 s after
            // opening.
            mSwipe.setRefreshing(true);
            mSwipe.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getList();
                }
            }, 800);
        }

    }

    private void initRv() {
        // With reverseLayout set to true, adapter position 0 is drawn at the bottom, and
        // stackFromEnd keeps a short list against the bottom edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, true);
        layoutManager.setStackFromEnd(true);
        mRv.setLayoutManager(layoutManager);
        // Starts with no data, so the empty layout shows until getList() supplies a list through
        // setNewData.
        mAdapter = new FeedbackDetailAdapter(null);
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
    }


    @OnClick({R.id.iv_back, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_send:
                // The first send creates the feedback; once guestID is set, later sends reply to
                // it.
                if (TextUtils.isEmpty(guestID)) {
                    release();
                } else {
                    reply();
                }
                break;
        }
    }

    private void getList() {
        // Also guards the refresh listener, which only runs when the gesture is enabled.
        if (TextUtils.isEmpty(guestID)) {
            return;
        }
        // The 800 ms delay holds each result before it reaches the main thread; the observer gets
        // mSwipe and compositeDisposable, linking the request to the refresh indicator and to this
        // activity's subscriptions.
        ApiManager.getInstance().createApi(CommonApi.class).feedbackDetail(guestID)
                .delay(800, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleNetObserver<FeedbackDetailBean>(mSwipe, compositeDisposable) {
                    @Override
                    public void onSuccess(FeedbackDetailBean bean) {
                        FeedbackDetailBean.ParamsBean params = bean.getParams();
                        if (params != null) {
                            List<FeedbackDetailBean.ParamsBean.TabBean> tab = params.getTab();
                            if (tab != null) {
                                // Reversing pairs with the reversed layout so the screen shows the
                                // server's order from top to bottom: [a, b, c] becomes [c, b, a],
                                // and with c at position 0 on the bottom the rows read a, b, c. A
                                // null params or tab leaves the current list as it is.
                                Collections.reverse(tab);//确保倒序
                                mAdapter.setNewData(tab);
                            }
                        }
                    }

                });
    }

    private void reply() {
        String msg = mEtMsg.getText().toString();
        // Empty or whitespace-only text such as "   " is dropped silently, with no request and no
        // toast; text that passes is sent untrimmed.
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(msg.trim())) {
            return;
        }
        ApiManager.getInstance().createApi(CommonApi.class).replyFeedback(guestID, msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            // A missing or false success flag counts as failure and shows the
                            // server's tips; a body that is not JSON ends up in the catch.
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast(jsonObject.optString("tips"));
                                // The input is cleared and the list reloaded only on success, so
                                // after a failure the typed text is still there to resend.
                                mEtMsg.setText(null);
                                getList();
                            } else {
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void release() {
        String msg = mEtMsg.getText().toString();
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(msg.trim())) {
            return;
        }
        ApiManager.getInstance().createApi(CommonApi.class).releaseFeedback(msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.string());
                            if (jsonObject.optBoolean("success")) {
                                // getJSONObject and getString throw if field or guestid is
                                // missing, so guestID is set only when both exist; otherwise the
                                // catch shows the parse error and the screen stays in new-feedback
                                // mode.
                                JSONObject field = jsonObject.getJSONObject("field");
                                guestID = field.getString("guestid");
                                // Now that an id exists, pull-to-refresh is enabled and the
                                // getList() below loads the new conversation; later sends go
                                // through reply().
                                mSwipe.setEnabled(true);
                                ToastUtils.showToast(jsonObject.optString("tips"));
                                mEtMsg.setText(null);
                                getList();
                            } else {
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
