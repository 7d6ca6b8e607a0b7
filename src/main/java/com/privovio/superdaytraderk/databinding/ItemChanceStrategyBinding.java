/*
 * Holds typed references to the views of the item_chance_strategy layout: several image views, two
 * text views and an inner ConstraintLayout. inflate inflates the layout without attaching,
 * optionally adds it to a parent, then passes the root to bind. bind looks up each required ID in
 * order. It either builds the binding through the private constructor or throws, naming the first
 * ID it could not find.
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

/**
 * A view binding for ItemChanceStrategy
 */
public final class ItemChanceStrategyBinding implements ViewBinding {
  /**
   * Root of the item. bind casts the received view to ConstraintLayout, so a root of another class
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteImageView;

  /**
   * A nested ConstraintLayout found by ID beneath the root, distinct from rootView itself.
   */
  @NonNull
  public final ConstraintLayout editConstraintLayout;

  @NonNull
  public final ImageView goEditStrategyImageView;

  @NonNull
  public final TextView nameInEditTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView newImageView;

  @NonNull
  public final ImageView renameImageView;

  @NonNull
  public final ImageView swapImageView;

  /**
   * Only bind calls this, and only after every argument was checked non-null. Several ImageView
   * parameters share a type, so argument order must match the field each one fills.
   */
  private ItemChanceStrategyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteImageView, @NonNull ConstraintLayout editConstraintLayout,
      @NonNull ImageView goEditStrategyImageView, @NonNull TextView nameInEditTextView,
      @NonNull TextView nameTextView, @NonNull ImageView newImageView,
      @NonNull ImageView renameImageView, @NonNull ImageView swapImageView) {
    this.rootView = rootView;
    this.deleteImageView = deleteImageView;
    this.editConstraintLayout = editConstraintLayout;
    this.goEditStrategyImageView = goEditStrategyImageView;
    this.nameInEditTextView = nameInEditTextView;
    this.nameTextView = nameTextView;
    this.newImageView = newImageView;
    this.renameImageView = renameImageView;
    this.swapImageView = swapImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChanceStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChanceStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and attached by hand below. This way root is
    // always the layout's own view, while parent still shapes its layout parameters. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chance_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChanceStrategyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked first, so if delete_imageView and any later ID are both missing, the exception
      // names delete_imageView.
      id = R.id.delete_imageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.edit_constraintLayout;
      ConstraintLayout editConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (editConstraintLayout == null) {
        break missingId;
      }

      id = R.id.go_edit_strategy_imageView;
      ImageView goEditStrategyImageView = ViewBindings.findChildViewById(rootView, id);
      if (goEditStrategyImageView == null) {
        break missingId;
      }

      id = R.id.name_in_edit_textView;
      TextView nameInEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameInEditTextView == null) {
        break missingId;
      }

      id = R.id.name_textView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.new_imageView;
      ImageView newImageView = ViewBindings.findChildViewById(rootView, id);
      if (newImageView == null) {
        break missingId;
      }

      id = R.id.rename_imageView;
      ImageView renameImageView = ViewBindings.findChildViewById(rootView, id);
      if (renameImageView == null) {
        break missingId;
      }

      id = R.id.swap_imageView;
      ImageView swapImageView = ViewBindings.findChildViewById(rootView, id);
      if (swapImageView == null) {
        break missingId;
      }

      return new ItemChanceStrategyBinding((ConstraintLayout) rootView, deleteImageView,
          editConstraintLayout, goEditStrategyImageView, nameInEditTextView, nameTextView,
          newImageView, renameImageView, swapImageView);
    }
    // Reached only when a lookup broke out of the block. id is the failing resource, resolved to
    // its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
