/*
 * Binds a layout whose root is itself a TextView showing a price, so getRoot and priceTextView
 * give the same view object.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.superdaytraderk.R;

public final class ChartLayoutMarkerPriceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView priceTextView;

  private ChartLayoutMarkerPriceBinding(@NonNull TextView rootView,
      @NonNull TextView priceTextView) {
    this.rootView = rootView;
    this.priceTextView = priceTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartLayoutMarkerPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartLayoutMarkerPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the TextView itself rather than the parent; the add below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.chart_layout_marker_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartLayoutMarkerPriceBinding bind(@NonNull View rootView) {
    // Checked here by hand because the root is used directly instead of being searched for among
    // children.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView; no child lookup happens, so a
    // layout with any other root fails here.
    TextView priceTextView = (TextView) rootView;

    return new ChartLayoutMarkerPriceBinding((TextView) rootView, priceTextView);
  }
}
