/*
 * Shows one bound receiver from a JSON string argument: photo, name, phone and binding time. The
 * parsed object is kept in mJsonObject, which the call and unbind buttons read. Dialling waits for
 * a confirmation dialog, and unbinding opens UnbindReceiverDialog with the receiver's user id. If
 * parsing fails a toast is shown and both buttons do nothing.
 */
package com.mellalor.car.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.v2.SelectDialog;
import com.mellalor.car.R;
import com.mellalor.car.base.CommonFragment;
import com.mellalor.car.base.GlideApp;
import com.mellalor.car.utils.Constant;
import com.mellalor.car.utils.IntentUtils;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.car.window.UnbindReceiverDialog;

import org.json.JSONObject;

public class ShowReceiverFragment extends CommonFragment {

    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    /**
     * Null until init parses the argument, and it stays null if parsing fails; both click paths
     * check it.
     */
    private JSONObject mJsonObject;

    public static ShowReceiverFragment newInstance(String originS) {
        Bundle bundle = new Bundle();
        bundle.putString("json", originS);
        ShowReceiverFragment fragment = new ShowReceiverFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        // The argument is the "user" object of the receiver info, whose success ReceiverSetActivity's
        // callers already checked.
        String s = getArguments().getString("json");

        try {
            // optString gives an empty string for a missing key, so absent fields show as blank
            // instead of failing.
            mJsonObject = new JSONObject(s);
            String photoPath = mJsonObject.optString("thumb");
            // The thumb path goes through Constant.fillThumbPath before loading, and
            // ic_default_user_photo is the placeholder.
            GlideApp.with(mIv).load(Constant.fillThumbPath(photoPath))
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_user_photo)
                    .into(mIv);
            mTvName.setText(mJsonObject.optString("fullname"));
            mTvPhone.setText(mJsonObject.optString("strmobile"));
            mTvTime.setText(String.format("绑定时间:%s", mJsonObject.optString("addtime")));
        } catch (Exception e) {
            ToastUtils.showToast(R.string.parse_error);
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_call, R.id.tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_call:
                if (mJsonObject == null) {
                    return;
                }
                SelectDialog.show(getContext(),
                        "温馨提示", "您确定要联系对方吗",
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A null intent from IntentUtils.call is skipped, so nothing is
                                // started.
                                Intent intent = IntentUtils.call(mJsonObject.optString("strmobile"));
                                if (intent != null) {
                                    startActivity(intent);
                                }
                            }
                        }
                );
                break;
            case R.id.tv_del:
                showUnBindDialog();
                break;
        }
    }

    private void showUnBindDialog() {
        if (mJsonObject == null) {
            return;
        }
        // The after callback is empty, so this screen is left as it is once the dialog finishes.
        UnbindReceiverDialog unbindReceiverDialog = new UnbindReceiverDialog(new UnbindReceiverDialog.AfterListener() {
            @Override
            public void after() {
            }
        });
        Bundle bundle = new Bundle();
        // userid is read as text and passed under "userId".
        bundle.putString("userId", String.valueOf(mJsonObject.optString("userid")));
        unbindReceiverDialog.setArguments(bundle);
        unbindReceiverDialog.show(getChildFragmentManager(), "unBind");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_show_receiver;
    }
}
