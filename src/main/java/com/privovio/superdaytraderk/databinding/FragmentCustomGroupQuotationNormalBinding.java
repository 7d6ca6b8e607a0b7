/*
 * Wraps the fragment_custom_group_quotation_normal layout so callers read its fifteen required
 * views from final typed fields. The inflate overloads inflate the layout and hand its root to
 * bind. bind looks up each view beneath the root in turn, converts the included loading view into
 * that layout's binding, and calls the private constructor only when all lookups succeed. A failed
 * lookup makes bind throw a NullPointerException naming the first absent id, so no partly filled
 * binding is ever returned. The root must be a ConstraintLayout, or the cast in bind fails.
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
import com.google.android.material.button.MaterialButton;

/**
 * Each instance belongs to a single inflated tree; its fields are final and cannot be pointed at
 * another tree later.
 */
public final class FragmentCustomGroupQuotationNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addMaterialBtn;

  @NonNull
  public final FrameLayout changedFrameLayout;

  @NonNull
  public final TextView changedTextView;

  @NonNull
  public final LinearLayout emptyLinearLayout;

  @NonNull
  public final LinearLayout headerLinearLayout;

  /**
   * Stores the binding derived from the included view rather than the view, giving access to the
   * included layout's own children.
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
  public final FrameLayout signalFrameLayout;

  @NonNull
  public final TextView signalTextView;

  @NonNull
  public final FrameLayout stockFrameLayout;

  @NonNull
  public final TextView stockTextView;

  @NonNull
  public final FrameLayout volumeFrameLayout;

  @NonNull
  public final TextView volumeTextView;

  /**
   * Only bind calls this private constructor, after every view has been found. The constructor
   * just stores the arguments and performs no checks of its own.
   */
  private FragmentCustomGroupQuotationNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addMaterialBtn, @NonNull FrameLayout changedFrameLayout,
      @NonNull TextView changedTextView, @NonNull LinearLayout emptyLinearLayout,
      @NonNull LinearLayout headerLinearLayout, @NonNull IncludeLoading80000000Binding loadingInclude,
      @NonNull FrameLayout priceFrameLayout, @NonNull TextView priceTextView,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout signalFrameLayout,
      @NonNull TextView signalTextView, @NonNull FrameLayout stockFrameLayout,
      @NonNull TextView stockTextView, @NonNull FrameLayout volumeFrameLayout,
      @NonNull TextView volumeTextView) {
    this.rootView = rootView;
    this.addMaterialBtn = addMaterialBtn;
    this.changedFrameLayout = changedFrameLayout;
    this.changedTextView = changedTextView;
    this.emptyLinearLayout = emptyLinearLayout;
    this.headerLinearLayout = headerLinearLayout;
    this.loadingInclude = loadingInclude;
    this.priceFrameLayout = priceFrameLayout;
    this.priceTextView = priceTextView;
    this.recyclerView = recyclerView;
    this.signalFrameLayout = signalFrameLayout;
    this.signalTextView = signalTextView;
    this.stockFrameLayout = stockFrameLayout;
    this.stockTextView = stockTextView;
    this.volumeFrameLayout = volumeFrameLayout;
    this.volumeTextView = volumeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot create container-specific layout params for the root,
   * and nothing is attached.
   */
  @NonNull
  public static FragmentCustomGroupQuotationNormalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null; otherwise parent.addView fails with a
   * NullPointerException.
   */
  @NonNull
  public static FragmentCustomGroupQuotationNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving LayoutInflater the parent with attachToRoot false yields layout params suited to that
    // parent without adding the view; attaching happens next, only if requested.
    View root = inflater.inflate(R.layout.fragment_custom_group_quotation_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree of this layout, not only one from inflate. Views are checked in
   * field order, and the method stops at the first missing one.
   */
  @NonNull
  public static FragmentCustomGroupQuotationNormalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and lands at the throw, with id still
    // holding the id that failed. Because the block ends in a return, nothing else reaches that
    // code.
    missingId: {
      id = R.id.add_materialBtn;
      MaterialButton addMaterialBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMaterialBtn == null) {
        break missingId;
      }

      id = R.id.changed_frameLayout;
      FrameLayout changedFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (changedFrameLayout == null) {
        break missingId;
      }

      id = R.id.changed_textView;
      TextView changedTextView = ViewBindings.findChildViewById(rootView, id);
      if (changedTextView == null) {
        break missingId;
      }

      id = R.id.empty_linearLayout;
      LinearLayout emptyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLinearLayout == null) {
        break missingId;
      }

      id = R.id.header_linearLayout;
      LinearLayout headerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLinearLayout == null) {
        break missingId;
      }

      id = R.id.loading_include;
      // Fetched as a plain View because only the binding built from it is kept.
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // Called only after the null check above, so the included binding's bind never receives a
      // null view.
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

      id = R.id.signal_frameLayout;
      FrameLayout signalFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (signalFrameLayout == null) {
        break missingId;
      }

      id = R.id.signal_textView;
      TextView signalTextView = ViewBindings.findChildViewById(rootView, id);
      if (signalTextView == null) {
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

      id = R.id.volume_frameLayout;
      FrameLayout volumeFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeFrameLayout == null) {
        break missingId;
      }

      id = R.id.volume_textView;
      TextView volumeTextView = ViewBindings.findChildViewById(rootView, id);
      if (volumeTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind gets a root that is not a ConstraintLayout,
      // even if every id above was found.
      return new FragmentCustomGroupQuotationNormalBinding((ConstraintLayout) rootView,
          addMaterialBtn, changedFrameLayout, changedTextView, emptyLinearLayout,
          headerLinearLayout, binding_loadingInclude, priceFrameLayout, priceTextView, recyclerView,
          signalFrameLayout, signalTextView, stockFrameLayout, stockTextView, volumeFrameLayout,
          volumeTextView);
    }
    // Example: without add_materialBtn the message reads "Missing required view with ID:
    // com.privovio.superdaytraderk:id/add_materialBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // This exception reports a mismatch between layout and binding, not a null argument. Only the
    // first missing view checked is named, even if more are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
