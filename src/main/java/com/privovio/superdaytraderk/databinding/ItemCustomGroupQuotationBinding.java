/*
 * Binds a quotation-style list row: a constraint-layout root carrying seventeen required child
 * views, mostly text views and linear layouts, plus three plain views, one image view and one
 * nested constraint layout. Inflation and binding share one path, in which either inflate overload
 * reads the row layout, attaches it only on request and hands the root to bind. Bind resolves the
 * children one by one in a fixed order, keeping the current id so the first missing child is named
 * in a NullPointerException. Once built, the binding holds final references tied to that one
 * inflated row.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

public final class ItemCustomGroupQuotationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout changedLinearLayout;

  /**
   * Typed as plain View, so only View methods such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View flashView;

  @NonNull
  public final LinearLayout holderLinearLayout;

  @NonNull
  public final TextView holderSignalTextView;

  @NonNull
  public final ImageView lockImageView;

  @NonNull
  public final View newBgView;

  /**
   * newView and newBgView are separate required children; a layout with only one of them fails
   * bind.
   */
  @NonNull
  public final View newView;

  @NonNull
  public final TextView priceChangedTextView;

  @NonNull
  public final LinearLayout priceLinearLayout;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView quoteChangedTextView;

  /**
   * The type here, ConstraintLayout, must match the view declared under signal_linearLayout, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout signalLinearLayout;

  @NonNull
  public final TextView signalTextView;

  @NonNull
  public final TextView stockIdTextView;

  @NonNull
  public final LinearLayout stockLinearLayout;

  @NonNull
  public final TextView stockNameTextView;

  @NonNull
  public final TextView volumeTextView;

  /**
   * Takes every child already resolved by bind; keeping it private means no instance exists with a
   * null field.
   */
  private ItemCustomGroupQuotationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout changedLinearLayout, @NonNull View flashView,
      @NonNull LinearLayout holderLinearLayout, @NonNull TextView holderSignalTextView,
      @NonNull ImageView lockImageView, @NonNull View newBgView, @NonNull View newView,
      @NonNull TextView priceChangedTextView, @NonNull LinearLayout priceLinearLayout,
      @NonNull TextView priceTextView, @NonNull TextView quoteChangedTextView,
      @NonNull ConstraintLayout signalLinearLayout, @NonNull TextView signalTextView,
      @NonNull TextView stockIdTextView, @NonNull LinearLayout stockLinearLayout,
      @NonNull TextView stockNameTextView, @NonNull TextView volumeTextView) {
    this.rootView = rootView;
    this.changedLinearLayout = changedLinearLayout;
    this.flashView = flashView;
    this.holderLinearLayout = holderLinearLayout;
    this.holderSignalTextView = holderSignalTextView;
    this.lockImageView = lockImageView;
    this.newBgView = newBgView;
    this.newView = newView;
    this.priceChangedTextView = priceChangedTextView;
    this.priceLinearLayout = priceLinearLayout;
    this.priceTextView = priceTextView;
    this.quoteChangedTextView = quoteChangedTextView;
    this.signalLinearLayout = signalLinearLayout;
    this.signalTextView = signalTextView;
    this.stockIdTextView = stockIdTextView;
    this.stockLinearLayout = stockLinearLayout;
    this.stockNameTextView = stockNameTextView;
    this.volumeTextView = volumeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomGroupQuotationBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached row, as used when the caller adds the view itself later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomGroupQuotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the row root, which bind needs; with attach true
    // the inflater would hand back the parent instead.
    View root = inflater.inflate(R.layout.item_custom_group_quotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomGroupQuotationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are tried in declaration order: if changed_linearLayout is present but flash_view is
      // missing, the checks stop at flash_view and the message names it, even if later views are
      // also absent.
      id = R.id.changed_linearLayout;
      LinearLayout changedLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (changedLinearLayout == null) {
        break missingId;
      }

      id = R.id.flash_view;
      View flashView = ViewBindings.findChildViewById(rootView, id);
      if (flashView == null) {
        break missingId;
      }

      id = R.id.holder_linearLayout;
      LinearLayout holderLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderLinearLayout == null) {
        break missingId;
      }

      id = R.id.holder_signal_textView;
      // holder_signal_textView is checked after holder_linearLayout, so a row missing both reports
      // the layout first.
      TextView holderSignalTextView = ViewBindings.findChildViewById(rootView, id);
      if (holderSignalTextView == null) {
        break missingId;
      }

      id = R.id.lock_imageView;
      ImageView lockImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockImageView == null) {
        break missingId;
      }

      id = R.id.new_bg_view;
      View newBgView = ViewBindings.findChildViewById(rootView, id);
      if (newBgView == null) {
        break missingId;
      }

      id = R.id.new_view;
      View newView = ViewBindings.findChildViewById(rootView, id);
      if (newView == null) {
        break missingId;
      }

      id = R.id.price_changed_textView;
      TextView priceChangedTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceChangedTextView == null) {
        break missingId;
      }

      id = R.id.price_linearLayout;
      LinearLayout priceLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLinearLayout == null) {
        break missingId;
      }

      id = R.id.price_textView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.quote_changed_textView;
      TextView quoteChangedTextView = ViewBindings.findChildViewById(rootView, id);
      if (quoteChangedTextView == null) {
        break missingId;
      }

      id = R.id.signal_linearLayout;
      // findChildViewById is generic, so the assigned type fixes the cast; a view of another class
      // here raises ClassCastException rather than a null break.
      ConstraintLayout signalLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (signalLinearLayout == null) {
        break missingId;
      }

      id = R.id.signal_textView;
      TextView signalTextView = ViewBindings.findChildViewById(rootView, id);
      if (signalTextView == null) {
        break missingId;
      }

      id = R.id.stock_id_textView;
      TextView stockIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockIdTextView == null) {
        break missingId;
      }

      id = R.id.stock_linearLayout;
      LinearLayout stockLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockLinearLayout == null) {
        break missingId;
      }

      id = R.id.stock_name_textView;
      TextView stockNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockNameTextView == null) {
        break missingId;
      }

      // volume_textView is the last required child; getting past this check means all seventeen
      // lookups succeeded.
      id = R.id.volume_textView;
      TextView volumeTextView = ViewBindings.findChildViewById(rootView, id);
      if (volumeTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout.
      return new ItemCustomGroupQuotationBinding((ConstraintLayout) rootView, changedLinearLayout,
          flashView, holderLinearLayout, holderSignalTextView, lockImageView, newBgView, newView,
          priceChangedTextView, priceLinearLayout, priceTextView, quoteChangedTextView,
          signalLinearLayout, signalTextView, stockIdTextView, stockLinearLayout, stockNameTextView,
          volumeTextView);
    }
    // Reached only through a break, so id holds the lookup that returned null; getResourceName
    // gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
