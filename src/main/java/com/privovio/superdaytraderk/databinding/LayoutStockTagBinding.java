/*
 * Binds a tag layout holding one required text view. Unlike bindings that return the inflated
 * root, inflate attaches the layout straight into the given parent and then binds against the
 * parent itself. The binding's root is therefore the caller's ViewGroup, and the text view is
 * found among its descendants.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

public final class LayoutStockTagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView stockTagNameTextView;

  private LayoutStockTagBinding(@NonNull View rootView, @NonNull TextView stockTagNameTextView) {
    this.rootView = rootView;
    this.stockTagNameTextView = stockTagNameTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStockTagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because parent is both the attach target and the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the views to parent. Its return
    // value is not needed because bind searches parent.
    inflater.inflate(R.layout.layout_stock_tag, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutStockTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.stock_tag_name_textView;
      TextView stockTagNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (stockTagNameTextView == null) {
        break missingId;
      }

      return new LayoutStockTagBinding(rootView, stockTagNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
