/*
 * Binds the views of the layout_edit_group_holder layout to typed final fields. The fields are a
 * group name text, delete, move and rename icons each paired with a touch view, and four
 * guidelines. Both inflate overloads create the tree and hand its root to bind. bind resolves
 * eleven children by ID in a fixed order and passes them to the private constructor, so every
 * field is non-null once an instance exists. The first missing child aborts binding with a
 * NullPointerException naming that resource, and the root must be a ConstraintLayout because bind
 * casts it.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class LayoutEditGroupHolderBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteImageView;

  /**
   * Each icon here has a separate plain View with a touch_view ID. Both the icon and its touch
   * view must exist in the layout for bind to succeed.
   */
  @NonNull
  public final View deleteTouchView;

  @NonNull
  public final TextView groupNameTextView;

  /**
   * Guidelines are ConstraintLayout helpers that anchor other views and draw nothing. This layout
   * has four, and all are required by bind.
   */
  @NonNull
  public final Guideline holderEndGuideline;

  @NonNull
  public final Guideline holderStartGuideline;

  @NonNull
  public final ImageView moveImageView;

  @NonNull
  public final View moveTouchView;

  @NonNull
  public final Guideline nameStartGuideline;

  @NonNull
  public final Guideline renameEndGuideline;

  @NonNull
  public final ImageView renameImageView;

  @NonNull
  public final View renameTouchView;

  /**
   * Private, so instances come only from bind once all eleven references are non-null.
   */
  private LayoutEditGroupHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteImageView, @NonNull View deleteTouchView,
      @NonNull TextView groupNameTextView, @NonNull Guideline holderEndGuideline,
      @NonNull Guideline holderStartGuideline, @NonNull ImageView moveImageView,
      @NonNull View moveTouchView, @NonNull Guideline nameStartGuideline,
      @NonNull Guideline renameEndGuideline, @NonNull ImageView renameImageView,
      @NonNull View renameTouchView) {
    this.rootView = rootView;
    this.deleteImageView = deleteImageView;
    this.deleteTouchView = deleteTouchView;
    this.groupNameTextView = groupNameTextView;
    this.holderEndGuideline = holderEndGuideline;
    this.holderStartGuideline = holderStartGuideline;
    this.moveImageView = moveImageView;
    this.moveTouchView = moveTouchView;
    this.nameStartGuideline = nameStartGuideline;
    this.renameEndGuideline = renameEndGuideline;
    this.renameImageView = renameImageView;
    this.renameTouchView = renameTouchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditGroupHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditGroupHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root is returned. A non-null parent still
    // supplies layout params, and attachToParent true needs that parent because addView is called
    // on it.
    View root = inflater.inflate(R.layout.layout_edit_group_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditGroupHolderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its ID is reported below.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it naming the missing view. For
      // example, if delete_imageView and delete_touch_view exist but group_name_textView does not,
      // the third check breaks with id equal to R.id.group_name_textView.
      id = R.id.delete_imageView;
      // findChildViewById searches rootView's descendants and returns null for an absent ID. A
      // view of another class with this ID throws ClassCastException at the assignment instead.
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.delete_touch_view;
      View deleteTouchView = ViewBindings.findChildViewById(rootView, id);
      if (deleteTouchView == null) {
        break missingId;
      }

      id = R.id.group_name_textView;
      TextView groupNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTextView == null) {
        break missingId;
      }

      // holder_end_guideline and holder_start_guideline are the same IDs
      // LayoutEditGroupEditHolderBinding uses. The search stays inside this rootView, so the other
      // layout does not interfere.
      id = R.id.holder_end_guideline;
      Guideline holderEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (holderEndGuideline == null) {
        break missingId;
      }

      id = R.id.holder_start_guideline;
      Guideline holderStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (holderStartGuideline == null) {
        break missingId;
      }

      id = R.id.move_imageView;
      ImageView moveImageView = ViewBindings.findChildViewById(rootView, id);
      if (moveImageView == null) {
        break missingId;
      }

      id = R.id.move_touch_view;
      View moveTouchView = ViewBindings.findChildViewById(rootView, id);
      if (moveTouchView == null) {
        break missingId;
      }

      id = R.id.name_start_guideline;
      Guideline nameStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (nameStartGuideline == null) {
        break missingId;
      }

      id = R.id.rename_end_guideline;
      Guideline renameEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (renameEndGuideline == null) {
        break missingId;
      }

      id = R.id.rename_imageView;
      ImageView renameImageView = ViewBindings.findChildViewById(rootView, id);
      if (renameImageView == null) {
        break missingId;
      }

      id = R.id.rename_touch_view;
      View renameTouchView = ViewBindings.findChildViewById(rootView, id);
      if (renameTouchView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new LayoutEditGroupHolderBinding((ConstraintLayout) rootView, deleteImageView,
          deleteTouchView, groupNameTextView, holderEndGuideline, holderStartGuideline,
          moveImageView, moveTouchView, nameStartGuideline, renameEndGuideline, renameImageView,
          renameTouchView);
    }
    // Reached only through a break. getResourceName yields the package:type/entry form so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
