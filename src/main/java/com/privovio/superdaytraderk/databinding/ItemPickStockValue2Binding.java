/*
 * Holds typed references to the twelve child views of the item_pick_stock_value2 layout and to its
 * ConstraintLayout root. Compared with ItemPickStockValue1Binding, it has no changed_linearLayout
 * or price_change_textView and carries two value rows, value1 and value2. inflate builds the tree
 * and passes the root to bind, which checks every id in declaration order. bind either returns a
 * finished binding or throws, naming the first absent id. The fields are final, so a binding
 * always refers to the views it was created from.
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

public final class ItemPickStockValue2Binding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, and getRoot returns it with that type so callers
   * avoid their own cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View rather than a specific widget, so bind accepts any view type carrying
   * flash_view.
   */
  @NonNull
  public final View flashView;

  @NonNull
  public final ImageView lockImageView;

  @NonNull
  public final LinearLayout priceLinearLayout;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView quoteChangeTextView;

  @NonNull
  public final TextView stockIdTextView;

  @NonNull
  public final LinearLayout stockLinearLayout;

  @NonNull
  public final TextView stockNameTextView;

  /**
   * value1 and value2 each pair a container with its text view; both pairs must exist in the
   * layout, or bind throws.
   */
  @NonNull
  public final LinearLayout value1LinearLayout;

  @NonNull
  public final TextView value1TextView;

  @NonNull
  public final LinearLayout value2LinearLayout;

  @NonNull
  public final TextView value2TextView;

  /**
   * Private, so instances exist only after bind has found every view it receives.
   */
  private ItemPickStockValue2Binding(@NonNull ConstraintLayout rootView, @NonNull View flashView,
      @NonNull ImageView lockImageView, @NonNull LinearLayout priceLinearLayout,
      @NonNull TextView priceTextView, @NonNull TextView quoteChangeTextView,
      @NonNull TextView stockIdTextView, @NonNull LinearLayout stockLinearLayout,
      @NonNull TextView stockNameTextView, @NonNull LinearLayout value1LinearLayout,
      @NonNull TextView value1TextView, @NonNull LinearLayout value2LinearLayout,
      @NonNull TextView value2TextView) {
    this.rootView = rootView;
    this.flashView = flashView;
    this.lockImageView = lockImageView;
    this.priceLinearLayout = priceLinearLayout;
    this.priceTextView = priceTextView;
    this.quoteChangeTextView = quoteChangeTextView;
    this.stockIdTextView = stockIdTextView;
    this.stockLinearLayout = stockLinearLayout;
    this.stockNameTextView = stockNameTextView;
    this.value1LinearLayout = value1LinearLayout;
    this.value1TextView = value1TextView;
    this.value2LinearLayout = value2LinearLayout;
    this.value2TextView = value2TextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not turned into layout params; prefer the
   * three-argument form when a container is known.
   */
  @NonNull
  public static ItemPickStockValue2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickStockValue2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root that bind needs; parent
    // only guides which layout params the root receives.
    View root = inflater.inflate(R.layout.item_pick_stock_value2, parent, false);
    // attachToParent true with a null parent fails at addView, so callers must pass a parent in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Starts with flash_view and ends with value2_textView. If both value1_textView and
   * value2_textView are missing, the message names value1_textView, because it is checked first.
   */
  @NonNull
  public static ItemPickStockValue2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.flash_view;
      View flashView = ViewBindings.findChildViewById(rootView, id);
      if (flashView == null) {
        break missingId;
      }

      id = R.id.lock_imageView;
      ImageView lockImageView = ViewBindings.findChildViewById(rootView, id);
      if (lockImageView == null) {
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

      id = R.id.quote_change_textView;
      TextView quoteChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (quoteChangeTextView == null) {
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

      id = R.id.value1_linearLayout;
      LinearLayout value1LinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (value1LinearLayout == null) {
        break missingId;
      }

      id = R.id.value1_textView;
      TextView value1TextView = ViewBindings.findChildViewById(rootView, id);
      if (value1TextView == null) {
        break missingId;
      }

      id = R.id.value2_linearLayout;
      LinearLayout value2LinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (value2LinearLayout == null) {
        break missingId;
      }

      id = R.id.value2_textView;
      TextView value2TextView = ViewBindings.findChildViewById(rootView, id);
      if (value2TextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here instead.
      return new ItemPickStockValue2Binding((ConstraintLayout) rootView, flashView, lockImageView,
          priceLinearLayout, priceTextView, quoteChangeTextView, stockIdTextView,
          stockLinearLayout, stockNameTextView, value1LinearLayout, value1TextView,
          value2LinearLayout, value2TextView);
    }
    // id still holds the lookup that broke out of the block. getResourceName gives a
    // package:type/entry string, so a missing value2_linearLayout produces a message ending in
    // id/value2_linearLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
