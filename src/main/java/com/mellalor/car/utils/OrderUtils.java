/*
 * Holds two sets of calls. The first sends a driver's order state change to the server: each
 * public method picks an OrderApi call and hands it to request, which runs it off the main thread,
 * parses the raw reply and calls back only on success. The second builds a one-element
 * ShippingNoteInfo array and hands it to LocationOpenApi with a listener that only logs. Both sets
 * depend on the dialog given at construction, because requests pass it to CommonNetObserver and
 * the platform calls take its Context.
 */
package com.mellalor.car.utils;

import android.app.Dialog;

import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.mellalor.car.R;
import com.mellalor.car.net.api.OrderApi;
import com.mellalor.car.net.helper.ApiManager;
import com.mellalor.car.net.helper.CommonNetObserver;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * The order state changes a driver makes (cancel, load, pause, restart, change, arrive; regular
 * and TMS orders), and the matching reports to the national freight-tracking platform. lon and
 * lat are the driver's position as text, address its place name.
 */
public class OrderUtils {
    /**
     * Every sdk method also takes its Context from here, so it must not be null even if only those
     * methods are used.
     */
    private final Dialog mDialog;
    private final CompositeDisposable mCompositeDisposable;

    /**
     * The dialog shows while a request runs; the requests join the owner's disposables.
     */
    public OrderUtils(Dialog dialog, CompositeDisposable compositeDisposable) {
        mDialog = dialog;
        mCompositeDisposable = compositeDisposable;
    }

    /**
     * A cancel sends no position, only the order id.
     */
    public void cancelOder(String orderId, NetCallBack callBack) {
        request(api().cancelOrder(orderId), callBack);
    }

    /**
     * The TMS calls pass no sub-id and no action text, only the order id and the position where
     * needed.
     */
    public void cancelTmsOrder(String orderId, NetCallBack callBack) {
        request(api().cancelTmsOrder(orderId), callBack);
    }

    /**
     * Loading is done at the start place.
     */
    public void confirmOrder(String subId, String orderId, String lon, String lat, String address, NetCallBack callBack) {
        // Note the swap: this method takes subId before orderId, but OrderApi gets orderId first.
        // The literal is the action text, and each regular-order method sends its own.
        request(api().confirmLoading("saveload", orderId, subId, lon, lat, address), callBack);
    }

    public void confirmTmsOrder(String orderId, String lon, String lat, String address, NetCallBack callBack) {
        request(api().confirmTmsLoading(orderId, lon, lat, address), callBack);
    }

    /**
     * Same shape as confirmOrder, with the action pauseload.
     */
    public void pauseOrder(String subId, String orderId, String lon, String lat, String address, NetCallBack callBack) {
        request(api().pauseLoading("pauseload", orderId, subId, lon, lat, address), callBack);
    }

    /**
     * Same shape again, with restartload.
     */
    public void restartOrder(String subId, String orderId, String lon, String lat, String address, NetCallBack callBack) {
        request(api().restartLoading("restartload", orderId, subId, lon, lat, address), callBack);
    }

    /**
     * Ends this part of the trip here and changes the order's end point.
     */
    public void changeOrder(String subId, String orderId, String lon, String lat, String address, NetCallBack callBack) {
        // Sends changeorder with the current position, which is the place where this part of the
        // trip ends.
        request(api().changeLoading("changeorder", orderId, subId, lon, lat, address), callBack);
    }

    /**
     * The same subId and orderId swap as confirmOrder applies here.
     */
    public void arrivedOrder(String subId, String orderId, String lon, String lat, String address, NetCallBack callBack) {
        request(api().confirmArrived("savearrive", orderId, subId, lon, lat, address), callBack);
    }

    public void arrivedTmsOrder(String orderId, String lon, String lat, String address, NetCallBack callBack) {
        request(api().confirmTmsArrived(orderId, lon, lat, address), callBack);
    }

    /**
     * Creates a fresh interface proxy on each call, while the Retrofit and the client behind it
     * stay the shared ones.
     */
    private OrderApi api() {
        return ApiManager.getInstance().createApi(OrderApi.class);
    }

