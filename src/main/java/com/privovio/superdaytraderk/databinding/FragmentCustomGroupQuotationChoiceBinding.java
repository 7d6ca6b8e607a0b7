/*
 * Turns the fragment_custom_group_quotation_choice layout into one object whose final fields give
 * direct, typed access to the views inside it. Both inflate overloads end in bind. bind finds
 * fifteen required views under the root in a fixed order, wraps the included loading view in its
 * own binding, and passes everything to the private constructor. If any lookup comes back null,
 * bind throws instead of building the object, so a binding that exists has every field set from a
 * successful lookup. The root view must be a ConstraintLayout, because bind casts it.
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
 * All references are final and set only in the constructor, so a binding stays tied to the one
 * view tree it was built from; a fresh inflation needs a fresh binding.
 */
public final class FragmentCustomGroupQuotationChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout changedFrameLayout;

  @NonNull
  public final TextView changedTextView;

  @NonNull
  public final MaterialButton clearMaterialButton;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final LinearLayout headerLinearLayout;

  /**
   * Holds the binding made from the included view, not the view itself, so children of the
   * included layout are reached through this object.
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
   * Private so that only bind creates instances, and bind calls it only after every argument has
   * passed its null check; the constructor itself checks nothing.
   */
  private FragmentCustomGroupQuotationChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout changedFrameLayout, @NonNull TextView changedTextView,
      @NonNull MaterialButton clearMaterialButton, @NonNull TextView emptyTextView,
      @NonNull LinearLayout headerLinearLayout, @NonNull IncludeLoading80000000Binding loadingInclude,
      @NonNull FrameLayout priceFrameLayout, @NonNull TextView priceTextView,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout signalFrameLayout,
      @NonNull TextView signalTextView, @NonNull FrameLayout stockFrameLayout,
      @NonNull TextView stockTextView, @NonNull FrameLayout volumeFrameLayout,
      @NonNull TextView volumeTextView) {
    this.rootView = rootView;
    this.changedFrameLayout = changedFrameLayout;
    this.changedTextView = changedTextView;
    this.clearMaterialButton = clearMaterialButton;
    this.emptyTextView = emptyTextView;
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
   * Passes no parent, so LayoutInflater has no container to make layout params for the root; the
   * caller decides where the view goes.
   */
  @NonNull
  public static FragmentCustomGroupQuotationChoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentCustomGroupQuotationChoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to LayoutInflater with attachToRoot false, so the root gets layout params
    // matching the parent but is not yet added; any attaching is done separately just below.
    View root = inflater.inflate(R.layout.fragment_custom_group_quotation_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view tree of this layout that is already inflated, whether or not it came from
   * inflate, and checks each required view in field order, stopping at the first one that is
   * absent.
   */
  @NonNull
  public static FragmentCustomGroupQuotationChoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block lets each failed check jump straight to the throw with id still set to the
    // view that failed. The block ends in a return, so the code after it runs only through a
    // break.
    missingId: {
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

      id = R.id.clear_materialButton;
      MaterialButton clearMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (clearMaterialButton == null) {
        break missingId;
      }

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
      // Looked up as a plain View, since only the binding built from it is stored.
      View loadingInclude = ViewBindings.findChildViewById(rootView, id);
      if (loadingInclude == null) {
        break missingId;
      }
      // Built only after the null check above, so the included layout's bind is never given null.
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

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout, for
      // example a tree from another layout that happens to contain the same ids.
      return new FragmentCustomGroupQuotationChoiceBinding((ConstraintLayout) rootView,
          changedFrameLayout, changedTextView, clearMaterialButton, emptyTextView,
          headerLinearLayout, binding_loadingInclude, priceFrameLayout, priceTextView, recyclerView,
          signalFrameLayout, signalTextView, stockFrameLayout, stockTextView, volumeFrameLayout,
          volumeTextView);
    }
    // Example: a missing recyclerView gives "Missing required view with ID:
    // com.privovio.superdaytraderk:id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    // Here the NullPointerException means the layout and this binding do not match, not that an
    // argument was null. When several views are absent, only the first one checked is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
