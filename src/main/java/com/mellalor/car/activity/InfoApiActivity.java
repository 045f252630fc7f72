/*
 * Shows a list of lookup services and, when one is tapped, first asks for location, storage and
 * phone-state permissions and only then opens the matching screen. Every tap starts a fresh
 * permission request whose listener remembers the tapped position. If the permissions are granted,
 * the position picks the screen to open. If they are refused, a dialog offers the system settings
 * page for this app and then closes this screen.
 */
package com.mellalor.car.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v2.MessageDialog;
import com.mellalor.car.R;
import com.mellalor.car.base.BaseActivity;
import com.mellalor.fastlib.permission.SPermissionUtils;

public class InfoApiActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.lv)
    ListView mLv;
    /**
     * Request code passed to requestPermissions together with the listener, so the permission
     * result for this screen can be told apart from others.
     */
    private static final int CODE_REQUEST_PERMISSION=111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_api);
        ButterKnife.bind(this);
        // The title is set only after ButterKnife.bind, because mTvCenterTitle stays null until
        // binding fills it.
        mTvCenterTitle.setText("身份验证");

        // The rows come from the api_list string array, and the switch below picks a screen by row
        // index, so the order of that array must match the order of the cases.
        ArrayAdapter<String> adapter=new ArrayAdapter<>(this,R.layout.item_list_api,getResources().getStringArray(R.array.api_list));
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The same five permissions are requested on every tap, not once per screen, so a
                // permission withdrawn in settings is caught before the next screen opens.
                String[] permissions=new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE};
                // position is declared final so this callback can still read it after the
                // permission request completes.
                requestPermissions(CODE_REQUEST_PERMISSION, permissions, new SPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Rows 0 and 1 both open SearchRouteActivity, with a mode of 1 or 2; for
                        // example, tapping the second row starts it with 2. A position above 4
                        // matches no case and nothing opens.
                        switch (position){
                            case 0:
                                SearchRouteActivity.start(InfoApiActivity.this, 1);
                                break;
                            case 1:
                                SearchRouteActivity.start(InfoApiActivity.this, 2);
                                break;
                            case 2:
                                startActivity(new Intent(InfoApiActivity.this, SearchTruckExistActivity.class));
                                break;
                            case 3:
                                startActivity(new Intent(InfoApiActivity.this, SearchLocationActivity.class));
                                break;
                            case 4:
                                startActivity(new Intent(InfoApiActivity.this, CheckDriverActivity.class));
                                break;
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        // On refusal no screen opens; confirming the dialog is the only way
                        // offered to reach the settings page.
                        MessageDialog.show(InfoApiActivity.this, "温馨提示", "当前应用缺少必要权限，影响应用的正常使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The "package:" URI points the settings intent at this app's own
                                // details page, where permissions can be granted by hand.
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                                // This screen closes right after the settings page is launched.
                                finish();
                            }
                        });
                    }
                });
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
