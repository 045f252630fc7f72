// Stand-in for the EasyPhotos album/camera library (not served): the builder opens the system picker
// (album) or the camera through PickerActivity, which answers the SelectCallback or, for
// start(requestCode), onActivityResult with the paths under RESULT_PATHS.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    public static final String RESULT_PATHS = "keyOfEasyPhotosResultPaths";
    private static SelectCallback sCallback;

    /** showCamera and the engine only matter to an album grid, which the stand-in doesn't have. */
    public static Builder createAlbum(Activity activity, boolean showCamera, ImageEngine engine) {
        return new Builder(activity, false);
    }

    public static Builder createCamera(Activity activity) {
        return new Builder(activity, true);
    }

    static SelectCallback takeCallback() {
        SelectCallback callback = sCallback;
        sCallback = null;
        return callback;
    }

    public static class Builder {
        private final Activity mActivity;
        private final Intent mIntent;

        Builder(Activity activity, boolean camera) {
            mActivity = activity;
            mIntent = new Intent(activity, PickerActivity.class).putExtra(PickerActivity.EXTRA_CAMERA, camera);
        }

        public Builder setCount(int count) {
            mIntent.putExtra(PickerActivity.EXTRA_COUNT, count);
            return this;
        }

        /** Not needed: the camera answers with a bitmap and the picker with content the stand-in copies. */
        public Builder setFileProviderAuthority(String authority) {
            return this;
        }

        /** No puzzle screen in the stand-in. */
        public Builder setPuzzleMenu(boolean show) {
            return this;
        }

        public Builder setGif(boolean gif) {
            mIntent.putExtra(PickerActivity.EXTRA_GIF, gif);
            return this;
        }

        /** Album images smaller than this many bytes are left out. */
        public Builder setMinFileSize(long bytes) {
            mIntent.putExtra(PickerActivity.EXTRA_MIN_SIZE, bytes);
            return this;
        }

        public void start(SelectCallback callback) {
            sCallback = callback;
            mActivity.startActivity(mIntent);
        }

        public void start(int requestCode) {
            sCallback = null;
            mActivity.startActivityForResult(mIntent, requestCode);
        }
    }
}
