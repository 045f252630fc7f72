// Stand-in for the AMap location SDK (device position): hands its listener the newest fix that
// Android's LocationManager gives (GPS, network, passive; a Robolectric run sets them through
// ShadowLocationManager), once or every interval, on the main thread; the address comes from Geocoder.
package com.amap.api.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Each start runs one lookup on the main looper and, unless the option asks for a single fix,
 * repeats it after every interval, passing each result to the listener. Positions come only from
 * the newest fix that LocationManager already holds, and no fresh one is requested. The AMap SDK
 * works its position out with its own positioning service instead.
 */
public class AMapLocationClient {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private int mNotificationId = -1;

    private final Runnable mLocate = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = locate();
            if (!mOption.mOnceLocation) {
                mHandler.postDelayed(this, mOption.mInterval);
            }
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    /** Later fixes go to this listener only. */
    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mHandler.removeCallbacks(mLocate);
        mHandler.post(mLocate);
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mLocate);
    }

    /** Shows the notification while the client runs, as a background location service would. */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
        mNotificationId = notificationId;
        notificationManager().notify(notificationId, notification);
    }

    public void disableBackgroundLocation(boolean removeNotification) {
        if (removeNotification && mNotificationId != -1) {
            notificationManager().cancel(mNotificationId);
        }
        mNotificationId = -1;
    }

    public void onDestroy() {
        stopLocation();
        disableBackgroundLocation(true);
        mListener = null;
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER,
                    LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(12, "缺少定位权限");
        }
        if (best == null) {
            return new AMapLocation(4, "暂无定位结果，请打开GPS或网络定位");
        }
        AMapLocation location = new AMapLocation(best);
        if (Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(mContext).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    location.mProvince = text(a.getAdminArea());
                    location.mCity = text(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
                    location.mDistrict = text(a.getSubLocality());
                    location.mAddress = text(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return location;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
