/*
 * Holds typed references to the views of the item_chance_display_wall layout, so callers can reach
 * its text views, chart views, guidelines and signal list without repeated ID lookups. A binding
 * comes from inflate, which inflates the layout and passes the root to bind, or from bind called
 * directly on an already inflated root. bind resolves every required ID beneath the root in a
 * fixed order. Only when all are found does it hand them to the private constructor; the first
 * missing ID aborts with an exception naming it. Each view ends up in a final field, so a binding
 * stays tied to one view tree.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;
import com.privovio.superdaytraderk.view.displaywall.QuarterCombinedChart;
import com.privovio.superdaytraderk.view.displaywall.RealtimeLineChart;
import com.privovio.superdaytraderk.view.displaywall.VolumeCombinedChart;

/**
 * A view binding for ItemChanceDisplayWall that use for item in displayWall
 */
public final class ItemChanceDisplayWallBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts whatever root it receives to ConstraintLayout, so a root of
   * any other class fails there with a ClassCastException before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field below, this is set once by the private constructor from a lookup
   * that bind has already checked for null. It is therefore never null on a constructed binding
   * and belongs to the same tree as getRoot().
   */
  @NonNull
  public final ConstraintLayout chartConstraintLayout;

  @NonNull
  public final ConstraintLayout chartContainerConstraintLayout;

  @NonNull
  public final View clickView;

  @NonNull
  public final View dividerView;

  /**
   * This and labelGuideline below are ConstraintLayout helper views. They are found by ID like the
   * rest, so removing one from the layout makes bind fail even if no code reads the field.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View holderView;

  @NonNull
  public final TextView isSelectedTextView;

  @NonNull
  public final Guideline labelGuideline;

  @NonNull
  public final ImageView lockImageView;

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

  /**
   * Typed as QuarterCombinedChart. findChildViewById returns a generic view type, so the cast
   * happens at assignment in bind. A view of another class under R.id.quarter_chart raises
   * ClassCastException rather than the missing-view exception.
   */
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

  /**
   * RealtimeLineChart found under R.id.realtime_chart. The same type rule as quarterChart applies,
   * so the layout must declare this class or a subclass under that ID.
   */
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

  /**
   * RecyclerView held for the signal list. The binding only exposes it; setting an adapter and a
   * layout manager is left to whoever owns the binding.
   */
  @NonNull
  public final RecyclerView signalRecyclerView;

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
  public final View timeLineView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final View timeView;

  @NonNull
  public final TextView volume1TextView;

  @NonNull
  public final TextView volume2TextView;

  /**
   * VolumeCombinedChart under R.id.volume_chart, with the same cast-on-assignment rule as the
   * other chart fields.
   */
  @NonNull
  public final VolumeCombinedChart volumeChart;

  @NonNull
  public final TextView volumeTextView;

  /**
   * Private, so bind is the only way to build a binding. Parameters arrive in the order bind looks
   * them up. Because many share a type (View, TextView, ConstraintLayout), swapping two arguments
   * would still compile and would silently mix up the fields.
   */
  private ItemChanceDisplayWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chartConstraintLayout,
      @NonNull ConstraintLayout chartContainerConstraintLayout, @NonNull View clickView,
      @NonNull View dividerView, @NonNull Guideline guideline, @NonNull View holderView,
      @NonNull TextView isSelectedTextView, @NonNull Guideline labelGuideline,
      @NonNull ImageView lockImageView, @NonNull TextView price1TextView,
      @NonNull TextView price2TextView, @NonNull TextView price3TextView,
      @NonNull TextView price4TextView, @NonNull TextView price5TextView,
      @NonNull TextView priceChangedTextView, @NonNull TextView priceHolderTextView,
      @NonNull TextView priceTextView, @NonNull View qh1View, @NonNull View qh2View,
      @NonNull View qh3View, @NonNull QuarterCombinedChart quarterChart,
      @NonNull ConstraintLayout quarterChartConstraintLayout, @NonNull TextView quoteChangedTextView,
      @NonNull View qv1View, @NonNull View qv2View, @NonNull View qv3View,
      @NonNull RealtimeLineChart realtimeChart, @NonNull View rh1View, @NonNull View rh2View,
      @NonNull View rh3View, @NonNull View rv1View, @NonNull View rv2View,
      @NonNull ConstraintLayout signalConstraintLayout, @NonNull TextView signalCountTextView,
      @NonNull RecyclerView signalRecyclerView, @NonNull TextView stockIdTextView,
      @NonNull TextView stockNameTextView, @NonNull TextView time09TextView,
      @NonNull TextView time11TextView, @NonNull TextView time13TextView,
      @NonNull TextView timeHolderTextView, @NonNull View timeLineView,
      @NonNull TextView timeTextView, @NonNull View timeView, @NonNull TextView volume1TextView,
      @NonNull TextView volume2TextView, @NonNull VolumeCombinedChart volumeChart,
      @NonNull TextView volumeTextView) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind having
    // rejected nulls first.
    this.rootView = rootView;
    this.chartConstraintLayout = chartConstraintLayout;
    this.chartContainerConstraintLayout = chartContainerConstraintLayout;
    this.clickView = clickView;
    this.dividerView = dividerView;
    this.guideline = guideline;
    this.holderView = holderView;
    this.isSelectedTextView = isSelectedTextView;
    this.labelGuideline = labelGuideline;
    this.lockImageView = lockImageView;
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
    this.signalRecyclerView = signalRecyclerView;
    this.stockIdTextView = stockIdTextView;
    this.stockNameTextView = stockNameTextView;
    this.time09TextView = time09TextView;
    this.time11TextView = time11TextView;
    this.time13TextView = time13TextView;
    this.timeHolderTextView = timeHolderTextView;
    this.timeLineView = timeLineView;
    this.timeTextView = timeTextView;
    this.timeView = timeView;
    this.volume1TextView = volume1TextView;
    this.volume2TextView = volume2TextView;
    this.volumeChart = volumeChart;
    this.volumeTextView = volumeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, typed as ConstraintLayout. This is the view a
    // parent or adapter should hold.
    return rootView;
  }

  @NonNull
  public static ItemChanceDisplayWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated with no parent to build layout parameters from and
    // is left detached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly to add the
   * inflated root.
   */
  @NonNull
  public static ItemChanceDisplayWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Passing parent still lets LayoutInflater build layout
    // parameters suited to that parent. Attachment is done by hand below, so root is always the
    // layout's own root view rather than parent.
    View root = inflater.inflate(R.layout.item_chance_display_wall, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the root stays attached to
      // parent.
      parent.addView(root);
    }
    // Binding happens after any attachment, so the lookups see the same tree whether or not the
    // root was added to parent.
    return bind(root);
  }

  /**
   * Accepts any view inflated from item_chance_display_wall, as long as every required ID is
   * present beneath it.
   */
  @NonNull
  public static ItemChanceDisplayWallBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the exception.
    int id;
    // Labeled block used as a jump target. Each failed lookup breaks out to the error path below
    // with id still set to the failing resource. Full success returns from inside the block, so
    // the code after it runs only on failure.
    missingId: {
      id = R.id.chart_constraintLayout;
      // Lookups run in this fixed order and stop at the first null, so only one missing view is
      // ever reported. For example, if both lock_imageView and price1_textView were absent, the
      // exception would name lock_imageView because it is checked first.
      ConstraintLayout chartConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartConstraintLayout == null) {
        break missingId;
      }

      id = R.id.chart_container_constraintLayout;
      ConstraintLayout chartContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.click_view;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The Guideline type is enforced by the assignment, just as for the chart fields; a
      // different view class under R.id.guideline fails with ClassCastException.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.holder_view;
      View holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      id = R.id.is_selected_textView;
      TextView isSelectedTextView = ViewBindings.findChildViewById(rootView, id);
      if (isSelectedTextView == null) {
        break missingId;
      }

      id = R.id.label_guideline;
      Guideline labelGuideline = ViewBindings.findChildViewById(rootView, id);
      if (labelGuideline == null) {
        break missingId;
      }

      id = R.id.lock_imageView;
      ImageView lockImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockImageView == null) {
        break missingId;
      }

      id = R.id.price1_textView;
      TextView price1TextView = ViewBindings.findChildViewById(rootView, id);
      if (price1TextView == null) {
        break missingId;
      }

      id = R.id.price2_textView;
      TextView price2TextView = ViewBindings.findChildViewById(rootView, id);
      if (price2TextView == null) {
        break missingId;
      }

      id = R.id.price3_textView;
      TextView price3TextView = ViewBindings.findChildViewById(rootView, id);
      if (price3TextView == null) {
        break missingId;
      }

      id = R.id.price4_textView;
      TextView price4TextView = ViewBindings.findChildViewById(rootView, id);
      if (price4TextView == null) {
        break missingId;
      }

      id = R.id.price5_textView;
      TextView price5TextView = ViewBindings.findChildViewById(rootView, id);
      if (price5TextView == null) {
        break missingId;
      }

      id = R.id.price_changed_textView;
      TextView priceChangedTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceChangedTextView == null) {
        break missingId;
      }

      id = R.id.price_holder_textView;
      TextView priceHolderTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceHolderTextView == null) {
        break missingId;
      }

      id = R.id.price_textView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.qh1_view;
      View qh1View = ViewBindings.findChildViewById(rootView, id);
      if (qh1View == null) {
        break missingId;
      }

      id = R.id.qh2_view;
      View qh2View = ViewBindings.findChildViewById(rootView, id);
      if (qh2View == null) {
        break missingId;
      }

      id = R.id.qh3_view;
      View qh3View = ViewBindings.findChildViewById(rootView, id);
      if (qh3View == null) {
        break missingId;
      }

      id = R.id.quarter_chart;
      QuarterCombinedChart quarterChart = ViewBindings.findChildViewById(rootView, id);
      if (quarterChart == null) {
        break missingId;
      }

      id = R.id.quarter_chart_constraintLayout;
      ConstraintLayout quarterChartConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (quarterChartConstraintLayout == null) {
        break missingId;
      }

      id = R.id.quote_changed_textView;
      TextView quoteChangedTextView = ViewBindings.findChildViewById(rootView, id);
      if (quoteChangedTextView == null) {
        break missingId;
      }

      id = R.id.qv1_view;
      View qv1View = ViewBindings.findChildViewById(rootView, id);
      if (qv1View == null) {
        break missingId;
      }

      id = R.id.qv2_view;
      View qv2View = ViewBindings.findChildViewById(rootView, id);
      if (qv2View == null) {
        break missingId;
      }

      id = R.id.qv3_view;
      View qv3View = ViewBindings.findChildViewById(rootView, id);
      if (qv3View == null) {
        break missingId;
      }

      id = R.id.realtime_chart;
      RealtimeLineChart realtimeChart = ViewBindings.findChildViewById(rootView, id);
      if (realtimeChart == null) {
        break missingId;
      }

      id = R.id.rh1_view;
      View rh1View = ViewBindings.findChildViewById(rootView, id);
      if (rh1View == null) {
        break missingId;
      }

      id = R.id.rh2_view;
      View rh2View = ViewBindings.findChildViewById(rootView, id);
      if (rh2View == null) {
        break missingId;
      }

      id = R.id.rh3_view;
      View rh3View = ViewBindings.findChildViewById(rootView, id);
      if (rh3View == null) {
        break missingId;
      }

      id = R.id.rv1_view;
      View rv1View = ViewBindings.findChildViewById(rootView, id);
      if (rv1View == null) {
        break missingId;
      }

      id = R.id.rv2_view;
      View rv2View = ViewBindings.findChildViewById(rootView, id);
      if (rv2View == null) {
        break missingId;
      }

      id = R.id.signal_constraintLayout;
      ConstraintLayout signalConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (signalConstraintLayout == null) {
        break missingId;
      }

      id = R.id.signal_count_textView;
      TextView signalCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (signalCountTextView == null) {
        break missingId;
      }

      id = R.id.signal_recyclerView;
      // signal_recyclerView must resolve to a RecyclerView; a plain view under that ID fails the
      // assignment cast rather than the null check.
      RecyclerView signalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (signalRecyclerView == null) {
        break missingId;
      }

      id = R.id.stock_id_textView;
      TextView stockIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockIdTextView == null) {
        break missingId;
      }

      id = R.id.stock_name_textView;
      TextView stockNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockNameTextView == null) {
        break missingId;
      }

      id = R.id.time09_textView;
      TextView time09TextView = ViewBindings.findChildViewById(rootView, id);
      if (time09TextView == null) {
        break missingId;
      }

      id = R.id.time11_textView;
      TextView time11TextView = ViewBindings.findChildViewById(rootView, id);
      if (time11TextView == null) {
        break missingId;
      }

      id = R.id.time13_textView;
      TextView time13TextView = ViewBindings.findChildViewById(rootView, id);
      if (time13TextView == null) {
        break missingId;
      }

      id = R.id.time_holder_textView;
      TextView timeHolderTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeHolderTextView == null) {
        break missingId;
      }

      id = R.id.time_line_view;
      View timeLineView = ViewBindings.findChildViewById(rootView, id);
      if (timeLineView == null) {
        break missingId;
      }

      id = R.id.time_textView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.time_view;
      View timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.volume1_textView;
      TextView volume1TextView = ViewBindings.findChildViewById(rootView, id);
      if (volume1TextView == null) {
        break missingId;
      }

      id = R.id.volume2_textView;
      TextView volume2TextView = ViewBindings.findChildViewById(rootView, id);
      if (volume2TextView == null) {
        break missingId;
      }

      id = R.id.volume_chart;
      VolumeCombinedChart volumeChart = ViewBindings.findChildViewById(rootView, id);
      if (volumeChart == null) {
        break missingId;
      }

      id = R.id.volume_textView;
      // Last required lookup. Reaching the constructor call below means every earlier lookup
      // returned a non-null view.
      TextView volumeTextView = ViewBindings.findChildViewById(rootView, id);
      if (volumeTextView == null) {
        break missingId;
      }

      // rootView is cast here, not checked earlier. A root that is not a ConstraintLayout
      // therefore passes all lookups and then fails with ClassCastException instead of the
      // missing-view message.
      return new ItemChanceDisplayWallBinding((ConstraintLayout) rootView, chartConstraintLayout,
          chartContainerConstraintLayout, clickView, dividerView, guideline, holderView,
          isSelectedTextView, labelGuideline, lockImageView, price1TextView, price2TextView,
          price3TextView, price4TextView, price5TextView, priceChangedTextView, priceHolderTextView,
          priceTextView, qh1View, qh2View, qh3View, quarterChart, quarterChartConstraintLayout,
          quoteChangedTextView, qv1View, qv2View, qv3View, realtimeChart, rh1View, rh2View, rh3View,
          rv1View, rv2View, signalConstraintLayout, signalCountTextView, signalRecyclerView,
          stockIdTextView, stockNameTextView, time09TextView, time11TextView, time13TextView,
          timeHolderTextView, timeLineView, timeTextView, timeView, volume1TextView, volume2TextView,
          volumeChart, volumeTextView);
    }
    // id still holds the last ID assigned, which is the one whose lookup returned null.
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked NullPointerException, so callers are not forced to handle a layout that
    // lacks a required view; the failure surfaces at inflate or bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
