// Stand-in for the EasyPhotos album/camera screens: a headless activity that opens the system picker
// (ACTION_GET_CONTENT image/*) or the camera (ACTION_IMAGE_CAPTURE, its "data" bitmap), keeps each
// pick as a file in the cache dir and hands the paths back.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PickerActivity extends Activity {
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_COUNT = "count";
    static final String EXTRA_GIF = "gif";
    static final String EXTRA_MIN_SIZE = "minSize";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent intent;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            // With no EXTRA_OUTPUT, the camera app hands back only a small thumbnail bitmap in
            // "data", so shots here are far smaller than the full-size file EasyPhotos writes
            // through its FileProvider authority.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_COUNT, 1) > 1);
        }
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Photo> photos = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
                Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (bitmap != null) {
                    addCameraPhoto(bitmap, photos);
                }
            } else {
                List<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
                for (Uri uri : uris) {
                    // The system picker has no selection cap, so picks past the count are dropped
                    // here, while EasyPhotos' own grid stops the user at the count.
                    if (photos.size() < count) {
                        addAlbumPhoto(uri, photos);
                    }
                }
            }
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Photo photo : photos) {
            paths.add(photo.path);
        }
        SelectCallback callback = EasyPhotos.takeCallback();
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EasyPhotos.RESULT_PATHS, paths));
            if (callback != null) {
                // isOriginal is always false here, since this stub has no original-size choice as
                // EasyPhotos' album screen does.
                callback.onResult(photos, paths, false);
            }
        }
        finish();
    }

    private File dir() {
        File dir = new File(getCacheDir(), "easyphotos");
        dir.mkdirs();
        return dir;
    }

    private void addCameraPhoto(Bitmap bitmap, List<Photo> photos) {
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        File file = new File(dir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        photos.add(new Photo(name, Uri.fromFile(file), file.getAbsolutePath(), "image/jpeg", file.length()));
    }

    /** A file: uri is used where it lies; other content is copied into the cache dir. */
    private void addAlbumPhoto(Uri uri, List<Photo> photos) {
        String type = getContentResolver().getType(uri);
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }
        if ("image/gif".equals(type) && !getIntent().getBooleanExtra(EXTRA_GIF, false)) {
            return;
        }
        String name = uri.getLastPathSegment();
        File file;
        if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else {
            try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    name = cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Picked content is copied into the cache dir, so the path handed back names that
            // copy, not the media file's own path as in EasyPhotos.
            file = new File(dir(), System.currentTimeMillis() + "_" + name);
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        if (!file.isFile() || file.length() < getIntent().getLongExtra(EXTRA_MIN_SIZE, 0)) {
            return;
        }
        photos.add(new Photo(name, uri, file.getAbsolutePath(), type, file.length()));
    }
}
