/*
 * Binds the stock tag item layout, whose root is a LinearLayout holding one text view. inflate
 * creates and optionally attaches the tree, then bind takes the root itself as tagLinearLayout and
 * looks up only tag_textView, throwing with its resource name if it is absent.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

public final class ItemStockTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root returned by getRoot, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout tagLinearLayout;

  @NonNull
  public final TextView tagTextView;

  private ItemStockTagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tagLinearLayout, @NonNull TextView tagTextView) {
    this.rootView = rootView;
    this.tagLinearLayout = tagLinearLayout;
    this.tagTextView = tagTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStockTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stock_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockTagBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is used directly rather than looked up, as it is the tag layout; a root that is
      // not a LinearLayout fails here with a ClassCastException before any lookup.
      LinearLayout tagLinearLayout = (LinearLayout) rootView;

      id = R.id.tag_textView;
      TextView tagTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagTextView == null) {
        break missingId;
      }

      return new ItemStockTagBinding((LinearLayout) rootView, tagLinearLayout, tagTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
