// Generated code from Butter Knife. Do not modify!
package com.mellalor.car.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.amap.api.maps.MapView;
import com.mellalor.car.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the single map view into the fragment's field, and clears it in unbind.
 */
public class OrderMapFragment_ViewBinding implements Unbinder {
  private OrderMapFragment target;

  @UiThread
  public OrderMapFragment_ViewBinding(OrderMapFragment target, View source) {
    this.target = target;

    // A missing view or a view of another type with this id fails at bind time, and the error
    // names mMapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMapFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
