// Stand-in for the zxing camera scanner (no camera here): returns as "scan_result" the code the run
// hands it in the extra EXTRA_CODE ("scan_code") of its starting intent, else cancels.
package google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class CaptureActivity extends Activity {
    public static final String EXTRA_CODE = "scan_code";
    public static final String EXTRA_RESULT = "scan_result";

    /** The flag has nothing to switch in the stand-in (the app passes false). */
    public static void start(Activity activity, boolean flag, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra(EXTRA_CODE);
        if (TextUtils.isEmpty(code)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, code));
        }
        finish();
    }
}
