/*
 * Binds a constraint-layout list row holding one text view and one image view, so callers reach
 * those two children as typed fields instead of looking them up each time. Either inflate overload
 * builds the row from its layout resource and hands the new root to bind. Bind locates each
 * required child in a fixed order and either returns a binding or throws, naming the first child
 * it could not find.
 */
package com.privovio.superdaytraderk.databinding;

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

import com.privovio.superdaytraderk.R;

public final class ItemChanceStrategyEditCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView selectImageView;

  private ItemChanceStrategyEditCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameTextView, @NonNull ImageView selectImageView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.selectImageView = selectImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChanceStrategyEditCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChanceStrategyEditCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach set to false so the parent only supplies layout parameters;
    // attaching happens below, and passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chance_strategy_edit_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChanceStrategyEditCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.name_textView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.select_imageView;
      ImageView selectImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectImageView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the given
      // root is not a ConstraintLayout.
      return new ItemChanceStrategyEditCategoryBinding((ConstraintLayout) rootView, nameTextView,
          selectImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
