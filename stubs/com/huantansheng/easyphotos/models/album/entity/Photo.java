// Stand-in for the EasyPhotos album/camera library: one picked image, with a file path the app can read.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    public final String name;
    public final Uri uri;
    public final String path;
    public final String type;
    public final long size;

    public Photo(String name, Uri uri, String path, String type, long size) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.type = type;
        this.size = size;
    }
}
