/*
 * Handles both adding a line and showing or deleting an existing one, chosen by whether the intent
 * carries a LineListBean.ResultBean under "data". With a bean, the fields show its values
 * read-only and the bottom button asks for confirmation before calling TeamApi.delLine. Without
 * one, the user picks the start and end places through ChooseCityActivity results and enters a
 * price remark. A bottom menu supplies the type, and submit sends everything through
 * TeamApi.addLine. The start and end province, city and district fields are written only in
 * onActivityResult and read only by submit. Both requests parse the response body as JSON,
 * finishing on success and showing its "tips" text otherwise.
 */
package com.mellalor.car.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.SelectDialog;
import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.car.bean.net.LineListBean;
import com.mellalor.car.net.api.TeamApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.mellalor.car.utils.ToastUtils;
import com.mellalor.fastlib.widget.ButtonBgUi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class AddTeamLineActivity extends BaseActivity {

  @BindView(R.id.tv_center_title)
  TextView mTvCenterTitle;
  @BindView(R.id.tv1)
  TextView mTv1;
  @BindView(R.id.tv2)
  TextView mTv2;
  @BindView(R.id.et3)
  EditText mEt3;
  @BindView(R.id.tv4)
  TextView mTv4;
  @BindView(R.id.tv_add)
  ButtonBgUi mTvAdd;
  /**
   * Non-null means view/delete mode. It is set once in onCreate and decides what the bottom button
   * does.
   */
  private LineListBean.ResultBean mBean;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_team_line);
    ButterKnife.bind(this);
    // An absent extra yields null, which selects add mode.
    mBean = (LineListBean.ResultBean) getIntent().getSerializableExtra("data");
    if (mBean != null) {
      mTvCenterTitle.setText("专线信息");
      // Passing 0 for all four drawables removes them from the picker views in view mode.
      mTv1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
      mTv2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
      mTv4.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
      mTvAdd.setText("删除专线");
      // Disabled views do not fire their click handlers, so the city pickers and type menu cannot
      // open in view mode.
      mTv1.setEnabled(false);
      mTv2.setEnabled(false);
      mEt3.setEnabled(false);
      mTv4.setEnabled(false);
      // In view mode only the displayed text comes from the bean; the start and end fields stay
      // null, since delete needs only the line id.
      mTv1.setText(mBean.getStartcity());
      mTv2.setText(mBean.getEndcity());
      mEt3.setText(mBean.getPriceremark());
      mTv4.setText(mBean.getStrremark());
    } else {
      mTvCenterTitle.setText("添加专线");
    }
  }

  @OnClick({ R.id.iv_back, R.id.tv1, R.id.tv2, R.id.tv4, R.id.tv_add })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.tv1:
        // Both pickers open the same screen; only the request code tells onActivityResult which
        // side to fill.
        startActivityForResult(
            new Intent(this, ChooseCityActivity.class).putExtra("onlyCity", false),
            CODE_CHOOSE_START_CITY);
        break;
      case R.id.tv2:
        startActivityForResult(
            new Intent(this, ChooseCityActivity.class).putExtra("onlyCity", false),
            CODE_CHOOSE_END_CITY);
        break;
      case R.id.tv4:
        // The chosen menu text becomes mTv4's text, which submit later sends as the type.
        BottomMenu.show(this, new String[] { "天天发车", "周期发车" }
            , new OnMenuItemClickListener() {
              @Override public void onClick(String text, int index) {
                mTv4.setText(text);
              }
            });
        break;
      case R.id.tv_add:
        // 若是修改则视为删除
        if (mBean != null) {
          // The confirmation listener deletes by the bean's line id.
          SelectDialog.show(this, "温馨提示", "确定要删除吗?", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              delLine(mBean.getLineid());
            }
          });
          // Returning here keeps view mode from falling through to submit.
          return;
        }
        submit();
        break;
    }
  }

  /**
   * Any two distinct values work; they only need to differ so onActivityResult can route each
   * result.
   */
  private static final int CODE_CHOOSE_START_CITY = 2222;
  private static final int CODE_CHOOSE_END_CITY = 3333;

  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick or missing data leaves the earlier choice unchanged.
    if (resultCode == RESULT_OK && data != null) {
      switch (requestCode) {
        case CODE_CHOOSE_START_CITY:
          startProvince = data.getStringExtra("province");
          startCity = data.getStringExtra("city");
          startDistrict = data.getStringExtra("district");
          // The parts are joined with no separator; for example "A", "B" and "C" display as "ABC".
          mTv1.setText(String.format("%s%s%s", startProvince, startCity, startDistrict));
          break;
        case CODE_CHOOSE_END_CITY:
          endProvince = data.getStringExtra("province");
          endCity = data.getStringExtra("city");
          endDistrict = data.getStringExtra("district");
          mTv2.setText(String.format("%s%s%s", endProvince, endCity, endDistrict));
          break;
      }
    }
  }

  private String startProvince;
  private String startCity;
  private String startDistrict;
  private String endProvince;
  private String endCity;
  private String endDistrict;

  private void submit() {
    String price = mEt3.getText().toString();
    String type = mTv4.getText().toString();
    // Checks run in order: start, end, price, then type. The first failure shows a toast and
    // stops. District is not required.
    if (TextUtils.isEmpty(startProvince) || TextUtils.isEmpty(startCity)) {
      ToastUtils.showToast("请选择起始地");
      return;
    }
    if (TextUtils.isEmpty(endProvince) || TextUtils.isEmpty(endCity)) {
      ToastUtils.showToast("请选择目的地");
      return;
    }
    if (TextUtils.isEmpty(price)) {
      // The field's hint text doubles as the prompt shown to the user.
      ToastUtils.showToast(mEt3.getHint().toString());
      return;
    }
    if (TextUtils.isEmpty(type)) {
      ToastUtils.showToast(mTv4.getHint().toString());
      return;
    }
    ApiManager.getInstance()
        .createApi(TeamApi.class)
        .addLine("专线", startProvince, startCity, startDistrict, endProvince, endCity, endDistrict,
            price, type)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
          @Override public void onNext(ResponseBody body) {
            try {
              // optBoolean treats a missing "success" key as false. optString gives an empty
              // string when "tips" is absent. Unreadable or non-JSON bodies land in the catch
              // block.
              JSONObject jsonObject = new JSONObject(body.string());
              if (jsonObject.optBoolean("success")) {
                ToastUtils.showToast("添加成功");
                finish();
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

  /**
   * Uses the same response handling as submit, but with a delete-success message.
   */
  private void delLine(String lineId) {
    ApiManager.getInstance()
        .createApi(TeamApi.class)
        .delLine(lineId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
          @Override public void onNext(ResponseBody body) {
            try {
              JSONObject jsonObject = new JSONObject(body.string());
              if (jsonObject.optBoolean("success")) {
                ToastUtils.showToast("删除成功");
                finish();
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
