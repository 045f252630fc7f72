/*
 * Hosts a three-page goods screen: a segmented radio group picks which child fragment is shown in
 * the container, and a badge on that group signals pending items. init builds the page list first,
 * then wires the group, then attaches the badge and requests the list once. The badge is written
 * both by that request and by the third page's count callback, and both apply the same rule. Pages
 * stay attached and are toggled with hide and show rather than replaced.
 */
package com.mellalor.car.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellalor.car.R;
import com.mellalor.car.activity.ReleaseEmptyActivity;
import com.mellalor.car.base.CommonFragment;
import com.mellalor.car.bean.net.GoodsListBean;
import com.mellalor.car.net.api.SourceApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.SimpleNetObserver;
import com.mellalor.car.utils.HelpUtils;
import com.mellalor.car.widget.CustomSegmentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class HomeGoodFragment extends CommonFragment {
    @BindView(R.id.rb1)
    RadioButton mRb1;
    @BindView(R.id.rb2)
    RadioButton mRb2;
    @BindView(R.id.rb3)
    RadioButton mRb3;
    @BindView(R.id.rg)
    CustomSegmentView mRg;
    private Badge mBadge;
    /**
     * Page order here must match the child order of the radio buttons in the group, because the
     * index of the checked child is used as the list index.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    public static HomeGoodFragment newInstance() {
        return new HomeGoodFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_good;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        initFragments();
        initRg();

        //消息数
        int offset = getResources().getDimensionPixelOffset(R.dimen.dp_4);
        // The same pixel offset is used horizontally and vertically, and false means the values
        // are pixels rather than dp.
        mBadge = new QBadgeView(requireContext()).bindTarget(mRg).setGravityOffset(offset, offset, false);

        getUnList();
    }


    private void initFragments() {
        mFragments.add(GoodsSourceFragment.newInstance(false));
        mFragments.add(MyPriceFragment.newInstance());
        // When this page reports its count, a positive count shows the badge as a plain dot (a
        // negative number in QBadgeView) and zero hides it.
        mFragments.add(unConfirmFragment.newInstance(count -> {
            if (count > 0) {
                mBadge.setBadgeNumber(-1);
            } else {
                mBadge.setBadgeNumber(0);
            }
        }));

    }

    private void initRg() {
        mRg.setListener((group, checkedId) -> {
            // Maps the checked id to its position among the group's children; for example,
            // checking the third button gives index 2 and shows the third page.
            View viewById = group.findViewById(checkedId);
            int index = group.indexOfChild(viewById);
            switchPages(index);

        });
        // Checked after the listener is set, so the selection can reach switchPages and show the
        // first page.
        mRb1.setChecked(true);
    }


    @OnClick(R.id.tv_release)
    public void onClick() {
        // Returns early when the HelpUtils.isVer check fails, so the release screen opens only
        // after it passes.
        if (!HelpUtils.isVer(requireContext(), true))
            return;

        startActivity(new Intent(requireContext(), ReleaseEmptyActivity.class));
    }

    /**
     * Hides every other page that is already attached, then shows the target if attached or adds
     * it to the container the first time; for example, switching to 1 when only page 0 is added
     * hides 0 and adds 1.
     */
    private void switchPages(int position) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == position)
                continue;

            Fragment fragment = mFragments.get(i);
            if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }

        Fragment fragment = mFragments.get(position);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.container, fragment);
        }

        // Allowing state loss stops a switch made after the state was saved from throwing, but
        // that change may not be restored later.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Fetches the list once at start: a non-empty result shows the dot, and an empty or null
     * result hides it.
     */
    private void getUnList() {

        ApiManager.getInstance().createApi(SourceApi.class)
                .sendOrderList(1, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleNetObserver<GoodsListBean>(compositeDisposable) {
                    @Override
                    public void onSuccess(GoodsListBean goodsListBean) {
                        List<GoodsListBean.ResultBean> list = goodsListBean.getResult();
                        if (list != null && list.size() > 0) {
                            mBadge.setBadgeNumber(-1);
                        } else {
                            mBadge.setBadgeNumber(0);
                        }
                    }
                });
    }
}
