// Stand-in for the AMap map SDK (renderer): a plain FrameLayout whose AMap keeps what is drawn on it;
// the real view needs AMap's native libraries, servers and a key.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap mMap;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (mMap == null) {
            mMap = new AMap();
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mMap = null;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Null until onCreate, as the real view. */
    public AMap getMap() {
        return mMap;
    }
}