    /**
     * The server's tips are shown either way; only a reply whose success is true reaches the
     * callback.
     */
    private void request(Observable<ResponseBody> call, final NetCallBack callBack) {
        // The network work runs on an IO thread, and the reply comes back on the main thread,
        // where the toast and the callback run.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(mDialog, mCompositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // string() reads the whole body and closes it, so it can be read only
                            // once. A reply that is not a JSON object lands in the catch.
                            JSONObject object = new JSONObject(body.string());
                            // The tips are shown before success is checked, so failures show them
                            // too. A missing tips gives "".
                            ToastUtils.showToast(object.optString("tips"));
                            // optBoolean takes a JSON true or the text "true" in any case, and
                            // anything else, a missing key included, is false. For example,
                            // {"success":"true","tips":"ok"} shows "ok" and then calls back.
                            if (object.optBoolean("success")) {
                                // The callback runs inside the try, so an exception it throws also
                                // shows the parse-error toast.
                                callBack.success(object);
                            }
                        } catch (Exception e) {
                            // This covers an unreadable body as well as bad JSON, and the callback
                            // is not called.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    // The platform reports. Each sends one waybill: the order key, the operator, the start and end
    // area codes, positions (longitude, latitude) and place names, the vehicle and driver, and the
    // report interval and counts. The platform answers through the listener, whose result is only
    // logged: the order flow does not wait for it.

    public void sdkStart(String orderKey, String operator, String startCode, String endCode,
            Double startLon, Double startLat, Double endLon, Double endLat, String startAddress,
            String endAddress, String vehicleCode, String driverName, long interval,
            int alreadySendCount, int sendCount) {
        LocationOpenApi.start(mDialog.getContext(), note(orderKey, operator, startCode, endCode,
                startLon, startLat, endLon, endLat, startAddress, endAddress, vehicleCode,
                driverName, interval, alreadySendCount, sendCount), listener("start"));
    }

    /**
     * Nothing in this class keeps what sdkStart sent, so the caller has to pass the whole waybill
     * again for stop, pause, restart and send.
     */
    public void sdkStop(String orderKey, String operator, String startCode, String endCode,
            Double startLon, Double startLat, Double endLon, Double endLat, String startAddress,
            String endAddress, String vehicleCode, String driverName, long interval,
            int alreadySendCount, int sendCount) {
        // Only the LocationOpenApi method and the log label differ from sdkStart.
        LocationOpenApi.stop(mDialog.getContext(), note(orderKey, operator, startCode, endCode,
                startLon, startLat, endLon, endLat, startAddress, endAddress, vehicleCode,
                driverName, interval, alreadySendCount, sendCount), listener("stop"));
    }

    public void sdkPause(String orderKey, String operator, String startCode, String endCode,
            Double startLon, Double startLat, Double endLon, Double endLat, String startAddress,
            String endAddress, String vehicleCode, String driverName, long interval,
            int alreadySendCount, int sendCount) {
        LocationOpenApi.pause(mDialog.getContext(), note(orderKey, operator, startCode, endCode,
                startLon, startLat, endLon, endLat, startAddress, endAddress, vehicleCode,
                driverName, interval, alreadySendCount, sendCount), listener("pause"));
    }

    public void sdkRestart(String orderKey, String operator, String startCode, String endCode,
            Double startLon, Double startLat, Double endLon, Double endLat, String startAddress,
            String endAddress, String vehicleCode, String driverName, long interval,
            int alreadySendCount, int sendCount) {
        LocationOpenApi.restart(mDialog.getContext(), note(orderKey, operator, startCode, endCode,
                startLon, startLat, endLon, endLat, startAddress, endAddress, vehicleCode,
                driverName, interval, alreadySendCount, sendCount), listener("restart"));
    }

    /**
     * A single position report for the note, without changing its state.
     */
    public void sdkSend(String orderKey, String operator, String startCode, String endCode,
            Double startLon, Double startLat, Double endLon, Double endLat, String startAddress,
            String endAddress, String vehicleCode, String driverName, long interval,
            int alreadySendCount, int sendCount) {
        LocationOpenApi.send(mDialog.getContext(), note(orderKey, operator, startCode, endCode,
                startLon, startLat, endLon, endLat, startAddress, endAddress, vehicleCode,
                driverName, interval, alreadySendCount, sendCount), listener("send"));
    }

    /**
     * Builds the array the LocationOpenApi calls take, always holding exactly one
     * ShippingNoteInfo. Each value is copied through one setter, with no checks.
     */
    private static ShippingNoteInfo[] note(String orderKey, String operator, String startCode,
            String endCode, Double startLon, Double startLat, Double endLon, Double endLat,
            String startAddress, String endAddress, String vehicleCode, String driverName,
            long interval, int alreadySendCount, int sendCount) {
        ShippingNoteInfo info = new ShippingNoteInfo();
        info.setOrderKey(orderKey);
        info.setOperator(operator);
        info.setStartCityCode(startCode);
        info.setEndCityCode(endCode);
        // Longitude comes before latitude in the parameters and here, the reverse of LatLng's
        // (latitude, longitude) order, so keep the pairs straight when passing a LatLng's parts.
        info.setStartLongitude(startLon);
        info.setStartLatitude(startLat);
        info.setEndLongitude(endLon);
        info.setEndLatitude(endLat);
        info.setStartAddress(startAddress);
        info.setEndAddress(endAddress);
        info.setVehicleCode(vehicleCode);
        info.setDriverName(driverName);
        info.setInterval(interval);
        // Both counts are passed on as given; nothing here keeps or raises them between calls.
        info.setAlreadySendCount(alreadySendCount);
        info.setSendCount(sendCount);
        return new ShippingNoteInfo[]{info};
    }

    /**
     * Each call gets a new listener, labelled so the log shows which call answered.
     */
    private static OnResultListener listener(final String what) {
        return new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                Logger.d("sdk " + what + " onSuccess");
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // Writes, for example, "sdk start onFailure " followed by the platform's code and
                // message.
                Logger.e("sdk " + what + " onFailure " + code + " " + errorMsg);
            }
        };
    }

    /**
     * Told when a state change succeeded, with the server's whole reply.
     */
    public interface NetCallBack {
        /**
         * Called on the main thread from inside request's try block, with a reply whose success
         * was true.
         */
        void success(JSONObject result);
    }
}
