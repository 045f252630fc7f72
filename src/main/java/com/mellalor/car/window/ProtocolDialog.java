/*
 * Shows a non-cancelable agreement dialog in which three text links open agreement pages in
 * H5Activity, and two buttons close the dialog and then report the user's choice to listeners the
 * caller supplied. The two-argument constructor stores the confirm and cancel listeners.
 * onCreateView binds the click handler through ButterKnife and onDestroyView releases that
 * binding, so clicks reach onClick only while the view exists.
 */
package com.mellalor.car.window;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mellalor.car.R;
import com.mellalor.car.activity.H5Activity;

@SuppressLint("ValidFragment")
public class ProtocolDialog extends DialogFragment {

    /**
     * Holds the binding that ButterKnife.bind returns in onCreateView; onDestroyView calls unbind
     * on it, so it must be set before the view is destroyed.
     */
    Unbinder unbinder;
    /**
     * Runs after dismissal when tv_yes is tapped; it may be null, in which case confirming only
     * closes the dialog.
     */
    private View.OnClickListener mListener1;
    /**
     * Runs after dismissal when tv_cancel is tapped; when it is null, cancelling only closes the
     * dialog.
     */
    private View.OnClickListener mListener2;

    /**
     * Leaves both listeners null, so a dialog built this way (for example one the framework
     * recreates) only dismisses on either button.
     */
    public ProtocolDialog() {
    }

    public ProtocolDialog(View.OnClickListener listener1, View.OnClickListener listener2) {
        mListener1 = listener1;
        mListener2 = listener2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.TranslucentNoTitle);
        // Blocks dismissal by back press or an outside touch, so the dialog closes only through
        // tv_cancel or tv_yes.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_protocol, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler serves all five bound views and switches on the view id. The three link ids open
     * a page and leave the dialog open.
     */
    @OnClick({R.id.tv_protocol1, R.id.tv_protocol2, R.id.tv_protocol4, R.id.tv_cancel, R.id.tv_yes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol1:
                H5Activity.start(getActivity(), "《用户协议》",
                        "http://api.example/API/protocols.aspx?action=show&Protocname=四顺网络货运平台服务协议"
                );
                break;
            case R.id.tv_protocol2:
                H5Activity.start(
                        getActivity(),
                        "《隐私协议》",
                        "http://api.example/API/protocols.aspx?action=show&Protocname=隐私权保护协议"
                );
                break;
            case R.id.tv_protocol4:
                H5Activity.start(getActivity(), "《MobTech隐私政策》", "http://www.mob.com/about/policy");
                break;
            case R.id.tv_cancel:
                // Dismisses before notifying, so the dialog is already closing when the caller
                // reacts to the choice.
                dismiss();
                if (null != mListener2) {
                    mListener2.onClick(view);
                }
                break;
            case R.id.tv_yes:
                dismiss();
                if (null != mListener1) {
                    mListener1.onClick(view);
                }
                break;
        }
    }
}
