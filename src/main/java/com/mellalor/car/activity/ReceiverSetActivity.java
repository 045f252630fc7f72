/*
 * Hosts the receiver setup screen in a single container, using the JSON string passed in the
 * "json" extra. When "isreceiver" is true it shows ShowReceiverFragment built from the "user"
 * object, otherwise SearchReceiverFragment. The same choice is made on creation and again for each
 * new intent, and replace keeps only the latest fragment in the container.
 */
package com.mellalor.car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.fragment.SearchReceiverFragment;
import com.mellalor.car.fragment.ShowReceiverFragment;
import com.mellalor.car.utils.ToastUtils;

import org.json.JSONObject;

public class ReceiverSetActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.container)
    FrameLayout mContainer;

    /**
     * info is expected to be the full server response as a JSON string, which initInfo parses
     * back.
     */
    public static void start(Context context, String info) {
        Intent intent = new Intent(context, ReceiverSetActivity.class);
        intent.putExtra("json", info);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiver_set);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("设置代收人");

        initInfo(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.e("onNewIntent");
        // Uses the incoming intent directly, because getIntent keeps returning the earlier one
        // unless setIntent is called.
        initInfo(intent);
    }

    private void initInfo(Intent intent){
        // A missing extra or malformed JSON throws, and the catch shows parse_error and leaves the
        // container as it was.
        String json = intent.getStringExtra("json");
        try {
            JSONObject object = new JSONObject(json);
            // optBoolean treats a missing flag as false, so such a response shows the search
            // fragment.
            boolean isReceiver = object.optBoolean("isreceiver");
            if (isReceiver) {
                // If isreceiver is true but "user" is missing, getJSONObject throws and no
                // fragment is placed.
                JSONObject user = object.getJSONObject("user");
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, ShowReceiverFragment.newInstance(user.toString()));
                transaction.commit();
            } else {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, SearchReceiverFragment.newInstance());
                transaction.commit();
            }
        } catch (Exception e) {
            ToastUtils.showToast(R.string.parse_error);
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

}
