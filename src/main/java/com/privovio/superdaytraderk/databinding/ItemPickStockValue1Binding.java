/*
 * Holds typed references to the twelve child views of the item_pick_stock_value1 layout and to its
 * ConstraintLayout root; the binding is built once by bind and is read-only afterwards. The
 * inflate overloads create the view tree and delegate to bind. bind resolves each child id in the
 * order the fields are declared and either returns a complete binding or throws, naming the first
 * id it could not find. No view is modified here; callers set text, images and visibility through
 * the public fields.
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

public final class ItemPickStockValue1Binding implements ViewBinding {
  /**
   * bind casts this from the view it is given, and getRoot returns it as ConstraintLayout, so
   * callers can use ConstraintLayout methods directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout changedLinearLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View flashView;

  @NonNull
  public final ImageView lockImageView;

  @NonNull
  public final TextView priceChangeTextView;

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

  @NonNull
  public final LinearLayout valueLinearLayout;

  @NonNull
  public final TextView valueTextView;

  /**
   * Private, so every instance passes through bind's checks that no argument is null.
   */
  private ItemPickStockValue1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout changedLinearLayout, @NonNull View flashView,
      @NonNull ImageView lockImageView, @NonNull TextView priceChangeTextView,
      @NonNull LinearLayout priceLinearLayout, @NonNull TextView priceTextView,
      @NonNull TextView quoteChangeTextView, @NonNull TextView stockIdTextView,
      @NonNull LinearLayout stockLinearLayout, @NonNull TextView stockNameTextView,
      @NonNull LinearLayout valueLinearLayout, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.changedLinearLayout = changedLinearLayout;
    this.flashView = flashView;
    this.lockImageView = lockImageView;
    this.priceChangeTextView = priceChangeTextView;
    this.priceLinearLayout = priceLinearLayout;
    this.priceTextView = priceTextView;
    this.quoteChangeTextView = quoteChangeTextView;
    this.stockIdTextView = stockIdTextView;
    this.stockLinearLayout = stockLinearLayout;
    this.stockNameTextView = stockNameTextView;
    this.valueLinearLayout = valueLinearLayout;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickStockValue1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it without a
   * check.
   */
  @NonNull
  public static ItemPickStockValue1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent. This is what
    // bind expects, while parent still supplies the layout params type.
    View root = inflater.inflate(R.layout.item_pick_stock_value1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, starting with changed_linearLayout. If a layout lacks both
   * flash_view and value_textView, the exception names flash_view.
   */
  @NonNull
  public static ItemPickStockValue1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.changed_linearLayout;
      LinearLayout changedLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (changedLinearLayout == null) {
        break missingId;
      }

      // Looked up as a plain View, so a widget of any type carrying this id satisfies the check.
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

      id = R.id.price_change_textView;
      TextView priceChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceChangeTextView == null) {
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

      id = R.id.value_linearLayout;
      LinearLayout valueLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLinearLayout == null) {
        break missingId;
      }

      id = R.id.value_textView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // All twelve lookups have succeeded at this point. A root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new ItemPickStockValue1Binding((ConstraintLayout) rootView, changedLinearLayout,
          flashView, lockImageView, priceChangeTextView, priceLinearLayout, priceTextView,
          quoteChangeTextView, stockIdTextView, stockLinearLayout, stockNameTextView,
          valueLinearLayout, valueTextView);
    }
    // Reached only by a break. getResourceName converts the saved int id to a package:type/entry
    // name, so a missing price_textView yields a message ending in id/price_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
