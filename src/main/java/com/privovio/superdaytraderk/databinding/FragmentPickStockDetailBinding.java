/*
 * Gives typed access to the views of the pick-stock detail layout under a ConstraintLayout root:
 * emptyTextView, a header LinearLayout, a FrameLayout and TextView pair each for stock, price,
 * value1 and value2, a RecyclerView and an included loading layout. Inflating goes through bind,
 * which checks twelve IDs in a fixed order and throws on the first one missing. The included
 * loading view is exposed as its own IncludeLoading80000000Binding, built inside bind, rather than
 * as a raw View, so its progress bar is reached through loadingInclude.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

public final class FragmentPickStockDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final LinearLayout headerLinearLayout;

  /**
   * Nested binding rather than a View: callers reach the loading layout's children through it. Its
   * getRoot returns the included view that bind found under R.id.loading_include.
   */
  @NonNull
  public final IncludeLoading80000000Binding loadingInclude;

  @NonNull
  public final FrameLayout priceFrameLayout;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout stockFrameLayout;

  @NonNull
  public final TextView stockTextView;

  @NonNull
  public final FrameLayout value1FrameLayout;

  @NonNull
  public final TextView value1TextView;

  @NonNull
  public final FrameLayout value2FrameLayout;

  @NonNull
  public final TextView value2TextView;

  private FragmentPickStockDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyTextView, @NonNull LinearLayout headerLinearLayout,
      @NonNull IncludeLoading80000000Binding loadingInclude,
      @NonNull FrameLayout priceFrameLayout, @NonNull TextView priceTextView,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout stockFrameLayout,
      @NonNull TextView stockTextView, @NonNull FrameLayout value1FrameLayout,
      @NonNull TextView value1TextView, @NonNull FrameLayout value2FrameLayout,
      @NonNull TextView value2TextView) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
    this.headerLinearLayout = headerLinearLayout;
    this.loadingInclude = loadingInclude;
    this.priceFrameLayout = priceFrameLayout;
    this.priceTextView = priceTextView;
    this.recyclerView = recyclerView;
    this.stockFrameLayout = stockFrameLayout;
    this.stockTextView = stockTextView;
    this.value1FrameLayout = value1FrameLayout;
    this.value1TextView = value1TextView;
    this.value2FrameLayout = value2FrameLayout;
    this.value2TextView = value2TextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickStockDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickStockDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout params here because inflating never attaches. The
    // addView below attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pick_stock_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickStockDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a jump to the throw below. Because id always
    // holds the ID of the lookup that just ran, the message names the first view missing.
    missingId: {
      id = R.id.empty_textView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.header_linearLayout;
      LinearLayout headerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLinearLayout == null) {
        break missingId;
      }

      id = R.id.loading_include;
      // The include's ID is looked up as a plain View, since its concrete type comes from the
      // included layout and is checked by that layout's own bind.
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // This nested bind throws on its own if the included layout lacks progressBar. That error
      // names progressBar rather than loading_include, and it is raised before any later ID here
      // is checked.
      IncludeLoading80000000Binding binding_loadingInclude = IncludeLoading80000000Binding.bind(loadingInclude);

      id = R.id.price_frameLayout;
      FrameLayout priceFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceFrameLayout == null) {
        break missingId;
      }

      id = R.id.price_textView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stock_frameLayout;
      FrameLayout stockFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockFrameLayout == null) {
        break missingId;
      }

      id = R.id.stock_textView;
      TextView stockTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockTextView == null) {
        break missingId;
      }

      id = R.id.value1_frameLayout;
      FrameLayout value1FrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (value1FrameLayout == null) {
        break missingId;
      }

      id = R.id.value1_textView;
      TextView value1TextView = ViewBindings.findChildViewById(rootView, id);
      if (value1TextView == null) {
        break missingId;
      }

      id = R.id.value2_frameLayout;
      FrameLayout value2FrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (value2FrameLayout == null) {
        break missingId;
      }

      id = R.id.value2_textView;
      TextView value2TextView = ViewBindings.findChildViewById(rootView, id);
      if (value2TextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast needs the root to be a
      // ConstraintLayout, and the arguments must follow the constructor's parameter order.
      return new FragmentPickStockDetailBinding((ConstraintLayout) rootView, emptyTextView,
          headerLinearLayout, binding_loadingInclude, priceFrameLayout, priceTextView, recyclerView,
          stockFrameLayout, stockTextView, value1FrameLayout, value1TextView, value2FrameLayout,
          value2TextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
