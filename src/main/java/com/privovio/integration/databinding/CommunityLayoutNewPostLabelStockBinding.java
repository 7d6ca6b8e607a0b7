/*
 * Wraps a layout whose root is a ConstraintLayout and exposes four required children as non-null
 * public fields: a plain View, a nested ConstraintLayout, a TextView and an ImageView. inflate
 * builds the tree from R.layout.community_layout_new_post_label_stock and passes its root to bind,
 * which looks up the children in declaration order. An instance exists only when every child was
 * found; otherwise bind throws, naming the missing id.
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

public final class CommunityLayoutNewPostLabelStockBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; the public fields all point to views inside this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cancelLabelStockTouchView;

  @NonNull
  public final ConstraintLayout labelStockContainerConstraintLayout;

  @NonNull
  public final TextView labelStockNameTextView;

  @NonNull
  public final ImageView labelStockTrendImageView;

  private CommunityLayoutNewPostLabelStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cancelLabelStockTouchView,
      @NonNull ConstraintLayout labelStockContainerConstraintLayout,
      @NonNull TextView labelStockNameTextView, @NonNull ImageView labelStockTrendImageView) {
    this.rootView = rootView;
    this.cancelLabelStockTouchView = cancelLabelStockTouchView;
    this.labelStockContainerConstraintLayout = labelStockContainerConstraintLayout;
    this.labelStockNameTextView = labelStockNameTextView;
    this.labelStockTrendImageView = labelStockTrendImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutNewPostLabelStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the root without layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutNewPostLabelStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params for the root
    // while still returning the root itself.
    View root = inflater.inflate(R.layout.community_layout_new_post_label_stock, parent, false);
    // parent must not be null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutNewPostLabelStockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id names the first child that was not found; lookups after it never run.
    missingId: {
      id = R.id.cancel_label_stock_touch_view;
      View cancelLabelStockTouchView = ViewBindings.findChildViewById(rootView, id);
      if (cancelLabelStockTouchView == null) {
        break missingId;
      }

      id = R.id.label_stock_container_constraintLayout;
      // The found view must be a ConstraintLayout; a view of another type with this id causes
      // ClassCastException rather than a break.
      ConstraintLayout labelStockContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelStockContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.label_stock_name_textView;
      TextView labelStockNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelStockNameTextView == null) {
        break missingId;
      }

      id = R.id.label_stock_trend_imageView;
      ImageView labelStockTrendImageView = ViewBindings.findChildViewById(rootView, id);
      if (labelStockTrendImageView == null) {
        break missingId;
      }

      // The root must also be a ConstraintLayout, or this cast throws.
      return new CommunityLayoutNewPostLabelStockBinding((ConstraintLayout) rootView,
          cancelLabelStockTouchView, labelStockContainerConstraintLayout, labelStockNameTextView,
          labelStockTrendImageView);
    }
    // For example, if label_stock_name_textView is missing, the first two lookups succeed, id
    // stays R.id.label_stock_name_textView, and its resource name is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
