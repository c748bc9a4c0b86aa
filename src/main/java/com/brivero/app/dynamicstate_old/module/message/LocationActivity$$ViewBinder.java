/*
 * Binds the map view, address text and confirm button of a LocationActivity and wires the back
 * button to its cancel method. bind keeps the back button view in the unbinder. unbind can then
 * detach its click listener along with nulling the three fields.
 */
package com.brivero.app.dynamicstate_old.module.message;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;
import com.brivero.app.R;

public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map_view, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
    // The back button is not stored on the activity, only on the unbinder, because it is needed
    // solely for the click handler.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'cancel'");
    unbinder.btnBackView = view;
    // The debouncing listener drops taps that come too close together, so cancel is not called
    // twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LocationActivity> implements Unbinder {
    private T target;

    /**
     * Held only so unbind can remove the click listener set during bind.
     */
    View btnBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mMapView = null;
      target.address = null;
      target.ok = null;
      // Removing the listener drops the anonymous handler that references the target activity.
      btnBackView.setOnClickListener(null);
    }
  }
}
