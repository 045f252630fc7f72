// Full-screen picture viewer: a PopupWindow over the anchor's window showing the image large; a tap closes it.
package com.mellalor.car.window;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.mellalor.car.R;

/**
 * 查看大图
 */
public class BigImgPopWindow {
    private Activity mActivity;
    private View mAnchorView;
    private String mImgUrl;
    private PopupWindow mPopupWindow;

    public BigImgPopWindow setActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    /**
     * Only its window token is used; the picture fills the screen.
     */
    public BigImgPopWindow setAnchorView(View anchorView) {
        mAnchorView = anchorView;
        return this;
    }

    /**
     * A url or a local file path; Glide loads either.
     */
    public BigImgPopWindow setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
        return this;
    }

    public BigImgPopWindow build() {
        View view = mActivity.getLayoutInflater().inflate(R.layout.pop_big_img, null);
        ImageView ivPic = view.findViewById(R.id.iv_pic);
        Glide.with(mActivity).load(mImgUrl).into(ivPic);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xFF000000));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        return this;
    }

    public void show() {
        mPopupWindow.showAtLocation(mAnchorView, Gravity.CENTER, 0, 0);
    }
}
