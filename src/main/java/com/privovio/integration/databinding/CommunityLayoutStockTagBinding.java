/*
 * Binds the community_layout_stock_tag layout, whose root ConstraintLayout holds a name TextView
 * and a trend ImageView. inflate creates the tree and defers to bind. bind requires both children
 * and reports the first one it cannot find, by resource name, in a NullPointerException.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class CommunityLayoutStockTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView stockTagNameTextView;

  @NonNull
  public final ImageView stockTagTrendImageView;

  private CommunityLayoutStockTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stockTagNameTextView, @NonNull ImageView stockTagTrendImageView) {
    this.rootView = rootView;
    this.stockTagNameTextView = stockTagNameTextView;
    this.stockTagTrendImageView = stockTagTrendImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutStockTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutStockTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. Attaching happens in the next step, and
    // it then needs parent to be non-null.
    View root = inflater.inflate(R.layout.community_layout_stock_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutStockTagBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go name first, then trend. A missing name view breaks out at once, so the trend view
    // is not checked and cannot be the one reported.
    missingId: {
      TextView stockTagNameTextView = ViewBindings.findChildViewById(rootView, R.id.stockTag_name_textView);
      if (stockTagNameTextView == null) {
        id = R.id.stockTag_name_textView;
        break missingId;
      }
      ImageView stockTagTrendImageView = ViewBindings.findChildViewById(rootView, R.id.stockTag_trend_imageView);
      if (stockTagTrendImageView == null) {
        id = R.id.stockTag_trend_imageView;
        break missingId;
      }
      // The root itself is cast, not searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new CommunityLayoutStockTagBinding((ConstraintLayout) rootView, stockTagNameTextView,
          stockTagTrendImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
