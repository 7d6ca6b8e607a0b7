/*
 * Binds the item_custom_group_realtime layout by gathering its root ConstraintLayout and
 * forty-five child views into final public fields, so an item can be filled without repeated ID
 * lookups. Three of those children are custom chart views. Control reaches bind either through an
 * inflate overload, which inflates the layout and passes its root on, or directly with a view the
 * caller already inflated. bind finds each required child by ID in a fixed order and throws with
 * that ID's resource name at the first one it cannot find, so a returned binding has every field
 * set. Instances hold only these references and never change them.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;
import com.privovio.superdaytraderk.view.displaywall.QuarterCombinedChart;
import com.privovio.superdaytraderk.view.displaywall.RealtimeLineChart;
import com.privovio.superdaytraderk.view.displaywall.VolumeCombinedChart;

/**
 * Every public field is final and set once in the private constructor; the non-null annotations
 * hold because bind calls that constructor only after all forty-five lookups have succeeded.
 */
public final class ItemCustomGroupRealtimeBinding implements ViewBinding {
  /**
   * The outermost view of the layout, exposed only through getRoot; bind casts whatever view it
   * receives to ConstraintLayout to fill this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chartConstraintLayout;

  @NonNull
  public final ConstraintLayout chartContainerConstraintLayout;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline labelGuideline;

  @NonNull
  public final FrameLayout lockFrameLayout;

  @NonNull
  public final ImageView lockImageView;

  @NonNull
  public final TextView lockTextView;

  @NonNull
  public final TextView price1TextView;

  @NonNull
  public final TextView price2TextView;

  @NonNull
  public final TextView price3TextView;

  @NonNull
  public final TextView price4TextView;

  @NonNull
  public final TextView price5TextView;

  @NonNull
  public final TextView priceChangedTextView;

  @NonNull
  public final TextView priceHolderTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final View qh1View;

  @NonNull
  public final View qh2View;

  @NonNull
  public final View qh3View;

  @NonNull
  public final QuarterCombinedChart quarterChart;

  @NonNull
  public final ConstraintLayout quarterChartConstraintLayout;

  @NonNull
  public final TextView quoteChangedTextView;

  @NonNull
  public final View qv1View;

  @NonNull
  public final View qv2View;

  @NonNull
  public final View qv3View;

  @NonNull
  public final RealtimeLineChart realtimeChart;

  @NonNull
  public final View rh1View;

  @NonNull
  public final View rh2View;

  @NonNull
  public final View rh3View;

  @NonNull
  public final View rv1View;

  @NonNull
  public final View rv2View;

  @NonNull
  public final ConstraintLayout signalConstraintLayout;

  @NonNull
  public final TextView signalCountTextView;

  @NonNull
  public final TextView signalTextView;

  @NonNull
  public final TextView stockIdTextView;

  @NonNull
  public final TextView stockNameTextView;

  @NonNull
  public final TextView time09TextView;

  @NonNull
  public final TextView time11TextView;

  @NonNull
  public final TextView time13TextView;

  @NonNull
  public final TextView timeHolderTextView;

  @NonNull
  public final TextView volume1TextView;

  @NonNull
  public final TextView volume2TextView;

  @NonNull
  public final VolumeCombinedChart volumeChart;

  @NonNull
  public final TextView volumeTextView;

  /**
   * Private, so bind is the only way to build an instance; arguments are stored without checks
   * because bind has already rejected any null lookup.
   */
  private ItemCustomGroupRealtimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chartConstraintLayout,
      @NonNull ConstraintLayout chartContainerConstraintLayout,
      @NonNull ImageView deleteImageView, @NonNull View dividerView, @NonNull Guideline guideline,
      @NonNull Guideline labelGuideline, @NonNull FrameLayout lockFrameLayout,
      @NonNull ImageView lockImageView, @NonNull TextView lockTextView,
      @NonNull TextView price1TextView, @NonNull TextView price2TextView,
      @NonNull TextView price3TextView, @NonNull TextView price4TextView,
      @NonNull TextView price5TextView, @NonNull TextView priceChangedTextView,
      @NonNull TextView priceHolderTextView, @NonNull TextView priceTextView, @NonNull View qh1View,
      @NonNull View qh2View, @NonNull View qh3View, @NonNull QuarterCombinedChart quarterChart,
      @NonNull ConstraintLayout quarterChartConstraintLayout,
      @NonNull TextView quoteChangedTextView, @NonNull View qv1View, @NonNull View qv2View,
      @NonNull View qv3View, @NonNull RealtimeLineChart realtimeChart, @NonNull View rh1View,
      @NonNull View rh2View, @NonNull View rh3View, @NonNull View rv1View, @NonNull View rv2View,
      @NonNull ConstraintLayout signalConstraintLayout, @NonNull TextView signalCountTextView,
      @NonNull TextView signalTextView, @NonNull TextView stockIdTextView,
      @NonNull TextView stockNameTextView, @NonNull TextView time09TextView,
      @NonNull TextView time11TextView, @NonNull TextView time13TextView,
      @NonNull TextView timeHolderTextView, @NonNull TextView volume1TextView,
      @NonNull TextView volume2TextView, @NonNull VolumeCombinedChart volumeChart,
      @NonNull TextView volumeTextView) {
    // Assignments mirror the parameter list one to one. Adding a view means changing the field,
    // this list, the parameter list, the lookup in bind and the constructor call, all in the same
    // order.
    this.rootView = rootView;
    this.chartConstraintLayout = chartConstraintLayout;
    this.chartContainerConstraintLayout = chartContainerConstraintLayout;
    this.deleteImageView = deleteImageView;
    this.dividerView = dividerView;
    this.guideline = guideline;
    this.labelGuideline = labelGuideline;
    this.lockFrameLayout = lockFrameLayout;
    this.lockImageView = lockImageView;
    this.lockTextView = lockTextView;
    this.price1TextView = price1TextView;
    this.price2TextView = price2TextView;
    this.price3TextView = price3TextView;
    this.price4TextView = price4TextView;
    this.price5TextView = price5TextView;
    this.priceChangedTextView = priceChangedTextView;
    this.priceHolderTextView = priceHolderTextView;
    this.priceTextView = priceTextView;
    this.qh1View = qh1View;
    this.qh2View = qh2View;
    this.qh3View = qh3View;
    this.quarterChart = quarterChart;
    this.quarterChartConstraintLayout = quarterChartConstraintLayout;
    this.quoteChangedTextView = quoteChangedTextView;
    this.qv1View = qv1View;
    this.qv2View = qv2View;
    this.qv3View = qv3View;
    this.realtimeChart = realtimeChart;
    this.rh1View = rh1View;
    this.rh2View = rh2View;
    this.rh3View = rh3View;
    this.rv1View = rv1View;
    this.rv2View = rv2View;
    this.signalConstraintLayout = signalConstraintLayout;
    this.signalCountTextView = signalCountTextView;
    this.signalTextView = signalTextView;
    this.stockIdTextView = stockIdTextView;
    this.stockNameTextView = stockNameTextView;
    this.time09TextView = time09TextView;
    this.time11TextView = time11TextView;
    this.time13TextView = time13TextView;
    this.timeHolderTextView = timeHolderTextView;
    this.volume1TextView = volume1TextView;
    this.volume2TextView = volume2TextView;
    this.volumeChart = volumeChart;
    this.volumeTextView = volumeTextView;
  }

  /**
   * Returns the same view that bind received, so after inflate it is the freshly inflated layout
   * root and the view a caller must attach itself when inflate was told not to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach: the root is built without layout params from any parent
   * and is left detached.
   */
  @NonNull
  public static ItemCustomGroupRealtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since addView is called
   * on it directly.
   */
  @NonNull
  public static ItemCustomGroupRealtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is still passed so the root gets
    // layout params generated from it, and attachment, if requested, is done by the addView below.
    View root = inflater.inflate(R.layout.item_custom_group_realtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a layout missing a required ID fails here after its root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemCustomGroupRealtimeBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for, set before each lookup, so when a lookup breaks out of the
    // block below the error path still knows which ID was missing.
    int id;
    // Labeled block used as a single failure exit: each null lookup jumps past the constructor
    // call to the throw, and the only normal way out is the return at its end.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure; if both delete_imageView
      // and volume_chart were missing, only delete_imageView would be reported.
      id = R.id.chart_constraintLayout;
      ConstraintLayout chartConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.chart_constraintLayout);
      // A null result means no view with this ID was found under rootView; control leaves the
      // block with id still naming chart_constraintLayout.
      if (chartConstraintLayout == null) {
        break missingId;
      }

      // id is overwritten before each new search, so at any break it names the most recent lookup.
      id = R.id.chart_container_constraintLayout;
      ConstraintLayout chartContainerConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.chart_container_constraintLayout);
      if (chartContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.delete_imageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, R.id.delete_imageView);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, R.id.divider_view);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.label_guideline;
      Guideline labelGuideline = ViewBindings.findChildViewById(rootView, R.id.label_guideline);
      if (labelGuideline == null) {
        break missingId;
      }

      id = R.id.lock_frameLayout;
      FrameLayout lockFrameLayout = ViewBindings.findChildViewById(rootView, R.id.lock_frameLayout);
      if (lockFrameLayout == null) {
        break missingId;
      }

      id = R.id.lock_imageView;
      ImageView lockImageView = ViewBindings.findChildViewById(rootView, R.id.lock_imageView);
      if (lockImageView == null) {
        break missingId;
      }

      id = R.id.lock_textView;
      TextView lockTextView = ViewBindings.findChildViewById(rootView, R.id.lock_textView);
      if (lockTextView == null) {
        break missingId;
      }

      id = R.id.price1_textView;
      TextView price1TextView = ViewBindings.findChildViewById(rootView, R.id.price1_textView);
      if (price1TextView == null) {
        break missingId;
      }

      id = R.id.price2_textView;
      TextView price2TextView = ViewBindings.findChildViewById(rootView, R.id.price2_textView);
      if (price2TextView == null) {
        break missingId;
      }

      id = R.id.price3_textView;
      TextView price3TextView = ViewBindings.findChildViewById(rootView, R.id.price3_textView);
      if (price3TextView == null) {
        break missingId;
      }

      id = R.id.price4_textView;
      TextView price4TextView = ViewBindings.findChildViewById(rootView, R.id.price4_textView);
      if (price4TextView == null) {
        break missingId;
      }

      id = R.id.price5_textView;
      TextView price5TextView = ViewBindings.findChildViewById(rootView, R.id.price5_textView);
      if (price5TextView == null) {
        break missingId;
      }

      id = R.id.price_changed_textView;
      TextView priceChangedTextView = ViewBindings.findChildViewById(rootView, R.id.price_changed_textView);
      if (priceChangedTextView == null) {
        break missingId;
      }

      id = R.id.price_holder_textView;
      TextView priceHolderTextView = ViewBindings.findChildViewById(rootView, R.id.price_holder_textView);
      if (priceHolderTextView == null) {
        break missingId;
      }

      id = R.id.price_textView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, R.id.price_textView);
      if (priceTextView == null) {
        break missingId;
      }

      // Plain View lookups need no narrower type, so these can fail only through the null check,
      // never with a type error.
      id = R.id.qh1_view;
      View qh1View = ViewBindings.findChildViewById(rootView, R.id.qh1_view);
      if (qh1View == null) {
        break missingId;
      }

      id = R.id.qh2_view;
      View qh2View = ViewBindings.findChildViewById(rootView, R.id.qh2_view);
      if (qh2View == null) {
        break missingId;
      }

      id = R.id.qh3_view;
      View qh3View = ViewBindings.findChildViewById(rootView, R.id.qh3_view);
      if (qh3View == null) {
        break missingId;
      }

      id = R.id.quarter_chart;
      // The generic lookup is assigned to the chart's own type, so a view with this ID of another
      // class would throw ClassCastException at this assignment rather than reach the null check.
      QuarterCombinedChart quarterChart = ViewBindings.findChildViewById(rootView, R.id.quarter_chart);
      if (quarterChart == null) {
        break missingId;
      }

      id = R.id.quarter_chart_constraintLayout;
      ConstraintLayout quarterChartConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.quarter_chart_constraintLayout);
      if (quarterChartConstraintLayout == null) {
        break missingId;
      }

      id = R.id.quote_changed_textView;
      TextView quoteChangedTextView = ViewBindings.findChildViewById(rootView, R.id.quote_changed_textView);
      if (quoteChangedTextView == null) {
        break missingId;
      }

      id = R.id.qv1_view;
      View qv1View = ViewBindings.findChildViewById(rootView, R.id.qv1_view);
      if (qv1View == null) {
        break missingId;
      }

      id = R.id.qv2_view;
      View qv2View = ViewBindings.findChildViewById(rootView, R.id.qv2_view);
      if (qv2View == null) {
        break missingId;
      }

      id = R.id.qv3_view;
      View qv3View = ViewBindings.findChildViewById(rootView, R.id.qv3_view);
      if (qv3View == null) {
        break missingId;
      }

      id = R.id.realtime_chart;
      // Same typed lookup as the quarter chart: a view with this ID must exist and must be a
      // RealtimeLineChart for bind to succeed.
      RealtimeLineChart realtimeChart = ViewBindings.findChildViewById(rootView, R.id.realtime_chart);
      if (realtimeChart == null) {
        break missingId;
      }

      id = R.id.rh1_view;
      View rh1View = ViewBindings.findChildViewById(rootView, R.id.rh1_view);
      if (rh1View == null) {
        break missingId;
      }

      id = R.id.rh2_view;
      View rh2View = ViewBindings.findChildViewById(rootView, R.id.rh2_view);
      if (rh2View == null) {
        break missingId;
      }

      id = R.id.rh3_view;
      View rh3View = ViewBindings.findChildViewById(rootView, R.id.rh3_view);
      if (rh3View == null) {
        break missingId;
      }

      id = R.id.rv1_view;
      View rv1View = ViewBindings.findChildViewById(rootView, R.id.rv1_view);
      if (rv1View == null) {
        break missingId;
      }

      id = R.id.rv2_view;
      View rv2View = ViewBindings.findChildViewById(rootView, R.id.rv2_view);
      if (rv2View == null) {
        break missingId;
      }

      id = R.id.signal_constraintLayout;
      ConstraintLayout signalConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.signal_constraintLayout);
      if (signalConstraintLayout == null) {
        break missingId;
      }

      id = R.id.signal_count_textView;
      TextView signalCountTextView = ViewBindings.findChildViewById(rootView, R.id.signal_count_textView);
      if (signalCountTextView == null) {
        break missingId;
      }

      id = R.id.signal_textView;
      TextView signalTextView = ViewBindings.findChildViewById(rootView, R.id.signal_textView);
      if (signalTextView == null) {
        break missingId;
      }

      id = R.id.stock_id_textView;
      TextView stockIdTextView = ViewBindings.findChildViewById(rootView, R.id.stock_id_textView);
      if (stockIdTextView == null) {
        break missingId;
      }

      id = R.id.stock_name_textView;
      TextView stockNameTextView = ViewBindings.findChildViewById(rootView, R.id.stock_name_textView);
      if (stockNameTextView == null) {
        break missingId;
      }

      id = R.id.time09_textView;
      TextView time09TextView = ViewBindings.findChildViewById(rootView, R.id.time09_textView);
      if (time09TextView == null) {
        break missingId;
      }

      id = R.id.time11_textView;
      TextView time11TextView = ViewBindings.findChildViewById(rootView, R.id.time11_textView);
      if (time11TextView == null) {
        break missingId;
      }

      id = R.id.time13_textView;
      TextView time13TextView = ViewBindings.findChildViewById(rootView, R.id.time13_textView);
      if (time13TextView == null) {
        break missingId;
      }

      id = R.id.time_holder_textView;
      TextView timeHolderTextView = ViewBindings.findChildViewById(rootView, R.id.time_holder_textView);
      if (timeHolderTextView == null) {
        break missingId;
      }

      id = R.id.volume1_textView;
      TextView volume1TextView = ViewBindings.findChildViewById(rootView, R.id.volume1_textView);
      if (volume1TextView == null) {
        break missingId;
      }

      id = R.id.volume2_textView;
      TextView volume2TextView = ViewBindings.findChildViewById(rootView, R.id.volume2_textView);
      if (volume2TextView == null) {
        break missingId;
      }

      id = R.id.volume_chart;
      // The third custom chart, found with the same typed lookup as the other two.
      VolumeCombinedChart volumeChart = ViewBindings.findChildViewById(rootView, R.id.volume_chart);
      if (volumeChart == null) {
        break missingId;
      }

      // Last of the forty-five lookups; reaching the return below means every required view was
      // found.
      id = R.id.volume_textView;
      TextView volumeTextView = ViewBindings.findChildViewById(rootView, R.id.volume_textView);
      if (volumeTextView == null) {
        break missingId;
      }

      // The root is cast without a check, so bind must receive the root of this layout; any view
      // that is not a ConstraintLayout throws ClassCastException here, after all lookups have
      // passed.
      return new ItemCustomGroupRealtimeBinding((ConstraintLayout) rootView, chartConstraintLayout,
          chartContainerConstraintLayout, deleteImageView, dividerView, guideline, labelGuideline,
          lockFrameLayout, lockImageView, lockTextView, price1TextView, price2TextView,
          price3TextView, price4TextView, price5TextView, priceChangedTextView,
          priceHolderTextView, priceTextView, qh1View, qh2View, qh3View, quarterChart,
          quarterChartConstraintLayout, quoteChangedTextView, qv1View, qv2View, qv3View,
          realtimeChart, rh1View, rh2View, rh3View, rv1View, rv2View, signalConstraintLayout,
          signalCountTextView, signalTextView, stockIdTextView, stockNameTextView, time09TextView,
          time11TextView, time13TextView, timeHolderTextView, volume1TextView, volume2TextView,
          volumeChart, volumeTextView);
    }
    // Turns the failing numeric ID into its full resource name in package:id/entry form, for
    // example com.privovio.superdaytraderk:id/delete_imageView when that lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying that name, so a layout without a required child
    // fails at bind time instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
